/*
 * Carries an optional sender id and three nested messages, settings, feedback request and header,
 * in a tagged binary stream or a keyed object. Callers mark a nested message present by fetching
 * it through its getMutable method, which sets the bit before returning the shared object. The
 * readers set the same bits as they fill the objects in place. The nested objects are final, so
 * copies and merges write into them rather than swapping them.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

import us.galbevio.gui.lib.maps.Settings;

/**
 * Request with a sender id (bit 0), settings (bit 1), feedback request (bit 2) and header (bit 3,
 * field 4).
 */
public final class SettingsRequest extends AbstractMessage implements Cloneable {
    private int bitField0;
    private SettingsRequest() {}

    public static SettingsRequest newInstance() {
        return new SettingsRequest();
    }

    /**
     * Private with no accessor or setter, so only the readers, mergeFrom and clear change it.
     */
    private long senderId;

    /**
     * Tests bit 1 (0x2), which getMutableSettings and the readers set.
     */
    public final boolean hasSettings() {
        return (bitField0 & 0x00000002) != 0;
    }

    /**
     * Changing this field directly does not mark it present; writeTo skips it unless
     * getMutableSettings or a reader has set bit 1.
     */
    public final Settings settings = new Settings();

    /**
     * @return the settings, marked as present
     */
    public final Settings getMutableSettings() {
        // Sets bit 1 before returning, so the settings are written even if the caller leaves them
        // unchanged.
        bitField0 |= 0x00000002;
        return settings;
    }

    public final FeedbackRequest feedbackRequest = new FeedbackRequest();

    /**
     * @return the feedback request, marked as present
     */
    public final FeedbackRequest getMutableFeedbackRequest() {
        bitField0 |= 0x00000004;
        return feedbackRequest;
    }

    public final RequestHeader header = new RequestHeader();

    /**
     * @return the header, marked as present
     */
    public final RequestHeader getMutableHeader() {
        bitField0 |= 0x00000008;
        return header;
    }

    /**
     * Reached through copy and mergeFrom(AbstractMessage). When either side has a bit set, takes
     * other's bits and id and merges settings and feedback request into the existing objects.
     * Unlike those two, the header is cleared before merging.
     */
    private SettingsRequest mergeFrom(final SettingsRequest other) {
        cachedSize = other.cachedSize;
        if ((bitField0 | other.bitField0) != 0) {
            bitField0 = other.bitField0;
            this.senderId = other.senderId;
            this.settings.mergeFrom(other.settings);
            this.feedbackRequest.mergeFrom(other.feedbackRequest);
            this.header.clear().mergeFrom(other.header);
        }
        return this;
    }

    public final SettingsRequest clear() {
        // Zeroes the id and clears every nested message; an instance with no bits set returns at
        // once.
        if (isEmpty()) return this;
        cachedSize = -1;
        bitField0 = 0;
        this.senderId = 0L;
        this.settings.clear();
        this.feedbackRequest.clear();
        this.header.clear();
        return this;
    }

