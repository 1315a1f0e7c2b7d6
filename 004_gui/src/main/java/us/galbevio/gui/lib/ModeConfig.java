package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * The meta part's mode settings: the control mode (field 1, bit 0x01) and two scaled values,
 * offset (field 6, bit 0x20) and range (field 7, bit 0x40); fields are numbered after their bits.
 */
public final class ModeConfig extends MessageBase {

    public int presenceBits;
    public int mode;
    private SubMessage offset;
    private SubMessage range;

    public final ModeConfig setMode(int mode) {
        this.mode = mode;
        presenceBits |= 0x01;
        return this;
    }

    /**
     * Created on first use; setting bit 0x20 marks it present.
     */
    public final SubMessage getOffset() {
        if (offset == null) offset = new SubMessage();
        return offset;
    }

    public final SubMessage getRange() {
        if (range == null) range = new SubMessage();
        return range;
    }

    public final boolean flagA() {
        return (presenceBits & 0x20) != 0;
    }

    public final boolean flagB() {
        return (presenceBits & 0x40) != 0;
    }

    public ModeConfig() {
        clear();
    }

    public final ModeConfig clear() {
        presenceBits = 0;
        mode = 0;
        if (offset != null) offset.clear();
        if (range != null) range.clear();
        cachedSize = -1;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ModeConfig)) return false;
        final ModeConfig other = (ModeConfig) o;
        return presenceBits == other.presenceBits && mode == other.mode
                && (!flagA() || getOffset().equals(other.getOffset()))
                && (!flagB() || getRange().equals(other.getRange()));
    }

    @Override
    public final int hashCode() {
        int result = 527 + ModeConfig.class.getName().hashCode();
        result = result * 31 + mode;
        result = result * 31 + (flagA() ? offset.hashCode() : 0);
        result = result * 31 + (flagB() ? range.hashCode() : 0);
        return result;
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((presenceBits & 0x01) != 0) output.writeInt32(1, mode);
        if (flagA()) output.writeMessage(6, offset);
        if (flagB()) output.writeMessage(7, range);
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((presenceBits & 0x01) != 0) size += CodedOutput.computeInt32Size(1, mode);
        if (flagA()) size += CodedOutput.computeMessageSize(6, offset);
        if (flagB()) size += CodedOutput.computeMessageSize(7, range);
        return size;
    }

    @Override
    public final MessageBase mergeFrom(final CodedInput input) throws IOException {
        for (int tag = input.readTag(); ; tag = input.readTag()) switch (tag) {
            case 0:
                return this;
            case 8:
                mode = input.readInt32();
                presenceBits |= 0x01;
                break;
            case 50:
                input.readMessage(getOffset());
                presenceBits |= 0x20;
                break;
            case 58:
                input.readMessage(getRange());
                presenceBits |= 0x40;
                break;
            default:
                if (!UnknownFields.mergeFieldFrom(input, tag)) return this;
        }
    }

}
