/*
 * Holds a three-component float message (x, y, z) in which each component has a presence bit in
 * hasBits and defaults to NaN. Setters, binary parsing and JSON reading set these bits, and copy,
 * merge, equals, size and both writers act only on set components. The presence bits 0x1, 0x2 and
 * 0x4 belong to x, y and z, but on the wire these are field numbers 2, 3 and 4, so bit position
 * and field number are offset by one. clear and clearFlags delegate to clearValues and
 * clearPresence.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Vector3 extends MessageBase implements Cloneable {

    public Vector3() {
    }

    public boolean hasX() {
        // Public, so callers can test presence before reading x, which is NaN when unset unless
        // assigned directly.
        return (hasBits & 0x1) != 0;
    }

    public float x = Float.NaN;

    public Vector3 setX(float value) {
        // Setting the bit is what makes the value visible to the writers and equals; assigning x
        // alone does not.
        hasBits |= 0x1;
        this.x = value;
        return this;
    }

    public boolean hasY() {
        return (hasBits & 0x2) != 0;
    }

    public float y = Float.NaN;

    public Vector3 setY(float value) {
        hasBits |= 0x2;
        this.y = value;
        return this;
    }

    public boolean hasZ() {
        return (hasBits & 0x4) != 0;
    }

    public float z = Float.NaN;

    public Vector3 setZ(float value) {
        hasBits |= 0x4;
        this.z = value;
        return this;
    }

    public Vector3 copyFrom(Vector3 other) {
        // cachedSize is copied in every case, while values and bits are copied only when either
        // side has a bit set.
        cachedSize = other.cachedSize;
        if ((hasBits | other.hasBits) != 0) {
            hasBits = other.hasBits;
            x = other.x;
            y = other.y;
            z = other.z;
        }
        return this;
    }

    public Vector3 mergeFrom(Vector3 other) {
        // An empty source is a no-op and keeps the cached size.
        if (other.isEmpty()) {
            return this;
        }
        cachedSize = -1;
        // Only set components of other overwrite this one, e.g. {x=1, y=2} merged with {y=5} gives
        // {x=1, y=5}.
        if (other.hasX()) {
            setX(other.x);
        }
        if (other.hasY()) {
            setY(other.y);
        }
        if (other.hasZ()) {
            setZ(other.z);
        }
        return this;
    }

    public Vector3 clearValues() {
        // The early return on an empty vector means values hidden by clearPresence keep their
        // numbers.
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        hasBits = 0;
        x = Float.NaN;
        y = Float.NaN;
        z = Float.NaN;
        return this;
    }

    public Vector3 clearPresence() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        // Clears presence only; the stored numbers remain.
        hasBits = 0;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Vector3)) {
            return false;
        }

        Vector3 other = (Vector3) o;
        // Bits must match exactly, and unset components are not compared.
        return hasBits == other.hasBits &&
                (!hasX() || FloatUtil.isEqual(x, other.x)) &&
                (!hasY() || FloatUtil.isEqual(y, other.y)) &&
                (!hasZ() || FloatUtil.isEqual(z, other.z));
    }

    @Override
    public void writeTo(OutputWriter output) throws IOException {
        if ((hasBits & 0x1) != 0) {
            // x is written as field 2: 2<<3|5 gives 21 (0x15), the tag that parsePartialFrom
            // expects for x.
            output.writeRawByte((byte) (2 << 3 | 5));
            output.writeFloatNoTag(x);
        }
        if ((hasBits & 0x2) != 0) {
            output.writeRawByte((byte) (3 << 3 | 5));
            output.writeFloatNoTag(y);
        }
        if ((hasBits & 0x4) != 0) {
            output.writeRawByte((byte) (4 << 3 | 5));
            output.writeFloatNoTag(z);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        // Five bytes per set component (tag plus float), so a full vector is 15 bytes.
        if ((hasBits & 0x1) != 0) {
            size += 5;
        }
        if ((hasBits & 0x2) != 0) {
            size += 5;
        }
        if ((hasBits & 0x4) != 0) {
            size += 5;
        }
        return size;
    }

    //
    // Json serialization
    //

    @Override
    public void writeAsJson(ObjectWriter output) throws IOException {
        output.beginObject();

        // Writes only the set components, under the names in Vector3Keys.
        if ((hasBits & 0x1) != 0) {
            output.writeFloat(Vector3Keys.X, x);
        }
        if ((hasBits & 0x2) != 0) {
            output.writeFloat(Vector3Keys.Y, y);
        }
        if ((hasBits & 0x4) != 0) {
            output.writeFloat(Vector3Keys.Z, z);
        }

        output.endObject();
    }

    private Vector3 duplicate() {
        // Copies into a new instance; duplicating an empty vector yields a fresh one with NaN
        // values.
        return new Vector3().copyFrom(this);
    }

    @Override
    public MessageBase copySelf() {
        return duplicate();
    }

    @Override
    public boolean isEmpty() {
        return hasBits == 0;
    }

    //
    // Stream deserialization
    //

    @Override
    public MessageBase mergeUnchecked(MessageBase other) {
        return mergeFrom((Vector3) other);
    }

    @Override
    public MessageBase copyUnchecked(MessageBase other) {
        return copyFrom((Vector3) other);
    }

    @Override
    public MessageBase parsePartialFrom(StreamReader input) throws IOException {
        int tag;
        // Loops until readTag returns 0, and a tag seen twice keeps its last value.
        while ((tag = input.readTag()) != 0) {
            switch (tag) {
                default: {
                    // When skipField returns false, parsing ends early and keeps what was read.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
                }
                case 0x00000015: {
                    x = input.readFloat();
                    hasBits |= 0x1;
                    break;
                }
                case 0x0000001d: {
                    y = input.readFloat();
                    hasBits |= 0x2;
                    break;
                }
                case 0x00000025: {
                    z = input.readFloat();
                    hasBits |= 0x4;
                    break;
                }
            }
        }
        return this;
    }

    @Override
    public MessageBase mergeFromStream(InputReader input)
            throws IOException {

        input.beginObject();

        // Merge
        while (!input.isAtEnd()) {
            // Switch on the hash of the field name; for a one-letter name that is the letter itself
            switch (input.readFieldHash()) {
                case 'x': {
                    // The name is confirmed after the hash match, and a mismatched key is skipped.
                    if (input.isAtField(Vector3Keys.X)) {
                        // A JSON null is consumed with no change to x or its bit.
                        if (!input.trySkipNullValue()) {
                            // Read as a double, then narrowed to float.
                            x = (float) input.readDouble();
                            hasBits |= 0x1;
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case 'y': {
                    if (input.isAtField(Vector3Keys.Y)) {
                        if (!input.trySkipNullValue()) {
                            y = (float) input.readDouble();
                            hasBits |= 0x2;
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case 'z': {
                    if (input.isAtField(Vector3Keys.Z)) {
                        if (!input.trySkipNullValue()) {
                            z = (float) input.readDouble();
                            hasBits |= 0x4;
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                default: {
                    // Unknown keys are skipped rather than rejected.
                    input.skipUnknownField();
                }
            }

        }

        input.endObject();

        return this;
    }

    @Override
    public MessageBase clear() {
        // clear is the form that resets values; clearFlags below keeps them.
        return clearValues();
    }

    @Override
    public MessageBase clearFlags() {
        return clearPresence();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns a duplicate and never throws CloneNotSupportedException.
        return duplicate();
    }
}
