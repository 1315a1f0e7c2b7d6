/*
 * Holds a quaternion's four float components w, x, y and z, plus a bit set recording which are
 * present: bit 0x1 for w through 0x8 for z. Components start as NaN and count only once a setter,
 * copyFrom or a reader stores a value and sets its bit. Both writers, the size count and equals
 * look only at present components. clear restores NaN everywhere, while clearQuick only drops the
 * bits and leaves the old numbers in the fields.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Quaternion with w, x, y and z serialized as primitive floats.
 */
public final class Quaternion2 extends AbstractMessage implements Cloneable {
    /**
     * Only bits 0x1, 0x2, 0x4 and 0x8 are used. A component is present only if its bit is set,
     * whatever its field holds.
     */
    private int fieldBits;

    public Quaternion2() {
    }

    /**
     * These fields can be assigned directly, but that sets no bit. Such a value is neither written
     * nor compared until a setter, copyFrom or mergeFrom marks it.
     */
    public float w = Float.NaN;
    public float x = Float.NaN;
    public float y = Float.NaN;
    public float z = Float.NaN;
    /**
     * Stores 1 in w and marks it present. Together with resetX, resetY and resetZ this yields the
     * identity rotation (1, 0, 0, 0) with bits 0xF.
     */
    public Quaternion2 setWIdentity() {
        fieldBits |= 0x1;
        w = 1F; return this;
    }

    public Quaternion2 resetX() {
        fieldBits |= 0x2;
        x = 0F; return this;
    }

    public Quaternion2 resetY() {
        fieldBits |= 0x4;
        y = 0F; return this;
    }

    public Quaternion2 resetZ() {
        fieldBits |= 0x8;
        z = 0F; return this;
    }
    private Quaternion2 copy() {
        return new Quaternion2().copyFrom(this);
    }

    @Override
    public void writeTo(StructWriter out) throws IOException {
        out.beginObject();
        if ((fieldBits & 0x00000001) != 0) {
            out.writeFloat(QuaternionKeys.wKey, w);
        }
        if ((fieldBits & 0x00000002) != 0) {
            out.writeFloat(QuaternionKeys.xKey, x);
        }
        if ((fieldBits & 0x00000004) != 0) {
            out.writeFloat(QuaternionKeys.yKey, y);
        }
        if ((fieldBits & 0x00000008) != 0) {
            out.writeFloat(QuaternionKeys.zKey, z);
        }
        out.endObject();
    }

    /**
     * Copies the bits and all four floats, whether or not each one is marked. If other was never
     * set, this takes its NaN values and zero bits.
     */
    public Quaternion2 copyFrom(Quaternion2 other) {
        cachedSize = other.cachedSize;
        // Skip the payload copy when neither side has set bits.
        if ((fieldBits | other.fieldBits) == 0) {
            return this;
        }
        fieldBits = other.fieldBits;
        w = other.w;
        x = other.x;
        y = other.y;
        z = other.z;
        return this;
    }

