package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Safety limits part of the settings: min_position = 1, max_position = 2, min_velocity = 3,
 * max_velocity = 4, min_effort = 5, max_effort = 6 (floats), min_position_limit_strategy = 7,
 * max_position_limit_strategy = 8 (actuator mode numbers). Presence bits in that order from 0x1.
 */
public final class SafetyLimitSettings extends AbstractMessage implements Cloneable {

    SafetyLimitSettings() {
    }

    public float minPosition = Float.NaN;
    public float maxPosition = Float.NaN;
    public float minVelocity = Float.NaN;
    public float maxVelocity = Float.NaN;
    public float minEffort = Float.NaN;
    public float maxEffort = Float.NaN;
    public int minPositionLimitStrategy;
    public int maxPositionLimitStrategy;

    public final boolean hasMinPosition() {
        return (bitField & 0x1) != 0;
    }

    public final SafetyLimitSettings setMinPosition(float value) {
        bitField |= 0x1;
        minPosition = value;
        return this;
    }

    public final boolean hasMaxPosition() {
        return (bitField & 0x2) != 0;
    }

    public final SafetyLimitSettings setMaxPosition(float value) {
        bitField |= 0x2;
        maxPosition = value;
        return this;
    }

    public final boolean hasMinVelocity() {
        return (bitField & 0x4) != 0;
    }

    public final SafetyLimitSettings setMinVelocity(float value) {
        bitField |= 0x4;
        minVelocity = value;
        return this;
    }

    public final boolean hasMaxVelocity() {
        return (bitField & 0x8) != 0;
    }

    public final SafetyLimitSettings setMaxVelocity(float value) {
        bitField |= 0x8;
        maxVelocity = value;
        return this;
    }

    public final boolean hasMinEffort() {
        return (bitField & 0x10) != 0;
    }

    public final SafetyLimitSettings setMinEffort(float value) {
        bitField |= 0x10;
        minEffort = value;
        return this;
    }

    public final boolean hasMaxEffort() {
        return (bitField & 0x20) != 0;
    }

    public final SafetyLimitSettings setMaxEffort(float value) {
        bitField |= 0x20;
        maxEffort = value;
        return this;
    }

    public final boolean hasMinPositionLimitStrategy() {
        return (bitField & 0x40) != 0;
    }

    public final SafetyLimitSettings setMinPositionLimitStrategy(int value) {
        bitField |= 0x40;
        minPositionLimitStrategy = value;
        return this;
    }

    public final boolean hasMaxPositionLimitStrategy() {
        return (bitField & 0x80) != 0;
    }

    public final SafetyLimitSettings setMaxPositionLimitStrategy(int value) {
        bitField |= 0x80;
        maxPositionLimitStrategy = value;
        return this;
    }

    public final SafetyLimitSettings mergeFrom(SafetyLimitSettings other) {
        cachedSize = other.cachedSize;
        bitField = other.bitField;
        minPosition = other.minPosition;
        maxPosition = other.maxPosition;
        minVelocity = other.minVelocity;
        maxVelocity = other.maxVelocity;
        minEffort = other.minEffort;
        maxEffort = other.maxEffort;
        minPositionLimitStrategy = other.minPositionLimitStrategy;
        maxPositionLimitStrategy = other.maxPositionLimitStrategy;
        return this;
    }

    @Override
    public final SafetyLimitSettings mergeFrom(AbstractMessage other) {
        return mergeFrom((SafetyLimitSettings) other);
    }

