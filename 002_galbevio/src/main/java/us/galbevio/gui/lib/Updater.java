package us.galbevio.gui.lib;

import java.net.InetSocketAddress;

/**
 * One step of an imitation device: reads the request and writes its part of the reply.
 */
public interface Updater {

    /**
     * Returns true when the reply in rxStorage holds something to send.
     */
    boolean update(InetSocketAddress source, HebiMessage msg, HebiMessage rxStorage);

}
