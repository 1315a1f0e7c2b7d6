package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Feedback part of a module packet: led = 1 (the colour the LED shows), actuator_feedback = 9
 * (target), and the active control loops position_control = 20, velocity_control = 21,
 * gravity_control = 22. Presence bits: 0x1 target, 0x2/0x4/0x8 the loops, 0x10 led.
 */
public final class ToolFeedback extends AbstractMessage implements Cloneable {

    ToolFeedback() {
    }

    public final Feedback2 target = new Feedback2();
    public final ControlChannel positionControl = new ControlChannel();
    public final ControlChannel velocityControl = new ControlChannel();
    public final ControlChannel gravityControl = new ControlChannel();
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

    public final ToolFeedback mergeFrom(ToolFeedback other) {
        cachedSize = other.cachedSize;
        if ((bitField | other.bitField) != 0) {
            bitField = other.bitField;
            target.mergeFrom(other.target);
            positionControl.mergeFrom(other.positionControl);
            velocityControl.mergeFrom(other.velocityControl);
            gravityControl.mergeFrom(other.gravityControl);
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
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField & 0x10) != 0) size += 1 + CodedOutput.computeMessageSizeNoTag(led);
        if ((bitField & 0x1) != 0) size += 1 + CodedOutput.computeMessageSizeNoTag(target);
        if ((bitField & 0x2) != 0) size += 2 + CodedOutput.computeMessageSizeNoTag(positionControl);
        if ((bitField & 0x4) != 0) size += 2 + CodedOutput.computeMessageSizeNoTag(velocityControl);
        if ((bitField & 0x8) != 0) size += 2 + CodedOutput.computeMessageSizeNoTag(gravityControl);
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
                default:
                    if (!input.skipField(tag)) return this;
                    break;
            }
            tag = input.readTag();
        }
    }

    @Override
    public final AbstractMessage cloneMessage() {
        return new ToolFeedback().mergeFrom(this);
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

}
