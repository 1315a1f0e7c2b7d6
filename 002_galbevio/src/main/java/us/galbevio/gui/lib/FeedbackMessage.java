/*
 * Holds an optional sender id and two nested messages, feedback and settings, each with a presence
 * bit (0, 1, 2) in bitField0. It moves them through a tagged binary stream or a keyed object. The
 * nested messages are final and always allocated, so readers fill them in place and presence rests
 * on the bits. parseFrom builds a new instance from a byte array, and copy, clone and cloneMessage
 * go through mergeFrom.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class FeedbackMessage extends AbstractMessage implements Cloneable {
    private int bitField0;
    private FeedbackMessage() {}

    public static FeedbackMessage newInstance() {
        return new FeedbackMessage();
    }

    /**
     * Has no accessor; within this class it is changed only by the readers, mergeFrom and clear.
     */
    private long senderId;

    public final FeedbackData feedback = new FeedbackData();
    public final boolean hasFeedback() {
        return (bitField0 & 0x00000002) != 0;
    }

    public final FeedbackSettings settings = FeedbackSettings.newInstance();
    public final boolean hasSettings() {
        return (bitField0 & 0x00000004) != 0;
    }

    /**
     * When either side has a bit set, takes other's bits and sender id wholesale and hands each
     * nested message to its own mergeFrom; the nested objects themselves are never replaced.
     */
    public final FeedbackMessage mergeFrom(final FeedbackMessage other) {
        cachedSize = other.cachedSize;
        if ((bitField0 | other.bitField0) != 0) {
            bitField0 = other.bitField0;
            this.senderId = other.senderId;
            this.feedback.mergeFrom(other.feedback);
            this.settings.mergeFrom(other.settings);
        }
        return this;
    }

    /**
     * Zeroes the id and resets both nested messages. An instance with no bits set returns at once,
     * even if an old id remains from clearQuick.
     */
    public final FeedbackMessage clear() {
        if (isEmpty()) return this;
        cachedSize = -1;
        bitField0 = 0;
        this.senderId = 0L;
        this.feedback.clearMessage();
        this.settings.clear();
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof FeedbackMessage)) return false;
        final FeedbackMessage that = (FeedbackMessage) o;
        // Bits must match; the id and each nested message are compared only when their bit is set.
        return (this.bitField0 == that.bitField0) &&
                ((this.bitField0 & (1 << 0)) == 0 || (this.senderId == that.senderId)) &&
                (!hasFeedback() || this.feedback.equals(that.feedback)) &&
                (!hasSettings() || this.settings.equals(that.settings));
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((bitField0 & (1 << 0)) != 0) {
            output.writeRawByte((byte) 8);
            output.writeInt64(this.senderId);
        }
        if ((bitField0 & (1 << 1)) != 0) {
            output.writeRawByte((byte) 18); // Nested message tag
            output.writeMessage(this.feedback);
        }
        if ((bitField0 & (1 << 2)) != 0) {
            output.writeRawByte((byte) 26); // Nested message tag
            output.writeMessage(this.settings);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField0 & (1 << 0)) != 0) {
            // Each present field adds a tag byte plus the size its compute method gives, the same
            // parts writeTo(CodedOutput) emits.
            size += 1 + CodedOutput.computeInt64Size(this.senderId);
        }
        if ((bitField0 & (1 << 1)) != 0) {
            size += 1 + CodedOutput.computeMessageSize(this.feedback);
        }
        if ((bitField0 & (1 << 2)) != 0) {
            size += 1 + CodedOutput.computeMessageSize(this.settings);
        }
        return size;
    }

    @Override
    public final FeedbackMessage mergeFrom(final CodedInput input) throws IOException {
        // Reads until tag 0, or until skipField returns false; nested messages are read into the
        // existing objects.
        for (int tag = input.readTag();; tag = input.readTag()) {
            switch (tag) {
                case 0: return this;
                case 8: {
                    this.senderId = input.readInt64();
                    this.bitField0 |= (1 << 0);
                    break;
                }
                case 18: {
                    input.readMessage(this.feedback);
                    this.bitField0 |= (1 << 1);
                    break;
                }
                case 26: {
                    input.readMessage(this.settings);
                    this.bitField0 |= (1 << 2);
                    break;
                }
                default: {
                    if (!input.skipField(tag)) return this;
                    break;
                }
            }
        }
    }

    @Override
    public final void writeTo(final StructWriter output) throws IOException {
        output.beginObject();
        if ((bitField0 & (1 << 0)) != 0) {
            output.writeInt64(FeedbackMessageFields.senderIdKey, this.senderId);
        }
        if ((bitField0 & (1 << 1)) != 0) {
            output.writeMessage(FeedbackMessageFields.feedbackKey, this.feedback);
        }
        if ((bitField0 & (1 << 2)) != 0) {
            output.writeMessage(FeedbackMessageFields.settingsKey, this.settings);
        }
        output.endObject();
    }

    private FeedbackMessage copy() {
        return new FeedbackMessage().mergeFrom(this);
    }

    private boolean isEmpty() {
        return bitField0 == 0;
    }

    public static FeedbackMessage parseFrom(final byte[] data) throws IOException {
        // Parses the whole array into a fresh instance; invalid bytes raise
        // CodedInput.InvalidInputException.
        return (FeedbackMessage) AbstractMessage.parseInto(new FeedbackMessage(), data, data.length);
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final AbstractMessage mergeFrom(final JsonReader reader) throws IOException {
        return readJson(reader, this);
    }

    /**
     * Without an opening object nothing is read. Otherwise each recognized key that passes the
     * name check is stored and its bit set, and every other key is skipped until the object ends.
     */
    private static FeedbackMessage readJson(final JsonReader reader, final FeedbackMessage output) throws IOException {
        if (!reader.beginObject()) return output;
        while (!reader.isAtEnd()) {
            // cases are hashes of the field's JSON names
            switch (reader.readFieldHash()) {
                case -191501435: {
                    if (reader.isAtField(FeedbackMessageFields.feedbackKey)) {
                        // feedback is filled with readFrom, while settings below uses mergeFrom;
                        // both write into the existing objects.
                        output.feedback.readFrom(reader);
                        output.bitField0 |= (1 << 1);
                    } else reader.skipField();
                    break;
                }
                case 32190309:
                case 1247963696: {
                    if (reader.isAtField(FeedbackMessageFields.senderIdKey)) {
                        // A later duplicate of the key overwrites the id.
                        output.senderId = reader.readInt64();
                        output.bitField0 |= (1 << 0);
                    } else reader.skipField();
                    break;
                }
                case 1434631203: {
                    if (reader.isAtField(FeedbackMessageFields.settingsKey)) {
                        output.settings.mergeFrom(reader);
                        output.bitField0 |= (1 << 2);
                    } else reader.skipField();
                    break;
                }
                default: {
                    reader.skipField();
                    break;
                }
            }
        }
        reader.endObject();
        return output;
    }

    @Override
    public final AbstractMessage clearQuick() {
        // Keeps the sender id value but resets both nested messages with their full clear; only
        // the reset bits hide the stale id.
        if (isEmpty()) return this;
        cachedSize = -1;
        bitField0 = 0;
        this.feedback.clear();
        this.settings.clear();
        return this;
    }

    public final AbstractMessage clearMessage() {
        return clear();
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
        // Throws ClassCastException if other is not a FeedbackMessage.
        return mergeFrom((FeedbackMessage) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
