package us.galbevio.gui.lib;

/**
 * Receives the decoded records of a .mapslog: the session header, the requests sent to the maps
 * service and its responses, each numbered in the order of its kind. Every method does nothing
 * unless overridden.
 */
public abstract class LogHandler {

    public boolean isDone() {
        return false;
    }

    public void onHeader(SessionMessage header) {
    }

    public void onRequest(FileMessage metaData, SettingsRequest request, int index) {
    }

    public void onResponse(FileMessage metaData, FeedbackMessage response, int index) {
    }

    public void onEoF() {
    }

    public static LogHandler combineHandlers(LogHandler... handlers) {
        return MapsDecoder.combineHandlers(handlers);
    }

}
