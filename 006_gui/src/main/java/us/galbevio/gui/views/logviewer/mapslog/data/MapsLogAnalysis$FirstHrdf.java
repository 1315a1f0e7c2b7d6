package us.galbevio.gui.views.logviewer.mapslog.data;

import java.util.Optional;

import us.galbevio.gui.lib.LogEntry;
import us.galbevio.gui.lib.LogHeader;
import us.galbevio.gui.lib.MapsLogHandler;
import us.galbevio.gui.lib.RequestEntry;
import us.galbevio.gui.lib.StringDecoding;

/**
 * Keeps the hrdf text from a request config. The reader can stop once a value is found.
 */
public class MapsLogAnalysis$FirstHrdf extends MapsLogHandler {

    @Override
    public boolean isDone() {
        // The reader stops after the first request whose config has an hrdf. Later requests are
        // never seen.
        return value != null;
    }

    @Override
    public void onHeader(LogHeader header) {
        System.out.println(header);
    }

    @Override
    public void onRequest(LogEntry entry, RequestEntry request, int entryIndex) {
        if (request.message.config.hasHrdf()) {
            // Can overwrite only while isDone is still false, so in practice the first hrdf is
            // kept.
            value = request.message.config.hrdf.decode(StringDecoding.DEFAULT);
        }
    }

    /**
     * Empty if no request in the log carried an hrdf.
     */
    public Optional<String> getHrdf() {
        return Optional.ofNullable(value);
    }

    private String value;

}
