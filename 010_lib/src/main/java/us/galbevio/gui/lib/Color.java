/*
 * Holds an RGBA colour as four int fields, each with a presence bit in bitField, and converts it
 * between two encodings: a compact tagged binary form through CodedOutput and CodedInput, and a
 * keyed object form through StructWriter and JsonReader. Both writers emit only present fields.
 * Both readers set a value together with its bit and merge into the existing object instead of
 * replacing it. Copy, merge, clear and equality all work from the presence bits, and
 * getSerializedSize must agree byte for byte with writeTo(CodedOutput).
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Presence is tracked in bitField: bit 1 red, 2 green, 4 blue, 8 alpha. A field's value counts only
 * while its bit is set.
 */
public final class Color extends AbstractMessage implements Cloneable {

    public boolean hasRed() {
        return (bitField & 0x00000001) != 0;
    }

    public Color setRed(int n) {
        bitField |= 0x00000001;
        red = n;
        return this;
    }
    /**
     * Public, so callers may assign it directly, but without bit 1 the value is ignored by both
     * writers, equals and getSerializedSize; setRed sets the value and the bit together.
     */
    public int red;

    public boolean hasGreen() {
        return (bitField & 0x00000002) != 0;
    }

    public boolean hasBlue() {
        return (bitField & 0x00000004) != 0;
    }

    public boolean hasAlpha() {
        return (bitField & 0x00000008) != 0;
    }

    public Color() {
    }

    /**
     * Copies all field values and presence bits from other
     */
    public Color copyFrom(Color other) {
        cachedSize = other.cachedSize;
        // When neither side has any field present, the values are left as they are, since values
        // without bits count for nothing; cachedSize is still copied.
        if ((bitField | other.bitField) != 0) {
            bitField = other.bitField;
            red = other.red;
            green = other.green;
            blue = other.blue;
            alpha = other.alpha;
        }
        return this;
    }

    /**
     * Takes over the fields that are present in other
     */
    public Color mergeFrom(Color other) {
        // An empty source leaves this object and its cachedSize unchanged.
        if (other.isEmpty()) {
            return this;
        }
        // Every change to the contents sets cachedSize to -1.
        cachedSize = -1;
        // Each field present in other overwrites this one and sets its bit, while fields absent in
        // other keep this object's values and bits, so merging a source holding only red into one
        // holding red and blue changes red alone.
        if (other.hasRed()) {
            setRed(other.red);
        }
        if (other.hasGreen()) {
            bitField |= 0x00000002;
            green = other.green;
        }
        if (other.hasBlue()) {
            bitField |= 0x00000004;
            blue = other.blue;
        }
        if (other.hasAlpha()) {
            bitField |= 0x00000008;
            alpha = other.alpha;
        }
        return this;
    }

    public int green;
    public int blue;
    public int alpha;
    @Override
    public Color clear() {
        // An empty Color returns at once, so its cachedSize stays the same, and any numbers left
        // behind by clearQuick stay in the fields.
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        bitField = 0;
        red = 0;
        green = 0;
        blue = 0;
        alpha = 0;
        return this;
    }

    /**
     * Clears presence of all fields, but keeps values
     */
    @Override
    public Color clearQuick() {
        // Only bitField is reset, so the old numbers remain in the fields but nothing that checks
        // presence sees them; a later setter or copyFrom overwrites them.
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
        if (!(o instanceof Color)) {
            return false;
        }

        Color other = (Color) o;
        // Comparing bitField first means a value only counts when both sides mark it present.
        return (bitField == other.bitField)
                && (!hasRed() || (red == other.red))
                && (!hasGreen() || (green == other.green))
                && (!hasBlue() || (blue == other.blue))
                && (!hasAlpha() || (alpha == other.alpha));
    }

    /**
     * Each tag byte is (field number << 3) | 0. For example, 0x10 = 16 = field 2, 0x28 = 40 =
     * field 5. They must match the case labels in the CodedInput reader.
     */
    public void writeTo(CodedOutput output) throws IOException {
        // Fields are written in field-number order (red, green, blue, alpha), each as one tag byte
        // followed by its int32 value.
        if ((bitField & 0x00000001) != 0) {
            output.writeRawByte((byte) 0x10);
            output.writeInt32NoTag(red);
        }
        if ((bitField & 0x00000002) != 0) {
            output.writeRawByte((byte) 0x18);
            output.writeInt32NoTag(green);
        }
        if ((bitField & 0x00000004) != 0) {
            output.writeRawByte((byte) 0x20);
            output.writeInt32NoTag(blue);
        }
        if ((bitField & 0x00000008) != 0) {
            output.writeRawByte((byte) 0x28);
            output.writeInt32NoTag(alpha);
        }
    }

