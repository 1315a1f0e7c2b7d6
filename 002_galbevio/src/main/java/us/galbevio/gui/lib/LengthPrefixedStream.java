package us.galbevio.gui.lib;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class LengthPrefixedStream extends SocketMessenger {

    // Adjust this if 1kB is not enough
    private static int defaultBufferSize = 1024;

    LengthPrefixedStream(InputStream in, OutputStream out) throws IOException {
        super(in, out, defaultBufferSize);
    }

    @Override
    public final void writeMessage(AbstractMessage<?> msg) throws IOException {
        int msgLength = msg.getSerializedSize();
        if (msgLength < 0 || msgLength > buffer.length - 2) {
            throw new IOException("Message length out of range: " + msgLength);
        }
        // The output is limited to the 2-byte header plus the body.
        writer.setOutput(buffer, UnsafeAccess.ARRAY_BASE_OFFSET, msgLength + 2);
        // The length is byte-swapped before the raw write, and readMessage swaps it back the same
        // way.
        writer.writeRawShort(Short.reverseBytes((short) msgLength));
        msg.writeTo(writer);
        writer.flush();
        output.write(buffer, 0, writer.position());
        output.flush();
    }

    @Override
    public final void readMessage(AbstractMessage<?> msg) throws IOException {
        reader.setBuffer(buffer);

        // Read fixed length header
        readFully(buffer, 0, 2);
        int msgLength = Short.reverseBytes(reader.readRawShort());
        // Rejects negative lengths from sign-extended shorts, and bodies that would not fit after
        // the header. With a 1024-byte buffer the maximum is 1022.
        if (msgLength < 0 || msgLength > buffer.length - 2) {
            throw new IOException("Message length out of range: " + msgLength);
        }

        // Read rest of message
        readFully(buffer, 2, msgLength);

        // Parse Message from limited buffer
        int limit = reader.pushLimit(msgLength);
        msg.mergeFrom(reader);
        reader.popLimit(limit);
    }

}
