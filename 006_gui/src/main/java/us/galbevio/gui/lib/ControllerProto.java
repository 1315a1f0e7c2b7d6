package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Current controller of the motor driver; the current loop gains are PID settings. Fields:
 * control_mode = 1, overmodulation = 2, slew_rate_voltage = 3, slew_rate_current = 4, iq_gains =
 * 5, id_gains = 6. Presence bits in that order from 0x1.
 */
public final class ControllerProto extends AbstractMessage implements Cloneable {

    ControllerProto() {
    }

    public int controlMode;
    public float overmodulation = Float.NaN;
    public float slewRateVoltage = Float.NaN;
    public float slewRateCurrent = Float.NaN;
    public final PidConfig iqGains = new PidConfig();
    public final PidConfig idGains = new PidConfig();

    public final boolean hasControlMode() {
        return (bitField & 0x1) != 0;
    }

    public final ControllerProto setControlMode(ControlModeProto value) {
        bitField |= 0x1;
        controlMode = value.getNumber();
        return this;
    }

    public final ControlModeProto getControlMode() {
        return ControlModeProto.forNumber(controlMode);
    }

    public final boolean hasOvermodulation() {
        return (bitField & 0x2) != 0;
    }

    public final ControllerProto setOvermodulation(float value) {
        bitField |= 0x2;
        overmodulation = value;
        return this;
    }

    public final boolean hasSlewRateVoltage() {
        return (bitField & 0x4) != 0;
    }

    public final ControllerProto setSlewRateVoltage(float value) {
        bitField |= 0x4;
        slewRateVoltage = value;
        return this;
    }

    public final boolean hasSlewRateCurrent() {
        return (bitField & 0x8) != 0;
    }

    public final ControllerProto setSlewRateCurrent(float value) {
        bitField |= 0x8;
        slewRateCurrent = value;
        return this;
    }

    public final boolean hasIqGains() {
        return (bitField & 0x10) != 0;
    }

    public final PidConfig getMutableIqGains() {
        bitField |= 0x10;
        return iqGains;
    }

    public final boolean hasIdGains() {
        return (bitField & 0x20) != 0;
    }

    public final PidConfig getMutableIdGains() {
        bitField |= 0x20;
        return idGains;
    }

    public final ControllerProto mergeFrom(ControllerProto other) {
        cachedSize = other.cachedSize;
        bitField = other.bitField;
        controlMode = other.controlMode;
        overmodulation = other.overmodulation;
        slewRateVoltage = other.slewRateVoltage;
        slewRateCurrent = other.slewRateCurrent;
        iqGains.mergeFrom(other.iqGains);
        idGains.mergeFrom(other.idGains);
        return this;
    }

    @Override
    public final ControllerProto mergeFrom(AbstractMessage other) {
        return mergeFrom((ControllerProto) other);
    }

    @Override
    public final ControllerProto clear() {
        cachedSize = -1;
        bitField = 0;
        controlMode = 0;
        overmodulation = Float.NaN;
        slewRateVoltage = Float.NaN;
        slewRateCurrent = Float.NaN;
        iqGains.clear();
        idGains.clear();
        return this;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((bitField & 0x1) != 0) {
            output.writeRawByte((byte) 8); // 1 << 3 | 0
            output.writeEnumNoTag(controlMode);
        }
        if ((bitField & 0x2) != 0) {
            output.writeRawByte((byte) 21); // 2 << 3 | 5
            output.writeFloatNoTag(overmodulation);
        }
        if ((bitField & 0x4) != 0) {
            output.writeRawByte((byte) 29); // 3 << 3 | 5
            output.writeFloatNoTag(slewRateVoltage);
        }
        if ((bitField & 0x8) != 0) {
            output.writeRawByte((byte) 37); // 4 << 3 | 5
            output.writeFloatNoTag(slewRateCurrent);
        }
        if ((bitField & 0x10) != 0) {
            output.writeRawByte((byte) 42); // 5 << 3 | 2
            output.writeMessageNoTag(iqGains);
        }
        if ((bitField & 0x20) != 0) {
            output.writeRawByte((byte) 50); // 6 << 3 | 2
            output.writeMessageNoTag(idGains);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField & 0x1) != 0) size += 1 + CodedOutput.computeEnumSizeNoTag(controlMode);
        if ((bitField & 0x2) != 0) size += 5;
        if ((bitField & 0x4) != 0) size += 5;
        if ((bitField & 0x8) != 0) size += 5;
        if ((bitField & 0x10) != 0) size += 1 + CodedOutput.computeMessageSizeNoTag(iqGains);
        if ((bitField & 0x20) != 0) size += 1 + CodedOutput.computeMessageSizeNoTag(idGains);
        return cachedSize = size;
    }

    @Override
    public final ControllerProto mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    bitField |= 0x1;
                    controlMode = input.readEnum();
                    break;
                case 21:
                    bitField |= 0x2;
                    overmodulation = input.readFloat();
                    break;
                case 29:
                    bitField |= 0x4;
                    slewRateVoltage = input.readFloat();
                    break;
                case 37:
                    bitField |= 0x8;
                    slewRateCurrent = input.readFloat();
                    break;
                case 42:
                    bitField |= 0x10;
                    input.readMessage(iqGains);
                    break;
                case 50:
                    bitField |= 0x20;
                    input.readMessage(idGains);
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
        if ((bitField & 0x1) != 0) output.writeEnum(Keys.controlMode, controlMode, ControlModeProto.getConverter());
        if ((bitField & 0x2) != 0) output.writeFloat(Keys.overmodulation, overmodulation);
        if ((bitField & 0x4) != 0) output.writeFloat(Keys.slewRateVoltage, slewRateVoltage);
        if ((bitField & 0x8) != 0) output.writeFloat(Keys.slewRateCurrent, slewRateCurrent);
        if ((bitField & 0x10) != 0) output.writeMessage(Keys.iqGains, iqGains);
        if ((bitField & 0x20) != 0) output.writeMessage(Keys.idGains, idGains);
        output.endObject();
    }

    @Override
    public final AbstractMessage cloneMessage() {
        return new ControllerProto().mergeFrom(this);
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

    private static final class Keys {
        static final FieldKey controlMode = FieldKey.ofAliases("controlMode", "control_mode");
        static final FieldKey overmodulation = FieldKey.of("overmodulation");
        static final FieldKey slewRateVoltage = FieldKey.ofAliases("slewRateVoltage", "slew_rate_voltage");
        static final FieldKey slewRateCurrent = FieldKey.ofAliases("slewRateCurrent", "slew_rate_current");
        static final FieldKey iqGains = FieldKey.ofAliases("iqGains", "iq_gains");
        static final FieldKey idGains = FieldKey.ofAliases("idGains", "id_gains");
    }

}
