/*
 * Holds a message of two optional fields, a signed long and a float, each marked present by a bit
 * in bitField (0x1 intValue, 0x2 floatValue), and converts it to and from a tagged binary stream,
 * structured text and another instance. Writers, equals and getSerializedSize read a value only
 * while its bit is set, and getSerializedSize must count exactly the bytes writeTo(CodedOutput)
 * produces.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class NumericValues extends AbstractMessage implements Cloneable {

    NumericValues() { }

    public final boolean hasIntValue() {
        return (bitField & 0x1) != 0;
    }

    /**
     * Public, but assigning it directly leaves bit 0x1 clear, so equals and the writers ignore the
     * value; setIntValue() sets both.
     */
    public long intValue;

    public final NumericValues setIntValue(long newIntValue) {
        bitField |= 0x1;
        intValue = newIntValue;
        return this;
    }

    public final boolean hasFloatValue() {
        return (bitField & 0x2) != 0;
    }

    /**
     * Same rule under bit 0x2; starts as NaN and clearAll() restores NaN.
     */
    public float floatValue = Float.NaN;

    public final NumericValues setFloatValue(float newFloatValue) {
        bitField |= 0x2;
        floatValue = newFloatValue;
        return this;
    }

    /**
     * Whenever either side has a bit set, this takes the prototype's bits, values and cached size,
     * replacing rather than combining.
     */
    public final NumericValues mergeFrom(NumericValues prototype) {
        cachedSize = prototype.cachedSize;
        if ((bitField | prototype.bitField) != 0) {
            bitField = prototype.bitField;
            intValue = prototype.intValue;
            floatValue = prototype.floatValue;
        }
        return this;
    }

    public final NumericValues clearAll() {
        // Returns at once when no bit is set, leaving values kept by clearBits() in place; clear()
        // delegates here.
        if (isEmpty()) return this;
        cachedSize = -1;
        bitField = 0;
        intValue = 0L;
        floatValue = Float.NaN;
        return this;
    }

    /**
     * Used by clearQuick(): values stay but go unread once the bits are zero.
     */
    public final NumericValues clearBits() {
        if (isEmpty()) return this;
        cachedSize = -1;
        bitField = 0;
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NumericValues)) {
            return false;
        }
        NumericValues other = (NumericValues) obj;
        return bitField == other.bitField &&
                (!hasIntValue() || intValue == other.intValue) &&
                (!hasFloatValue() || Strings.floatEquals(floatValue, other.floatValue));
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((bitField & 0x1) != 0) {
            output.writeRawByte((byte) 16);
            // Zigzag encoding keeps small negative numbers short on the wire.
            output.writeSInt64(intValue);
        }
        if ((bitField & 0x2) != 0) {
            output.writeRawByte((byte) 29);
            output.writeFloat(floatValue);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField & 0x1) != 0) {
            // Must match writeSInt64: for -1 zigzag gives 1, a one-byte varint, so the field takes
            // 2 bytes; the 5 below is the tag byte plus a fixed-width float.
            size += 1 + CodedOutput.computeVarint64Size(CodedOutput.encodeZigZag64(intValue));
        }
        if ((bitField & 0x2) != 0) {
            size += 5;
        }
        return size;
    }

    @Override
    public final void writeTo(StructWriter output) throws IOException {
        output.beginObject();
        if ((bitField & 0x1) != 0) {
            output.writeNumber(NumericFieldKeys.intValueKey, intValue);
        }
        if ((bitField & 0x2) != 0) {
            output.writeFloat(NumericFieldKeys.floatValueKey, floatValue);
        }
        output.endObject();
    }

    private NumericValues copy() {
        return new NumericValues().mergeFrom(this);
    }

    private boolean isEmpty() {
        return bitField == 0;
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final AbstractMessage mergeFrom(JsonReader input) throws IOException {
        NumericValues message = this;
        if (!input.beginObject()) return message;
        while (!input.isObjectEnd()) {
            // each field matches by either of its two names
            switch (input.readFieldHash()) {
                case 334404897:
                case 556050114:
                    // A colliding hash from another name fails isAtField and is skipped; absent
                    // fields keep their values.
                    if (input.isAtField(NumericFieldKeys.intValueKey)) {
                        message.intValue = input.readInt64();
                        message.bitField |= 0x1;
                    } else input.skipValue();
                    break;
                case -1456152114:
                case -1025730443:
                    if (input.isAtField(NumericFieldKeys.floatValueKey)) {
                        // Narrowed from double, so extra precision is lost.
                        message.floatValue = (float) input.readDouble();
                        message.bitField |= 0x2;
                    } else input.skipValue();
                    break;
                default:
                    input.skipValue();
                    break;
            }
        }
        input.endObject();
        return message;
    }

    @Override
    public final AbstractMessage mergeFrom(CodedInput input) throws IOException {
        NumericValues message = this;
        // Tag 0 returns; after the int the next tag is read and, if it is 29, falls straight into
        // the float case, which matches writeTo's order 16 then 29. Other tags go back to the
        // switch, and a failed skipField() ends parsing.
        for (int tag = input.readTag(); ; ) {
            switch (tag) {
                case 0:
                    return message;
                case 16:
                    message.intValue = CodedInput.decodeZigZag64(input.readRawVarint64());
                    message.bitField |= 0x1;
                    tag = input.readTag();
                    if (tag != 29) break;
                case 29:
                    message.floatValue = input.readFloat();
                    message.bitField |= 0x2;
                    tag = input.readTag();
                    break;
                default:
                    if (!input.skipField(tag)) return message;
                    tag = input.readTag();
                    break;
            }
        }
    }

    @Override
    public final AbstractMessage clearQuick() {
        return clearBits();
    }

    @Override
    public final AbstractMessage clear() {
        return clearAll();
    }

    @Override
    public final AbstractMessage mergeFrom(AbstractMessage other) {
        // Throws ClassCastException when other is not a NumericValues.
        return mergeFrom((NumericValues) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
