/*
 * Holds a transform configuration: two millisecond delays, a transform type stored as its enum
 * number, an orientation flag, and orientation and position sub-messages, each tracked by a
 * presence bit. Setters raise bits, and the binary and JSON parsers raise them as fields arrive.
 * equals, getSerializedSize and both writeTo methods look only at fields whose bit is set. Copies
 * go through mergeFrom(TransformConfig), which replaces bits and scalars with the source's.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class TransformConfig extends AbstractMessage implements Cloneable {
    /**
     * Bits: 1 measurementDelayMs, 2 networkDelayMs, 4 transformType, 8 updateOrientation, 16
     * orientation, 32 position.
     */
    private int presenceBits;
    /**
     * Stores zero but raises bit 1, so a present zero delay is written and compared, unlike an
     * absent one.
     */
    public final TransformConfig setZeroMeasurementDelayMs() {
        this.presenceBits |= 1;
        this.measurementDelayMs = 0;
        return this;
    }

    public final TransformConfig setZeroNetworkDelayMs() {
        this.presenceBits |= 2;
        this.networkDelayMs = 0;
        return this;
    }

    /**
     * Stores the constant's int value rather than the enum, so GravityAlignedRotation is kept as
     * 1; a null argument throws NullPointerException at value.value.
     */
    public final TransformConfig setTransformType(TransformType value) {
        this.presenceBits |= 4;
        this.transformType = value.value;
        return this;
    }

    /**
     * Only ever sets true; false reaches the field through clear, mergeFrom or parsing.
     */
    public final TransformConfig setUpdateOrientation() {
        this.presenceBits |= 8;
        this.updateOrientation = true;
        return this;
    }

    /**
     * Full reset of the bits, all four scalars and both sub-messages through their clear().
     * Returns at once when no bit is set.
     */
    public final TransformConfig clear() {
        if (TransformConfig.this.isEmpty()) {
            return TransformConfig.this;
        } else {
            TransformConfig.this.cachedSize = -1;
            TransformConfig.this.presenceBits = 0;
            TransformConfig.this.measurementDelayMs = 0;
            TransformConfig.this.networkDelayMs = 0;
            TransformConfig.this.transformType = 0;
            TransformConfig.this.updateOrientation = false;
            this.orientation.clear();
            this.position.clear();
            return TransformConfig.this;
        }
    }

    /**
     * Drops the bits and quick-clears the sub-messages but leaves the four scalars as they were;
     * the stale values stay unseen because output, size and comparison all check the bits first.
     */
    public final TransformConfig clearSubmessages() {
        if (TransformConfig.this.isEmpty()) {
            return TransformConfig.this;
        } else {
            TransformConfig.this.cachedSize = -1;
            TransformConfig.this.presenceBits = 0;
            this.orientation.clearQuick();
            this.position.clearQuick();
            return TransformConfig.this;
        }
    }

    private boolean isEmpty() {
        return TransformConfig.this.presenceBits == 0;
    }

    /**
     * Requires identical presence bits, then compares only present fields. For example, two
     * configs that both set only transformType to 2 are equal whatever their delays hold.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == TransformConfig.this) {
            return true;
        } else if (!(other instanceof TransformConfig)) {
            return false;
        } else {
            TransformConfig that = (TransformConfig)other;
            if (TransformConfig.this.presenceBits == that.presenceBits) {
                boolean hasMeasurementDelay = false;
                if ((TransformConfig.this.presenceBits & 1) != 0) {
                    hasMeasurementDelay = true;
                }

                if (!hasMeasurementDelay || TransformConfig.this.measurementDelayMs == that.measurementDelayMs) {
                    boolean hasNetworkDelay = false;
                    if ((TransformConfig.this.presenceBits & 2) != 0) {
                        hasNetworkDelay = true;
                    }

                    if (!hasNetworkDelay || TransformConfig.this.networkDelayMs == that.networkDelayMs) {
                        boolean hasTransformType = false;
                        if ((TransformConfig.this.presenceBits & 4) != 0) {
                            hasTransformType = true;
                        }

                        if (!hasTransformType || TransformConfig.this.transformType == that.transformType) {
                            boolean hasUpdateOrientation = false;
                            if ((TransformConfig.this.presenceBits & 8) != 0) {
                                hasUpdateOrientation = true;
                            }

                            if (!hasUpdateOrientation || TransformConfig.this.updateOrientation == that.updateOrientation) {
                                boolean hasOrientation = false;
                                if ((TransformConfig.this.presenceBits & 16) != 0) {
                                    hasOrientation = true;
                                }

                                if (!hasOrientation || TransformConfig.this.orientation.equals(that.orientation)) {
                                    boolean hasPosition = false;
                                    if ((TransformConfig.this.presenceBits & 32) != 0) {
                                        hasPosition = true;
                                    }

                                    if (!hasPosition || TransformConfig.this.position.equals(that.position)) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return false;
        }
    }

    /**
     * Replaces presenceBits and the four scalars with the source's instead of combining them, and
     * merges the sub-messages through their own mergeFrom. When both sides are empty, only
     * cachedSize is copied.
     */
    public final TransformConfig mergeFrom(TransformConfig message) {
        TransformConfig.this.cachedSize = message.cachedSize;
        if ((TransformConfig.this.presenceBits | message.presenceBits) != 0) {
            TransformConfig.this.presenceBits = message.presenceBits;
            TransformConfig.this.measurementDelayMs = message.measurementDelayMs;
            TransformConfig.this.networkDelayMs = message.networkDelayMs;
            TransformConfig.this.transformType = message.transformType;
            TransformConfig.this.updateOrientation = message.updateOrientation;
            this.orientation.mergeFrom(message.orientation);
            this.position.mergeFrom(message.position);
        }

        return TransformConfig.this;
    }

    private TransformConfig copy() {
        return (new TransformConfig()).mergeFrom(TransformConfig.this);
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return TransformConfig.this.copy();
    }

    /**
     * The unchecked cast throws ClassCastException for any other message type.
     */
    @Override
    public final AbstractMessage mergeFrom(AbstractMessage other) {
        return TransformConfig.this.mergeFrom((TransformConfig)other);
    }

    /**
     * Reads one JSON object, ORing in each field's bit as it is read, and returns unchanged if
     * beginMessage returns false. Each case switches on readFieldHash(), and nextFieldIs must
     * confirm the name against the TransformConfigFields key before the value is taken; otherwise
     * the value is skipped.
     */
    @Override
    public final AbstractMessage mergeFrom(JsonReader reader) throws IOException {
        TransformConfig target = TransformConfig.this;
        if (!reader.beginMessage()) {
            return target;
        } else {
            while(!reader.isAtEnd()) {
                switch(reader.readFieldHash()) {
                    case -1941892909:
                    case -153322373:
                        if (reader.nextFieldIs(TransformConfigFields.networkDelayMs)) {
                            target.networkDelayMs = reader.readInt32();
                            target.presenceBits |= 2;
                            continue;
                        }
                        reader.skipValue();
                        continue;
                    case -1439500848:
                        if (reader.nextFieldIs(TransformConfigFields.orientation)) {
                            target.orientation.mergeFrom(reader);
                            target.presenceBits |= 16;
                            continue;
                        }
                        reader.skipValue();
                        continue;
                    case 3575610:
                        if (reader.nextFieldIs(TransformConfigFields.transformType)) {
                            // The type is read through readEnum with the TransformType verifier. A
                            // null result is skipped with skipUnknownEnum and leaves bit 4 and any
                            // earlier type unchanged.
                            EnumValue enumValue = reader.readEnum(TransformType.getVerifier());
                            if (enumValue != null) {
                                target.transformType = enumValue.getNumber();
                                target.presenceBits |= 4;
                                continue;
                            }

                            reader.skipUnknownEnum();
                            continue;
                        }
                        reader.skipValue();
                        continue;
                    case 573488941:
                    case 739077893:
                        if (reader.nextFieldIs(TransformConfigFields.measurementDelayMs)) {
                            target.measurementDelayMs = reader.readInt32();
                            target.presenceBits |= 1;
                            continue;
                        }
                        reader.skipValue();
                        continue;
                    case 747804969:
                        if (reader.nextFieldIs(TransformConfigFields.position)) {
                            target.position.mergeFrom(reader);
                            target.presenceBits |= 32;
                            continue;
                        }
                        reader.skipValue();
                        continue;
                    case 1097574234:
                    case 1715748167:
                        if (reader.nextFieldIs(TransformConfigFields.updateOrientation)) {
                            target.updateOrientation = reader.readBool();
                            target.presenceBits |= 8;
                            continue;
                        }
                        reader.skipValue();
                        continue;
                    default:
                        reader.skipValue();
                }
            }

            reader.endMessage();
            return target;
        }
    }

    /**
     * Writes present fields in the order measurementDelayMs, networkDelayMs, transformType,
     * updateOrientation, orientation, position. Their tag bytes 40, 48, 8, 16, 26 and 34 must stay
     * in step with the cases of mergeFrom(CodedInput) and with getSerializedSize.
     */
    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((TransformConfig.this.presenceBits & 1) != 0) {
            output.writeRawByte((byte)40);
            output.writeUInt32NoTag(TransformConfig.this.measurementDelayMs);
        }

        if ((TransformConfig.this.presenceBits & 2) != 0) {
            output.writeRawByte((byte)48);
            output.writeUInt32NoTag(TransformConfig.this.networkDelayMs);
        }

        if ((TransformConfig.this.presenceBits & 4) != 0) {
            output.writeRawByte((byte)8);
            output.writeInt32NoTag(TransformConfig.this.transformType);
        }

        if ((TransformConfig.this.presenceBits & 8) != 0) {
            output.writeRawByte((byte)16);
            output.writeBoolNoTag(TransformConfig.this.updateOrientation);
        }

        if ((TransformConfig.this.presenceBits & 16) != 0) {
            output.writeRawByte((byte)26);
            output.writeMessage(this.orientation);
        }

        if ((TransformConfig.this.presenceBits & 32) != 0) {
            output.writeRawByte((byte)34);
            output.writeMessage(this.position);
        }

    }

    /**
     * Each case falls through into the next when the following tag is the one expected, otherwise
     * continue dispatches it, and tag 0 returns. Tracing bytes from writeTo with all fields set:
     * 40 falls into 48, the next tag 8 is dispatched by continue, then 8, 16, 26 and 34 fall
     * through in turn, and the final tag 0 is dispatched by continue to the return.
     */
    @Override
    public final AbstractMessage mergeFrom(CodedInput input) throws IOException {
        TransformConfig target = TransformConfig.this;
        int tag = input.readTag();

        while(true) {
            switch(tag) {
                case 0:
                    return target;
                case 8:
                    int number;
                    // When TransformType.forNumber returns null the number is dropped: the field
                    // keeps its old value and bit 4 is not raised, though reading still moves on
                    // to the next tag.
                    if (TransformType.forNumber(number = input.readInt32()) != null) {
                        target.transformType = number;
                        target.presenceBits |= 4;
                    }

                    tag = input.readTag();
                    if (tag != 16) {
                        continue;
                    }
                case 16:
                    target.updateOrientation = input.readBool();
                    target.presenceBits |= 8;
                    tag = input.readTag();
                    if (tag != 26) {
                        continue;
                    }
                case 26:
                    input.readMessage(target.orientation);
                    target.presenceBits |= 16;
                    tag = input.readTag();
                    if (tag != 34) {
                        continue;
                    }
                case 34:
                    input.readMessage(target.position);
                    target.presenceBits |= 32;
                    tag = input.readTag();
                    if (tag != 40) {
                        continue;
                    }
                case 40:
                    target.measurementDelayMs = input.readInt32();
                    target.presenceBits |= 1;
                    tag = input.readTag();
                    if (tag != 48) {
                        continue;
                    }
                case 48:
                    target.networkDelayMs = input.readInt32();
                    target.presenceBits |= 2;
                    tag = input.readTag();
                    if (tag == 0) {
                        return target;
                    }
                    // break exits the switch with the next tag already read, so the loop
                    // dispatches it on the next pass.
                    break;
                default:
                    // A false result from skipField ends parsing and returns what has been read so
                    // far.
                    if (!input.skipField(tag)) {
                        return target;
                    }

                    tag = input.readTag();
            }
        }
    }

    /**
     * Must mirror writeTo: each present field costs one tag byte plus its encoded size. The delays
     * are sized with computeUInt32Size to match writeUInt32NoTag, and updateOrientation is fixed
     * at two bytes.
     */
    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((TransformConfig.this.presenceBits & 1) != 0) {
            size += 1 + CodedOutput.computeUInt32Size(TransformConfig.this.measurementDelayMs);
        }

        if ((TransformConfig.this.presenceBits & 2) != 0) {
            size += 1 + CodedOutput.computeUInt32Size(TransformConfig.this.networkDelayMs);
        }

        if ((TransformConfig.this.presenceBits & 4) != 0) {
            size += 1 + CodedOutput.computeInt32Size(TransformConfig.this.transformType);
        }

        if ((TransformConfig.this.presenceBits & 8) != 0) {
            ++size;
            ++size;
        }

        if ((TransformConfig.this.presenceBits & 16) != 0) {
            size += 1 + CodedOutput.computeMessageSize(this.orientation);
        }

        if ((TransformConfig.this.presenceBits & 32) != 0) {
            size += 1 + CodedOutput.computeMessageSize(this.position);
        }

        return size;
    }

    /**
     * Writes present fields under their TransformConfigFields keys; the type goes through
     * writeEnum with the verifier instead of as a plain number.
     */
    @Override
    public final void writeTo(StructWriter writer) throws IOException {
        writer.beginMessage();
        if ((TransformConfig.this.presenceBits & 1) != 0) {
            writer.writeUInt32(TransformConfigFields.measurementDelayMs, TransformConfig.this.measurementDelayMs);
        }

        if ((TransformConfig.this.presenceBits & 2) != 0) {
            writer.writeUInt32(TransformConfigFields.networkDelayMs, TransformConfig.this.networkDelayMs);
        }

        if ((TransformConfig.this.presenceBits & 4) != 0) {
            writer.writeEnum(TransformConfigFields.transformType, TransformConfig.this.transformType, TransformType.getVerifier());
        }

        if ((TransformConfig.this.presenceBits & 8) != 0) {
            writer.writeBool(TransformConfigFields.updateOrientation, TransformConfig.this.updateOrientation);
        }

        if ((TransformConfig.this.presenceBits & 16) != 0) {
            writer.writeMessage(TransformConfigFields.orientation, this.orientation);
        }

        if ((TransformConfig.this.presenceBits & 32) != 0) {
            writer.writeMessage(TransformConfigFields.position, this.position);
        }

        writer.endMessage();
    }

    /**
     * Delegates to clearSubmessages, so the scalars keep their values behind the cleared bits.
     */
    @Override
    public final AbstractMessage clearQuick() {
        return TransformConfig.this.clearSubmessages();
    }

    /**
     * Runs the full clear(), which also zeroes the scalars.
     */
    public final AbstractMessage clearPresence() {
        return TransformConfig.this.clear();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return TransformConfig.this.copy();
    }

    /**
     * The constructor is package-private, so code outside this package obtains instances here.
     */
    public static TransformConfig newInstance() {
        return new TransformConfig();
    }

    /**
     * The explicit zeros match Java defaults, and updateOrientation stays at its default false.
     * The sub-message objects are created once and reused by clears and merges.
     */
    TransformConfig() {
        TransformConfig.this.measurementDelayMs = 0;
        TransformConfig.this.networkDelayMs = 0;
        TransformConfig.this.transformType = 0;
        this.orientation = new Quaternion();
        this.position = new Point3D2();
    }

    private int measurementDelayMs;
    private int networkDelayMs;
    private int transformType;
    private boolean updateOrientation;
    private final Quaternion orientation;
    private final Point3D2 position;
}
