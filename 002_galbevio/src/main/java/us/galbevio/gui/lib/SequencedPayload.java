/*
 * Holds two 64-bit values, tx_time and sequence_number, plus a byte payload kept in an EntryList,
 * and converts them to and from a binary tag/value encoding and JSON. The bitField marks presence:
 * 0x1 for tx_time, 0x2 for sequence_number and 0x4 for payload. The writers, the size calculation
 * and equals consult only these bits, and assigning the public fields directly leaves them unset.
 * Clearing a non-empty message sets cachedSize to -1, and mergeFrom copies the source's cachedSize
 * with its fields.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Message holding a transmit time, a sequence number and a byte payload.
 */
public final class SequencedPayload extends AbstractMessage
        implements
        Cloneable {

    /**
     * Package-private, so code outside us.galbevio.gui.lib cannot construct one directly.
     */
    SequencedPayload() {
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * tx_time = 1;
     * @return Whether the tx_time field is set.
     */
    public final boolean hasTxTime() {
        return (bitField & 0x00000001) != 0;
    }

    /**
     * tx_time = 1;
     * @param value The tx_time to set.
     */
    public final SequencedPayload setTxTime(long value) {
        // Setting the bit here is what makes writeTo emit tx_time; assigning txTime directly does
        // not set it.
        bitField |= 0x00000001;
        this.txTime = value;
        return this;
    }

    /**
     * sequence_number = 2;
     * @return Whether the sequence_number field is set.
     */
    public final boolean hasSequenceNumber() {
        return (bitField & 0x00000002) != 0;
    }

    /**
     * sequence_number = 2;
     * @param value The sequence_number to set.
     */
    public final SequencedPayload setSequenceNumber(long value) {
        bitField |= 0x00000002;
        this.sequenceNumber = value;
        return this;
    }

    /**
     * Resets all presence bits and the payload; the other fields keep their values.
     */
    public final SequencedPayload clearPayload() {
        // Returns at once when no bit is set, leaving the cache and the payload untouched.
        if (isEmpty()) return this;
        cachedSize = -1;
        // Because txTime and sequenceNumber lose their bits here, writeTo and equals treat them as
        // absent until their setters run again.
        bitField = 0;
        payload.clear();
        return this;
    }

    /**
     * tx_time = 1;
     * @see us.galbevio.gui.lib.SequencedPayload#hasTxTime()
     * @see us.galbevio.gui.lib.SequencedPayload#setTxTime(long)
     */
    public long txTime;
    /**
     * sequence_number = 2;
     * @see us.galbevio.gui.lib.SequencedPayload#hasSequenceNumber()
     * @see us.galbevio.gui.lib.SequencedPayload#setSequenceNumber(long)
     */
    public long sequenceNumber;
    /**
     * payload = 100;
     * @see us.galbevio.gui.lib.SequencedPayload#clearPayload()
     */
    private final EntryList payload = new EntryList();

    /**
     * Copies all fields and the cached size of {@code other} into this message.
     */
    public final SequencedPayload mergeFrom(SequencedPayload other) {
        cachedSize = other.cachedSize;
        // cachedSize has already been copied, even when both messages are empty. If only this
        // message has bits set, taking other's zero bitField below leaves it empty.
        if ((bitField | other.bitField) != 0) {
            bitField = other.bitField;
            txTime = other.txTime;
            sequenceNumber = other.sequenceNumber;
            // payload is final, so its bytes are replaced through copyFrom instead of reassigning
            // the field.
            payload.copyFrom(other.payload);
        }
        return this;
    }

    /**
     * Clears all fields of the message.
     * @return The same instance for call chaining.
     */
    @Override
    public final SequencedPayload clear() {
        if (isEmpty()) return this;
        cachedSize = -1; // clear cache
        bitField = 0;
        // Unlike clearPayload, the scalars are zeroed too.
        txTime = 0L;
        sequenceNumber = 0L;
        payload.clear();
        return this;
    }

    @Override
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SequencedPayload)) return false;
        SequencedPayload other = (SequencedPayload) obj;
        // Requires the same bits. Values are compared only for set fields, so numbers left behind
        // by clearPayload do not matter. For example, two messages with only bit 0x4 set and equal
        // payloads are equal whatever their txTime.
        return bitField == other.bitField
            && (!hasTxTime() || txTime == other.txTime)
            && (!hasSequenceNumber() || sequenceNumber == other.sequenceNumber)
            && ((bitField & 0x00000004) == 0 || payload.equals(other.payload));
    }

    /**
     * Writes fields to the specified CodedOutput.
     * @throws IOException if anything goes wrong with writing
     */
    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((bitField & 0x00000001) != 0) {
            // 0x08 is 8, which is field 1 with wire type 0 (1 << 3 | 0), followed by a varint.
            output.writeRawByte((byte) 0x08);
            output.writeInt64(txTime);
        }
        if ((bitField & 0x00000002) != 0) {
            // 0x10 is 16, which is field 2 with wire type 0.
            output.writeRawByte((byte) 0x10);
            output.writeInt64(sequenceNumber);
        }
        if ((bitField & 0x00000004) != 0) {
            // Tag 802 is the varint bytes A2 06, which 0x6a2 produces when written little-endian;
            // field number 100 needs two tag bytes.
            output.writeRawLittleEndian16((short) 0x6a2); // 100 << 3 | 2
            output.writeBytes(payload);
        }
    }

    /**
     * Calculates the size of the serialized message.
     * @return The size of the serialized message.
     */
    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField & 0x00000001) != 0) {
            size += 1 + CodedOutput.computeInt64Size(txTime);
        }
        if ((bitField & 0x00000002) != 0) {
            size += 1 + CodedOutput.computeInt64Size(sequenceNumber);
        }
        if ((bitField & 0x00000004) != 0) {
            // Two tag bytes for field 100, plus what computeBytesSize reports for the payload.
            size += 2 + CodedOutput.computeBytesSize(payload);
        }
        return size;
    }

    /**
     * Serialize as JSON
     * @see SequencedPayloadKeys
     * @throws IOException if something goes wrong
     */
    @Override
    public final void writeTo(StructWriter writer) throws IOException {
        // Fields are written in bit order and any absent field is left out, so an empty message
        // becomes an empty object.
        writer.beginObject();
        if ((bitField & 0x00000001) != 0) {
            writer.writeLong(SequencedPayloadKeys.txTimeKey, this.txTime);
        }
        if ((bitField & 0x00000002) != 0) {
            writer.writeLong(SequencedPayloadKeys.sequenceNumberKey, this.sequenceNumber);
        }
        if ((bitField & 0x00000004) != 0) {
            writer.writeBytes(SequencedPayloadKeys.payloadKey, payload);
        }
        writer.endObject();
    }

    private SequencedPayload copy() {
        // A fresh instance filled by mergeFrom, so field values and cachedSize carry over whether
        // or not their bits are set.
        return new SequencedPayload().mergeFrom(this);
    }

    private boolean isEmpty() {
        return bitField == 0;
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final AbstractMessage clearQuick() {
        // Delegates to clearPayload, which drops all bits while keeping the scalar values.
        return clearPayload();
    }

    @Override
    public final AbstractMessage mergeFrom(AbstractMessage other) {
        // The cast throws ClassCastException when other is a different message type.
        return mergeFrom((SequencedPayload) other);
    }

    @Override
    public final AbstractMessage mergeFrom(JsonReader reader) throws IOException {
        if (!reader.beginObject()) return this;
        while (!reader.isAtEnd()) {
            // cases are the hash codes of the accepted field names
            switch (reader.readFieldHash()) {
                case -896962648:
                case -860556431:
                    // Two case labels for the two accepted names. isAtField confirms the name, and
                    // on a hash collision with another name the value is skipped.
                    if (reader.isAtField(SequencedPayloadKeys.txTimeKey)) {
                        txTime = reader.readLong();
                        bitField |= 0x00000001;
                    } else {
                        reader.skipValue();
                    }
                    break;
                case -1353995670:
                case -1309190777:
                    if (reader.isAtField(SequencedPayloadKeys.sequenceNumberKey)) {
                        sequenceNumber = reader.readLong();
                        bitField |= 0x00000002;
                    } else {
                        reader.skipValue();
                    }
                    break;
                case -786701938:
                    if (reader.isAtField(SequencedPayloadKeys.payloadKey)) {
                        reader.readBytes(payload);
                        bitField |= 0x00000004;
                    } else {
                        reader.skipValue();
                    }
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return this;
    }

    @SuppressWarnings("fallthrough")
    @Override
    public final AbstractMessage mergeFrom(CodedInput input) throws IOException {
        // Reads tags until tag 0. The cases fall through in field order 1, 2, 100 (tags 8, 16,
        // 802), which is also writeTo's order, so its output is read in one pass through the
        // chain.
        int tag = input.readTag();
        for (;;) {
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    txTime = input.readInt64();
                    bitField |= 0x00000001;
                    // Any other next tag breaks to the switch for a fresh dispatch.
                    if ((tag = input.readTag()) != 16) {
                        break;
                    }
                    // fallthru
                case 16:
                    sequenceNumber = input.readInt64();
                    bitField |= 0x00000002;
                    if ((tag = input.readTag()) != 802) {
                        break;
                    }
                    // fallthru
                case 802:
                    input.readBytes(payload);
                    bitField |= 0x00000004;
                    // Tag 0 after the payload ends parsing here.
                    if ((tag = input.readTag()) != 0) {
                        break;
                    }
                    return this;
                default:
                    // Unknown tags are skipped. When skipField returns false, parsing stops and
                    // the fields read so far are kept.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    tag = input.readTag();
                    break;
            }
        }
    }
}