    /**
     * The early return leaves any stale numbers in place when no bit is set. Otherwise every
     * component goes back to NaN.
     */
    public Quaternion2 clearAll() {
        if (isEmpty()) return this;
        cachedSize = -1; fieldBits = 0;
        w = Float.NaN;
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
     * Drops presence but keeps the float values. After this the fields may still hold old numbers,
     * which are ignored until a bit is set again.
     */
    public Quaternion2 clearUnknown() {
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
        if (!(o instanceof Quaternion2)) return false;
        final Quaternion2 other = ((Quaternion2) o);
        // Differing presence makes the messages unequal even when every present value matches.
        if (fieldBits != other.fieldBits) {
            return false;
        }
        boolean ok = true;
        ok &= (((fieldBits & 0x00000001) == 0) || Strings.floatEquals(w, other.w));
        ok &= (((fieldBits & 0x00000002) == 0) || Strings.floatEquals(x, other.x));
        ok &= (((fieldBits & 0x00000004) == 0) || Strings.floatEquals(y, other.y));
        ok &= (((fieldBits & 0x00000008) == 0) || Strings.floatEquals(z, other.z));
        return ok;
    }

    @Override
    public void writeTo(CodedOutput out) throws IOException {
        // Each present component is written as a tag byte and then its float: 13 for w, 21 for x,
        // 29 for y and 37 for z, in that order. mergeFrom(CodedInput) matches the same tags.
        if ((fieldBits & 0x00000001) != 0) {
            out.writeRawByte((byte) 13);
            out.writeFloat(w);
        }
        if ((fieldBits & 0x00000002) != 0) {
            out.writeRawByte((byte) 21);
            out.writeFloat(x);
        }
        if ((fieldBits & 0x00000004) != 0) {
            out.writeRawByte((byte) 29);
            out.writeFloat(y);
        }
        if ((fieldBits & 0x00000008) != 0) {
            out.writeRawByte((byte) 37);
            out.writeFloat(z);
        }
    }

    @Override
    public int getSerializedSize() {
        // Each present component counts 5 bytes. All four set gives 20; only w and z set gives 10.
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
        if ((fieldBits & 0x00000008) != 0) {
            size += 5;
        }
        return size;
    }

    @Override
    public AbstractMessage mergeFrom(AbstractMessage other) {
        return copyFrom((Quaternion2) other);
    }

    @Override
    public AbstractMessage mergeFrom(CodedInput in) throws IOException {
        final Quaternion2 result = this;
        // Input 13, 21, 29, 37, 0 needs one switch dispatch. Each case stores its float, reads the
        // next tag and falls through while it is the next expected one, then returns at 0 with
        // bits 0xF. A tag out of that order goes back through the switch, and a failed skipField
        // ends the read early.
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
                } case 13: {
                    w = in.readFloat();
                    result.fieldBits |= 0x00000001;
                    tag = in.readTag();
                    if (tag != 21) {
                        continue;
                    }
                }
                // Fall through
                case 21: {
                    x = in.readFloat();
                    result.fieldBits |= 0x00000002;
                    tag = in.readTag();
                    if (tag != 29) {
                        continue;
                    }
                }
                // Fall through
                case 29: {
                    y = in.readFloat();
                    result.fieldBits |= 0x00000004;
                    tag = in.readTag();
                    if (tag != 37) {
                        continue;
                    }
                }
                // Fall through
                case 37: {
                    z = in.readFloat();
                    result.fieldBits |= 0x00000008;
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
        final Quaternion2 result = this;
        if (!in.beginObject()) return result;
        while (!in.isAtEnd()) {
            // Each component has a single hash label, checked against its key by isAtField before
            // reading; a mismatch skips the value.
            switch (in.readFieldHash()) {
                case 121: {
                    if (in.isAtField(QuaternionKeys.yKey)) {
                        // JSON numbers are read as double and narrowed to float, so 0.1 is stored
                        // as the nearest float rather than exactly.
                        result.y = (float) in.readDouble();
                        result.fieldBits |= 0x00000004; break;
                    } else {
                        in.skipValue(); break;
                    }
                }
                case 120: {
                    if (in.isAtField(QuaternionKeys.xKey)) {
                        result.x = (float) in.readDouble();
                        result.fieldBits |= 0x00000002; break;
                    } else {
                        in.skipValue(); break;
                    }
                }
                case 119: {
                    if (in.isAtField(QuaternionKeys.wKey)) {
                        result.w = (float) in.readDouble();
                        result.fieldBits |= 0x00000001; break;
                    } else {
                        in.skipValue(); break;
                    }
                }
                case 122: {
                    if (in.isAtField(QuaternionKeys.zKey)) {
                        result.z = (float) in.readDouble();
                        result.fieldBits |= 0x00000008; break;
                    } else {
                        in.skipValue(); break;
                    }
                }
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
