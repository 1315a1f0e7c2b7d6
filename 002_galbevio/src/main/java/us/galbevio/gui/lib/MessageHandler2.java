package us.galbevio.gui.lib;

import java.net.InetSocketAddress;

interface MessageHandler2 extends Updater {

  /**
   * Returns true when the handler wrote a reply into destination, and false when there is nothing
   * to send.
   */
  boolean handle(InetSocketAddress address, HebiMessage source, HebiMessage destination);

  @Override
  default boolean update(InetSocketAddress address, HebiMessage source, HebiMessage destination) {
    return handle(address, source, destination);
  }

}
