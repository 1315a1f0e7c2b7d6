package us.galbevio.gui.lib;

import java.io.IOException;

public final class MessageSerializer {

    public static int writeDelimited(PageRequest message, AbstractMessage<?> frame, CodedOutput writer)
            throws IOException {
        int startSize = writer.position();
        int dataSize = message.getSerializedSize() + frame.getSerializedSize();
        // Space for the body plus the 2-byte header is checked before anything is written, so a
        // rejected message leaves the writer untouched.
        if (writer.spaceLeft() < dataSize + 2) {
            throw new IllegalArgumentException("Message does not fit into buffer");
        }
        writer.writeRawShort(Short.reverseBytes((short) dataSize));
        message.writeTo(writer);
        frame.writeTo(writer);
        // The count includes the 2-byte header.
        return writer.position() - startSize;
    }

    /**
     * These are reused by every call on this instance, so an instance should stay on one thread.
     */
    private PageRequest message = new PageRequest();

    private CodedOutput writer = CodedOutput.newInstance();

    public final int frame(byte[] b, int off, int len, int sourceAddress, AbstractMessage<?> frame) {
        try {
            message.clear().setPageOffset(sourceAddress);
            return frameInto(b, off, len, message, frame);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // Reset in finally so the shared writer starts clean on the next call, even after a
            // failure.
            writer.reset();
        }
    }

    private int frameInto(byte[] buf, int off, int len, PageRequest message, AbstractMessage<?> frame)
            throws IOException {
        try {
            writer.wrap(buf, off, len);
            return writeDelimited(message, frame, writer);
        } finally {
            writer.reset();
        }
    }

}
