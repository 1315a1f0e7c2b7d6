package us.galbevio.gui.lib;

/**
 * The entry visitor of the maps log tools: decodes requests and responses for the handler.
 */
public final class MapsListener extends LogVisitorAdapter {

    public MapsListener(LogHandler handler) {
        super(handler);
    }

}
