/*
 * CSV export for the Full view, which opens the writer with
 * ActuatorDataLogWriter.createCompressed.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

final class FullCsvExporter extends CsvExporter {

    @Override
    protected final ActuatorDataLogWriter openWriter(String filename) throws IOException {
        return ActuatorDataLogWriter.createCompressed(filename);
    }

}
