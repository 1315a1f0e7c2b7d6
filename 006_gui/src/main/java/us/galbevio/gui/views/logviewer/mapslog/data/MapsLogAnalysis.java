package us.galbevio.gui.views.logviewer.mapslog.data;

import java.io.IOException;
import java.util.Optional;

import lombok.Getter;
import us.galbevio.gui.lib.EntrySource;
import us.galbevio.gui.lib.LogEntry;
import us.galbevio.gui.lib.LogEntryHandler;
import us.galbevio.gui.lib.LogHeader;
import us.galbevio.gui.lib.MapsLogHandler;
import us.galbevio.gui.lib.RequestEntry;
import us.galbevio.gui.lib.StringDecoding;
import us.galbevio.gui.lib.MapModel;
import us.galbevio.gui.lib.ResponseEntry;

public class MapsLogAnalysis {

    /**
     * Counts request and response entries in one pass. The response count is used to size the feedback
     * buffers before the decoding pass.
     */
    public static class EntryCounter implements LogEntryHandler {

        @Override
        public boolean isDone() {
            // Never reports done, so the reader goes through every entry and the counts cover the
            // whole file.
            return false;
        }

        @Override
        public void onHeader(LogHeader header) {

        }

        @Override
        public void onEntry(LogEntry entry, EntrySource input) throws IOException {
            // Entry types other than requests and responses are ignored.
            switch (entry.getType()) {
                case MapsRequest:
                    numRequests++;
                    break;
                case MapsResponse:
                    numResponses++;
                    break;
            }
        }

        @Override
        public void onEoF() {

        }

        @Getter
        int numRequests = 0;
        @Getter
        int numResponses = 0;
    }

    /**
     * Keeps the hrdf text from a request config. The reader can stop once a value is found.
     */
    public static class FirstHrdf extends MapsLogHandler {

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

    /**
     * Keeps a copy of the first map found in a response map state.
     */
    public static class FirstMap extends MapsLogHandler {

        @Override
        public boolean isDone() {
            return value != null;
        }

        @Override
        public void onResponse(LogEntry entry, ResponseEntry response, int entryIndex) {
            if (response.mapState.hasMap()) {
                // The map is copied rather than kept by reference, so the stored value stays fixed
                // while the reader goes on.
                value = response.mapState.map.copy();
            }
        }

        /**
         * Empty if no response carried a map.
         */
        public Optional<MapModel> getMap() {
            return Optional.ofNullable(value);
        }

        private MapModel value;

    }

    public static class XyzFeedback extends MapsLogHandler {

        @Override
        public void onResponse(LogEntry entry, ResponseEntry response, int entryIndex) {
            // The result is discarded. This handler records nothing.
            response.feedback.hasRobot();
        }

    }

}
