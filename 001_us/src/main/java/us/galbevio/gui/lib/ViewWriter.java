package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;

/**
 * Generates ReportView from a log file
 *
 */
public final class ViewWriter implements ReportGenerator {

    /**
     * @param forType ViewType
     * @return true of ViewType is supported
     */
    public static boolean supports(FeedbackType forType) {
        switch (forType) {
            case Simple:
            case Full:
            case Debug:
            case IO:
            case Mobile:
                return true;
            default:
                return false;
        }
    }

    /**
     * @param forType ViewType
     * @return a new ViewWriter for the provided ViewType
     */
    public static ViewWriter create(FeedbackType forType) {
        return new ViewWriter(forType);
    }

    private FeedbackType viewType;

    private ViewWriter(FeedbackType feedbackType) {
        this.viewType = feedbackType;
    }

    private File buildView(File binaryFile, String destinationAndName) throws IOException {

        final int numEntries = LogReader2.countEntries(binaryFile);
        final LogReader2 logReader = LogReader2.open(binaryFile);
        final LogHeader header = logReader.header;
        // The offset of the absolute time field in each entry, passed to every view.
        final int timeField = header.getAddressMap().getAbsoluteTimeOffset();

        // Construct views
        ReportView view;
        switch (viewType) {
            case Simple:
                view = new SimpleView(destinationAndName, numEntries, timeField, false);
                break;

            case Full:
                // Full reuses SimpleView with its last flag set.
                view = new SimpleView(destinationAndName, numEntries, timeField, true);
                break;

            case Debug:
                view = new DebugView(destinationAndName, numEntries, timeField);
                break;

            case IO:
                view = new IoView(destinationAndName, numEntries, timeField);
                break;

            case Mobile:
                view = new MobileView(destinationAndName, numEntries, timeField);
                break;

            default:
                throw new IllegalArgumentException("View not supported: " + viewType);
        }

        // Set start time if available
        if (header.hasStartTime()) {
            long startTime = header.getStartTime();
            Checks.checkArgument(startTime >= 0L, "StartTime can't be negative.");
            // Each view must start unset (-1) so the header time is applied once.
            Checks.checkState(view.startTime == -1L, "StartTime has already been set.");
            view.startTime = startTime;
        }

        // Fill in all data
        try {
            // Any failure while reading is swallowed and the partially filled view file is still
            // returned.
            LogReader2.readAll(logReader, view);
        } catch (Throwable e) {
            return view.getFile();
        }

        // Return file
        return view.getFile();
    }

    @Override
    public final Object generate(File binaryFile, String destinationAndName) throws IOException {
        return buildView(binaryFile, destinationAndName);
    }

}
