package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Board settings of the motor driver. Fields: min_duty_cycle = 1, max_duty_cycle = 2,
 * max_board_current = 3, switching_frequency = 4, current_sense_threshold_vds = 5,
 * current_sense_threshold_winding = 6, current_sense_gain = 7, current_filter_size = 8,
 * control_divider = 9, winding_order = 10, hall_order = 11, hall_offset = 12. Presence bits in
 * that order from 0x1.
 */
public final class MotorDriverProtocol extends AbstractMessage implements Cloneable {

    MotorDriverProtocol() {
    }

    public float minDutyCycle = Float.NaN;
    public float maxDutyCycle = Float.NaN;
    public float maxBoardCurrent = Float.NaN;
    public float switchingFrequency = Float.NaN;
    public int currentSenseThresholdVds;
    public int currentSenseThresholdWinding;
    public int currentSenseGain;
    public int currentFilterSize;
    public int controlDivider;
    public int windingOrder;
    public int hallOrder;
    public int hallOffset;

    public final boolean hasMinDutyCycle() {
        return (bitField & 0x1) != 0;
    }

    public final MotorDriverProtocol setMinDutyCycle(float value) {
        bitField |= 0x1;
        minDutyCycle = value;
        return this;
    }

    public final boolean hasMaxDutyCycle() {
        return (bitField & 0x2) != 0;
    }

    public final MotorDriverProtocol setMaxDutyCycle(float value) {
        bitField |= 0x2;
        maxDutyCycle = value;
        return this;
    }

    public final boolean hasMaxBoardCurrent() {
        return (bitField & 0x4) != 0;
    }

    public final MotorDriverProtocol setMaxBoardCurrent(float value) {
        bitField |= 0x4;
        maxBoardCurrent = value;
        return this;
    }

    public final boolean hasSwitchingFrequency() {
        return (bitField & 0x8) != 0;
    }

    public final MotorDriverProtocol setSwitchingFrequency(float value) {
        bitField |= 0x8;
        switchingFrequency = value;
        return this;
    }

    public final boolean hasCurrentSenseThresholdVds() {
        return (bitField & 0x10) != 0;
    }

    public final MotorDriverProtocol setCurrentSenseThresholdVds(int value) {
        bitField |= 0x10;
        currentSenseThresholdVds = value;
        return this;
    }

    public final boolean hasCurrentSenseThresholdWinding() {
        return (bitField & 0x20) != 0;
    }

    public final MotorDriverProtocol setCurrentSenseThresholdWinding(int value) {
        bitField |= 0x20;
        currentSenseThresholdWinding = value;
        return this;
    }

    public final boolean hasCurrentSenseGain() {
        return (bitField & 0x40) != 0;
    }

    public final MotorDriverProtocol setCurrentSenseGain(int value) {
        bitField |= 0x40;
        currentSenseGain = value;
        return this;
    }

    public final boolean hasCurrentFilterSize() {
        return (bitField & 0x80) != 0;
    }

    public final MotorDriverProtocol setCurrentFilterSize(int value) {
        bitField |= 0x80;
        currentFilterSize = value;
        return this;
    }

    public final boolean hasControlDivider() {
        return (bitField & 0x100) != 0;
    }

    public final MotorDriverProtocol setControlDivider(int value) {
        bitField |= 0x100;
        controlDivider = value;
        return this;
    }

    public final boolean hasWindingOrder() {
        return (bitField & 0x200) != 0;
    }

    public final MotorDriverProtocol setWindingOrder(WindingOrder value) {
        bitField |= 0x200;
        windingOrder = value.getNumber();
        return this;
    }

    public final WindingOrder getWindingOrder() {
        return WindingOrder.forNumber(windingOrder);
    }

    public final boolean hasHallOrder() {
        return (bitField & 0x400) != 0;
    }

    public final MotorDriverProtocol setHallOrder(HallOrder value) {
        bitField |= 0x400;
        hallOrder = value.getNumber();
        return this;
    }

    public final HallOrder getHallOrder() {
        return HallOrder.forNumber(hallOrder);
    }

    public final boolean hasHallOffset() {
        return (bitField & 0x800) != 0;
    }

    public final MotorDriverProtocol setHallOffset(HallOffset value) {
        bitField |= 0x800;
        hallOffset = value.getNumber();
        return this;
    }

    public final HallOffset getHallOffset() {
        return HallOffset.forNumber(hallOffset);
    }

