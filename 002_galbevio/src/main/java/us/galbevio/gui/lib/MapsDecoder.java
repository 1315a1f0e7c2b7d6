package us.galbevio.gui.lib;

/**
 * Forwards each decoded log record to several handlers in the given order; a handler that is done
 * gets nothing more, and the whole is done once all of them are.
 */
public final class MapsDecoder extends LogHandler {

    public static MapsDecoder combineHandlers(LogHandler... handlers) {
        return new MapsDecoder(handlers.clone());
    }

    private MapsDecoder(LogHandler[] handlers) {
        this.handlers = handlers;
    }

    @Override
    public boolean isDone() {
        for (LogHandler handler : handlers) {
            if (!handler.isDone()) return false;
        }
        return true;
    }

    @Override
    public void onHeader(SessionMessage header) {
        for (LogHandler handler : handlers) {
            if (!handler.isDone()) handler.onHeader(header);
        }
    }

    @Override
    public void onRequest(FileMessage metaData, SettingsRequest request, int index) {
        for (LogHandler handler : handlers) {
            if (!handler.isDone()) handler.onRequest(metaData, request, index);
        }
    }

    @Override
    public void onResponse(FileMessage metaData, FeedbackMessage response, int index) {
        for (LogHandler handler : handlers) {
            if (!handler.isDone()) handler.onResponse(metaData, response, index);
        }
    }

    @Override
    public void onEoF() {
        for (LogHandler handler : handlers) {
            handler.onEoF();
        }
    }

    private final LogHandler[] handlers;

}
