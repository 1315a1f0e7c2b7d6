package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Gear train between motor and output. Fields: gear_ratio_numerator = 1, gear_ratio_denominator =
 * 2, efficiency = 3, max_output_torque = 4. Presence bits in that order from 0x1.
 */
public final class GearTrainMessage extends AbstractMessage implements Cloneable {

    GearTrainMessage() {
    }

    public int gearRatioNumerator;
    public int gearRatioDenominator;
    public float efficiency = Float.NaN;
    public float maxOutputTorque = Float.NaN;

    public final boolean hasGearRatioNumerator() {
        return (bitField & 0x1) != 0;
    }

    public final GearTrainMessage setGearRatioNumerator(int value) {
        bitField |= 0x1;
        gearRatioNumerator = value;
        return this;
    }

    public final boolean hasGearRatioDenominator() {
        return (bitField & 0x2) != 0;
    }

    public final GearTrainMessage setGearRatioDenominator(int value) {
        bitField |= 0x2;
        gearRatioDenominator = value;
        return this;
    }

    public final boolean hasEfficiency() {
        return (bitField & 0x4) != 0;
    }

    public final GearTrainMessage setEfficiency(float value) {
        bitField |= 0x4;
        efficiency = value;
        return this;
    }

    public final boolean hasMaxOutputTorque() {
        return (bitField & 0x8) != 0;
    }

    public final GearTrainMessage setMaxOutputTorque(float value) {
        bitField |= 0x8;
        maxOutputTorque = value;
        return this;
    }

    public final GearTrainMessage mergeFrom(GearTrainMessage other) {
        cachedSize = other.cachedSize;
        bitField = other.bitField;
        gearRatioNumerator = other.gearRatioNumerator;
        gearRatioDenominator = other.gearRatioDenominator;
        efficiency = other.efficiency;
        maxOutputTorque = other.maxOutputTorque;
        return this;
    }

    @Override
    public final GearTrainMessage mergeFrom(AbstractMessage other) {
        return mergeFrom((GearTrainMessage) other);
    }

    @Override
    public final GearTrainMessage clear() {
        cachedSize = -1;
        bitField = 0;
        gearRatioNumerator = 0;
        gearRatioDenominator = 0;
        efficiency = Float.NaN;
        maxOutputTorque = Float.NaN;
        return this;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((bitField & 0x1) != 0) {
            output.writeRawByte((byte) 8); // 1 << 3 | 0
            output.writeInt32NoTag(gearRatioNumerator);
        }
        if ((bitField & 0x2) != 0) {
            output.writeRawByte((byte) 16); // 2 << 3 | 0
            output.writeInt32NoTag(gearRatioDenominator);
        }
        if ((bitField & 0x4) != 0) {
            output.writeRawByte((byte) 29); // 3 << 3 | 5
            output.writeFloatNoTag(efficiency);
        }
        if ((bitField & 0x8) != 0) {
            output.writeRawByte((byte) 37); // 4 << 3 | 5
            output.writeFloatNoTag(maxOutputTorque);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField & 0x1) != 0) size += 1 + CodedOutput.computeInt32SizeNoTag(gearRatioNumerator);
        if ((bitField & 0x2) != 0) size += 1 + CodedOutput.computeInt32SizeNoTag(gearRatioDenominator);
        if ((bitField & 0x4) != 0) size += 5;
        if ((bitField & 0x8) != 0) size += 5;
        return cachedSize = size;
    }

    @Override
    public final GearTrainMessage mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    bitField |= 0x1;
                    gearRatioNumerator = input.readInt32();
                    break;
                case 16:
                    bitField |= 0x2;
                    gearRatioDenominator = input.readInt32();
                    break;
                case 29:
                    bitField |= 0x4;
                    efficiency = input.readFloat();
                    break;
                case 37:
                    bitField |= 0x8;
                    maxOutputTorque = input.readFloat();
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
        if ((bitField & 0x1) != 0) output.writeInt32(Keys.gearRatioNumerator, gearRatioNumerator);
        if ((bitField & 0x2) != 0) output.writeInt32(Keys.gearRatioDenominator, gearRatioDenominator);
        if ((bitField & 0x4) != 0) output.writeFloat(Keys.efficiency, efficiency);
        if ((bitField & 0x8) != 0) output.writeFloat(Keys.maxOutputTorque, maxOutputTorque);
        output.endObject();
    }

    @Override
    public final AbstractMessage cloneMessage() {
        return new GearTrainMessage().mergeFrom(this);
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

    private static final class Keys {
        static final FieldKey gearRatioNumerator = FieldKey.ofAliases("gearRatioNumerator", "gear_ratio_numerator");
        static final FieldKey gearRatioDenominator = FieldKey.ofAliases("gearRatioDenominator", "gear_ratio_denominator");
        static final FieldKey efficiency = FieldKey.of("efficiency");
        static final FieldKey maxOutputTorque = FieldKey.ofAliases("maxOutputTorque", "max_output_torque");
    }

}
