package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * The meta part's mode settings: the control mode (field 1, bit 0x01), the three float groups of
 * the actuator configuration, primary (B, field 2, bit 0x02), secondary (D, field 3, bit 0x04) and
 * tertiary (F, field 4, bit 0x08), and two scaled values, offset (field 6, bit 0x20) and range
 * (field 7, bit 0x40); fields are numbered after their bits.
 */
public final class ModeConfig extends MessageBase {

    public int presenceBits;
    public int mode;
    private SubMessage offset;
    private SubMessage range;
    private FloatProperties primary;
    private FloatProperties secondary;
    private FloatProperties tertiary;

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

    public final FloatProperties getPrimary() {
        if (primary == null) primary = new FloatProperties();
        return primary;
    }

    public final FloatProperties getSecondary() {
        if (secondary == null) secondary = new FloatProperties();
        return secondary;
    }

    public final FloatProperties getTertiary() {
        if (tertiary == null) tertiary = new FloatProperties();
        return tertiary;
    }

    public final FloatProperties getMutablePrimary() {
        presenceBits |= 0x02;
        return getPrimary();
    }

    public final FloatProperties getMutableSecondary() {
        presenceBits |= 0x04;
        return getSecondary();
    }

    public final FloatProperties getMutableTertiary() {
        presenceBits |= 0x08;
        return getTertiary();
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
        if (primary != null) primary.clear();
        if (secondary != null) secondary.clear();
        if (tertiary != null) tertiary.clear();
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
                && (!flagB() || getRange().equals(other.getRange()))
                && ((presenceBits & 0x02) == 0 || getPrimary().equals(other.getPrimary()))
                && ((presenceBits & 0x04) == 0 || getSecondary().equals(other.getSecondary()))
                && ((presenceBits & 0x08) == 0 || getTertiary().equals(other.getTertiary()));
    }

    @Override
    public final int hashCode() {
        int result = 527 + ModeConfig.class.getName().hashCode();
        result = result * 31 + mode;
        result = result * 31 + (flagA() ? offset.hashCode() : 0);
        result = result * 31 + (flagB() ? range.hashCode() : 0);
        result = result * 31 + ((presenceBits & 0x02) != 0 ? primary.hashCode() : 0);
        result = result * 31 + ((presenceBits & 0x04) != 0 ? secondary.hashCode() : 0);
        result = result * 31 + ((presenceBits & 0x08) != 0 ? tertiary.hashCode() : 0);
        return result;
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((presenceBits & 0x01) != 0) output.writeInt32(1, mode);
        if ((presenceBits & 0x02) != 0) output.writeMessage(2, primary);
        if ((presenceBits & 0x04) != 0) output.writeMessage(3, secondary);
        if ((presenceBits & 0x08) != 0) output.writeMessage(4, tertiary);
        if (flagA()) output.writeMessage(6, offset);
        if (flagB()) output.writeMessage(7, range);
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((presenceBits & 0x01) != 0) size += CodedOutput.computeInt32Size(1, mode);
        if ((presenceBits & 0x02) != 0) size += CodedOutput.computeMessageSize(2, primary);
        if ((presenceBits & 0x04) != 0) size += CodedOutput.computeMessageSize(3, secondary);
        if ((presenceBits & 0x08) != 0) size += CodedOutput.computeMessageSize(4, tertiary);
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
            case 18:
                input.readMessage(getPrimary());
                presenceBits |= 0x02;
                break;
            case 26:
                input.readMessage(getSecondary());
                presenceBits |= 0x04;
                break;
            case 34:
                input.readMessage(getTertiary());
                presenceBits |= 0x08;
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
