/*
 * Sends messages over a socket, each preceded by a 2-byte size, and reads exact byte counts from
 * the socket's input. A CodedOutput writer and a CodedInput reader both wrap the single 1024-byte
 * buffer field, so a message and its prefix must fit in it.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

/**
 * Helper for sending size-prefixed messages over a socket and reading raw bytes from it
 *
 */
public final class SocketMessenger {

    public static SocketMessenger create(Socket socket) throws IOException {
        return new SocketMessenger(socket);
    }

    private SocketMessenger(Socket socket) throws IOException {
        // The buffer field initializer has already run, so both codecs can wrap it here.
        writer = CodedOutput.newInstance().wrap(buffer);
        reader = CodedInput.newInstance().wrap(buffer, 0, buffer.length);
        if (socket != null) {
            this.socket = socket;
            input = socket.getInputStream();
            // The result is discarded; fetching the stream makes an unusable output side throw
            // IOException during construction.
            socket.getOutputStream();
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Sends data through the socket
     *
     * @param message to send
     * @throws IOException
     */
    public void send(AbstractMessage message) throws IOException {
        // prepend the message size
        final int messageSize = message.getSerializedSize();
        // The window covers the 2-byte prefix plus the body, so messageSize must be at most 1022.
        writer.wrap(buffer, 0, messageSize + 2);
        // The size's bytes are swapped before writeShort; for example, 300 (0x012C) is passed as
        // 0x2C01.
        writer.writeShort(Short.reverseBytes((short)messageSize));
        message.writeTo(writer);
        writer.finish();
        // Only the bytes the writer actually produced are sent.
        socket.getOutputStream().write(buffer, 0, writer.position());
        socket.getOutputStream().flush();
    }

    /**
     * InputStream.read may return fewer bytes than asked for, so this loops until len bytes
     * arrive; end of stream first throws IllegalStateException.
     */
    public void readFully(byte[] b, int off, int len) throws IOException {
        int n = 0;
        while (n < len) {
            int count = input.read(b, off + n, len - n);
            if (count < 0) {
                throw new IllegalStateException("Could not read the desired number of bytes");
            }
            n += count;
        }
    }

    public final byte[] buffer = new byte[bufferSize];
    private Socket socket;
    public final CodedInput reader;
    private static int bufferSize = 1024;
    private final CodedOutput writer;
    private InputStream input;
}
