package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Base of the module messages. Each message keeps one presence bit per field in bitField and
 * writes, reads, sizes, copies, compares and clears its own fields; this class joins them to
 * byte arrays and JSON text.
 */
public abstract class AbstractMessage<MessageType extends AbstractMessage<?>> {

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

    /**
     * Sets the fields set in the other message (merging nested messages, appending repeated
     * values), as reading its bytes does.
     */
    @SuppressWarnings("unchecked")
    public MessageType mergeFrom(final MessageType other) {
        try {
            mergeFrom(CodedInput.newInstance(other.toByteArray()));
            return (MessageType) this;
        } catch (IOException e) {
            throw new IllegalStateException("a message did not read its own bytes", e);
        }
    }

    /**
     * Writes the message as a JSON object; a message without a JSON form refuses.
     */
    public void writeTo(StructWriter output) throws IOException {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " has no JSON form");
    }

    public AbstractMessage mergeFrom(JsonReader input) throws IOException {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " has no JSON form");
    }

    /**
     * Unsets every field and restores the defaults.
     */
    public abstract AbstractMessage clear();

    /**
     * Unsets every field, leaving the values behind unused (a message without such a clear
     * clears fully).
     */
    public AbstractMessage clearQuick() {
        return clear();
    }

    /**
     * A deep copy; a message that is not Cloneable refuses it.
     */
    public AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return (AbstractMessage) clone();
    }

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
     * Clears the message and reads it from the first length bytes.
     */
    public static <T extends AbstractMessage> T parseInto(final T message, final byte[] data, final int length) throws IOException {
        message.clearQuick();
        message.mergeFrom(CodedInput.newInstance(data, 0, length));
        return message;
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

    /**
     * The JSON form; a message without one gives its name and encoded size.
     */
    @Override
    public String toString() {
        try {
            return toJson();
        } catch (UnsupportedOperationException e) {
            return getClass().getSimpleName() + " (" + getSerializedSize() + " bytes)";
        }
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(toByteArray());
    }

}
