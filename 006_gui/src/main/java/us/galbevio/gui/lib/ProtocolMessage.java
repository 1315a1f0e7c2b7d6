package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Thermal model of the motor driver. Fields: housing_thermal_resistance = 1,
 * winding_thermal_resistance = 2, housing_thermal_time_const = 3, winding_thermal_time_const = 4,
 * temperature_source = 5, user_value = 6, model_start_percentage = 7. Presence bits in that order
 * from 0x1.
 */
public final class ProtocolMessage extends AbstractMessage implements Cloneable {

    ProtocolMessage() {
    }

    public float housingThermalResistance = Float.NaN;
    public float windingThermalResistance = Float.NaN;
    public float housingThermalTimeConst = Float.NaN;
    public float windingThermalTimeConst = Float.NaN;
    public int temperatureSource;
    public float userValue = Float.NaN;
    public float modelStartPercentage = Float.NaN;

    public final boolean hasHousingThermalResistance() {
        return (bitField & 0x1) != 0;
    }

    public final ProtocolMessage setHousingThermalResistance(float value) {
        bitField |= 0x1;
        housingThermalResistance = value;
        return this;
    }

    public final boolean hasWindingThermalResistance() {
        return (bitField & 0x2) != 0;
    }

    public final ProtocolMessage setWindingThermalResistance(float value) {
        bitField |= 0x2;
        windingThermalResistance = value;
        return this;
    }

    public final boolean hasHousingThermalTimeConst() {
        return (bitField & 0x4) != 0;
    }

    public final ProtocolMessage setHousingThermalTimeConst(float value) {
        bitField |= 0x4;
        housingThermalTimeConst = value;
        return this;
    }

    public final boolean hasWindingThermalTimeConst() {
        return (bitField & 0x8) != 0;
    }

    public final ProtocolMessage setWindingThermalTimeConst(float value) {
        bitField |= 0x8;
        windingThermalTimeConst = value;
        return this;
    }

    public final boolean hasTemperatureSource() {
        return (bitField & 0x10) != 0;
    }

    public final ProtocolMessage setTemperatureSource(TemperatureSource value) {
        bitField |= 0x10;
        temperatureSource = value.getNumber();
        return this;
    }

    public final TemperatureSource getTemperatureSource() {
        return TemperatureSource.forNumber(temperatureSource);
    }

    public final boolean hasUserValue() {
        return (bitField & 0x20) != 0;
    }

    public final ProtocolMessage setUserValue(float value) {
        bitField |= 0x20;
        userValue = value;
        return this;
    }

    public final boolean hasModelStartPercentage() {
        return (bitField & 0x40) != 0;
    }

    public final ProtocolMessage setModelStartPercentage(float value) {
        bitField |= 0x40;
        modelStartPercentage = value;
        return this;
    }

    public final ProtocolMessage mergeFrom(ProtocolMessage other) {
        cachedSize = other.cachedSize;
        bitField = other.bitField;
        housingThermalResistance = other.housingThermalResistance;
        windingThermalResistance = other.windingThermalResistance;
        housingThermalTimeConst = other.housingThermalTimeConst;
        windingThermalTimeConst = other.windingThermalTimeConst;
        temperatureSource = other.temperatureSource;
        userValue = other.userValue;
        modelStartPercentage = other.modelStartPercentage;
        return this;
    }

    @Override
    public final ProtocolMessage mergeFrom(AbstractMessage other) {
        return mergeFrom((ProtocolMessage) other);
    }

