package us.galbevio.gui.views.logviewer.mapslog.data;

import java.io.IOException;

import lombok.Getter;

import us.galbevio.gui.lib.EntrySource;
import us.galbevio.gui.lib.LogEntry;
import us.galbevio.gui.lib.LogEntryHandler;
import us.galbevio.gui.lib.LogHeader;

/**
 * Counts request and response entries in one pass. The response count is used to size the feedback
 * buffers before the decoding pass.
 */
public class MapsLogAnalysis$EntryCounter implements LogEntryHandler {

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
