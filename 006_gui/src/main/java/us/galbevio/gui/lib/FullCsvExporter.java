/*
 * Supplies the CsvDocument.full writer; CsvExporter.create uses this class for the Full mode.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

final class FullCsvExporter extends CsvExporter {

    @Override
    protected final CsvDocument openWriter(String filename) throws IOException {
        return CsvDocument.full(filename);
    }

}
