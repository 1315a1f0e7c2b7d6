/*
 * Holds a three-component float vector x, y, z with presence bits 0x1, 0x2 and 0x4; each value is
 * NaN until stored. Setters, copyFrom and both readers set bits, while the writers, the size count
 * and equals look only at present components. Its layout mirrors Quaternion2 without w: tags 21,
 * 29 and 37 in binary form and the Vector3Keys keys in JSON.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Vector32 extends AbstractMessage implements Cloneable {
    private int fieldBits;

    public Vector32() {
    }

    /**
     * Assigning these public fields directly sets no bit, so such values are not written or
     * compared until something marks them present.
     */
    public float x = Float.NaN;
    public float y = Float.NaN;
    public float z = Float.NaN;

    /**
     * Stores 0 in x and marks it present. resetY does the same for y, while setZ stores any float,
     * NaN included, and marks z present.
     */
    public Vector32 resetX() {
        fieldBits |= 0x1;
        x = 0F; return this;
    }

    public Vector32 resetY() {
        fieldBits |= 0x2;
        y = 0F; return this;
    }

    public Vector32 setZ(float value) {
        fieldBits |= 0x4;
        z = value; return this;
    }
    private Vector32 copy() {
        return new Vector32().copyFrom(this);
    }

    @Override
    public void writeTo(StructWriter out) throws IOException {
        out.beginObject();
        if ((fieldBits & 0x00000001) != 0) {
            out.writeFloat(Vector3Keys.xKey, x);
        }
        if ((fieldBits & 0x00000002) != 0) {
            out.writeFloat(Vector3Keys.yKey, y);
        }
        if ((fieldBits & 0x00000004) != 0) {
            out.writeFloat(Vector3Keys.zKey, z);
        }
        out.endObject();
    }

    /**
     * All three floats are copied, marked or not. With other never set, this ends with zero bits
     * and NaN values.
     */
    public Vector32 copyFrom(Vector32 other) {
        cachedSize = other.cachedSize;
        // Skip the payload copy when neither side has set bits.
        if ((fieldBits | other.fieldBits) == 0) {
            return this;
        }
        fieldBits = other.fieldBits;
        x = other.x;
        y = other.y;
        z = other.z;
        return this;
    }

    public Vector32 clearAll() {
        // Returns at once when no bit is set. Otherwise all three components go back to NaN along
        // with the bits.
        if (isEmpty()) return this;
        cachedSize = -1; fieldBits = 0;
        x = Float.NaN;
        y = Float.NaN;
        z = Float.NaN;
        return this;
    }

    @Override
    public AbstractMessage clear() {
        return clearAll();
    }

    /**
     * Used by clearQuick; the values stay in the fields, but with zero bits they are no longer
     * written or compared.
     */
    public Vector32 clearUnknown() {
        if (isEmpty()) return this;
        cachedSize = -1; fieldBits = 0;
        return this;
    }

    @Override
    public AbstractMessage clearQuick() {
        return clearUnknown();
    }

    private boolean isEmpty() {
        return (fieldBits == 0);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Vector32)) return false;
        final Vector32 other = ((Vector32) o);
        // Equal values do not help when presence differs: x alone set never equals x and y set.
        if (fieldBits != other.fieldBits) {
            return false;
        }
        boolean ok = true;
        ok &= (((fieldBits & 0x00000001) == 0) || Strings.floatEquals(x, other.x));
        ok &= (((fieldBits & 0x00000002) == 0) || Strings.floatEquals(y, other.y));
        ok &= (((fieldBits & 0x00000004) == 0) || Strings.floatEquals(z, other.z));
        return ok;
    }

    @Override
    public void writeTo(CodedOutput out) throws IOException {
        // Each present component is written as a tag byte and then its float: 21 for x, 29 for y
        // and 37 for z. The reader matches these tags.
        if ((fieldBits & 0x00000001) != 0) {
            out.writeRawByte((byte) 21);
            out.writeFloat(x);
        }
        if ((fieldBits & 0x00000002) != 0) {
            out.writeRawByte((byte) 29);
            out.writeFloat(y);
        }
        if ((fieldBits & 0x00000004) != 0) {
            out.writeRawByte((byte) 37);
            out.writeFloat(z);
        }
    }

    @Override
    public int getSerializedSize() {
        // Each present component adds 5 bytes. All three set gives 15, x alone gives 5 and none
        // gives 0.
        int size = 0;
        if ((fieldBits & 0x00000001) != 0) {
            size += 5;
        }
        if ((fieldBits & 0x00000002) != 0) {
            size += 5;
        }
        if ((fieldBits & 0x00000004) != 0) {
            size += 5;
        }
        return size;
    }

    @Override
    public AbstractMessage mergeFrom(AbstractMessage other) {
        return copyFrom((Vector32) other);
    }

    @Override
    public AbstractMessage mergeFrom(CodedInput in) throws IOException {
        final Vector32 result = this;
        // For input 37, 21, 0: case 37 stores z and reads 21, which is nonzero, so the loop
        // re-dispatches to case 21. That case stores x and reads 0, which is not 29, so it
        // continues, and case 0 returns with bits 0x5.
        int tag = in.readTag();
        while (true) {
            switch (tag) {
                case 0: {
                    return result;
                }
                default: {
                    if (!in.skipField(tag)) {
                        return result;
                    }
                    tag = in.readTag();
                    continue;
                } case 21: {
                    x = in.readFloat();
                    result.fieldBits |= 0x00000001;
                    tag = in.readTag();
                    if (tag != 29) {
                        continue;
                    }
                }
                // Fall through
                case 29: {
                    y = in.readFloat();
                    result.fieldBits |= 0x00000002;
                    tag = in.readTag();
                    if (tag != 37) {
                        continue;
                    }
                }
                // Fall through
                case 37: {
                    z = in.readFloat();
                    result.fieldBits |= 0x00000004;
                    tag = in.readTag();
                    if (tag == 0) {
                        return result;
                    }
                }
            }
        }
    }

    @Override
    public AbstractMessage mergeFrom(JsonReader in) throws IOException {
        final Vector32 result = this;
        if (!in.beginObject()) return result;
        while (!in.isAtEnd()) {
            switch (in.readFieldHash()) {
                case 120: {
                    if (in.isAtField(Vector3Keys.xKey)) {
                        // The double from JSON is narrowed to float here, so precision beyond a
                        // float is lost.
                        result.x = (float) in.readDouble();
                        result.fieldBits |= 0x00000001; break;
                    } else {
                        in.skipValue(); break;
                    }
                }
                case 121: {
                    if (in.isAtField(Vector3Keys.yKey)) {
                        result.y = (float) in.readDouble();
                        result.fieldBits |= 0x00000002; break;
                    } else {
                        in.skipValue(); break;
                    }
                }
                case 122: {
                    if (in.isAtField(Vector3Keys.zKey)) {
                        result.z = (float) in.readDouble();
                        result.fieldBits |= 0x00000004; break;
                    } else {
                        in.skipValue(); break;
                    }
                }
                // Names with no matching hash have their values skipped, so extra JSON properties
                // are ignored.
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        return result;
    }

    @Override
    public AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

}
