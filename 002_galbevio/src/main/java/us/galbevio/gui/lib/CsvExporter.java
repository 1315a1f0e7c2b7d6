/*
 * Turns a log file into a .csv file, with each subclass choosing how the writer is opened. create
 * and isSupported accept the Simple and Full views. generate deletes any old output, reads every
 * record from the log into the writer, and closes the writer and then the reader even when reading
 * fails.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;

public abstract class CsvExporter implements FileGenerator<File> {

    public static CsvExporter create(FeedbackView view) {
        switch (view) {
            case Simple:
                return new SimpleCsvExporter();
            case Full:
                return new FullCsvExporter();
        }

        // Every view other than Simple and Full reaches this line.
        throw new IllegalArgumentException("FeedbackView '" + view.name() + "' is not supported.");
    }

    public static boolean isSupported(FeedbackView feedbackView) {
        switch (feedbackView) {
            case Simple:
            case Full:
                return true;
            default:
                return false;
        }
    }

    protected abstract ActuatorDataLogWriter openWriter(String filename) throws IOException;

    @Override
    public final File generate(File input, String prefix) throws IOException {
        File file = new File(prefix + ".csv");
        // Any earlier file of the same name is removed; the boolean result is ignored.
        file.delete();

        LogReader reader = LogReader.open(input);
        try {
            ActuatorDataLogWriter writer = openWriter(file.getPath());
            try {
                // The nested finally blocks close the writer before the reader, each one even if
                // an earlier step throws.
                LogReader.readAll(reader, writer);
            } finally {
                Argument.closeQuietly(writer);
            }
        } finally {
            Argument.closeQuietly(reader);
        }

        return file;
    }

}
