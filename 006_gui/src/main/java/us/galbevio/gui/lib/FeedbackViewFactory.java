/*
 * Builds one of several views from a log file. The device type and a reader come from the input,
 * the mode picks the view class, and the session's start time is handed over if present. Every
 * record is then streamed into the view, and finish produces the returned file. Simple and Full
 * both use SimpleView and differ only in its last flag.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;

public final class FeedbackViewFactory implements FileExporter {

    public static FeedbackViewFactory create(FeedbackView mode) {
        return new FeedbackViewFactory(mode);
    }

    @Override
    public final Object export(File input, String outputLocation) throws IOException {
        // With the raw FileExporter type the result is declared as Object, but it is the File from
        // finish.
        return buildView(input, outputLocation);
    }

    private File buildView(File input, String outputLocation) throws IOException {


        // The version is read from the file on its own, before the reader is opened on the same
        // input.
        int deviceType = LogReader.readVersion(input);
        LogReader reader = LogReader.open(input);
        LogSession session = reader.session;
        // The session's address count is passed to every view constructor below.
        int numAddresses = session.getAddressMap().count();

        // Create View
        ViewBase view;
        switch (this.mode) {
            case Simple:
                view = new SimpleView(outputLocation, deviceType, numAddresses, false);
                break;
            case Full:
                view = new SimpleView(outputLocation, deviceType, numAddresses, true);
                break;
            case Debug:
                view = new DebugView(outputLocation, deviceType, numAddresses);
                break;
            case IO:
                view = new IoView(outputLocation, deviceType, numAddresses);
                break;
            case Mobile:
                view = new MobileView(outputLocation, deviceType, numAddresses);
                break;
            default:
                throw new IllegalArgumentException("View not supported: " + this.mode);
        }

        // Take over the session's start time, if it has one
        if (session.hasStartTime()) {
            long startTime = session.startTime();
            // A negative start time raises IllegalArgumentException, and a view whose start time
            // is already something other than -1 raises IllegalStateException.
            Preconditions.checkArgument(startTime >= 0, "StartTime can't be negative.");
            Preconditions.checkState(view.startTime == -1, "StartTime has already been set.");
            view.startTime = startTime;
        }

        // Because the return sits in finally, unchecked exceptions and errors from export are
        // discarded as well.
        try {
            LogReader.export(reader, view);
        } finally {
            // errors are dropped; the data read so far is still returned
            return view.finish();
        }
    }

    public static boolean isSupported(FeedbackView mode) {
        // Accepts exactly the five modes the switch in buildView constructs.
        switch (mode) {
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

    private FeedbackViewFactory(FeedbackView mode) {
        this.mode = mode;
    }

    private FeedbackView mode;

}
