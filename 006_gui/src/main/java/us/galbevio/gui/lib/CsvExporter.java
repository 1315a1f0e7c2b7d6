/*
 * Turns a log file into a CSV file. create picks a subclass for the Simple or Full mode, the
 * subclass supplies the CsvDocument, and export streams every record from a LogReader into it. The
 * output path is outputLocation plus ".csv", and any file already at that path is deleted first.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;

public abstract class CsvExporter implements FileExporter<File> {

    public static CsvExporter create(FeedbackView mode) {
        switch (mode) {
            case Simple:
                return new SimpleCsvExporter();
            case Full:
                return new FullCsvExporter();
            default:
                // Every other mode fails here; isSupported accepts exactly the same two cases, so
                // callers can check first.
                throw new IllegalArgumentException("FeedbackView '" + mode.name() + "' is not supported.");
        }
    }

    public static boolean isSupported(FeedbackView mode) {
        switch (mode) {
            case Simple:
            case Full:
                return true;
            default:
                return false;
        }
    }

    protected abstract CsvDocument openWriter(String filename) throws IOException;

    @Override
    public final File export(File input, String outputLocation) throws IOException {
        File outputFile = new File(outputLocation + ".csv");
        outputFile.delete();

        LogReader reader = LogReader.open(input);
        CsvDocument writer = openWriter(outputFile.getPath());
        try {
            LogReader.export(reader, writer);
        } finally {
            // The writer is closed whether or not export throws, and an exception from export
            // still propagates after the close.
            ResourceCloser.closeQuietly(writer);
        }
        return outputFile;
    }

}
