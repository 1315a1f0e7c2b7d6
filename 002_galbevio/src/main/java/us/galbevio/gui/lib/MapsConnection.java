package us.galbevio.gui.lib;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;

import us.galbevio.glue.Buffer6;

public final class MapsConnection implements Closeable {

  // Maps IP address
  public InetSocketAddress serverAddress = null;

  // Buffers
  public final ByteBuffer sendBuffer = ByteBuffer.allocateDirect(1024);
  /**
   * This buffer is shared by the UDP sender, which fills it, and by receiveInput, which parses it in
   * ResponseForwarder2.
   */
  private ByteBuffer receiveBuffer = ByteBuffer.allocateDirect(131072);

  // Output over the send buffer, input over the receive buffer
  public final CodedOutput sendOutput = new BufferCodec().wrap(sendBuffer);
  /*package*/ final CodedInput receiveInput = CodedInput.newInput().wrap(receiveBuffer);
  /*package*/ final FeedbackMessage responseHolder = FeedbackMessage.newInstance();

  public final Sender connection;
  public ConnectionCallback listener;
  public LogWriter logWriter;

  public static MapsConnection create() {
    return new MapsConnection();
  }

  private MapsConnection() {
    connection = new UdpSender(136, receiveBuffer);
    connection.setHandler(new ResponseForwarder2(this));
  }

  public final void setAddress(InetAddress ip) {
    Preconditions.checkNotNull(ip, "IP address can't be empty");
    // Replies go to this address. Requests use a separate TCP socket on another port, opened by
    // openSocket.
    serverAddress = new InetSocketAddress(ip, 16669);
  }

  public final InetAddress getAddress() {
    // Returns null until setAddress has been called.
    return serverAddress == null ? null : serverAddress.getAddress();
  }

  @Override
  public final void close() throws IOException {
    connection.close();
  }

  // Opens a socket for requests
  public static Socket openSocket(InetAddress ip) throws IOException {
    return new Socket(ip, 16668);
  }

  /**
   * Sends the request as one datagram to the server address; the reply reaches the listener and
   * the log writer through ResponseForwarder2.
   */
  public final synchronized void poll(SettingsRequest request) throws IOException {
    try {
      request.writeTo(sendOutput);
      Buffer6.setPosition(sendBuffer, 0);
      Buffer6.setLimit(sendBuffer, sendOutput.position());
      connection.send(serverAddress, sendBuffer);
    } finally {
      sendOutput.reset();
    }
  }

  /**
   * Synchronized on this connection, so concurrent callers cannot interleave their request and
   * response bytes.
   */
  public final synchronized FeedbackMessage request(Socket socket, SettingsRequest request) throws IOException {

    // Serialize request
    byte[] bytes = request.toByteArray();
    long start = Timestamps.monotonicMicros();

    // Write length as varint, then the request
    OutputStream output = socket.getOutputStream();
    // The length is written as a base-128 varint: seven bits per byte, low group first, with the
    // high bit set on every byte except the last. For example, 300 becomes 0xAC 0x02.
    int value = bytes.length;
    while ((value & ~0x7F) != 0) {
      output.write((value & 0x7F) | 0x80);
      value >>>= 7;
    }
    output.write(value);
    socket.getOutputStream().write(bytes);
    socket.getOutputStream().flush();

    // Get return arguments
    InputStream input = socket.getInputStream();
    int length = CodedInput.readVarInt0(input);
    if (length < 0) {
      throw new IOException("invalid response length: " + length);
    }
    // The initial capacity is capped at 8 KiB, so a large declared length does not allocate memory
    // before the data arrives.
    ByteArrayOutputStream received = new ByteArrayOutputStream(Math.min(length, 8192));
    byte[] chunk = new byte[8192];
    int readBytes = 0;
    while (readBytes < length) {
      int n = input.read(chunk, 0, Math.min(chunk.length, length - readBytes));
      // End of stream stops the loop. The check below turns a short read into an EOFException.
      if (n < 0) {
        break;
      }
      received.write(chunk, 0, n);
      readBytes += n;
    }
    if (readBytes < length) {
      throw new EOFException("reached end of stream after reading " + readBytes + " bytes; " + length + " bytes expected");
    }
    byte[] recvBytes = received.toByteArray();
    Timestamps.monotonicMicros();

    // Log
    if (logWriter != null) {
      // Both entries are logged with the start time of the request.
      logWriter.log(start, serverAddress, MessageType.MapsRequest, ByteBuffer.wrap(bytes));
      logWriter.log(start, serverAddress, ByteBuffer.wrap(recvBytes));
    }

    return FeedbackMessage.parseFrom(recvBytes);
  }


}
