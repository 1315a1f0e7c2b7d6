package us.galbevio.gui.lib;

import com.google.protobuf.Message;
import com.google.protobuf.Parser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes and reads protobuf messages prefixed with a
 * two-byte big-endian length.
 *
 * The length prefix plus the message may not exceed
 * 1024 bytes.
 */
public final class LengthPrefixedMessages {

    /**
     * Limit on prefix plus body, applied to both writing and reading; with a 1024 limit the
     * largest body is 1022 bytes.
     */
    private static int maxMessageSize = 1024;

    public static void writeWithLength(Message message, OutputStream stream) throws IOException {

        // Serialize the message into a temporary byte buffer.
        int size = message.getSerializedSize();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(size + 2);
        // Checked before any bytes reach the stream, so an oversized message writes nothing.
        checkArgument(size + 2 <= maxMessageSize, "Outgoing message is larger than expected.");
        // The prefix holds only 16 bits; the size check keeps it far below 65535, so nothing is
        // truncated.
        buffer.write((size >> 8) & 0xFF); // MSB
        buffer.write(size & 0xFF);        // LSB
        message.writeTo(buffer);

        // Pass on to output stream
        byte[] data = buffer.toByteArray();
        // One write of prefix and body together, so the stream never sees a prefix without its
        // body.
        stream.write(data);

    }

    public static <T> T parseWithLength(Parser<T> parser, InputStream stream) throws IOException {

        DataInputStream dataStream = new DataInputStream(stream);
        // Reads two bytes as big-endian unsigned, for example bytes 0x01 0x02 give 258.
        final int size = dataStream.readUnsignedShort();
        // Rejects before allocating, so a corrupt prefix cannot force a large buffer.
        checkArgument(size + 2 <= maxMessageSize, "Incoming message is larger than expected");

        byte[] buffer = new byte[size];
        // A single read may return fewer bytes than requested, so keep reading until done or end of stream
        int bytesRead = 0;
        while (bytesRead < size) {
            final int count = dataStream.read(buffer, bytesRead, size - bytesRead);
            if (count < 0) {
                // End of stream ends the loop early; the length check below then fails instead of
                // parsing a partial body.
                break;
            }
            bytesRead += count;
        }
        checkArgument(bytesRead == size, "Read bytes does not match expected length");

        return parser.parseFrom(buffer);

    }

    /**
     * Throws IllegalStateException, not IllegalArgumentException, for both size and length
     * failures.
     */
    private static void checkArgument(boolean validCondition, String errorMessage) {
        if(!validCondition){
            throw new IllegalStateException(errorMessage);
        }
    }

}
