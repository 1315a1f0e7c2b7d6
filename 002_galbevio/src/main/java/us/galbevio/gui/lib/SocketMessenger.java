package us.galbevio.gui.lib;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public abstract class SocketMessenger {

    public static SocketMessenger create(Socket s) throws IOException {
        return new LengthPrefixedStream(s.getInputStream(), s.getOutputStream());
    }

    private InputStream input;
    final OutputStream output;
    protected final CodedOutput writer;
    protected final CodedInput reader;
    protected byte[] buffer;

    /**
     * Reader and writer share one buffer, so a read and a write must not overlap. Its size limits
     * message length.
     */
    SocketMessenger(InputStream in, OutputStream out, int bufferSize) throws IOException {
        this.input = in;
        this.output = out;

        // Allocate enough memory for socket buffer. This defines the size of messages
        // that can be exchanged
        this.buffer = new byte[bufferSize];

        // Create local reader/writer
        writer = new ArrayCodedOutput().setBuffer(buffer);
        reader = CodedInput.newInstance(buffer);
    }

    public abstract void writeMessage(AbstractMessage<?> msg) throws IOException;

    public abstract void readMessage(AbstractMessage<?> msg) throws IOException;

    /**
     * Loops because read can return fewer bytes than asked for. End of stream before length bytes
     * throws IllegalStateException.
     */
    protected final void readFully(byte[] b, int offset, int length) throws IOException {
        int bytesRead = 0;
        while (bytesRead < length) {
            int result = input.read(b, offset + bytesRead, length - bytesRead);
            if (result < 0) {
                throw new IllegalStateException("Could not read the desired number of bytes");
            }
            bytesRead += result;
        }
    }

}