    @Override
    public final SettingsRequest clearQuick() {
        // Leaves the id value in place and uses clearQuick for settings and feedback request, but
        // the full clear for the header.
        if (isEmpty()) return this;
        cachedSize = -1;
        bitField0 = 0;
        this.settings.clearQuick();
        this.feedbackRequest.clearQuick();
        this.header.clear();
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SettingsRequest)) return false;
        final SettingsRequest that = (SettingsRequest) o;
        // Bits must match; each field is compared only when its bit is set, tested through
        // hasSettings for bit 1 and by mask for the others.
        return (this.bitField0 == that.bitField0) &&
                ((this.bitField0 & (1 << 0)) == 0 || (this.senderId == that.senderId)) &&
                (!hasSettings() || this.settings.equals(that.settings)) &&
                ((this.bitField0 & (1 << 2)) == 0 || this.feedbackRequest.equals(that.feedbackRequest)) &&
                ((this.bitField0 & (1 << 3)) == 0 || this.header.equals(that.header));
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        // Writes present fields in bit order; the tag bytes must match the cases in
        // mergeFrom(CodedInput).
        if ((bitField0 & (1 << 0)) != 0) {
            output.writeRawByte((byte) 8);
            output.writeInt64(this.senderId);
        }
        if ((bitField0 & (1 << 1)) != 0) {
            output.writeRawByte((byte) 18); // Nested message tag
            output.writeMessage(this.settings);
        }
        if ((bitField0 & (1 << 2)) != 0) {
            output.writeRawByte((byte) 26); // Nested message tag
            output.writeMessage(this.feedbackRequest);
        }
        if ((bitField0 & (1 << 3)) != 0) {
            output.writeRawByte((byte) 34); // Nested message tag
            output.writeMessage(this.header);
        }
    }

    @Override
    public final int getSerializedSize() {
        // Each present field counts one tag byte plus its value's size, the same parts writeTo
        // emits; with no bits set the size is 0.
        int size = 0;
        if ((bitField0 & (1 << 0)) != 0) {
            size += 1 + CodedOutput.computeInt64Size(this.senderId);
        }
        if ((bitField0 & (1 << 1)) != 0) {
            size += 1 + CodedOutput.computeMessageSize(this.settings);
        }
        if ((bitField0 & (1 << 2)) != 0) {
            size += 1 + CodedOutput.computeMessageSize(this.feedbackRequest);
        }
        if ((bitField0 & (1 << 3)) != 0) {
            size += 1 + CodedOutput.computeMessageSize(this.header);
        }
        return size;
    }

    @Override
    public final SettingsRequest mergeFrom(final CodedInput input) throws IOException {
        // Reads until tag 0, or until skipField returns false for an unlisted tag; nested tags
        // read into the existing objects and set their bits.
        for (int tag = input.readTag();; tag = input.readTag()) {
            switch (tag) {
                case 0: return this;
                case 8: {
                    this.senderId = input.readInt64();
                    this.bitField0 |= (1 << 0);
                    break;
                }
                case 18: {
                    input.readMessage(this.settings);
                    this.bitField0 |= (1 << 1);
                    break;
                }
                case 26: {
                    input.readMessage(this.feedbackRequest);
                    this.bitField0 |= (1 << 2);
                    break;
                }
                case 34: {
                    input.readMessage(this.header);
                    this.bitField0 |= (1 << 3);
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
            output.writeInt64(SettingsRequestFields.senderIdKey, this.senderId);
        }
        if ((bitField0 & (1 << 1)) != 0) {
            output.writeMessage(SettingsRequestFields.settingsKey, this.settings);
        }
        if ((bitField0 & (1 << 2)) != 0) {
            output.writeMessage(SettingsRequestFields.feedbackRequestKey, this.feedbackRequest);
        }
        if ((bitField0 & (1 << 3)) != 0) {
            output.writeMessage(SettingsRequestFields.headerKey, this.header);
        }
        output.endObject();
    }

    private SettingsRequest copy() {
        // A new instance is empty, so mergeFrom gives it this request's bits, id and nested
        // contents.
        return new SettingsRequest().mergeFrom(this);
    }

    private boolean isEmpty() {
        return bitField0 == 0;
    }

    public final AbstractMessage clearMessage() {
        return clear();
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
     * Reads key by key until the object ends; when beginObject returns false, output comes back
     * untouched. Three fields have hash cases, while the header has none and is caught in the
     * default branch.
     */
    private static SettingsRequest readJson(final JsonReader reader, final SettingsRequest output) throws IOException {
        if (!reader.beginObject()) return output;
        while (!reader.isAtEnd()) {
            // cases are hashes of the field's JSON names
            switch (reader.readFieldHash()) {
                case -92303542:
                case 921120725: {
                    // isAtField guards against a hash that matches a different name; on a mismatch
                    // the field is skipped.
                    if (reader.isAtField(SettingsRequestFields.feedbackRequestKey)) {
                        output.feedbackRequest.mergeFrom(reader);
                        output.bitField0 |= (1 << 2);
                    } else reader.skipField();
                    break;
                }
                case 32190309:
                case 1247963696: {
                    if (reader.isAtField(SettingsRequestFields.senderIdKey)) {
                        output.senderId = reader.readInt64();
                        output.bitField0 |= (1 << 0);
                    } else reader.skipField();
                    break;
                }
                case 1434631203: {
                    if (reader.isAtField(SettingsRequestFields.settingsKey)) {
                        output.settings.mergeFrom(reader);
                        output.bitField0 |= (1 << 1);
                    } else reader.skipField();
                    break;
                }
                default: {
                    // Any key whose hash matched no case is tested against the header key, so the
                    // header is found by name alone and every other unmatched key is skipped.
                    if (reader.isAtField(SettingsRequestFields.headerKey)) {
                        output.header.mergeFrom(reader);
                        output.bitField0 |= (1 << 3);
                    } else reader.skipField();
                    break;
                }
            }
        }
        reader.endObject();
        return output;
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
        // Throws ClassCastException for other message types.
        return mergeFrom((SettingsRequest) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
