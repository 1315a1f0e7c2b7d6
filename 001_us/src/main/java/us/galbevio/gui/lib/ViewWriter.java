package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;

/**
 * Generates a MAT view (MatWriter) from a log file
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
        // The number of modules in the group, one column per module in every view.
        final int numModules = header.getAddressMap().size();

        // Construct views
        MatWriter view;
        switch (viewType) {
            case Simple:
                view = new MotorMatWriter(destinationAndName, numEntries, numModules, false);
                break;

            case Full:
                // Full reuses MotorMatWriter with its last flag set.
                view = new MotorMatWriter(destinationAndName, numEntries, numModules, true);
                break;

            case Debug:
                view = new DebugMatWriter(destinationAndName, numEntries, numModules);
                break;

            case IO:
                view = new MatrixTimingFeedback(destinationAndName, numEntries, numModules);
                break;

            case Mobile:
                view = new SensorTelemetryFeedback(destinationAndName, numEntries, numModules);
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
            LogReader2.forEach(logReader, view);
        } catch (Throwable e) {
            return view.save();
        }

        // Return file
        return view.save();
    }

    @Override
    public final Object generate(File binaryFile, String destinationAndName) throws IOException {
        return buildView(binaryFile, destinationAndName);
    }

}
