package us.galbevio.gui.views.logviewer.mapslog.data;

import us.galbevio.gui.lib.LogEntry;
import us.galbevio.gui.lib.MapsLogHandler;
import us.galbevio.gui.lib.ResponseEntry;

public class MapsLogAnalysis$XyzFeedback extends MapsLogHandler {

    @Override
    public void onResponse(LogEntry entry, ResponseEntry response, int entryIndex) {
        // The result is discarded. This handler records nothing.
        response.feedback.hasRobot();
    }

}