    @Override
    public final ProtocolMessage clear() {
        cachedSize = -1;
        bitField = 0;
        housingThermalResistance = Float.NaN;
        windingThermalResistance = Float.NaN;
        housingThermalTimeConst = Float.NaN;
        windingThermalTimeConst = Float.NaN;
        temperatureSource = 0;
        userValue = Float.NaN;
        modelStartPercentage = Float.NaN;
        return this;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((bitField & 0x1) != 0) {
            output.writeRawByte((byte) 13); // 1 << 3 | 5
            output.writeFloatNoTag(housingThermalResistance);
        }
        if ((bitField & 0x2) != 0) {
            output.writeRawByte((byte) 21); // 2 << 3 | 5
            output.writeFloatNoTag(windingThermalResistance);
        }
        if ((bitField & 0x4) != 0) {
            output.writeRawByte((byte) 29); // 3 << 3 | 5
            output.writeFloatNoTag(housingThermalTimeConst);
        }
        if ((bitField & 0x8) != 0) {
            output.writeRawByte((byte) 37); // 4 << 3 | 5
            output.writeFloatNoTag(windingThermalTimeConst);
        }
        if ((bitField & 0x10) != 0) {
            output.writeRawByte((byte) 40); // 5 << 3 | 0
            output.writeEnumNoTag(temperatureSource);
        }
        if ((bitField & 0x20) != 0) {
            output.writeRawByte((byte) 53); // 6 << 3 | 5
            output.writeFloatNoTag(userValue);
        }
        if ((bitField & 0x40) != 0) {
            output.writeRawByte((byte) 61); // 7 << 3 | 5
            output.writeFloatNoTag(modelStartPercentage);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField & 0x1) != 0) size += 5;
        if ((bitField & 0x2) != 0) size += 5;
        if ((bitField & 0x4) != 0) size += 5;
        if ((bitField & 0x8) != 0) size += 5;
        if ((bitField & 0x10) != 0) size += 1 + CodedOutput.computeEnumSizeNoTag(temperatureSource);
        if ((bitField & 0x20) != 0) size += 5;
        if ((bitField & 0x40) != 0) size += 5;
        return cachedSize = size;
    }

    @Override
    public final ProtocolMessage mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return this;
                case 13:
                    bitField |= 0x1;
                    housingThermalResistance = input.readFloat();
                    break;
                case 21:
                    bitField |= 0x2;
                    windingThermalResistance = input.readFloat();
                    break;
                case 29:
                    bitField |= 0x4;
                    housingThermalTimeConst = input.readFloat();
                    break;
                case 37:
                    bitField |= 0x8;
                    windingThermalTimeConst = input.readFloat();
                    break;
                case 40:
                    bitField |= 0x10;
                    temperatureSource = input.readEnum();
                    break;
                case 53:
                    bitField |= 0x20;
                    userValue = input.readFloat();
                    break;
                case 61:
                    bitField |= 0x40;
                    modelStartPercentage = input.readFloat();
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
        if ((bitField & 0x1) != 0) output.writeFloat(Keys.housingThermalResistance, housingThermalResistance);
        if ((bitField & 0x2) != 0) output.writeFloat(Keys.windingThermalResistance, windingThermalResistance);
        if ((bitField & 0x4) != 0) output.writeFloat(Keys.housingThermalTimeConst, housingThermalTimeConst);
        if ((bitField & 0x8) != 0) output.writeFloat(Keys.windingThermalTimeConst, windingThermalTimeConst);
        if ((bitField & 0x10) != 0) output.writeEnum(Keys.temperatureSource, temperatureSource, TemperatureSource.LOOKUP);
        if ((bitField & 0x20) != 0) output.writeFloat(Keys.userValue, userValue);
        if ((bitField & 0x40) != 0) output.writeFloat(Keys.modelStartPercentage, modelStartPercentage);
        output.endObject();
    }

    @Override
    public final AbstractMessage cloneMessage() {
        return new ProtocolMessage().mergeFrom(this);
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

    private static final class Keys {
        static final FieldKey housingThermalResistance = FieldKey.ofAliases("housingThermalResistance", "housing_thermal_resistance");
        static final FieldKey windingThermalResistance = FieldKey.ofAliases("windingThermalResistance", "winding_thermal_resistance");
        static final FieldKey housingThermalTimeConst = FieldKey.ofAliases("housingThermalTimeConst", "housing_thermal_time_const");
        static final FieldKey windingThermalTimeConst = FieldKey.ofAliases("windingThermalTimeConst", "winding_thermal_time_const");
        static final FieldKey temperatureSource = FieldKey.ofAliases("temperatureSource", "temperature_source");
        static final FieldKey userValue = FieldKey.ofAliases("userValue", "user_value");
        static final FieldKey modelStartPercentage = FieldKey.ofAliases("modelStartPercentage", "model_start_percentage");
    }

}
