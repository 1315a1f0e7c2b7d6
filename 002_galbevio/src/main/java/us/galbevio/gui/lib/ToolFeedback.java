package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Feedback part of a module packet: led = 1 (the colour the LED shows), actuator_feedback = 9
 * (target), the active control loops position_control = 20, velocity_control = 21,
 * gravity_control = 22, and the motor driver's telemetry motor_driver = 30. Presence bits:
 * 0x1 target, 0x2/0x4/0x8 the loops, 0x10 led, 0x20 motor driver.
 */
public final class ToolFeedback extends AbstractMessage implements Cloneable {

    ToolFeedback() {
    }

    public final Feedback2 target = new Feedback2();
    public final ControlChannel positionControl = new ControlChannel();
    public final ControlChannel velocityControl = new ControlChannel();
    public final ControlChannel gravityControl = new ControlChannel();
    public final TelemetryMessage motorDriver = new TelemetryMessage();
    public final Color2 led = new Color2();

    public final boolean hasLed() {
        return (bitField & 0x10) != 0;
    }

    public final Color2 mutableLed() {
        bitField |= 0x10;
        return led;
    }

    public final boolean hasTarget() {
        return (bitField & 0x1) != 0;
    }

    public final Feedback2 mutableTarget() {
        bitField |= 0x1;
        return target;
    }

    public final ControlChannel mutablePositionControl() {
        bitField |= 0x2;
        return positionControl;
    }

    public final ControlChannel mutableVelocityControl() {
        bitField |= 0x4;
        return velocityControl;
    }

    public final ControlChannel mutableGravityControl() {
        bitField |= 0x8;
        return gravityControl;
    }

    public final boolean hasMotorDriver() {
        return (bitField & 0x20) != 0;
    }

    public final TelemetryMessage mutableMotorDriver() {
        bitField |= 0x20;
        return motorDriver;
    }

    public final ToolFeedback mergeFrom(ToolFeedback other) {
        cachedSize = other.cachedSize;
        if ((bitField | other.bitField) != 0) {
            bitField = other.bitField;
            target.mergeFrom(other.target);
            positionControl.mergeFrom(other.positionControl);
            velocityControl.mergeFrom(other.velocityControl);
            gravityControl.mergeFrom(other.gravityControl);
            motorDriver.mergeFrom(other.motorDriver);
            led.mergeFrom(other.led);
        }
        return this;
    }

    @Override
    public final ToolFeedback mergeFrom(AbstractMessage other) {
        return mergeFrom((ToolFeedback) other);
    }

    @Override
    public final ToolFeedback clear() {
        if (bitField == 0) return this;
        cachedSize = -1;
        bitField = 0;
        target.clear();
        positionControl.clear();
        velocityControl.clear();
        gravityControl.clear();
        motorDriver.clear();
        led.clear();
        return this;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((bitField & 0x10) != 0) {
            output.writeRawByte((byte) 10); // 1 << 3 | 2
            output.writeMessageNoTag(led);
        }
        if ((bitField & 0x1) != 0) {
            output.writeRawByte((byte) 74); // 9 << 3 | 2
            output.writeMessageNoTag(target);
        }
        if ((bitField & 0x2) != 0) {
            output.writeRawVarint32(162); // 20 << 3 | 2
            output.writeMessageNoTag(positionControl);
        }
        if ((bitField & 0x4) != 0) {
            output.writeRawVarint32(170); // 21 << 3 | 2
            output.writeMessageNoTag(velocityControl);
        }
        if ((bitField & 0x8) != 0) {
            output.writeRawVarint32(178); // 22 << 3 | 2
            output.writeMessageNoTag(gravityControl);
        }
        if ((bitField & 0x20) != 0) {
            output.writeRawVarint32(242); // 30 << 3 | 2
            output.writeMessageNoTag(motorDriver);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField & 0x10) != 0) size += 1 + CodedOutput.computeMessageSizeNoTag(led);
        if ((bitField & 0x1) != 0) size += 1 + CodedOutput.computeMessageSizeNoTag(target);
        if ((bitField & 0x2) != 0) size += 2 + CodedOutput.computeMessageSizeNoTag(positionControl);
        if ((bitField & 0x4) != 0) size += 2 + CodedOutput.computeMessageSizeNoTag(velocityControl);
        if ((bitField & 0x8) != 0) size += 2 + CodedOutput.computeMessageSizeNoTag(gravityControl);
        if ((bitField & 0x20) != 0) size += 2 + CodedOutput.computeMessageSizeNoTag(motorDriver);
        return cachedSize = size;
    }

    @Override
    public final ToolFeedback mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    input.readMessage(mutableLed());
                    break;
                case 74:
                    input.readMessage(mutableTarget());
                    break;
                case 162:
                    input.readMessage(mutablePositionControl());
                    break;
                case 170:
                    input.readMessage(mutableVelocityControl());
                    break;
                case 178:
                    input.readMessage(mutableGravityControl());
                    break;
                case 242:
                    input.readMessage(mutableMotorDriver());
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
        if ((bitField & 0x10) != 0) output.writeMessage(LED, led);
        if ((bitField & 0x1) != 0) output.writeMessage(TARGET, target);
        if ((bitField & 0x2) != 0) output.writeMessage(POSITION_CONTROL, positionControl);
        if ((bitField & 0x4) != 0) output.writeMessage(VELOCITY_CONTROL, velocityControl);
        if ((bitField & 0x8) != 0) output.writeMessage(GRAVITY_CONTROL, gravityControl);
        if ((bitField & 0x20) != 0) output.writeMessage(MOTOR_DRIVER, motorDriver);
        output.endObject();
    }

    private static final FieldKey LED = FieldKey.of("led");
    private static final FieldKey TARGET = FieldKey.ofAliases("actuatorFeedback", "actuator_feedback");
    private static final FieldKey MOTOR_DRIVER = FieldKey.ofAliases("motorDriver", "motor_driver");
    private static final FieldKey POSITION_CONTROL = FieldKey.ofAliases("positionControl", "position_control");
    private static final FieldKey VELOCITY_CONTROL = FieldKey.ofAliases("velocityControl", "velocity_control");
    private static final FieldKey GRAVITY_CONTROL = FieldKey.ofAliases("gravityControl", "gravity_control");

    @Override
    public final AbstractMessage cloneMessage() {
        return new ToolFeedback().mergeFrom(this);
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

}
