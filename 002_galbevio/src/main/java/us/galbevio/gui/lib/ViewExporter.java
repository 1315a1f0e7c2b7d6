/*
 * Converts a log file into output written by a MatWriter chosen for the FeedbackView given at
 * creation. It reads the decoder and header from the log, uses the size of the header's address
 * map as the motor count, copies the header's start time into the writer, and then streams every
 * record through it. The value of save is returned even when reading fails partway.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;

public final class ViewExporter implements FileGenerator {

    public static ViewExporter create(FeedbackView view) {
        return new ViewExporter(view);
    }

    /**
     * FileGenerator is implemented as a raw type, so the result is returned as Object; it is the
     * value from save.
     */
    @Override
    public final Object generate(File input, String prefix) throws IOException {
        return writeView(input, prefix);
    }

    private File writeView(File input, String prefix) throws IOException {

        // Open Reader
        int decoder = LogReader.decoder(input);
        LogReader reader = LogReader.open(input);
        LogHeader header = reader.header;
        // The motor count is the number of entries in the header's address map and is passed to
        // every writer.
        int motorCount = header.getAddressMap().size();

        MatWriter writer;
        switch (view) {
            case Simple:
                // Simple and Full both use MotorMatWriter and differ only in the final flag, false
                // here and true for Full.
                writer = new MotorMatWriter(prefix, decoder, motorCount, false);
                break;
            case Full:
                writer = new MotorMatWriter(prefix, decoder, motorCount, true);
                break;
            case Debug:
                writer = new DebugMatWriter(prefix, decoder, motorCount);
                break;
            case IO:
                writer = new MatrixTimingFeedback(prefix, decoder, motorCount);
                break;
            case Mobile:
                writer = new SensorTelemetryFeedback(prefix, decoder, motorCount);
                break;
            default:
                // Reached by any view that isSupported also rejects.
                throw new IllegalArgumentException("View not supported: " + view);
        }

        // Copy StartTime to writer
        if (header.hasStartTime()) {
            long startTime = header.getStartTime();
            Checks.checkArgument(startTime >= 0L, "StartTime can't be negative.");
            // The check requires the writer's startTime to still be -1, so a start time is applied
            // only once.
            Checks.checkState(writer.startTime == -1L, "StartTime has already been set.");
            writer.startTime = startTime;
        }

        // Process on demand
        try {
            // Catching Throwable means any failure, Errors included, still leads to saving the
            // records read so far.
            LogReader.readAll(reader, writer);
        } catch (Throwable ignored) {
            // Writer is still intact, so save whatever we received
            return writer.save();
        }

        return writer.save();
    }

    /**
     * Accepts the same five views that writeView handles; every other view returns false.
     */
    public static boolean isSupported(FeedbackView view) {
        switch (view) {
            case Simple:
            case Full:
            case Debug:
            case IO:
            case Mobile:
                return true;
        }
        return false;
    }

    private ViewExporter(FeedbackView view) {
        this.view = view;
    }

    private FeedbackView view;

}
