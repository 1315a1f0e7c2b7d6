package us.galbevio.gui.lib;

/**
 * Prints a read .mapslog: the session header, then one line per request and response with its
 * number, time stamp and message.
 */
public class MapsHandler extends LogHandler {

    @Override
    public void onHeader(SessionMessage header) {
        System.out.println("header: " + header);
    }

    @Override
    public void onRequest(FileMessage metaData, SettingsRequest request, int index) {
        print("request", index, metaData, request);
    }

    @Override
    public void onResponse(FileMessage metaData, FeedbackMessage response, int index) {
        print("response", index, metaData, response);
    }

    @Override
    public void onEoF() {
        System.out.println("end of log");
    }

    private static void print(String kind, int index, FileMessage metaData, AbstractMessage message) {
        System.out.println(kind + " " + index + " at " + metaData.timestamp + " us: " + message);
    }

}
