package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;

/**
 * Turns a binary log into a CSV file whose columns depend on the subclass's DiskWriter.
 */
public abstract class ReportWriter implements ReportGenerator<File> {

    /**
     * @param type FeedbackType
     * @return true if type is supported
     */
    public static boolean supports(FeedbackType type) {
        // Only Simple and Full have report writers; forView throws for other types.
        switch (type) {
            case Simple:
            case Full:
                return true;
            default:
                return false;
        }
    }

    /**
     * @param type FeedbackType
     * @return a new report writer for the provided type
     */
    public static ReportWriter forView(FeedbackType type) {
        switch (type) {
            case Simple:
                return new SimpleReportWriter();
            case Full:
                return new FullReportWriter();
            default:
                throw new IllegalArgumentException("FeedbackView '" + type.name() + "' is not supported.");
        }
    }

    /**
     * @return a disk writer in accordance to the implemented FeedbackType
     */
    protected abstract DiskWriter openWriter(String filename) throws IOException;

    @Override
    public final File generate(File binaryFile, String destinationDirAndName) throws IOException {

        // Get new file name for report
        File csvFile = new File(destinationDirAndName + ".csv");
        // Any earlier report with the same name is removed first; the return value is ignored.
        csvFile.delete();

        // Generate report
        LogReader2 logReader = LogReader2.open(binaryFile);
        DiskWriter csvWriter = null;
        try {
            csvWriter = openWriter(csvFile.getPath());
            LogReader2.forEach(logReader, csvWriter);
        } finally {
            // forEach closes the log when it reads; this also closes it when the writer fails.
            logReader.stop();
            Utils.closeQuietly(csvWriter);
        }

        // Return the file object
        return csvFile;
    }
}
