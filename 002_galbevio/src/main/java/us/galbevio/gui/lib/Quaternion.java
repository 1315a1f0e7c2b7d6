/*
 * Stores optional w, x, y and z floats, each with a presence bit in hasBits, and converts them to
 * and from binary protocol-buffer wire format and JSON. clear() resets unset components to NaN.
 * clearFlags() and clearQuick() drop only the bits, so readers must check the mask rather than the
 * values. Copies are made by running mergeFrom(Quaternion) on a new instance, and
 * writeTo(CodedOutput) must stay in step with getSerializedSize.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Quaternion extends AbstractMessage implements Cloneable {
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 flag w, x, y and z; the writers and equals skip components whose
     * bit is clear.
     */
    private int hasBits;

    /**
     * {@code optional float w = 1;}
     */
    public float w = Float.NaN;

    /**
     * {@code optional float x = 2;}
     */
    public float x = Float.NaN;

    /**
     * {@code optional float y = 3;}
     */
    public float y = Float.NaN;

    /**
     * {@code optional float z = 4;}
     */
    public float z = Float.NaN;

    /**
     * Unlike clearFlags(), this also resets all four components to NaN; an empty message returns
     * unchanged.
     */
    @Override
    public final Quaternion clear() {
        if (isEmpty())
            return this;
        hasBits = 0;
        cachedSize = -1;
        w = Float.NaN;
        x = Float.NaN;
        y = Float.NaN;
        z = Float.NaN;
        return this;
    }

    /**
     * Drops the flags and marks the size stale but leaves the old values in place; they stay
     * invisible to the writers and equals until their flag is set again.
     */
    public final Quaternion clearFlags() {
        if (isEmpty())
            return this;
        hasBits = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public final AbstractMessage clearQuick() {
        // Takes the clearFlags() path, so the old component values remain.
        return clearFlags();
    }

    /**
     * Copies through mergeFrom(Quaternion) on a new instance, which takes this message's mask,
     * values and cachedSize.
     */
    private Quaternion copy() {
        return new Quaternion().mergeFrom(this);
    }

    /**
     * Takes from's cachedSize; then, unless both masks are zero, it replaces this mask with from's
     * and copies all four values, flagged or not. Example: this flags w only and from flags x
     * only; the result flags x only.
     */
    public final Quaternion mergeFrom(Quaternion from) {
        cachedSize = from.cachedSize;
        if ((hasBits | from.hasBits) != 0) {
            hasBits = from.hasBits;
            w = from.w;
            x = from.x;
            y = from.y;
            z = from.z;
        }
        return this;
    }

    /**
     * Equal when the masks match and each flagged component matches under Strings.floatEquals;
     * unflagged components are ignored.
     */
    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Quaternion))
            return false;
        Quaternion that = (Quaternion) object;
        return
                hasBits == that.hasBits &&

                        (!(((hasBits) & (0x00000001)) != 0) || (Strings.floatEquals(
                                w,
                                that.w))) &&

                        (!(((hasBits) & (0x00000002)) != 0) || (Strings.floatEquals(
                                x,
                                that.x))) &&

                        (!(((hasBits) & (0x00000004)) != 0) || (Strings.floatEquals(
                                y,
                                that.y))) &&

                        (!(((hasBits) & (0x00000008)) != 0) || (Strings.floatEquals(
                                z,
                                that.z)));
    }

    /**
     * Each flagged component is one tag byte (field << 3 | 5, wire type fixed32) followed by the
     * float; w gives 1 << 3 | 5 = 13.
     */
    @Override
    public final void writeTo(CodedOutput cos) throws IOException {
        if (((hasBits) & (0x00000001)) != 0) {
            cos.writeRawByte((byte) ((1 << 3) | 5));
            cos.writeFloatNoTag(w);
        }
        if (((hasBits) & (0x00000002)) != 0) {
            cos.writeRawByte((byte) ((2 << 3) | 5));
            cos.writeFloatNoTag(x);
        }
        if (((hasBits) & (0x00000004)) != 0) {
            cos.writeRawByte((byte) ((3 << 3) | 5));
            cos.writeFloatNoTag(y);
        }
        if (((hasBits) & (0x00000008)) != 0) {
            cos.writeRawByte((byte) ((4 << 3) | 5));
            cos.writeFloatNoTag(z);
        }
    }

    @Override
    public final int getSerializedSize() {
        // each present field takes one tag byte and four bytes of float data
        int size = 0;
        // With all four components set the total is 4 × 5 = 20 bytes; with none it is 0.
        if (((hasBits) & (0x00000001)) != 0) {
            size += 5;
        }
        if (((hasBits) & (0x00000002)) != 0) {
            size += 5;
        }
        if (((hasBits) & (0x00000004)) != 0) {
            size += 5;
        }
        if (((hasBits) & (0x00000008)) != 0) {
            size += 5;
        }
        return size;
    }

    /**
     * Tags 13, 21, 29 and 37 are fields 1 to 4 with wire type 5. When they arrive in order, each
     * case falls through to the next without going back to the switch. A repeated tag overwrites
     * the earlier value.
     */
    @Override
    public final AbstractMessage mergeFrom(CodedInput cis) throws IOException {
        int tag = cis.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return this;
                case 13:
                    w = cis.readFloat();
                    hasBits |= 0x00000001;
                    tag = cis.readTag();
                    if (tag != 21) {
                        // Out of order, the tag already read goes back to the switch on the next
                        // pass of the loop.
                        break;
                    }
                    // fields in order: fall through to the next one
                case 21:
                    x = cis.readFloat();
                    hasBits |= 0x00000002;
                    tag = cis.readTag();
                    if (tag != 29) {
                        break;
                    }
                case 29:
                    y = cis.readFloat();
                    hasBits |= 0x00000004;
                    tag = cis.readTag();
                    if (tag != 37) {
                        break;
                    }
                case 37:
                    z = cis.readFloat();
                    hasBits |= 0x00000008;
                    tag = cis.readTag();
                    // z is the last field, so a zero tag ends the parse here and any other tag is
                    // dispatched by the switch.
                    if (tag == 0) {
                        return this;
                    }
                    break;
                default:
                    // Unknown tags are skipped; a false result from skipField stops the parse.
                    if (!cis.skipField(tag)) {
                        return this;
                    }
                    tag = cis.readTag();
                    break;
            }
        }
    }

    /**
     * Both clone methods return copy() and so never throw CloneNotSupportedException.
     */
    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Looks only at the mask, so a value left behind by clearFlags() does not make the message
     * non-empty.
     */
    public final boolean isEmpty() {
        return
                hasBits == 0;
    }

    /**
     * Reads one object; readDouble's result is narrowed to float, so any precision beyond float is
     * lost. A matching hash with a different key name, or any unknown key, has its value skipped.
     * When beginObject() returns false nothing changes.
     */
    @Override
    public final AbstractMessage mergeFrom(JsonReader jsonReader)
            throws IOException {
        if (jsonReader.beginObject()) {
            while (!jsonReader.isAtObjectEnd()) {
                switch (jsonReader.readFieldHash()) {
                    // The hash only narrows the choice; isAtField confirms the key before the
                    // value is taken.
                    case 119: {
                        if (jsonReader.isAtField(QuaternionFields.wKey)) {
                            w = (float) jsonReader.readDouble();
                            hasBits |= 0x00000001;
                        } else {
                            jsonReader.skipValue();
                        }
                        break;
                    }
                    case 120: {
                        if (jsonReader.isAtField(QuaternionFields.xKey)) {
                            x = (float) jsonReader.readDouble();
                            hasBits |= 0x00000002;
                        } else {
                            jsonReader.skipValue();
                        }
                        break;
                    }
                    case 121: {
                        if (jsonReader.isAtField(QuaternionFields.yKey)) {
                            y = (float) jsonReader.readDouble();
                            hasBits |= 0x00000004;
                        } else {
                            jsonReader.skipValue();
                        }
                        break;
                    }
                    case 122: {
                        if (jsonReader.isAtField(QuaternionFields.zKey)) {
                            z = (float) jsonReader.readDouble();
                            hasBits |= 0x00000008;
                        } else {
                            jsonReader.skipValue();
                        }
                        break;
                    }
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
        }
        return this;
    }

    /**
     * Writes only flagged components, in w, x, y, z order, under the QuaternionFields keys that
     * mergeFrom(JsonReader) checks.
     */
    @Override
    public final void writeTo(StructWriter structWriter)
            throws IOException {
        structWriter.beginObject();
        if (((hasBits) & (0x00000001)) != 0) {
            structWriter.writeFloat(QuaternionFields.wKey, w);
        }
        if (((hasBits) & (0x00000002)) != 0) {
            structWriter.writeFloat(QuaternionFields.xKey, x);
        }
        if (((hasBits) & (0x00000004)) != 0) {
            structWriter.writeFloat(QuaternionFields.yKey, y);
        }
        if (((hasBits) & (0x00000008)) != 0) {
            structWriter.writeFloat(QuaternionFields.zKey, z);
        }
        structWriter.endObject();
    }

    /**
     * Casts, so passing any other message type throws ClassCastException.
     */
    @Override
    public final AbstractMessage mergeFrom(AbstractMessage from) {
        return mergeFrom((Quaternion) from);
    }

}
