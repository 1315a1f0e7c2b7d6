package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Value of a control loop setting: enabled = 1 (bool), value = 2 (float). Presence bits: 0x1
 * enabled, 0x2 value.
 */
public final class SettingValue extends AbstractMessage implements Cloneable {

    SettingValue() {
    }

    public boolean enabled;
    public float value = Float.NaN;

    public final SettingValue enable() {
        bitField |= 0x1;
        enabled = true;
        return this;
    }

    public final SettingValue setValue(float value) {
        bitField |= 0x2;
        this.value = value;
        return this;
    }

    public final SettingValue mergeFrom(SettingValue other) {
        cachedSize = other.cachedSize;
        bitField = other.bitField;
        enabled = other.enabled;
        value = other.value;
        return this;
    }

    @Override
    public final SettingValue mergeFrom(AbstractMessage other) {
        return mergeFrom((SettingValue) other);
    }

    @Override
    public final SettingValue clear() {
        cachedSize = -1;
        bitField = 0;
        enabled = false;
        value = Float.NaN;
        return this;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((bitField & 0x1) != 0) {
            output.writeRawByte((byte) 8); // 1 << 3 | 0
            output.writeBoolNoTag(enabled);
        }
        if ((bitField & 0x2) != 0) {
            output.writeRawByte((byte) 21); // 2 << 3 | 5
            output.writeFloatNoTag(value);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField & 0x1) != 0) size += 2;
        if ((bitField & 0x2) != 0) size += 5;
        return cachedSize = size;
    }

    @Override
    public final SettingValue mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    bitField |= 0x1;
                    enabled = input.readBool();
                    break;
                case 21:
                    setValue(input.readFloat());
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
        if ((bitField & 0x1) != 0) output.writeBool(ENABLED, enabled);
        if ((bitField & 0x2) != 0) output.writeFloat(VALUE, value);
        output.endObject();
    }

    private static final FieldKey ENABLED = FieldKey.of("enabled");
    private static final FieldKey VALUE = FieldKey.of("value");

    @Override
    public final AbstractMessage cloneMessage() {
        return new SettingValue().mergeFrom(this);
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

}
