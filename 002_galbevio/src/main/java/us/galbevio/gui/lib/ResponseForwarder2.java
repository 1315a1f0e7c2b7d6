package us.galbevio.gui.lib;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

/**
 * Parses the packets received by a MapsConnection and forwards them
 * to its listener and log writer
 */
final class ResponseForwarder2 implements MessageHandler.Raw {

  private MapsConnection client;

  ResponseForwarder2(MapsConnection client) {
    this.client = client;
  }

  @Override
  public final void onMessage(long timestampNs, InetSocketAddress source, ByteBuffer data) throws IOException {
    // Bounds parsing to the bytes of this packet.
    int oldLimit = client.receiveInput.pushLimit(data.remaining());

    // Parse data and notify listener
    try {
      // Nothing is parsed when no listener is set, and the log entry is written only after the
      // listener returns.
      if (client.listener != null) {
        client.responseHolder.mergeFrom(client.receiveInput);
        client.listener.onResponse(timestampNs, source, client.responseHolder);
      }
      if (client.logWriter != null) {
        client.logWriter.log(timestampNs, source, data);
      }
    } finally {
      // Runs even if the listener throws, so the next packet starts with restored limits and an
      // empty holder.
      client.receiveInput.popLimit(oldLimit);
      client.receiveInput.resetLimit(0);
      client.responseHolder.clear();
    }

  }

}
