package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Base of the module messages. Each message keeps one presence bit per field in bitField and
 * writes, reads, sizes, copies, compares and clears its own fields; this class joins them to
 * byte arrays and JSON text.
 */
public abstract class AbstractMessage {

    /**
     * One bit per field that is set.
     */
    protected int bitField;

    /**
     * The size last computed, or -1 when stale.
     */
    protected int cachedSize = -1;

    public abstract void writeTo(CodedOutput output) throws IOException;

    /**
     * Computes the encoded size of the fields that are set.
     */
    public abstract int getSerializedSize();

    /**
     * Reads fields from the input until its end (tag 0) and sets them.
     */
    public abstract AbstractMessage mergeFrom(CodedInput input) throws IOException;

    public abstract AbstractMessage mergeFrom(AbstractMessage other);

    public abstract void writeTo(StructWriter output) throws IOException;

    public abstract AbstractMessage mergeFrom(JsonReader input) throws IOException;

    /**
     * Unsets every field and restores the defaults.
     */
    public abstract AbstractMessage clear();

    /**
     * Unsets every field, leaving the values behind unused.
     */
    public abstract AbstractMessage clearQuick();

    public abstract AbstractMessage cloneMessage() throws CloneNotSupportedException;

    /**
     * The size computed by the last getSerializedSize (computed now when stale).
     */
    public int getCachedSize() {
        if (cachedSize < 0) {
            cachedSize = getSerializedSize();
        }
        return cachedSize;
    }

    public byte[] toByteArray() {
        final int size = getSerializedSize();
        cachedSize = size;
        final byte[] bytes = new byte[size];
        try {
            final CodedOutput output = CodedOutput.newInstance(bytes);
            writeTo(output);
            if (output.spaceLeft() != 0) {
                throw new IllegalStateException("wrote " + output.position() + " of " + size + " bytes");
            }
        } catch (IOException e) {
            throw new IllegalStateException("the computed size " + size + " did not hold the message", e);
        }
        return bytes;
    }

    /**
     * Clears the message and reads it from the given bytes.
     */
    public static <T extends AbstractMessage> T mergeFrom(final T message, final byte[] data) throws IOException {
        return mergeFrom(message, data, 0, data.length);
    }

    @SuppressWarnings("unchecked")
    public static <T extends AbstractMessage> T mergeFrom(final T message, final byte[] data, final int offset, final int length) throws IOException {
        return (T) message.clearQuick().mergeFrom(CodedInput.newInstance(data, offset, length));
    }

    public static <T extends AbstractMessage> T parseInto(final T message, final byte[] data, final int length) throws IOException {
        return mergeFrom(message, data, 0, length);
    }

    public String toJson() {
        final StructWriter output = new StructWriter();
        try {
            writeTo(output);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return output.toString();
    }

    @Override
    public String toString() {
        return toJson();
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(toByteArray());
    }

}
