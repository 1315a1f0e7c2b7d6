package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * A control loop of the feedback: setting = 1. Presence bit 0x1.
 */
public final class ControlChannel extends AbstractMessage implements Cloneable {

    ControlChannel() {
    }

    public final ChannelSetting setting = new ChannelSetting();

    public final boolean hasSetting() {
        return (bitField & 0x1) != 0;
    }

    public final ChannelSetting mutableSetting() {
        bitField |= 0x1;
        return setting;
    }

    public final ControlChannel mergeFrom(ControlChannel other) {
        cachedSize = other.cachedSize;
        bitField = other.bitField;
        setting.mergeFrom(other.setting);
        return this;
    }

    @Override
    public final ControlChannel mergeFrom(AbstractMessage other) {
        return mergeFrom((ControlChannel) other);
    }

    @Override
    public final ControlChannel clear() {
        cachedSize = -1;
        bitField = 0;
        setting.clear();
        return this;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if (hasSetting()) {
            output.writeRawByte((byte) 10); // 1 << 3 | 2
            output.writeMessageNoTag(setting);
        }
    }

    @Override
    public final int getSerializedSize() {
        return cachedSize = hasSetting() ? 1 + CodedOutput.computeMessageSizeNoTag(setting) : 0;
    }

    @Override
    public final ControlChannel mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            if (tag == 0) return this;
            if (tag == 10) {
                input.readMessage(mutableSetting());
            } else if (!input.skipField(tag)) {
                return this;
            }
            tag = input.readTag();
        }
    }

    @Override
    public final void writeTo(StructWriter output) throws IOException {
        output.beginObject();
        if (hasSetting()) output.writeMessage(SETTING, setting);
        output.endObject();
    }

    private static final FieldKey SETTING = FieldKey.of("setting");

    @Override
    public final AbstractMessage cloneMessage() {
        return new ControlChannel().mergeFrom(this);
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

}
