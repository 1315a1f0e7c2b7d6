package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Setting of a control loop: value = 1. Presence bit 0x1.
 */
public final class ChannelSetting extends AbstractMessage implements Cloneable {

    ChannelSetting() {
    }

    public final SettingValue value = new SettingValue();

    public final boolean hasValue() {
        return (bitField & 0x1) != 0;
    }

    public final SettingValue mutableValue() {
        bitField |= 0x1;
        return value;
    }

    public final ChannelSetting mergeFrom(ChannelSetting other) {
        cachedSize = other.cachedSize;
        bitField = other.bitField;
        value.mergeFrom(other.value);
        return this;
    }

    @Override
    public final ChannelSetting mergeFrom(AbstractMessage other) {
        return mergeFrom((ChannelSetting) other);
    }

    @Override
    public final ChannelSetting clear() {
        cachedSize = -1;
        bitField = 0;
        value.clear();
        return this;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if (hasValue()) {
            output.writeRawByte((byte) 10); // 1 << 3 | 2
            output.writeMessageNoTag(value);
        }
    }

    @Override
    public final int getSerializedSize() {
        return cachedSize = hasValue() ? 1 + CodedOutput.computeMessageSizeNoTag(value) : 0;
    }

    @Override
    public final ChannelSetting mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            if (tag == 0) return this;
            if (tag == 10) {
                input.readMessage(mutableValue());
            } else if (!input.skipField(tag)) {
                return this;
            }
            tag = input.readTag();
        }
    }

    @Override
    public final void writeTo(StructWriter output) throws IOException {
        output.beginObject();
        if (hasValue()) output.writeMessage(VALUE, value);
        output.endObject();
    }

    private static final FieldKey VALUE = FieldKey.of("value");

    @Override
    public final AbstractMessage cloneMessage() {
        return new ChannelSetting().mergeFrom(this);
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

}
