package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Actuator part of the settings: strategy = 1 (enum number), position_gains = 3,
 * velocity_gains = 4, torque_gains = 5 (effortGains), spring_constant = 6. Presence bits in that
 * order from 0x1.
 */
public final class ActuatorSettings extends AbstractMessage implements Cloneable {

    ActuatorSettings() {
    }

    public int strategy;
    public final PidConfig positionGains = new PidConfig();
    public final PidConfig velocityGains = new PidConfig();
    public final PidConfig effortGains = new PidConfig();
    public float springConstant = Float.NaN;

    public final ActuatorSettings setStrategy(int value) {
        bitField |= 0x1;
        strategy = value;
        return this;
    }

    public final PidConfig mutablePositionGains() {
        bitField |= 0x2;
        return positionGains;
    }

    public final PidConfig mutableVelocityGains() {
        bitField |= 0x4;
        return velocityGains;
    }

    public final PidConfig mutableEffortGains() {
        bitField |= 0x8;
        return effortGains;
    }

    public final ActuatorSettings setSpringConstant(float value) {
        bitField |= 0x10;
        springConstant = value;
        return this;
    }

    public final ActuatorSettings mergeFrom(ActuatorSettings other) {
        cachedSize = other.cachedSize;
        if ((bitField | other.bitField) != 0) {
            bitField = other.bitField;
            strategy = other.strategy;
            positionGains.mergeFrom(other.positionGains);
            velocityGains.mergeFrom(other.velocityGains);
            effortGains.mergeFrom(other.effortGains);
            springConstant = other.springConstant;
        }
        return this;
    }

    @Override
    public final ActuatorSettings mergeFrom(AbstractMessage other) {
        return mergeFrom((ActuatorSettings) other);
    }

    /**
     * Clears the fields and the gains within.
     */
    public final ActuatorSettings clearDeep() {
        return clear();
    }

    /**
     * Drops presence only; the values stay behind unused.
     */
    public final ActuatorSettings clearShallowFields() {
        cachedSize = -1;
        bitField = 0;
        return this;
    }

    @Override
    public final ActuatorSettings clear() {
        cachedSize = -1;
        bitField = 0;
        strategy = 0;
        positionGains.clear();
        velocityGains.clear();
        effortGains.clear();
        springConstant = Float.NaN;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ActuatorSettings)) return false;
        ActuatorSettings other = (ActuatorSettings) o;
        return bitField == other.bitField
                && ((bitField & 0x1) == 0 || strategy == other.strategy)
                && ((bitField & 0x2) == 0 || positionGains.equals(other.positionGains))
                && ((bitField & 0x4) == 0 || velocityGains.equals(other.velocityGains))
                && ((bitField & 0x8) == 0 || effortGains.equals(other.effortGains))
                && ((bitField & 0x10) == 0 || Strings.isEqual(springConstant, other.springConstant));
    }

    @Override
    public final int hashCode() {
        return bitField * 31 + strategy;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((bitField & 0x1) != 0) {
            output.writeRawByte((byte) 8); // 1 << 3 | 0
            output.writeInt32NoTag(strategy);
        }
        if ((bitField & 0x2) != 0) {
            output.writeRawByte((byte) 26); // 3 << 3 | 2
            output.writeMessageNoTag(positionGains);
        }
        if ((bitField & 0x4) != 0) {
            output.writeRawByte((byte) 34); // 4 << 3 | 2
            output.writeMessageNoTag(velocityGains);
        }
        if ((bitField & 0x8) != 0) {
            output.writeRawByte((byte) 42); // 5 << 3 | 2
            output.writeMessageNoTag(effortGains);
        }
        if ((bitField & 0x10) != 0) {
            output.writeRawByte((byte) 53); // 6 << 3 | 5
            output.writeFloatNoTag(springConstant);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField & 0x1) != 0) size += 1 + CodedOutput.computeInt32SizeNoTag(strategy);
        if ((bitField & 0x2) != 0) size += 1 + CodedOutput.computeMessageSizeNoTag(positionGains);
        if ((bitField & 0x4) != 0) size += 1 + CodedOutput.computeMessageSizeNoTag(velocityGains);
        if ((bitField & 0x8) != 0) size += 1 + CodedOutput.computeMessageSizeNoTag(effortGains);
        if ((bitField & 0x10) != 0) size += 5;
        return cachedSize = size;
    }

    @Override
    public final ActuatorSettings mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    setStrategy(input.readInt32());
                    break;
                case 26:
                    input.readMessage(mutablePositionGains());
                    break;
                case 34:
                    input.readMessage(mutableVelocityGains());
                    break;
                case 42:
                    input.readMessage(mutableEffortGains());
                    break;
                case 53:
                    setSpringConstant(input.readFloat());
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
        return new ActuatorSettings().mergeFrom(this);
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

}
