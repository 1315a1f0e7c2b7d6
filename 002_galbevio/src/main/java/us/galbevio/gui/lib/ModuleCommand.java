package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Command part of a module packet: led = 1 (Color2), lifetime_ms = 2 (int32), actuator_command =
 * 9 (actuator), io_command = 10 (sensor). Presence bits: 0x1 lifetimeMs, 0x2 actuator, 0x4
 * sensor, 0x8 led.
 */
public final class ModuleCommand extends AbstractMessage implements Cloneable {

    ModuleCommand() {
    }

    public int lifetimeMs;
    public final Feedback2 actuator = new Feedback2();
    public final SensorPacket sensor = new SensorPacket();
    public final Color2 led = new Color2();

    public final boolean hasLed() {
        return (bitField & 0x8) != 0;
    }

    public final Color2 mutableLed() {
        bitField |= 0x8;
        return led;
    }

    // ---- the first generation's names

    public final Feedback2 getActuator() {
        return mutableActuator();
    }

    public final SensorPacket getPinGroups() {
        return mutableSensor();
    }

    public final Color2 getFlags() {
        return mutableLed();
    }

    public final boolean hasLifetimeMs() {
        return (bitField & 0x1) != 0;
    }

    public final ModuleCommand setLifetimeMs(int value) {
        bitField |= 0x1;
        lifetimeMs = value;
        return this;
    }

    public final boolean hasActuator() {
        return (bitField & 0x2) != 0;
    }

    public final Feedback2 mutableActuator() {
        bitField |= 0x2;
        return actuator;
    }

    public final boolean hasSensor() {
        return (bitField & 0x4) != 0;
    }

    public final SensorPacket mutableSensor() {
        bitField |= 0x4;
        return sensor;
    }

    public final ModuleCommand mergeFrom(ModuleCommand other) {
        cachedSize = other.cachedSize;
        if ((bitField | other.bitField) != 0) {
            bitField = other.bitField;
            lifetimeMs = other.lifetimeMs;
            actuator.mergeFrom(other.actuator);
            sensor.mergeFrom(other.sensor);
            led.mergeFrom(other.led);
        }
        return this;
    }

    @Override
    public final ModuleCommand mergeFrom(AbstractMessage other) {
        return mergeFrom((ModuleCommand) other);
    }

    @Override
    public final ModuleCommand clear() {
        if (bitField == 0) return this;
        cachedSize = -1;
        bitField = 0;
        lifetimeMs = 0;
        actuator.clear();
        sensor.clear();
        led.clear();
        return this;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if (hasLed()) {
            output.writeRawByte((byte) 10); // 1 << 3 | 2
            output.writeMessageNoTag(led);
        }
        if (hasLifetimeMs()) {
            output.writeRawByte((byte) 16); // 2 << 3 | 0
            output.writeInt32NoTag(lifetimeMs);
        }
        if (hasActuator()) {
            output.writeRawByte((byte) 74); // 9 << 3 | 2
            output.writeMessageNoTag(actuator);
        }
        if (hasSensor()) {
            output.writeRawByte((byte) 82); // 10 << 3 | 2
            output.writeMessageNoTag(sensor);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if (hasLed()) size += 1 + CodedOutput.computeMessageSizeNoTag(led);
        if (hasLifetimeMs()) size += 1 + CodedOutput.computeInt32SizeNoTag(lifetimeMs);
        if (hasActuator()) size += 1 + CodedOutput.computeMessageSizeNoTag(actuator);
        if (hasSensor()) size += 1 + CodedOutput.computeMessageSizeNoTag(sensor);
        return cachedSize = size;
    }

    @Override
    public final ModuleCommand mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    input.readMessage(mutableLed());
                    break;
                case 16:
                    setLifetimeMs(input.readInt32());
                    break;
                case 74:
                    input.readMessage(mutableActuator());
                    break;
                case 82:
                    input.readMessage(mutableSensor());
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
        if (hasLed()) output.writeMessage(LED, led);
        if (hasLifetimeMs()) output.writeInt32(LIFETIME_MS, lifetimeMs);
        if (hasActuator()) output.writeMessage(ACTUATOR, actuator);
        if (hasSensor()) output.writeMessage(SENSOR, sensor);
        output.endObject();
    }

    private static final FieldKey LIFETIME_MS = FieldKey.ofAliases("lifetimeMs", "lifetime_ms");
    private static final FieldKey ACTUATOR = FieldKey.ofAliases("actuatorCommand", "actuator_command");
    private static final FieldKey SENSOR = FieldKey.ofAliases("ioCommand", "io_command");
    private static final FieldKey LED = FieldKey.ofAliases("led", "led");

    @Override
    public final AbstractMessage cloneMessage() {
        return new ModuleCommand().mergeFrom(this);
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

}
