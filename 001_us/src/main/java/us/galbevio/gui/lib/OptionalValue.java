package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * An optional on/off value: value = 1 (bool). Presence bit 0x1.
 */
public final class OptionalValue extends AbstractMessage implements Cloneable {

    OptionalValue() {
    }

    public boolean value;

    public final boolean hasValue() {
        return (bitField & 0x1) != 0;
    }

    public final OptionalValue setBoolean(boolean value) {
        bitField |= 0x1;
        this.value = value;
        return this;
    }

    public final OptionalValue mergeFrom(OptionalValue other) {
        cachedSize = other.cachedSize;
        bitField = other.bitField;
        value = other.value;
        return this;
    }

    @Override
    public final OptionalValue mergeFrom(AbstractMessage other) {
        return mergeFrom((OptionalValue) other);
    }

    @Override
    public final OptionalValue clear() {
        cachedSize = -1;
        bitField = 0;
        value = false;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OptionalValue)) return false;
        OptionalValue other = (OptionalValue) o;
        return bitField == other.bitField && (!hasValue() || value == other.value);
    }

    @Override
    public final int hashCode() {
        return bitField * 31 + (value ? 1 : 0);
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if (hasValue()) {
            output.writeRawByte((byte) 8); // 1 << 3 | 0
            output.writeBoolNoTag(value);
        }
    }

    @Override
    public final int getSerializedSize() {
        return cachedSize = hasValue() ? 2 : 0;
    }

    @Override
    public final OptionalValue mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    setBoolean(input.readBool());
                    break;
                default:
                    if (!input.skipField(tag)) return this;
                    break;
            }
            tag = input.readTag();
        }
    }

    @Override
    public final void writeTo(StructWriter output) throws IOException {
        output.beginObject();
        if (hasValue()) output.writeBool(VALUE, value);
        output.endObject();
    }

    private static final FieldKey VALUE = FieldKey.of("value");

    @Override
    public final AbstractMessage cloneMessage() {
        return new OptionalValue().mergeFrom(this);
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

}