    public final MotorDriverProtocol mergeFrom(MotorDriverProtocol other) {
        cachedSize = other.cachedSize;
        bitField = other.bitField;
        minDutyCycle = other.minDutyCycle;
        maxDutyCycle = other.maxDutyCycle;
        maxBoardCurrent = other.maxBoardCurrent;
        switchingFrequency = other.switchingFrequency;
        currentSenseThresholdVds = other.currentSenseThresholdVds;
        currentSenseThresholdWinding = other.currentSenseThresholdWinding;
        currentSenseGain = other.currentSenseGain;
        currentFilterSize = other.currentFilterSize;
        controlDivider = other.controlDivider;
        windingOrder = other.windingOrder;
        hallOrder = other.hallOrder;
        hallOffset = other.hallOffset;
        return this;
    }

    @Override
    public final MotorDriverProtocol mergeFrom(AbstractMessage other) {
        return mergeFrom((MotorDriverProtocol) other);
    }

    @Override
    public final MotorDriverProtocol clear() {
        cachedSize = -1;
        bitField = 0;
        minDutyCycle = Float.NaN;
        maxDutyCycle = Float.NaN;
        maxBoardCurrent = Float.NaN;
        switchingFrequency = Float.NaN;
        currentSenseThresholdVds = 0;
        currentSenseThresholdWinding = 0;
        currentSenseGain = 0;
        currentFilterSize = 0;
        controlDivider = 0;
        windingOrder = 0;
        hallOrder = 0;
        hallOffset = 0;
        return this;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((bitField & 0x1) != 0) {
            output.writeRawByte((byte) 13); // 1 << 3 | 5
            output.writeFloatNoTag(minDutyCycle);
        }
        if ((bitField & 0x2) != 0) {
            output.writeRawByte((byte) 21); // 2 << 3 | 5
            output.writeFloatNoTag(maxDutyCycle);
        }
        if ((bitField & 0x4) != 0) {
            output.writeRawByte((byte) 29); // 3 << 3 | 5
            output.writeFloatNoTag(maxBoardCurrent);
        }
        if ((bitField & 0x8) != 0) {
            output.writeRawByte((byte) 37); // 4 << 3 | 5
            output.writeFloatNoTag(switchingFrequency);
        }
        if ((bitField & 0x10) != 0) {
            output.writeRawByte((byte) 40); // 5 << 3 | 0
            output.writeInt32NoTag(currentSenseThresholdVds);
        }
        if ((bitField & 0x20) != 0) {
            output.writeRawByte((byte) 48); // 6 << 3 | 0
            output.writeInt32NoTag(currentSenseThresholdWinding);
        }
        if ((bitField & 0x40) != 0) {
            output.writeRawByte((byte) 56); // 7 << 3 | 0
            output.writeInt32NoTag(currentSenseGain);
        }
        if ((bitField & 0x80) != 0) {
            output.writeRawByte((byte) 64); // 8 << 3 | 0
            output.writeInt32NoTag(currentFilterSize);
        }
        if ((bitField & 0x100) != 0) {
            output.writeRawByte((byte) 72); // 9 << 3 | 0
            output.writeInt32NoTag(controlDivider);
        }
        if ((bitField & 0x200) != 0) {
            output.writeRawByte((byte) 80); // 10 << 3 | 0
            output.writeEnumNoTag(windingOrder);
        }
        if ((bitField & 0x400) != 0) {
            output.writeRawByte((byte) 88); // 11 << 3 | 0
            output.writeEnumNoTag(hallOrder);
        }
        if ((bitField & 0x800) != 0) {
            output.writeRawByte((byte) 96); // 12 << 3 | 0
            output.writeEnumNoTag(hallOffset);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField & 0x1) != 0) size += 5;
        if ((bitField & 0x2) != 0) size += 5;
        if ((bitField & 0x4) != 0) size += 5;
        if ((bitField & 0x8) != 0) size += 5;
        if ((bitField & 0x10) != 0) size += 1 + CodedOutput.computeInt32SizeNoTag(currentSenseThresholdVds);
        if ((bitField & 0x20) != 0) size += 1 + CodedOutput.computeInt32SizeNoTag(currentSenseThresholdWinding);
        if ((bitField & 0x40) != 0) size += 1 + CodedOutput.computeInt32SizeNoTag(currentSenseGain);
        if ((bitField & 0x80) != 0) size += 1 + CodedOutput.computeInt32SizeNoTag(currentFilterSize);
        if ((bitField & 0x100) != 0) size += 1 + CodedOutput.computeInt32SizeNoTag(controlDivider);
        if ((bitField & 0x200) != 0) size += 1 + CodedOutput.computeEnumSizeNoTag(windingOrder);
        if ((bitField & 0x400) != 0) size += 1 + CodedOutput.computeEnumSizeNoTag(hallOrder);
        if ((bitField & 0x800) != 0) size += 1 + CodedOutput.computeEnumSizeNoTag(hallOffset);
        return cachedSize = size;
    }

    @Override
    public final MotorDriverProtocol mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return this;
                case 13:
                    bitField |= 0x1;
                    minDutyCycle = input.readFloat();
                    break;
                case 21:
                    bitField |= 0x2;
                    maxDutyCycle = input.readFloat();
                    break;
                case 29:
                    bitField |= 0x4;
                    maxBoardCurrent = input.readFloat();
                    break;
                case 37:
                    bitField |= 0x8;
                    switchingFrequency = input.readFloat();
                    break;
                case 40:
                    bitField |= 0x10;
                    currentSenseThresholdVds = input.readInt32();
                    break;
                case 48:
                    bitField |= 0x20;
                    currentSenseThresholdWinding = input.readInt32();
                    break;
                case 56:
                    bitField |= 0x40;
                    currentSenseGain = input.readInt32();
                    break;
                case 64:
                    bitField |= 0x80;
                    currentFilterSize = input.readInt32();
                    break;
                case 72:
                    bitField |= 0x100;
                    controlDivider = input.readInt32();
                    break;
                case 80:
                    bitField |= 0x200;
                    windingOrder = input.readEnum();
                    break;
                case 88:
                    bitField |= 0x400;
                    hallOrder = input.readEnum();
                    break;
                case 96:
                    bitField |= 0x800;
                    hallOffset = input.readEnum();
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
        if ((bitField & 0x1) != 0) output.writeFloat(Keys.minDutyCycle, minDutyCycle);
        if ((bitField & 0x2) != 0) output.writeFloat(Keys.maxDutyCycle, maxDutyCycle);
        if ((bitField & 0x4) != 0) output.writeFloat(Keys.maxBoardCurrent, maxBoardCurrent);
        if ((bitField & 0x8) != 0) output.writeFloat(Keys.switchingFrequency, switchingFrequency);
        if ((bitField & 0x10) != 0) output.writeInt32(Keys.currentSenseThresholdVds, currentSenseThresholdVds);
        if ((bitField & 0x20) != 0) output.writeInt32(Keys.currentSenseThresholdWinding, currentSenseThresholdWinding);
        if ((bitField & 0x40) != 0) output.writeInt32(Keys.currentSenseGain, currentSenseGain);
        if ((bitField & 0x80) != 0) output.writeInt32(Keys.currentFilterSize, currentFilterSize);
        if ((bitField & 0x100) != 0) output.writeInt32(Keys.controlDivider, controlDivider);
        if ((bitField & 0x200) != 0) output.writeEnum(Keys.windingOrder, windingOrder, WindingOrder.LOOKUP);
        if ((bitField & 0x400) != 0) output.writeEnum(Keys.hallOrder, hallOrder, HallOrder.LOOKUP);
        if ((bitField & 0x800) != 0) output.writeEnum(Keys.hallOffset, hallOffset, HallOffset.LOOKUP);
        output.endObject();
    }

    @Override
    public final AbstractMessage cloneMessage() {
        return new MotorDriverProtocol().mergeFrom(this);
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

    private static final class Keys {
        static final FieldKey minDutyCycle = FieldKey.ofAliases("minDutyCycle", "min_duty_cycle");
        static final FieldKey maxDutyCycle = FieldKey.ofAliases("maxDutyCycle", "max_duty_cycle");
        static final FieldKey maxBoardCurrent = FieldKey.ofAliases("maxBoardCurrent", "max_board_current");
        static final FieldKey switchingFrequency = FieldKey.ofAliases("switchingFrequency", "switching_frequency");
        static final FieldKey currentSenseThresholdVds = FieldKey.ofAliases("currentSenseThresholdVds", "current_sense_threshold_vds");
        static final FieldKey currentSenseThresholdWinding = FieldKey.ofAliases("currentSenseThresholdWinding", "current_sense_threshold_winding");
        static final FieldKey currentSenseGain = FieldKey.ofAliases("currentSenseGain", "current_sense_gain");
        static final FieldKey currentFilterSize = FieldKey.ofAliases("currentFilterSize", "current_filter_size");
        static final FieldKey controlDivider = FieldKey.ofAliases("controlDivider", "control_divider");
        static final FieldKey windingOrder = FieldKey.ofAliases("windingOrder", "winding_order");
        static final FieldKey hallOrder = FieldKey.ofAliases("hallOrder", "hall_order");
        static final FieldKey hallOffset = FieldKey.ofAliases("hallOffset", "hall_offset");
    }

}
