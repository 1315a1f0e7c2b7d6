package us.galbevio.gui.lib;

import java.net.InetSocketAddress;

public interface ConnectionCallback {

  /**
   * The response object is shared and is cleared once this call returns, so it must not be kept.
   */
  void onResponse(long timestamp, InetSocketAddress source, FeedbackMessage response);

}
