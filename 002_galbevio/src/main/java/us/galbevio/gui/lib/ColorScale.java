/*
 * Holds a color scale setting (min, max, nominal thickness, color map type, invert flag) and moves
 * it to and from a compact tagged binary form and a named-field structured form. The hasBits mask
 * records which fields are present, one bit each from 0x1 for min up to 0x10 for invertColors.
 * Both writers, the size computation and equals consult that mask, so a field whose bit is clear
 * counts as absent whatever value it stores. The mergeFrom parsers set values together with their
 * bits, and clear or clearHasBits drop them.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class ColorScale extends AbstractMessage
    implements Cloneable
{
    private int hasBits;
    private float min;
    
    private float max;
    
    private float nominalThickness;
    
    private int type;
    
    private boolean invertColors;
    
    ColorScale() {}
    
    /**
     * Overwrites this message with other's bits, values and cachedSize rather than combining them;
     * when neither side has a bit set the values are left untouched, which does not matter because
     * absent values are never written or compared.
     */
    public final ColorScale mergeFrom(final ColorScale other) {
        cachedSize = other.cachedSize;
        if ((hasBits | other.hasBits) != 0) {
            hasBits = other.hasBits;
            min = other.min;
            max = other.max;
            nominalThickness = other.nominalThickness;
            type = other.type;
            invertColors = other.invertColors;
        }
        return this;
    }
    
    @Override
    public final ColorScale clear() {
        // Returning early when no bit is set skips resetting the values and cachedSize; with no
        // bit set those values are not written or compared anyway.
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        hasBits = 0;
        min = 0.0f;
        max = 0.0f;
        nominalThickness = 0.0f;
        type = 0;
        invertColors = false;
        return this;
    }
    
    /**
     * Drops presence only and keeps the stored values, which is cheaper than clear and is what
     * clearQuick uses.
     */
    public final ColorScale clearHasBits() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        hasBits = 0;
        return this;
    }
    
    @Override
    public final boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ColorScale)) {
            return false;
        }
        final ColorScale that = (ColorScale)other;
        // Fields whose bit is clear are skipped, so two messages with the same bits are equal even
        // when the values behind unset bits differ; floats are compared through
        // Strings.floatEquals rather than ==.
        return hasBits == that.hasBits && (((hasBits & 0x1) == 0x0 || Strings.floatEquals(min, that.min)) && ((hasBits & 0x2) == 0x0 || Strings.floatEquals(max, that.max)) && ((hasBits & 0x4) == 0x0 || Strings.floatEquals(nominalThickness, that.nominalThickness)) && ((hasBits & 0x8) == 0x0 || type == that.type) && ((hasBits & 0x10) == 0x0 || invertColors == that.invertColors));
    }
    
    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((hasBits & 0x1) != 0x0) {
            output.writeRawByte((byte)21);
            output.writeFloat(min);
        }
        if ((hasBits & 0x2) != 0x0) {
            output.writeRawByte((byte)29);
            output.writeFloat(max);
        }
        if ((hasBits & 0x4) != 0x0) {
            output.writeRawByte((byte)37);
            output.writeFloat(nominalThickness);
        }
        if ((hasBits & 0x8) != 0x0) {
            output.writeRawByte((byte)8);
            output.writeInt32(type);
        }
        if ((hasBits & 0x10) != 0x0) {
            output.writeRawByte((byte)40);
            output.writeBool(invertColors);
        }
    }
    
    @Override
    public final int getSerializedSize() {
        // Each float costs 5 bytes, one tag byte plus a four-byte float, and the boolean costs 2;
        // type costs one tag byte plus whatever computeInt32Size gives. This must stay in step
        // with writeTo(CodedOutput).
        int size = 0;
        if ((hasBits & 0x1) != 0x0) {
            size += 5;
        }
        if ((hasBits & 0x2) != 0x0) {
            size += 5;
        }
        if ((hasBits & 0x4) != 0x0) {
            size += 5;
        }
        if ((hasBits & 0x8) != 0x0) {
            size += 1 + CodedOutput.computeInt32Size(type);
        }
        if ((hasBits & 0x10) != 0x0) {
            size += 2;
        }
        return size;
    }
    
    @Override
    public final void writeTo(final StructWriter writer) throws IOException {
        writer.beginObject();
        if ((hasBits & 0x1) != 0x0) {
            writer.writeFloat(ColorScaleFields.min, min);
        }
        if ((hasBits & 0x2) != 0x0) {
            writer.writeFloat(ColorScaleFields.max, max);
        }
        if ((hasBits & 0x4) != 0x0) {
            writer.writeFloat(ColorScaleFields.nominalThickness, nominalThickness);
        }
        if ((hasBits & 0x8) != 0x0) {
            // The ColorMap2 resolver is handed over so that writeEnum can look up the stored
            // number.
            writer.writeEnum(ColorScaleFields.type, type, ColorMap2.getResolver());
        }
        if ((hasBits & 0x10) != 0x0) {
            writer.writeBool(ColorScaleFields.invertColors, invertColors);
        }
        writer.endObject();
    }
    
    private ColorScale copy() {
        // Builds a fresh message merged from this one, so the copy gets every bit, value and
        // cachedSize; both clone methods return it.
        return new ColorScale().mergeFrom(this);
    }
    
    private boolean isEmpty() {
        return hasBits == 0;
    }
    
    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return this.copy();
    }
    
    @Override
    public final AbstractMessage mergeFrom(final JsonReader reader) throws IOException {
        final ColorScale message = this;
        if (!reader.beginMessage()) {
            return message;
        }
        while (!reader.isAtEnd()) {
            final int fieldHash = reader.nextFieldHash();
            // Each case is chosen by a hash of the field name and then confirmed with
            // matchesField, so a name that shares a hash falls through to skipUnknown; fields
            // whose FieldKey lists two spellings have two case labels.
            switch (fieldHash) {
                case 108114: {
                    if (reader.matchesField(ColorScaleFields.min)) {
                        // The value is read as a double and narrowed to float, so any precision
                        // beyond a float's is lost.
                        message.min = (float)reader.readDouble();
                        message.hasBits |= 0x1;
                        break;
                    }
                    reader.skipUnknown();
                    break;
                }
                case 107876: {
                    if (reader.matchesField(ColorScaleFields.max)) {
                        message.max = (float)reader.readDouble();
                        message.hasBits |= 0x2;
                        break;
                    }
                    reader.skipUnknown();
                    break;
                }
                case -1353775:
                case -447117832: {
                    if (reader.matchesField(ColorScaleFields.nominalThickness)) {
                        message.nominalThickness = (float)reader.readDouble();
                        message.hasBits |= 0x4;
                        break;
                    }
                    reader.skipUnknown();
                    break;
                }
                case 3575610: {
                    if (reader.matchesField(ColorScaleFields.type)) {
                        final EnumValue e = reader.readEnum(ColorMap2.getResolver());
                        // A name or number the resolver does not know yields null; the value is
                        // then skipped, and type and its bit keep whatever they held.
                        if (e != null) {
                            message.type = e.getNumber();
                            message.hasBits |= 0x8;
                            break;
                        }
                        reader.skipUnknownEnum();
                        break;
                    }
                    else {
                        reader.skipUnknown();
                        break;
                    }
                }
                case -1918419463:
                case -298315546: {
                    if (reader.matchesField(ColorScaleFields.invertColors)) {
                        message.invertColors = reader.readBoolean();
                        message.hasBits |= 0x10;
                        break;
                    }
                    reader.skipUnknown();
                    break;
                }
                default: {
                    reader.skipUnknown();
                    break;
                }
            }
        }
        reader.endMessage();
        return message;
    }
    
    @Override
    public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
        final ColorScale message = this;
        // Reads one tag ahead, and each case consumes its value before fetching the next tag; tag
        // 0 or a tag skipField refuses ends parsing, fields may come in any order, and a repeated
        // field keeps its last value.
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0: {
                    return message;
                }
                case 21: {
                    message.min = input.readFloat();
                    message.hasBits |= 0x1;
                    tag = input.readTag();
                    break;
                }
                case 29: {
                    message.max = input.readFloat();
                    message.hasBits |= 0x2;
                    tag = input.readTag();
                    break;
                }
                case 37: {
                    message.nominalThickness = input.readFloat();
                    message.hasBits |= 0x4;
                    tag = input.readTag();
                    break;
                }
                case 8: {
                    final int value = input.readInt32();
                    // A number with no ColorMap2 constant, such as 7, is read and dropped, leaving
                    // type and bit 0x8 as they were.
                    if (ColorMap2.fromNumber(value) != null) {
                        message.type = value;
                        message.hasBits |= 0x8;
                    }
                    tag = input.readTag();
                    break;
                }
                case 40: {
                    message.invertColors = input.readBool();
                    message.hasBits |= 0x10;
                    tag = input.readTag();
                    break;
                }
                default: {
                    if (!input.skipField(tag)) {
                        return message;
                    }
                    tag = input.readTag();
                    continue;
                }
            }
        }
    }
    
    @Override
    public final AbstractMessage clearQuick() {
        // Only presence is reset; the stored values stay until they are overwritten.
        return this.clearHasBits();
    }
    
    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage message) {
        // Throws ClassCastException when given any other message type.
        return this.mergeFrom((ColorScale)message);
    }
    
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return this.copy();
    }
}
