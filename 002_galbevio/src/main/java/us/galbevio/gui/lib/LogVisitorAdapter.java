package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Decodes the payload of each .mapslog entry by its type, requests as SettingsRequest and
 * responses as FeedbackMessage, and hands it to the handler; other payload types are skipped. The
 * two message instances are reused from entry to entry.
 */
public class LogVisitorAdapter implements EntryVisitor {

    public LogVisitorAdapter(LogHandler handler) {
        this.handler = Preconditions.checkNotNull(handler);
    }

    @Override
    public boolean isDone() {
        return handler.isDone();
    }

    @Override
    public void onHeader(SessionMessage header) {
        handler.onHeader(header);
    }

    @Override
    public void onEntry(FileMessage metaData, CodedInput payload) throws IOException {
        switch (metaData.getPayloadType()) {
            case MapsRequest:
                request.clear();
                request.mergeFrom(payload);
                handler.onRequest(metaData, request, numRequests++);
                break;
            case MapsResponse:
                response.clear();
                response.mergeFrom(payload);
                handler.onResponse(metaData, response, numResponses++);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEoF() {
        handler.onEoF();
    }

    private final LogHandler handler;
    private final SettingsRequest request = SettingsRequest.newInstance();
    private final FeedbackMessage response = FeedbackMessage.newInstance();
    private int numRequests = 0;
    private int numResponses = 0;

}
