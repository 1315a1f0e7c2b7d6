/*
 * Wraps one nested message, spec, under a single presence bit 0x1 that controls whether spec is
 * written, sized and compared. The binary reader expects tag 10 before spec, and the JSON reader
 * accepts two field-name hashes for it. Both readers set the bit only after the nested read
 * returns, so a nested read that throws leaves the bit unchanged.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class RootData extends AbstractMessage implements Cloneable {
    private int fieldBits;

    RootData() {
    }

    /**
     * Created with the instance and kept for its whole life; every copy, read and clear works on
     * it in place.
     */
    private final ScanLine spec = new ScanLine();

    private RootData copy() {
        return new RootData().copyFrom(this);
    }

    @Override
    public void writeTo(StructWriter out) throws IOException {
        out.beginObject();
        if ((fieldBits & 0x00000001) != 0) {
            out.writeMessage(RootFields.scanLinesKey, spec);
        }
        out.endObject();
    }

    /**
     * Takes other's bit and merges other's spec into this spec with mergeFrom. When both sides are
     * empty, only cachedSize changes.
     */
    public RootData copyFrom(RootData other) {
        cachedSize = other.cachedSize;
        // Skip the payload copy when neither side has set bits.
        if ((fieldBits | other.fieldBits) == 0) {
            return this;
        }
        fieldBits = other.fieldBits;
        spec.mergeFrom(other.spec);
        return this;
    }

    @Override
    public RootData clear() {
        // When the bit is clear this returns at once and leaves spec untouched. clear and reset do
        // the same work here.
        if (isEmpty()) return this;
        cachedSize = -1; fieldBits = 0;
        spec.clear();
        return this;
    }

    public RootData reset() {
        if (isEmpty()) return this;
        cachedSize = -1; fieldBits = 0;
        spec.clear();
        return this;
    }

    @Override
    public AbstractMessage clearQuick() {
        return reset();
    }

    private boolean isEmpty() {
        return (fieldBits == 0);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RootData)) return false;
        final RootData other = ((RootData) o);
        // With a single bit, unequal bits mean one side has spec and the other does not.
        if (fieldBits != other.fieldBits) {
            return false;
        }
        boolean ok = true;
        ok &= (((fieldBits & 0x00000001) == 0) || spec.equals(other.spec));
        return ok;
    }

    @Override
    public void writeTo(CodedOutput out) throws IOException {
        if ((fieldBits & 0x00000001) != 0) {
            out.writeRawByte((byte) 10);
            out.writeMessage(spec);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if ((fieldBits & 0x00000001) != 0) {
            // The size is one tag byte plus computeMessageSize of spec, or 0 when the bit is
            // clear.
            size += 1 + CodedOutput.computeMessageSize(spec);
        }
        return size;
    }

    @Override
    public AbstractMessage mergeFrom(AbstractMessage other) {
        return copyFrom((RootData) other);
    }

    @Override
    public AbstractMessage mergeFrom(CodedInput in) throws IOException {
        final RootData result = this;
        // After case 10, tag 0 returns. Any other tag leaves the switch and is dispatched again,
        // so a repeated tag 10 merges into spec once more and unknown fields are skipped.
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
                } case 10: {
                    in.readMessage(result.spec);
                    result.fieldBits |= 0x00000001;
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
        final RootData result = this;
        if (!in.beginObject()) return result;
        while (!in.isAtEnd()) {
            switch (in.readFieldHash()) {
                case -1843126654:
                case -755767619: {
                    // A hash match on a different name fails isAtField, and that value is skipped.
                    if (in.isAtField(RootFields.scanLinesKey)) {
                        result.spec.mergeFrom(in);
                        result.fieldBits |= 0x00000001; break;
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
