/*
 * Holds a rectangle as four float bounds plus a nested Image2 named data, with presence bits 1, 2,
 * 4 and 8 for xMin, xMax, yMin and yMax and bit 16 for data. It converts to and from a binary tag
 * stream and a JSON-style object. Unset floats hold NaN, both after the constructor and after
 * clear. Parsers and mergeFrom set bits; the writers, getSerializedSize and equals read only
 * fields whose bit is set. Parsing merges into the existing contents, so clear first when a fresh
 * result is needed.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

@SuppressWarnings("unused")
public final class BoundingBox extends AbstractMessage
            implements Cloneable {
    private int presenceBits;

    /**
     * Drops only bit 16 and empties data; the four bounds and their bits stay as they are.
     */
    public BoundingBox clearData() {
        presenceBits &= ~16;
        data.clear();
        return this;
    }

    public BoundingBox mergeFrom(BoundingBox message) {
        cachedSize = message.cachedSize;
        // Presence is taken from the source instead of combined, all four floats are copied
        // regardless of their bits, and data merges into the existing Image2.
        if ((message.presenceBits | presenceBits) != 0) {
            presenceBits = message.presenceBits;
            xMin = message.xMin;
            xMax = message.xMax;
            yMin = message.yMin;
            yMax = message.yMax;
            data.mergeFrom(message.data);
        }
        return this;
    }

    public BoundingBox clear() {
        // Returns at once when no bit is set; otherwise the floats go back to NaN, matching a new
        // instance.
        if (isEmpty()) return this;
        cachedSize = -1;
        presenceBits = 0;

        xMin = Float.NaN;
        xMax = Float.NaN;
        yMin = Float.NaN;
        yMax = Float.NaN;

        data.clear();
        return this;
    }

    /**
     * Clears the bits and data but keeps the old float values, which the writers and equals then
     * ignore because their bits are gone.
     */
    public BoundingBox clearAll() {
        if (isEmpty()) return this;
        cachedSize = -1;
        presenceBits = 0;

        data.clear();
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BoundingBox)) return false;
        BoundingBox message = (BoundingBox) other;

        // Presence must match exactly; only fields with a set bit are compared, using
        // Strings.floatEquals for the floats.
        if (presenceBits != message.presenceBits) return false;
        if ((this.presenceBits & 1) != 0) {
            if (!Strings.floatEquals(this.xMin, message.xMin)) return false;
        }
        if ((this.presenceBits & 2) != 0) {
            if (!Strings.floatEquals(this.xMax, message.xMax)) return false;
        }
        if ((this.presenceBits & 4) != 0) {
            if (!Strings.floatEquals(this.yMin, message.yMin)) return false;
        }
        if ((this.presenceBits & 8) != 0) {
            if (!Strings.floatEquals(this.yMax, message.yMax)) return false;
        }
        if ((this.presenceBits & 16) != 0) {
            if (!data.equals(message.data)) return false;
        }

        return true;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        // Each float is written as a tag byte plus four value bytes. data comes last here, while
        // mergeFrom(CodedInput) tries its tag first; the reader's loop copes with either order.
        if ((presenceBits & 1) != 0) {
            output.writeRawByte((byte) 21);
            output.writeFloat(xMin);
        }
        if ((presenceBits & 2) != 0) {
            output.writeRawByte((byte) 29);
            output.writeFloat(xMax);
        }
        if ((presenceBits & 4) != 0) {
            output.writeRawByte((byte) 37);
            output.writeFloat(yMin);
        }
        if ((presenceBits & 8) != 0) {
            output.writeRawByte((byte) 45);
            output.writeFloat(yMax);
        }
        if ((presenceBits & 16) != 0) {
            output.writeRawByte((byte) 10);
            output.writeMessage(data);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        // Every float costs 5 bytes (tag plus four value bytes), so all four bounds give 20, and
        // data adds one tag byte plus its message size. Example: xMin plus data of m bytes gives 5
        // + 1 + m.
        if ((presenceBits & 1) != 0) {
            size += 5;
        }
        if ((presenceBits & 2) != 0) {
            size += 5;
        }
        if ((presenceBits & 4) != 0) {
            size += 5;
        }
        if ((presenceBits & 8) != 0) {
            size += 5;
        }
        if ((presenceBits & 16) != 0) {
            int messageSize = CodedOutput.computeMessageSize(data);
            size += 1 + messageSize;
        }
        return size;
    }

    @Override
    public void writeTo(StructWriter output) throws IOException {
        output.writeStartObject();
        if ((presenceBits & 1) != 0) {
            output.writeField(BoundingBoxKeys.xMinKey, xMin);
        }
        if ((presenceBits & 2) != 0) {
            output.writeField(BoundingBoxKeys.xMaxKey, xMax);
        }
        if ((presenceBits & 4) != 0) {
            output.writeField(BoundingBoxKeys.yMinKey, yMin);
        }
        if ((presenceBits & 8) != 0) {
            output.writeField(BoundingBoxKeys.yMaxKey, yMax);
        }
        if ((presenceBits & 16) != 0) {
            output.writeField(BoundingBoxKeys.dataKey, data);
        }
        output.writeEndObject();
    }

    private BoundingBox copy() {
        return new BoundingBox().mergeFrom(this);
    }

    public boolean isEmpty() {
        if (presenceBits == 0) return true;
        return false;
    }

    /**
     * All bounds start as NaN. data is created once and is final, so it is only ever cleared or
     * merged in place.
     */
    BoundingBox() {
        xMin = Float.NaN;
        xMax = Float.NaN;
        yMin = Float.NaN;
        yMax = Float.NaN;
        data = new Image2();
    }

    /**
     * Assigning these public fields directly sets no presence bit, so writeTo, getSerializedSize
     * and equals ignore the new value until parsing or mergeFrom sets a bit.
     */
    public float xMin;

    public float xMax;

    public float yMin;

    public float yMax;

    public final Image2 data;

    @Override
    public AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return this.copy();
    }

    @Override
    public AbstractMessage mergeFrom(JsonReader input) throws IOException {
        final BoundingBox result = this;
        if (!input.beginObject()) {
            return result;
        }
        while (!input.isAtEnd()) {
            switch(input.readFieldHash()) {
                // Each bound has two hash cases because its key accepts both the camel-case and
                // the underscore spelling; isField then confirms the name.
                case 3652282:
                case 113760779:
                    if (!input.isField(BoundingBoxKeys.xMinKey)) {
                        input.skipValue();
                        break;
                    }
                    // The JSON number is read as a double and narrowed to float, so precision
                    // beyond float is lost.
                    result.xMin = (float)input.readDouble();
                    result.presenceBits |= 1;
                    break;
                case 3652044:
                case 113760541:
                    if (!input.isField(BoundingBoxKeys.xMaxKey)) {
                        input.skipValue();
                        break;
                    }
                    result.xMax = (float)input.readDouble();
                    result.presenceBits |= 2;
                    break;
                case 3682073:
                case 114684300:
                    if (!input.isField(BoundingBoxKeys.yMinKey)) {
                        input.skipValue();
                        break;
                    }
                    result.yMin = (float)input.readDouble();
                    result.presenceBits |= 4;
                    break;
                case 3681835:
                case 114684062:
                    if (!input.isField(BoundingBoxKeys.yMaxKey)) {
                        input.skipValue();
                        break;
                    }
                    result.yMax = (float)input.readDouble();
                    result.presenceBits |= 8;
                    break;
                case 3076010:
                    if (!input.isField(BoundingBoxKeys.dataKey)) {
                        input.skipValue();
                        break;
                    }
                    // Nested data is merged into the existing Image2, not replaced.
                    result.data.mergeFrom(input);
                    result.presenceBits |= 16;
                    break;
                default:
                    input.skipValue();
            }
        }

        // endObject runs only after the loop has used up every field.
        input.endObject();
        return result;
    }

    @Override
    public AbstractMessage mergeFrom(CodedInput input) throws IOException {
        final BoundingBox result = this;
        int tag = input.readTag();
        while (true) {
            // Fields usually arrive in this order, so each case falls through to the next expected tag
            switch (tag) {
                case 0:
                    return result;
                case 10:
                    input.readMessage(result.data);
                    result.presenceBits |= 16;
                    tag = input.readTag();
                    if (tag != 21) {
                        continue;
                    }
                case 21:
                    result.xMin = input.readFloat();
                    result.presenceBits |= 1;
                    tag = input.readTag();
                    if (tag != 29) {
                        continue;
                    }
                case 29:
                    result.xMax = input.readFloat();
                    result.presenceBits |= 2;
                    tag = input.readTag();
                    if (tag != 37) {
                        continue;
                    }
                case 37:
                    result.yMin = input.readFloat();
                    result.presenceBits |= 4;
                    tag = input.readTag();
                    if (tag != 45) {
                        continue;
                    }
                case 45:
                    result.yMax = input.readFloat();
                    result.presenceBits |= 8;
                    tag = input.readTag();
                    if (tag == 0) {
                        return result;
                    }
                    continue;
                default:
                    // Unknown tags are skipped; when skipField fails, parsing stops and returns
                    // what has been read.
                    if (!input.skipField(tag)) {
                        return result;
                    }
                    tag = input.readTag();
                    continue;
            }
        }
    }

    @Override
    public AbstractMessage clearQuick() {
        // A full reset through clear, with the bounds back to NaN.
        return this.clear();
    }

    @Override
    public AbstractMessage mergeFrom(AbstractMessage other) {
        // An argument of the wrong type throws ClassCastException.
        return this.mergeFrom((BoundingBox)other);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

}