    @Override
    public final SafetyLimitSettings clear() {
        cachedSize = -1;
        bitField = 0;
        minPosition = Float.NaN;
        maxPosition = Float.NaN;
        minVelocity = Float.NaN;
        maxVelocity = Float.NaN;
        minEffort = Float.NaN;
        maxEffort = Float.NaN;
        minPositionLimitStrategy = 0;
        maxPositionLimitStrategy = 0;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SafetyLimitSettings)) return false;
        SafetyLimitSettings other = (SafetyLimitSettings) o;
        return bitField == other.bitField
                && ((bitField & 0x1) == 0 || Strings.isEqual(minPosition, other.minPosition))
                && ((bitField & 0x2) == 0 || Strings.isEqual(maxPosition, other.maxPosition))
                && ((bitField & 0x4) == 0 || Strings.isEqual(minVelocity, other.minVelocity))
                && ((bitField & 0x8) == 0 || Strings.isEqual(maxVelocity, other.maxVelocity))
                && ((bitField & 0x10) == 0 || Strings.isEqual(minEffort, other.minEffort))
                && ((bitField & 0x20) == 0 || Strings.isEqual(maxEffort, other.maxEffort))
                && ((bitField & 0x40) == 0 || minPositionLimitStrategy == other.minPositionLimitStrategy)
                && ((bitField & 0x80) == 0 || maxPositionLimitStrategy == other.maxPositionLimitStrategy);
    }

    @Override
    public final int hashCode() {
        return bitField * 31 + minPositionLimitStrategy;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((bitField & 0x1) != 0) {
            output.writeRawByte((byte) 13); // 1 << 3 | 5
            output.writeFloatNoTag(minPosition);
        }
        if ((bitField & 0x2) != 0) {
            output.writeRawByte((byte) 21); // 2 << 3 | 5
            output.writeFloatNoTag(maxPosition);
        }
        if ((bitField & 0x4) != 0) {
            output.writeRawByte((byte) 29); // 3 << 3 | 5
            output.writeFloatNoTag(minVelocity);
        }
        if ((bitField & 0x8) != 0) {
            output.writeRawByte((byte) 37); // 4 << 3 | 5
            output.writeFloatNoTag(maxVelocity);
        }
        if ((bitField & 0x10) != 0) {
            output.writeRawByte((byte) 45); // 5 << 3 | 5
            output.writeFloatNoTag(minEffort);
        }
        if ((bitField & 0x20) != 0) {
            output.writeRawByte((byte) 53); // 6 << 3 | 5
            output.writeFloatNoTag(maxEffort);
        }
        if ((bitField & 0x40) != 0) {
            output.writeRawByte((byte) 56); // 7 << 3 | 0
            output.writeInt32NoTag(minPositionLimitStrategy);
        }
        if ((bitField & 0x80) != 0) {
            output.writeRawByte((byte) 64); // 8 << 3 | 0
            output.writeInt32NoTag(maxPositionLimitStrategy);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField & 0x1) != 0) size += 5;
        if ((bitField & 0x2) != 0) size += 5;
        if ((bitField & 0x4) != 0) size += 5;
        if ((bitField & 0x8) != 0) size += 5;
        if ((bitField & 0x10) != 0) size += 5;
        if ((bitField & 0x20) != 0) size += 5;
        if ((bitField & 0x40) != 0) size += 1 + CodedOutput.computeInt32SizeNoTag(minPositionLimitStrategy);
        if ((bitField & 0x80) != 0) size += 1 + CodedOutput.computeInt32SizeNoTag(maxPositionLimitStrategy);
        return cachedSize = size;
    }

    @Override
    public final SafetyLimitSettings mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return this;
                case 13:
                    setMinPosition(input.readFloat());
                    break;
                case 21:
                    setMaxPosition(input.readFloat());
                    break;
                case 29:
                    setMinVelocity(input.readFloat());
                    break;
                case 37:
                    setMaxVelocity(input.readFloat());
                    break;
                case 45:
                    setMinEffort(input.readFloat());
                    break;
                case 53:
                    setMaxEffort(input.readFloat());
                    break;
                case 56:
                    setMinPositionLimitStrategy(input.readInt32());
                    break;
                case 64:
                    setMaxPositionLimitStrategy(input.readInt32());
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
        if ((bitField & 0x1) != 0) output.writeFloat(MIN_POSITION, minPosition);
        if ((bitField & 0x2) != 0) output.writeFloat(MAX_POSITION, maxPosition);
        if ((bitField & 0x4) != 0) output.writeFloat(MIN_VELOCITY, minVelocity);
        if ((bitField & 0x8) != 0) output.writeFloat(MAX_VELOCITY, maxVelocity);
        if ((bitField & 0x10) != 0) output.writeFloat(MIN_EFFORT, minEffort);
        if ((bitField & 0x20) != 0) output.writeFloat(MAX_EFFORT, maxEffort);
        if ((bitField & 0x40) != 0) output.writeInt32(MIN_POSITION_LIMIT_STRATEGY, minPositionLimitStrategy);
        if ((bitField & 0x80) != 0) output.writeInt32(MAX_POSITION_LIMIT_STRATEGY, maxPositionLimitStrategy);
        output.endObject();
    }

    private static final FieldKey MIN_POSITION = FieldKey.ofAliases("minPosition", "min_position");
    private static final FieldKey MAX_POSITION = FieldKey.ofAliases("maxPosition", "max_position");
    private static final FieldKey MIN_VELOCITY = FieldKey.ofAliases("minVelocity", "min_velocity");
    private static final FieldKey MAX_VELOCITY = FieldKey.ofAliases("maxVelocity", "max_velocity");
    private static final FieldKey MIN_EFFORT = FieldKey.ofAliases("minEffort", "min_effort");
    private static final FieldKey MAX_EFFORT = FieldKey.ofAliases("maxEffort", "max_effort");
    private static final FieldKey MIN_POSITION_LIMIT_STRATEGY = FieldKey.ofAliases("minPositionLimitStrategy", "min_position_limit_strategy");
    private static final FieldKey MAX_POSITION_LIMIT_STRATEGY = FieldKey.ofAliases("maxPositionLimitStrategy", "max_position_limit_strategy");

    @Override
    public final AbstractMessage cloneMessage() {
        return new SafetyLimitSettings().mergeFrom(this);
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

}
