package us.galbevio.gui.lib;

import java.net.InetSocketAddress;

interface MessageHandler2 {

  /**
   * Returns true when the handler wrote a reply into destination, and false when there is nothing
   * to send.
   */
  boolean handle(InetSocketAddress address, HebiMessage source, HebiMessage destination);

}
