/*
 * Supplies the CsvDocument.simple writer; CsvExporter.create uses this class for the Simple mode.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

final class SimpleCsvExporter extends CsvExporter {

    @Override
    protected final CsvDocument openWriter(String filename) throws IOException {
        return CsvDocument.simple(filename);
    }

}
