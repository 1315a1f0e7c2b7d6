/*
 * Groups a sample count with three nested PositionLimits messages, a, b and c, using the same
 * presence-bit scheme: 0x1 for the count and 0x2, 0x4 and 0x8 for the nested limits. The nested
 * messages are final, created once and reused, so merging, reading and clearing all work on them
 * in place. Each nested message is written as a length-delimited submessage. The count is wire
 * field 4 but owns the lowest bit, so bit order and field order differ.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class ThicknessData extends AbstractMessage
        implements Cloneable {

    /**
     * Assigning this directly does not set bit 0x1, and hasThicknessSamples and every writer go by
     * that bit.
     */
    public int thicknessSamples;

    public final PositionLimits a = PositionLimits.create();

    public final PositionLimits b = PositionLimits.create();

    public final PositionLimits c = PositionLimits.create();

    ThicknessData() {
    }

    /**
     * Only the count has a presence accessor; the bits for a, b and c are tested inline.
     */
    public final boolean hasThicknessSamples() {
        return ((bitField & 0x00000001) != 0);
    }

    /**
     * Copies the count and merges each nested limits object from its counterpart. Because
     * PositionLimits.mergeFrom overwrites, the nested objects end up matching other's, and this
     * message's bits are replaced by other's.
     */
    public final ThicknessData mergeFrom(final ThicknessData other) {
        cachedSize = other.cachedSize;
        if ((bitField | other.bitField) != 0) {
            bitField = other.bitField;
            thicknessSamples = other.thicknessSamples;
            a.mergeFrom(other.a);
            b.mergeFrom(other.b);
            c.mergeFrom(other.c);
        }
        return this;
    }

    @Override
    public final ThicknessData clear() {
        // Zeroes the count and fully resets each nested object, values included.
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        bitField = 0;
        thicknessSamples = 0;
        a.reset();
        b.reset();
        c.reset();
        return this;
    }

    public final ThicknessData reset() {
        // Clears this message's bits and, through clearQuick, only the nested presence bits;
        // thicknessSamples and the nested values keep their numbers.
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        bitField = 0;
        a.clearQuick();
        b.clearQuick();
        c.clearQuick();
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ThicknessData)) {
            return false;
        }
        final ThicknessData r = (ThicknessData) o;
        // A nested message is compared only when its bit is set here; if 0x2 is clear, a may
        // differ in every field without changing the result.
        return bitField == r.bitField
                && (!hasThicknessSamples()
                || (thicknessSamples == r.thicknessSamples))
                && (((bitField & 0x00000002) == 0)
                || a.equals(r.a))
                && (((bitField & 0x00000004) == 0)
                || b.equals(r.b))
                && (((bitField & 0x00000008) == 0)
                || c.equals(r.c));
    }

    @Override
    public final void writeTo(final CodedOutput out) throws IOException {
        if ((bitField & 0x00000001) != 0) {
            // Tag 0x20 is field 4 as a varint, while 0x0a, 0x12 and 0x1a are fields 1 to 3,
            // length-delimited, so the count goes out first although it has the highest field
            // number.
            out.writeRawByte((byte) 0x20);
            out.writeInt32(thicknessSamples);
        }
        if ((bitField & 0x00000002) != 0) {
            out.writeRawByte((byte) 0x0a);
            out.writeMessage(a);
        }
        if ((bitField & 0x00000004) != 0) {
            out.writeRawByte((byte) 0x12);
            out.writeMessage(b);
        }
        if ((bitField & 0x00000008) != 0) {
            out.writeRawByte((byte) 0x1a);
            out.writeMessage(c);
        }
    }

    @Override
    public final int getSerializedSize() {
        // Must stay in step with writeTo(CodedOutput): each present field adds one tag byte plus
        // the size of what follows it.
        int size = 0;
        if ((bitField & 0x00000001) != 0) {
            size += 1 + CodedOutput.computeInt32Size(thicknessSamples);
        }
        if ((bitField & 0x00000002) != 0) {
            size += 1 + CodedOutput.computeMessageSize(a);
        }
        if ((bitField & 0x00000004) != 0) {
            size += 1 + CodedOutput.computeMessageSize(b);
        }
        if ((bitField & 0x00000008) != 0) {
            size += 1 + CodedOutput.computeMessageSize(c);
        }
        return size;
    }

    @Override
    public final void writeTo(final StructWriter out) throws IOException {
        out.beginObject();
        if ((bitField & 0x00000001) != 0) {
            out.writeInt32(ThicknessDataKeys.thicknessSamplesKey,
                    thicknessSamples);
        }
        if ((bitField & 0x00000002) != 0) {
            out.writeMessage(ThicknessDataKeys.firstLimitsKey, a);
        }
        if ((bitField & 0x00000004) != 0) {
            out.writeMessage(ThicknessDataKeys.secondLimitsKey, b);
        }
        if ((bitField & 0x00000008) != 0) {
            out.writeMessage(ThicknessDataKeys.thirdLimitsKey, c);
        }
        out.endObject();
    }

    /**
     * The copy gets its own new nested objects from its constructor, which mergeFrom then fills,
     * so it shares no PositionLimits instance with this one.
     */
    private ThicknessData duplicate() {
        return new ThicknessData().mergeFrom(this);
    }

    private boolean isEmpty() {
        return bitField == 0;
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return duplicate();
    }

    @Override
    public final AbstractMessage mergeFrom(final JsonReader input) throws IOException {
        // Reads one object. A nested field's value is passed to that PositionLimits' own object
        // reader, which fills the existing instance, so nested fields missing from the input keep
        // their values.
        if (!input.beginObject()) {
            return this;
        }
        while (!input.isAtEnd()) {
            // hashes of the field names
            switch (input.readFieldHash()) {
                // Each key has only one spelling, so each case lists a single hash.
                case 97: {
                    if (input.isAtField(ThicknessDataKeys.firstLimitsKey)) {
                        a.mergeFrom(input);
                        bitField |= 0x00000002;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case 98: {
                    if (input.isAtField(ThicknessDataKeys.secondLimitsKey)) {
                        b.mergeFrom(input);
                        bitField |= 0x00000004;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case 99: {
                    if (input.isAtField(ThicknessDataKeys.thirdLimitsKey)) {
                        c.mergeFrom(input);
                        bitField |= 0x00000008;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case 1101157877: {
                    if (input.isAtField(ThicknessDataKeys.thicknessSamplesKey)) {
                        thicknessSamples = input.readInt32();
                        bitField |= 0x00000001;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                default: {
                    input.skipUnknownField();
                    break;
                }
            }
        }
        input.endObject();
        return this;
    }

    @Override
    public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
        // The fall-through chain expects fields 1, 2, 3 and then 4. Input with the count before a
        // reads 0x20, sees 0x0a, breaks, and re-dispatches to case 0x0a, so the order does not
        // change the result.
        int tag = input.readTag();
        while (true) {
            // fields usually arrive in order, so each case falls through to the next expected tag
            switch (tag) {
                case 0x0a: {
                    input.readMessage(a);
                    bitField |= 0x00000002;
                    tag = input.readTag();
                    if (tag != 0x12) {
                        break;
                    }
                }
                case 0x12: {
                    input.readMessage(b);
                    bitField |= 0x00000004;
                    tag = input.readTag();
                    if (tag != 0x1a) {
                        break;
                    }
                }
                case 0x1a: {
                    input.readMessage(c);
                    bitField |= 0x00000008;
                    tag = input.readTag();
                    if (tag != 0x20) {
                        break;
                    }
                }
                case 0x20: {
                    thicknessSamples = input.readRawVarint32();
                    bitField |= 0x00000001;
                    tag = input.readTag();
                    if (tag != 0) {
                        break;
                    }
                }
                case 0: {
                    return this;
                }
                default: {
                    // An unknown tag is skipped; if skipField returns false, reading stops and
                    // whatever was read so far stays.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    tag = input.readTag();
                    break;
                }
            }
        }
    }

    @Override
    public final AbstractMessage clearQuick() {
        // Delegates to reset, so the count and nested values are kept and only presence is
        // dropped.
        return reset();
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
        // Throws ClassCastException when other is not a ThicknessData.
        return mergeFrom((ThicknessData) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return duplicate();
    }

}
