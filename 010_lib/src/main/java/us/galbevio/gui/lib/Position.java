/*
 * Holds a position as a signed revolution count plus a float offset, with presence bits 1 and 2 in
 * bitField, and converts it to and from a binary tagged form and a keyed object form. Revolutions
 * travel as a zigzag varint and the offset as four raw bytes. Readers merge into the existing
 * object through the setters, so each value arrives together with its bit. reset and clearPresence
 * both drop all presence, but only reset returns the values to their defaults, with offset_
 * defaulting to NaN.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Position extends AbstractMessage implements Cloneable {

    /**
     * Stored as a signed long. The wire carries its zigzag form (encodeZigZag64, decodeZigZag64),
     * not the raw value.
     */
    public long revolutions_;

    public boolean hasRevolutions() {
        return (bitField & 0x00000001) != 0;
    }

    public Position setRevolutions(long value) {
        bitField |= 0x00000001;
        revolutions_ = value;
        return this;
    }

    /**
     * Drops only revolutions; offset_ and its bit are left untouched.
     */
    public Position clearRevolutions() {
        bitField = (bitField & ~0x00000001);
        revolutions_ = 0L;
        return this;
    }

    // defaults to NaN
    public float offset_ = Float.NaN;

    public boolean hasOffset() {
        return (bitField & 0x00000002) != 0;
    }

    public Position setOffset(float value) {
        bitField |= 0x00000002;
        offset_ = value;
        return this;
    }

    public Position() {
    }

    /**
     * Copies all field values and presence bits from other
     */
    public Position copyFrom(Position other) {
        // cachedSize follows other's value, since the contents become identical. Mutating methods set it
        // to -1.
        cachedSize = other.cachedSize;
        if ((bitField | other.bitField) != 0) {
            bitField = other.bitField;
            revolutions_ = other.revolutions_;
            offset_ = other.offset_;
        }
        return this;
    }

    /**
     * Takes over the fields that are present in other
     */
    public Position mergeFrom(Position other) {
        if (other.isEmpty()) {
            return this;
        }
        cachedSize = -1;
        // Uses the setters, so each copied field also gets its presence bit; a NaN offset in other
        // is copied like any other value.
        if (other.hasRevolutions()) {
            setRevolutions(other.revolutions_);
        }
        if (other.hasOffset()) {
            setOffset(other.offset_);
        }
        return this;
    }

    /**
     * Clears presence of all fields and restores their default values
     */
    public Position reset() {
        // An already empty Position keeps its values and cachedSize.
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        // Unlike clearPresence, the values return to their declared defaults: 0 for revolutions_
        // and NaN for offset_.
        bitField = 0;
        revolutions_ = 0L;
        offset_ = Float.NaN;
        return this;
    }

    /**
     * Clears presence of all fields, but keeps values
     */
    public Position clearPresence() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        bitField = 0;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Position)) {
            return false;
        }

        Position other = (Position) o;
        // Offsets are compared with Strings.isEqual instead of ==, and only when the field is
        // present, since both bitFields must already match.
        return (bitField == other.bitField)
                && (!hasRevolutions() || (revolutions_ == other.revolutions_))
                && (!hasOffset() || Strings.isEqual(offset_, other.offset_));
    }

    public void writeTo(CodedOutput output) throws IOException {
        if ((bitField & 0x00000001) != 0) {
            // 0x8 is field 1 with wire type 0. 0x15 = 21 is field 2 with wire type 5, a 4-byte
            // float. They must match cases 8 and 21 in the CodedInput reader.
            output.writeRawByte((byte) 0x8);
            output.writeSInt64NoTag(revolutions_);
        }
        if ((bitField & 0x00000002) != 0) {
            output.writeRawByte((byte) 0x15);
            output.writeFloatNoTag(offset_);
        }
    }

    public int getSerializedSize() {

        // Revolutions are sized from their zigzag form, so small negatives stay short: -1 maps to
        // 1, which takes one varint byte, 2 bytes with the tag; the offset always costs 1 tag byte
        // plus 4 float bytes.
        int serializedSize = 0;
        if ((bitField & 0x00000001) != 0) {
            serializedSize += (1 + CodedOutput.computeRawVarint64Size(CodedOutput.encodeZigZag64(revolutions_)));
        }
        if ((bitField & 0x00000002) != 0) {
            serializedSize += (1 + 4);
        }
        return serializedSize;
    }

    public void writeTo(StructWriter writer) throws IOException {
        writer.beginObject();
        // Written as plain int64 and float under the keys from PositionFieldKeys; the zigzag form
        // is used only in the binary encoding.
        if ((bitField & 0x00000001) != 0) {
            writer.writeInt64(PositionFieldKeys.revolutionsKey, revolutions_);
        }
        if ((bitField & 0x00000002) != 0) {
            writer.writeFloat(PositionFieldKeys.offsetKey, offset_);
        }
        writer.endObject();
    }

    private Position copy() {
        return new Position().copyFrom(this);
    }

    public boolean isEmpty() {
        return bitField == 0;
    }

    @Override
    public AbstractMessage cloneMessage() {
        return copy();
    }

    public AbstractMessage mergeFrom(JsonReader input) throws IOException {
        return this.mergeFrom(this, input);
    }

    /**
     * Present values go through the setters; offset is read as a double and narrowed to float, so
     * precision beyond float is lost.
     */
    private static Position mergeFrom(Position result, JsonReader input) throws IOException {
        input.beginObject();
        while (true) {
            if (input.isAtEnd()) {
                break;
            }

            // The hash only narrows the choice; isAtField checks the actual key before any value
            // is read.
            switch (input.readFieldHash()) {
                case 811264586: {
                    if (input.isAtField(PositionFieldKeys.revolutionsKey)) {
                        // revolutions
                        if (!input.trySkipNullValue()) {
                            result.setRevolutions(input.readInt64());
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case -1019779949: {
                    if (input.isAtField(PositionFieldKeys.offsetKey)) {
                        // offset
                        if (!input.trySkipNullValue()) {
                            result.setOffset((float) input.readDouble());
                        }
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
        return result;
    }

    @Override
    public AbstractMessage mergeFrom(AbstractMessage defaultInstanceForType) {
        return mergeFrom((Position) defaultInstanceForType);
    }

    public AbstractMessage mergeFrom(CodedInput input) throws IOException {
        return mergeFrom(this, input);
    }

    private static Position mergeFrom(Position result, CodedInput input) throws IOException {
        // Reading ends on tag 0 or when skipField returns false, and other unknown tags are
        // skipped; a repeated field keeps its last value.
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:   // reached end
                    return result;
                default: {
                    if (!input.skipField(tag)) {
                        return result;
                    }
                    break;
                }
                // Case 8 is the 0x8 tag byte from writeTo; the varint is zigzag-decoded back to
                // the signed count before it is stored.
                case 8: {
                    // revolutions
                    result.setRevolutions(CodedInput.decodeZigZag64(input.readRawVarint64()));
                    break;
                }
                case 21: {
                    // offset
                    result.setOffset(input.readFloat());
                    break;
                }
            }
            tag = input.readTag();
        }
    }

    /**
     * Maps the base-class quick clear to clearPresence, which keeps the values and drops their
     * bits.
     */
    @Override
    public AbstractMessage clearQuick() {
        return clearPresence();
    }

    /**
     * Maps the base-class clear to reset, which also restores the default values.
     */
    @Override
    public AbstractMessage clear() {
        return reset();
    }

    public AbstractMessage copyFrom(AbstractMessage defaults) {
        // Replaces all contents, including cachedSize. Throws ClassCastException unless the argument is a
        // Position.
        return copyFrom((Position) defaults);
    }

    /**
     * Returns a new Position through copyFrom instead of Object.clone, so the declared exception
     * cannot come from copy.
     */
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

}
