/*
 * CSV export for the Simple view, which opens the writer with ActuatorDataLogWriter.create.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

final class SimpleCsvExporter extends CsvExporter {

    @Override
    protected final ActuatorDataLogWriter openWriter(String filename) throws IOException {
        return ActuatorDataLogWriter.create(filename);
    }

}
