package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * High resolution position: whole revolutions (revolutions = 1, sint64) plus an offset in radians
 * (offset = 2, float). Presence bits: 0x1 revolutions, 0x2 offset.
 */
public final class PositionValue extends AbstractMessage implements Cloneable {

    public long revolutions;
    public float offset = Float.NaN;

    public final boolean hasRevolutions() {
        return (bitField & 0x1) != 0;
    }

    public final PositionValue setRevolutions(long value) {
        bitField |= 0x1;
        revolutions = value;
        return this;
    }

    public final boolean hasOffset() {
        return (bitField & 0x2) != 0;
    }

    public final PositionValue setOffset(float value) {
        bitField |= 0x2;
        offset = value;
        return this;
    }

    public final PositionValue copyFrom(PositionValue other) {
        cachedSize = other.cachedSize;
        bitField = other.bitField;
        revolutions = other.revolutions;
        offset = other.offset;
        return this;
    }

    /**
     * Drops presence only; the values stay behind unused.
     */
    public final PositionValue reset() {
        cachedSize = -1;
        bitField = 0;
        return this;
    }

    @Override
    public final PositionValue clear() {
        cachedSize = -1;
        bitField = 0;
        revolutions = 0L;
        offset = Float.NaN;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PositionValue)) return false;
        PositionValue other = (PositionValue) o;
        return bitField == other.bitField
                && (!hasRevolutions() || revolutions == other.revolutions)
                && (!hasOffset() || Strings.isEqual(offset, other.offset));
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(revolutions) * 31 + Float.hashCode(offset);
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if (hasRevolutions()) {
            output.writeRawByte((byte) 8); // 1 << 3 | 0
            output.writeSInt64NoTag(revolutions);
        }
        if (hasOffset()) {
            output.writeRawByte((byte) 21); // 2 << 3 | 5
            output.writeFloatNoTag(offset);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if (hasRevolutions()) size += 1 + CodedOutput.computeRawVarint64Size(CodedOutput.encodeZigZag64(revolutions));
        if (hasOffset()) size += 5;
        return cachedSize = size;
    }

    @Override
    public final PositionValue mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    setRevolutions(CodedInput.decodeZigZag64(input.readInt64()));
                    break;
                case 21:
                    setOffset(input.readFloat());
                    break;
                default:
                    if (!input.skipField(tag)) return this;
                    break;
            }
            tag = input.readTag();
        }
    }

    @Override
    public final PositionValue mergeFrom(AbstractMessage other) {
        return copyFrom((PositionValue) other);
    }

    @Override
    public final void writeTo(StructWriter output) throws IOException {
        output.beginObject();
        if (hasRevolutions()) output.writeInt64(REVOLUTIONS, revolutions);
        if (hasOffset()) output.writeFloat(OFFSET, offset);
        output.endObject();
    }

    private static final FieldKey REVOLUTIONS = FieldKey.of("revolutions");
    private static final FieldKey OFFSET = FieldKey.of("offset");

    @Override
    public final AbstractMessage cloneMessage() {
        return new PositionValue().copyFrom(this);
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

}
