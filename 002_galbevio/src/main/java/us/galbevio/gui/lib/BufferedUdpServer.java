package us.galbevio.gui.lib;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

import us.galbevio.glue.Buffer6;
import us.galbevio.glue.DirectBuffer6;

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
        // The input reads straight from the inherited receive buffer's native memory, up to the
        // packet's limit.
        inputBuffer.setInput(null, baseBufferAddress, message.limit());
        outputBuffer.setOutput(null, bufferAddress, receiveBuffer.capacity());

        // IOExceptions from process are only printed, so one bad packet does not stop the receive
        // loop.
        try {
            process(peer, inputBuffer, outputBuffer);
        } catch (IOException ex) {
            System.err.println(Preconditions2.stackTraceToString(ex));
        }
    }

    /**
     * Its native address is cached below, so this buffer must never be replaced.
     */
    private final ByteBuffer receiveBuffer = ByteBuffer.allocateDirect(2 * 1024 * 1024);
    private final long baseBufferAddress = DirectBuffer6.getAddress(buffer);
    private final long bufferAddress = DirectBuffer6.getAddress(receiveBuffer);
    private final CodedInput inputBuffer = CodedInput.newInstance();
    private final CodedOutput outputBuffer = new BufferCodec();
}
