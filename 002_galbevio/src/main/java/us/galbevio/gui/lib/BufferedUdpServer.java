package us.galbevio.gui.lib;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

import us.galbevio.glue.Buffer6;

/**
 * UDP server that decodes received packets and writes replies into a separate direct buffer.
 */
public abstract class BufferedUdpServer extends UdpServer {

    public BufferedUdpServer(InetAddress address, int port) throws IOException {
        super(address, port);
    }

    protected abstract boolean process(InetSocketAddress peer, CodedInput in, CodedOutput out) throws IOException;

    /**
     * Sends the bytes written to outputBuffer. The length comes from the output position, so the
     * reply must be written before this call.
     */
    protected final void sendPacket(InetSocketAddress address) throws IOException {
        Buffer6.setPosition(receiveBuffer, 0);
        Buffer6.setLimit(receiveBuffer, outputBuffer.getPosition());
        channel.send(receiveBuffer, address);
    }

    @Override
    protected final void onPacket(InetSocketAddress peer, ByteBuffer message) throws IOException {
        // The input reads a copy of the packet; replies are written into the send buffer's array.
        final int length = message.limit();
        message.get(inputArray, 0, length);
        inputBuffer.wrap(inputArray, 0, length);
        outputBuffer.wrap(receiveBuffer.array(), 0, receiveBuffer.capacity());

        // IOExceptions from process are only printed, so one bad packet does not stop the receive
        // loop.
        try {
            process(peer, inputBuffer, outputBuffer);
        } catch (IOException ex) {
            System.err.println(Preconditions2.stackTraceToString(ex));
        }
    }

    /**
     * The output writes into this buffer's array, so it must never be replaced.
     */
    private final ByteBuffer receiveBuffer = ByteBuffer.allocate(2 * 1024 * 1024);
    private final byte[] inputArray = new byte[buffer.capacity()];
    private final CodedInput inputBuffer = CodedInput.newInstance();
    private final CodedOutput outputBuffer = CodedOutput.newInstance(receiveBuffer.array());
}