    public int getSerializedSize() {

        // Each present field costs one tag byte plus its encoded int32 length, mirroring
        // writeTo(CodedOutput); with only red present the total is 1 + computeInt32SizeNoTag(red),
        // so changing either method alone makes the two disagree.
        int serializedSize = 0;
        if ((bitField & 0x00000001) != 0) {
            serializedSize += (1 + CodedOutput.computeInt32SizeNoTag(red));
        }
        if ((bitField & 0x00000002) != 0) {
            serializedSize += (1 + CodedOutput.computeInt32SizeNoTag(green));
        }
        if ((bitField & 0x00000004) != 0) {
            serializedSize += (1 + CodedOutput.computeInt32SizeNoTag(blue));
        }
        if ((bitField & 0x00000008) != 0) {
            serializedSize += (1 + CodedOutput.computeInt32SizeNoTag(alpha));
        }
        return serializedSize;
    }

    public void writeTo(StructWriter writer)
            throws IOException {
        // Present fields are written inside one object under the short keys from ColorFieldKeys,
        // and absent ones are left out rather than written as zero.
        writer.beginObject();
        if ((bitField & 0x00000001) != 0) {
            writer.writeInt32(ColorFieldKeys.redKey, red);
        }
        if ((bitField & 0x00000002) != 0) {
            writer.writeInt32(ColorFieldKeys.greenKey, green);
        }
        if ((bitField & 0x00000004) != 0) {
            writer.writeInt32(ColorFieldKeys.blueKey, blue);
        }
        if ((bitField & 0x00000008) != 0) {
            writer.writeInt32(ColorFieldKeys.alphaKey, alpha);
        }
        writer.endObject();
    }

    /**
     * Builds a fresh Color and copies this into it, so clone and cloneMessage return a separate
     * object with the same bits, values and cachedSize.
     */
    private Color copy() {
        return new Color().copyFrom(this);
    }

    public boolean isEmpty() {
        return bitField == 0;
    }

    @Override
    public AbstractMessage cloneMessage() {
        return copy();
    }

    public AbstractMessage mergeFrom(JsonReader input)
            throws IOException {
        // Reads into this object, so fields the input does not name keep their current values and
        // bits.
        return this.mergeFrom(this, input);
    }

    private static Color mergeFrom(
            Color result,
            JsonReader input)
            throws IOException {
        input.beginObject();
        while (true) {
            // Reading stops once input.isAtEnd() reports true.
            if (input.isAtEnd()) {
                break;
            }

            // The switch narrows by field-name hash, then isAtField confirms the actual key; a
            // name that shares a hash but is not the key is skipped like any unlisted name.
            switch (input.readFieldHash()) {
                case 97: {
                    if (input.isAtField(ColorFieldKeys.alphaKey)) {
                        // alpha
                        if (!input.trySkipNullValue()) {
                            result.alpha = input.readInt32();
                            result.bitField |= 0x00000008;
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case 98: {
                    if (input.isAtField(ColorFieldKeys.blueKey)) {
                        // blue
                        if (!input.trySkipNullValue()) {
                            result.blue = input.readInt32();
                            result.bitField |= 0x00000004;
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case 103: {
                    if (input.isAtField(ColorFieldKeys.greenKey)) {
                        // green
                        if (!input.trySkipNullValue()) {
                            result.green = input.readInt32();
                            result.bitField |= 0x00000002;
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case 114: {
                    if (input.isAtField(ColorFieldKeys.redKey)) {
                        // red
                        if (!input.trySkipNullValue()) {
                            result.red = input.readInt32();
                            result.bitField |= 0x00000001;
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
        // The cast throws ClassCastException when the argument is not a Color.
        return mergeFrom((Color) defaultInstanceForType);
    }

    public AbstractMessage mergeFrom(CodedInput input)
            throws IOException {
        return mergeFrom(this, input);
    }

    private static Color mergeFrom(
            Color result,
            CodedInput input)
            throws IOException {
        // Reading ends on tag 0 or when skipField returns false, and other unknown tags are
        // skipped; a field that appears twice keeps its last value.
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return result;
                default: {
                    if (!input.skipField(tag)) {
                        return result;
                    }
                    break;
                }
                // Tag 16 is the 0x10 byte that writeTo emits for red; 24, 32 and 40 likewise match
                // green, blue and alpha.
                case 16: {
                    result.red = input.readInt32();
                    result.bitField |= 0x00000001;
                    break;
                }
                case 24: {
                    result.green = input.readInt32();
                    result.bitField |= 0x00000002;
                    break;
                }
                case 32: {
                    result.blue = input.readInt32();
                    result.bitField |= 0x00000004;
                    break;
                }
                case 40: {
                    result.alpha = input.readInt32();
                    result.bitField |= 0x00000008;
                    break;
                }
            }
            tag = input.readTag();
        }
    }

    public AbstractMessage copyFrom(AbstractMessage defaults) {
        // Replaces the whole contents, cachedSize included; a non-Color argument fails the cast
        // with ClassCastException.
        return copyFrom((Color) defaults);
    }

    public Object clone()
            throws CloneNotSupportedException {
        // Returns a new object through copyFrom instead of Object.clone, so the declared
        // CloneNotSupportedException cannot come from copy.
        return copy();
    }

}
