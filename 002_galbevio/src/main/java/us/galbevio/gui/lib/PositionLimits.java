/*
 * Holds three integer limits, refPos, maxPos and maxVal, as a message with the same binary and
 * object encodings and the same presence bits in bitField. The fields are public and have no
 * setters, so assigning one directly does not set its bit. Only the readers and mergeFrom set
 * bits, and every writer, the size calculation and equals look only at set bits. maxVal is
 * zigzag-encoded in binary and written as signed in object form, while refPos and maxPos are plain
 * varints and unsigned values.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class PositionLimits extends AbstractMessage
        implements Cloneable {

    public int refPos = 0;

    public int maxPos = 0;

    public int maxVal = 0;

    /**
     * The constructor is private, so code outside this class must use create(); ThicknessData
     * builds its three nested limits that way.
     */
    private PositionLimits() {
    }

    public static PositionLimits create() {
        return new PositionLimits();
    }

    /**
     * Copies cachedSize. If either side has any bit set, it also copies the bits and all three
     * values, whichever bits are set, so the result matches other field for field.
     */
    public final PositionLimits mergeFrom(final PositionLimits other) {
        cachedSize = other.cachedSize;
        if ((bitField | other.bitField) != 0) {
            bitField = other.bitField;
            refPos = other.refPos;
            maxPos = other.maxPos;
            maxVal = other.maxVal;
        }
        return this;
    }

    /**
     * Zeroes the values and the bits, but a message with no bits set returns at once, even if its
     * public fields were assigned directly and still hold nonzero values.
     */
    public final PositionLimits reset() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        bitField = 0;
        refPos = 0;
        maxPos = 0;
        maxVal = 0;
        return this;
    }

    @Override
    public final PositionLimits clearQuick() {
        // Drops presence only: the bits and cachedSize are reset, while refPos, maxPos and maxVal
        // keep their numbers, which writers and equals ignore until a bit is set again.
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        bitField = 0;
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PositionLimits)) {
            return false;
        }
        final PositionLimits r = (PositionLimits) o;
        // Unset fields are skipped, so two messages with no bits set are equal even if their
        // refPos values differ.
        return bitField == r.bitField
                && (((bitField & 0x00000001) == 0) || (refPos == r.refPos))
                && (((bitField & 0x00000002) == 0) || (maxPos == r.maxPos))
                && (((bitField & 0x00000004) == 0) || (maxVal == r.maxVal));
    }

    @Override
    public final void writeTo(final CodedOutput out) throws IOException {
        if ((bitField & 0x00000001) != 0) {
            // Tags 0x08, 0x10 and 0x18 are (field number << 3) | 0, marking fields 1 to 3 as
            // varints.
            out.writeRawByte((byte) 0x08);
            out.writeRawVarint32(refPos);
        }
        if ((bitField & 0x00000002) != 0) {
            out.writeRawByte((byte) 0x10);
            out.writeRawVarint32(maxPos);
        }
        if ((bitField & 0x00000004) != 0) {
            out.writeRawByte((byte) 0x18);
            // Zigzag maps small values of either sign to small unsigned ones, for example -3 to 5
            // and 3 to 6, so a small negative maxVal still takes one varint byte.
            out.writeRawVarint32(CodedOutput.encodeZigZag32(maxVal));
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        // Must mirror writeTo(CodedOutput): one tag byte plus the varint length of the exact value
        // written, which for maxVal is the zigzag form; maxVal = -3 counts 1 + 1 = 2 bytes.
        if ((bitField & 0x00000001) != 0) {
            size += 1 + CodedOutput.computeRawVarint32Size(refPos);
        }
        if ((bitField & 0x00000002) != 0) {
            size += 1 + CodedOutput.computeRawVarint32Size(maxPos);
        }
        if ((bitField & 0x00000004) != 0) {
            size += 1 + CodedOutput.computeRawVarint32Size(CodedOutput.encodeZigZag32(maxVal));
        }
        return size;
    }

    @Override
    public final void writeTo(final StructWriter out) throws IOException {
        out.beginObject();
        if ((bitField & 0x00000001) != 0) {
            // refPos and maxPos go out as unsigned and maxVal as signed, in line with their binary
            // encodings.
            out.writeUInt32(PositionLimitsKeys.refPosKey, refPos);
        }
        if ((bitField & 0x00000002) != 0) {
            out.writeUInt32(PositionLimitsKeys.maxPosKey, maxPos);
        }
        if ((bitField & 0x00000004) != 0) {
            out.writeInt32(PositionLimitsKeys.maxValKey, maxVal);
        }
        out.endObject();
    }

    private PositionLimits duplicate() {
        return new PositionLimits().mergeFrom(this);
    }

    /**
     * True when no presence bit is set, whatever the public fields hold.
     */
    public final boolean isEmpty() {
        return bitField == 0;
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return duplicate();
    }

    @Override
    public final AbstractMessage mergeFrom(final JsonReader input) throws IOException {
        // Reads one object. Each recognised field is read as int32 and gets its bit set, others
        // are skipped, and fields missing from the input keep their values and bits.
        if (!input.beginObject()) {
            return this;
        }
        while (!input.isAtEnd()) {
            // hashes of the field's json and proto names
            switch (input.readFieldHash()) {
                case -1081152944:
                case 844444921: {
                    // Both hashes of a field lead to the same isAtField check, which confirms the
                    // name before anything is stored.
                    if (input.isAtField(PositionLimitsKeys.maxPosKey)) {
                        maxPos = input.readInt32();
                        bitField |= 0x00000002;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case -1081147619:
                case 844450246: {
                    if (input.isAtField(PositionLimitsKeys.maxValKey)) {
                        maxVal = input.readInt32();
                        bitField |= 0x00000004;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case -934849343:
                case 1084889256: {
                    if (input.isAtField(PositionLimitsKeys.refPosKey)) {
                        refPos = input.readInt32();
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
        // Loops until tag 0, or until skipField returns false on an unknown tag; fields read up to
        // that point stay set.
        int tag = input.readTag();
        while (true) {
            // fields usually arrive in order, so each case falls through to the next expected tag
            switch (tag) {
                case 0x08: {
                    refPos = input.readRawVarint32();
                    bitField |= 0x00000001;
                    tag = input.readTag();
                    // An out-of-order tag leaves this case and is dispatched on the next pass. For
                    // example, refPos followed by maxVal reads 0x08, sees 0x18, breaks, then
                    // enters case 0x18.
                    if (tag != 0x10) {
                        break;
                    }
                }
                case 0x10: {
                    maxPos = input.readRawVarint32();
                    bitField |= 0x00000002;
                    tag = input.readTag();
                    if (tag != 0x18) {
                        break;
                    }
                }
                case 0x18: {
                    // Undoes the zigzag mapping applied in writeTo, so a wire value of 5 gives -3.
                    maxVal = CodedInput.decodeZigZag32(input.readRawVarint32());
                    bitField |= 0x00000004;
                    tag = input.readTag();
                    if (tag != 0) {
                        break;
                    }
                }
                case 0: {
                    return this;
                }
                default: {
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
    public final AbstractMessage clear() {
        // A full reset that zeroes the values too, unlike clearQuick, which keeps them.
        return reset();
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
        // Throws ClassCastException when other is not a PositionLimits.
        return mergeFrom((PositionLimits) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return duplicate();
    }

}
