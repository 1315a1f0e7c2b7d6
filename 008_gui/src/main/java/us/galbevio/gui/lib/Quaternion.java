/*
 * Holds a four-component float message (w, x, y, z) in which each field carries a presence bit in
 * the inherited hasBits, so an unset field is told apart from one holding NaN, its default.
 * Setters set the bit, and copy, merge, equality, size and both writers act only on the components
 * whose bits are set. In the binary form each present field is one tag byte followed by four float
 * bytes, and parsePartialFrom reads that form back. mergeFromStream reads the JSON object that
 * writeAsJson produces, matching keys through QuaternionKeys. Both readers merge into the current
 * state rather than resetting it, so call clear first for a fresh parse.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Quaternion extends MessageBase implements Cloneable {

    public Quaternion() {
    }

    //
    // Field: w
    //

    private boolean hasW() {
        // Bit 0x1 of hasBits tracks w, and x, y and z use 0x2, 0x4 and 0x8, in the same order as
        // wire field numbers 1 to 4.
        return (hasBits & 0x1) != 0;
    }

    /**
     * Public and writable, but assigning it directly leaves the presence bit as it was, so a value
     * written here is ignored by the writers and by equals while the bit is unset.
     */
    public float w = Float.NaN;

    public Quaternion setW(float value) {
        // Sets presence along with the value and returns this so calls chain, e.g. new
        // Quaternion().setW(1f).setX(0f) ends with bits 0x3.
        hasBits |= 0x1;
        this.w = value;
        return this;
    }

    //
    // Field: x
    //

    private boolean hasX() {
        return (hasBits & 0x2) != 0;
    }

    public float x = Float.NaN;

    public Quaternion setX(float value) {
        hasBits |= 0x2;
        this.x = value;
        return this;
    }

    //
    // Field: y
    //

    private boolean hasY() {
        return (hasBits & 0x4) != 0;
    }

    public float y = Float.NaN;

    public Quaternion setY(float value) {
        hasBits |= 0x4;
        this.y = value;
        return this;
    }

    //
    // Field: z
    //

    private boolean hasZ() {
        return (hasBits & 0x8) != 0;
    }

    public float z = Float.NaN;

    public Quaternion setZ(float value) {
        hasBits |= 0x8;
        this.z = value;
        return this;
    }

    public Quaternion copyFrom(Quaternion other) {
        // cachedSize is copied even when nothing else is, so the target reports the source's
        // cached size.
        cachedSize = other.cachedSize;
        // When both sides are empty the values are left as they are; otherwise hasBits and all
        // four values are overwritten, including values behind unset bits.
        if ((hasBits | other.hasBits) != 0) {
            hasBits = other.hasBits;
            w = other.w;
            x = other.x;
            y = other.y;
            z = other.z;
        }
        return this;
    }

    public Quaternion mergeFrom(Quaternion other) {
        // An empty source changes nothing, not even cachedSize.
        if (other.isEmpty()) {
            return this;
        }
        // Marks the cached size as unknown, since fields are about to change.
        cachedSize = -1;
        // Only fields set in other overwrite this one, e.g. this {w=1} merged with other {x=2}
        // gives {w=1, x=2} with bits 0x3.
        if (other.hasW()) {
            setW(other.w);
        }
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

    @Override
    public Quaternion clear() {
        // Returns early when no bit is set, so values kept by clearFlags are not reset to NaN by a
        // later clear.
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        hasBits = 0;
        w = Float.NaN;
        x = Float.NaN;
        y = Float.NaN;
        z = Float.NaN;
        return this;
    }

    @Override
    public Quaternion clearFlags() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        // Drops presence only; the four values keep their numbers, hidden from the writers and
        // equals.
        hasBits = 0;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Quaternion)) {
            return false;
        }

        Quaternion other = (Quaternion) o;
        // Presence masks must match exactly, and a component is compared only when set, so two
        // objects that differ only in unset values are equal.
        return hasBits == other.hasBits &&
                (!hasW() || FloatUtil.isEqual(w, other.w)) &&
                (!hasX() || FloatUtil.isEqual(x, other.x)) &&
                (!hasY() || FloatUtil.isEqual(y, other.y)) &&
                (!hasZ() || FloatUtil.isEqual(z, other.z));
    }

    @Override
    public void writeTo(OutputWriter output) throws IOException {
        if ((hasBits & 0x1) != 0) {
            // The tag byte is the field number shifted left three bits, OR'd with wire type 5 (a
            // fixed 32-bit value): field 1 gives 13 (0x0d), the case that parsePartialFrom
            // matches.
            output.writeRawByte((byte) (1 << 3 | 5));
            output.writeFloatNoTag(w);
        }
        if ((hasBits & 0x2) != 0) {
            output.writeRawByte((byte) (2 << 3 | 5));
            output.writeFloatNoTag(x);
        }
        if ((hasBits & 0x4) != 0) {
            output.writeRawByte((byte) (3 << 3 | 5));
            output.writeFloatNoTag(y);
        }
        if ((hasBits & 0x8) != 0) {
            output.writeRawByte((byte) (4 << 3 | 5));
            output.writeFloatNoTag(z);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if ((hasBits & 0x1) != 0) {
            // Each present component costs one tag byte plus four float bytes, so a fully set
            // quaternion is 20 bytes and an empty one is 0.
            size += 5;
        }
        if ((hasBits & 0x2) != 0) {
            size += 5;
        }
        if ((hasBits & 0x4) != 0) {
            size += 5;
        }
        if ((hasBits & 0x8) != 0) {
            size += 5;
        }
        return size;
    }

    //
    // Json serialization
    //

    @Override
    public void writeAsJson(ObjectWriter output) throws IOException {
        // Only set components become keys, so an empty message writes an empty object.
        output.beginObject();
        if ((hasBits & 0x1) != 0) {
            output.writeFloat(QuaternionKeys.W, w);
        }
        if ((hasBits & 0x2) != 0) {
            output.writeFloat(QuaternionKeys.X, x);
        }
        if ((hasBits & 0x4) != 0) {
            output.writeFloat(QuaternionKeys.Y, y);
        }
        if ((hasBits & 0x8) != 0) {
            output.writeFloat(QuaternionKeys.Z, z);
        }
        output.endObject();
    }


    private Quaternion duplicate() {
        // Builds a fresh instance and copies into it, so the result carries this object's bits,
        // values and cachedSize.
        return new Quaternion().copyFrom(this);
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
    public MessageBase parsePartialFrom(StreamReader input) throws IOException {
        int tag;
        // A tag of 0 ends the loop; each known tag reads four float bytes, and a tag seen twice
        // keeps its last value.
        while ((tag = input.readTag()) != 0) {
            switch (tag) {
                default: {
                    // Unknown tags are passed to skipField; when it returns false, parsing stops
                    // and keeps the fields read so far.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
                }
                case 0x0000000d: {
                    w = input.readFloat();
                    hasBits |= 0x1;
                    break;
                }
                case 0x00000015: {
                    x = input.readFloat();
                    hasBits |= 0x2;
                    break;
                }
                case 0x0000001d: {
                    y = input.readFloat();
                    hasBits |= 0x4;
                    break;
                }
                case 0x00000025: {
                    z = input.readFloat();
                    hasBits |= 0x8;
                    break;
                }
            }
        }
        return this;
    }

    //
    // Json deserialization
    //

    @Override
    public MessageBase mergeUnchecked(MessageBase other) {
        return mergeFrom((Quaternion) other);
    }

    @Override
    public MessageBase copyUnchecked(MessageBase other) {
        return copyFrom((Quaternion) other);
    }

    @Override
    public MessageBase mergeFromStream(InputReader input)
            throws IOException {

        input.beginObject();

        // Merge
        while (!input.isAtEnd()) {
            // Switch on the hash of the field name; for a one-letter name that is the letter itself
            switch (input.readFieldHash()) {
                case 'w': {
                    // The hash only narrows the choice, and isAtField confirms the actual name, so
                    // a different key with the same hash is skipped.
                    if (input.isAtField(QuaternionKeys.W)) {
                        // A JSON null is consumed without touching w or its bit, so any earlier w
                        // stays in place.
                        if (!input.trySkipNullValue()) {
                            // The number is read as a double and narrowed to float, losing any
                            // precision beyond float.
                            w = (float) input.readDouble();
                            hasBits |= 0x1;
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case 'x': {
                    if (input.isAtField(QuaternionKeys.X)) {
                        if (!input.trySkipNullValue()) {
                            x = (float) input.readDouble();
                            hasBits |= 0x2;
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case 'y': {
                    if (input.isAtField(QuaternionKeys.Y)) {
                        if (!input.trySkipNullValue()) {
                            y = (float) input.readDouble();
                            hasBits |= 0x4;
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case 'z': {
                    if (input.isAtField(QuaternionKeys.Z)) {
                        if (!input.trySkipNullValue()) {
                            z = (float) input.readDouble();
                            hasBits |= 0x8;
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                default: {
                    // Keys other than w, x, y and z are skipped, so extra JSON members do not fail
                    // the read.
                    input.skipUnknownField();
                }
            }

        }

        input.endObject();

        return this;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns a duplicate and never throws, despite the declared exception.
        return duplicate();
    }
}
