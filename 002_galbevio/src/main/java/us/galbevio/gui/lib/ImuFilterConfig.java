/*
 * Holds an IMU filter configuration in which every field pairs a value with a presence bit in
 * bitField0_. It moves through two encodings: protobuf-style binary via CodedOutput and
 * CodedInput, and named-key objects via StructWriter and JsonReader. The setters and both readers
 * set a field's bit, while writeTo, getSerializedSize and equals look only at fields whose bit is
 * set, so a cleared bit hides any value left behind. clear wipes both values and bits, clearQuick
 * only the bits, and copy and clone run mergeFrom on a fresh instance.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Five optional IMU filter fields; presence bits are 0x01 accelScale, 0x02 accelCutoffFreq, 0x04
 * gyroScale, 0x08 gyroCutoffFreq, 0x10 accelIncludesGravity. The calibration the configuration
 * tools set follows: accel_offset_enabled = 13 (0x20), accel_offset = 14 (packed x, y, z; 0x40),
 * rotation_enabled = 22 (0x80), rotation = 23 (packed 3x3, row by row; 0x100).
 */
public final class ImuFilterConfig extends AbstractMessage implements Cloneable {
    /**
     * Zero means no field is present; isEmpty, clear and clearImuHasBits all test for that.
     */
    private int bitField0_;

    private int accelScale;

    private int accelCutoffFreq;

    private int gyroScale;

    private int gyroCutoffFreq;

    /**
     * Public fields can be written directly, but only the setters and readers raise the matching
     * bit, and without the bit the value is neither written nor compared.
     */
    public boolean accelIncludesGravity;

    public boolean accelOffsetEnabled;
    /**
     * These lists are final and reused: the setters, clear and mergeFrom change their contents in
     * place rather than replacing the objects.
     */
    public final FloatList accelOffset = new FloatList();
    public boolean rotationEnabled;
    public final FloatList rotation = new FloatList();

    ImuFilterConfig() {
    }

    public final boolean hasAccelIncludesGravity() {
        return ((bitField0_ & 16) != 0);
    }

    public final ImuFilterConfig setAccelIncludesGravity(final boolean value) {
        bitField0_ |= 16;
        accelIncludesGravity = value;
        return this;
    }

    public final ImuFilterConfig enableAccelOffset(final boolean value) {
        bitField0_ |= 0x20;
        accelOffsetEnabled = value;
        return this;
    }

    public final ImuFilterConfig setAccelOffset(final float[] values) {
        bitField0_ |= 0x40;
        // Clearing first makes the call replace the earlier values, so setAccelOffset with three
        // floats leaves exactly those three in the list.
        accelOffset.clear().addAll(values);
        return this;
    }

    public final ImuFilterConfig enableRotation(final boolean value) {
        bitField0_ |= 0x80;
        rotationEnabled = value;
        return this;
    }

    public final ImuFilterConfig setRotation(final float[] values) {
        bitField0_ |= 0x100;
        // Uses the same clear-then-fill pattern as setAccelOffset; writeTo emits however many
        // floats the list holds, nine for a full 3x3.
        rotation.clear().addAll(values);
        return this;
    }

    /**
     * Copies other wholesale rather than field by field. When either side has a bit set, every
     * value and the whole bit mask come from other, so fields set here but absent in other take
     * other's values and lose their bits. When both are empty, only cachedSize changes.
     */
    public final ImuFilterConfig mergeFrom(final ImuFilterConfig other) {
        cachedSize = other.cachedSize;
        if ((bitField0_ | other.bitField0_) != 0) {
            bitField0_ = other.bitField0_;
            accelScale = other.accelScale;
            accelCutoffFreq = other.accelCutoffFreq;
            gyroScale = other.gyroScale;
            gyroCutoffFreq = other.gyroCutoffFreq;
            accelIncludesGravity = other.accelIncludesGravity;
            accelOffsetEnabled = other.accelOffsetEnabled;
            accelOffset.copyFrom(other.accelOffset);
            rotationEnabled = other.rotationEnabled;
            rotation.copyFrom(other.rotation);
        }
        return this;
    }

    @Override
    public final ImuFilterConfig clear() {
        // An empty bit mask returns before anything is reset, so values written straight into the
        // public fields without a bit survive clear.
        if (isEmpty()) return this;
        cachedSize = -1;
        bitField0_ = 0;
        accelScale = 0;
        accelCutoffFreq = 0;
        gyroScale = 0;
        gyroCutoffFreq = 0;
        accelIncludesGravity = false;
        accelOffsetEnabled = false;
        accelOffset.clear();
        rotationEnabled = false;
        rotation.clear();
        return this;
    }

    /**
     * Drops only the presence bits. Values stay in the fields and lists but are hidden from
     * writeTo, equals and getSerializedSize until a setter or reader sets the bit again.
     */
    public final ImuFilterConfig clearImuHasBits() {
        if (isEmpty()) return this;
        cachedSize = -1;
        bitField0_ = 0;
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ImuFilterConfig)) return false;
        final ImuFilterConfig other = (ImuFilterConfig) o;
        // The bit masks must match first. After that only present fields are compared, so two
        // messages with the same bits but different hidden values are equal.
        return bitField0_ == other.bitField0_
                && ((bitField0_ & 0x01) == 0 || (accelScale == other.accelScale))
                && ((bitField0_ & 0x02) == 0 || (accelCutoffFreq == other.accelCutoffFreq))
                && ((bitField0_ & 0x04) == 0 || (gyroScale == other.gyroScale))
                && ((bitField0_ & 0x08) == 0 || (gyroCutoffFreq == other.gyroCutoffFreq))
                && (!hasAccelIncludesGravity() || (accelIncludesGravity == other.accelIncludesGravity))
                && ((bitField0_ & 0x20) == 0 || (accelOffsetEnabled == other.accelOffsetEnabled))
                && ((bitField0_ & 0x40) == 0 || accelOffset.equals(other.accelOffset))
                && ((bitField0_ & 0x80) == 0 || (rotationEnabled == other.rotationEnabled))
                && ((bitField0_ & 0x100) == 0 || rotation.equals(other.rotation));
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        // Each tag is the field number shifted left three bits plus the wire type. 0x50 is 80, the
        // tag mergeFrom(CodedInput) reads for accelScale, and 0x58 is 88, the tag for
        // accelCutoffFreq.
        if ((bitField0_ & 0x01) != 0) {
            output.writeRawByte((byte) 0x50);
            output.writeInt32NoTag(accelScale);
        }
        if ((bitField0_ & 0x02) != 0) {
            output.writeRawByte((byte) 0x58);
            output.writeInt32NoTag(accelCutoffFreq);
        }
        if ((bitField0_ & 0x04) != 0) {
            // Tags of 128 or more need two varint bytes, written here as one little-endian short.
            // 0x01a0 goes out as 0xa0 then 0x01, which decodes to 160, the gyroScale tag in
            // mergeFrom(CodedInput).
            output.writeRawLittleEndian16((short) 0x01a0);
            output.writeInt32NoTag(gyroScale);
        }
        if ((bitField0_ & 0x08) != 0) {
            output.writeRawLittleEndian16((short) 0x01a8);
            output.writeInt32NoTag(gyroCutoffFreq);
        }
        if ((bitField0_ & 0x10) != 0) {
            // 0x60 is tag 96, the tag read for accelIncludesGravity; it is written after the gyro
            // fields, not in tag order.
            output.writeRawByte((byte) 0x60);
            output.writeBoolNoTag(accelIncludesGravity);
        }
        if ((bitField0_ & 0x20) != 0) {
            output.writeRawByte((byte) 0x68); // 13 << 3 | 0
            output.writeBoolNoTag(accelOffsetEnabled);
        }
        if ((bitField0_ & 0x40) != 0) {
            output.writeRawByte((byte) 0x72); // 14 << 3 | 2
            // The packed floats follow the length-delimited tag; getSerializedSize counts a length
            // varint plus four bytes per float for this field.
            output.writePackedFloatNoTag(accelOffset);
        }
        if ((bitField0_ & 0x80) != 0) {
            output.writeRawLittleEndian16((short) 0x01b0); // 22 << 3 | 0
            output.writeBoolNoTag(rotationEnabled);
        }
        if ((bitField0_ & 0x100) != 0) {
            output.writeRawLittleEndian16((short) 0x01ba); // 23 << 3 | 2
            output.writePackedFloatNoTag(rotation);
        }
    }

    @Override
    public final int getSerializedSize() {
        // The total must equal exactly the bytes writeTo emits: one tag byte for tags below 128,
        // two for larger tags, plus each value's encoding. For example, accelScale 5 adds 1 + 1 =
        // 2, and a three-float accelOffset adds 1 + 1 + 12 = 14.
        int size = 0;
        if ((bitField0_ & 0x01) != 0)
            size += 1 + CodedOutput.computeInt32SizeNoTag(accelScale);
        if ((bitField0_ & 0x02) != 0)
            size += 1 + CodedOutput.computeInt32SizeNoTag(accelCutoffFreq);
        if ((bitField0_ & 0x04) != 0)
            size += 2 + CodedOutput.computeInt32SizeNoTag(gyroScale);
        if ((bitField0_ & 0x08) != 0)
            size += 2 + CodedOutput.computeInt32SizeNoTag(gyroCutoffFreq);
        // A bool takes one byte, so the one-byte tag 0x60 plus the value makes 2.
        if ((bitField0_ & 0x10) != 0)
            size += 2;
        if ((bitField0_ & 0x20) != 0)
            size += 2;
        if ((bitField0_ & 0x40) != 0)
            size += 1 + CodedOutput.computeRawVarint32Size(4 * accelOffset.length()) + 4 * accelOffset.length();
        // rotationEnabled has the two-byte tag 0x01b0, so the tag plus the bool makes 3.
        if ((bitField0_ & 0x80) != 0)
            size += 3;
        // A full nine-float rotation adds 2 + 1 + 36 = 39: two tag bytes, a one-byte length of 36,
        // and the floats.
        if ((bitField0_ & 0x100) != 0)
            size += 2 + CodedOutput.computeRawVarint32Size(4 * rotation.length()) + 4 * rotation.length();
        return size;
    }

    @Override
    public final void writeTo(
            final StructWriter output
    ) throws IOException {
        // Fields are written under their keys in the same bit order as the binary form, and only
        // when present, so an empty message produces an empty object.
        output.beginObject();
        if ((bitField0_ & 0x01) != 0)
            output.writeInt32(ImuKeys.accelScale, accelScale);
        if ((bitField0_ & 0x02) != 0)
            output.writeInt32(ImuKeys.accelCutoffFreq, accelCutoffFreq);
        if ((bitField0_ & 0x04) != 0)
            output.writeInt32(ImuKeys.gyroScale, gyroScale);
        if ((bitField0_ & 0x08) != 0)
            output.writeInt32(ImuKeys.gyroCutoffFreq, gyroCutoffFreq);
        if ((bitField0_ & 0x10) != 0)
            output.writeBoolean(ImuKeys.accelIncludesGravity, accelIncludesGravity);
        if ((bitField0_ & 0x20) != 0)
            output.writeBoolean(ACCEL_OFFSET_ENABLED, accelOffsetEnabled);
        if ((bitField0_ & 0x40) != 0)
            output.writeFloats(ACCEL_OFFSET, accelOffset);
        if ((bitField0_ & 0x80) != 0)
            output.writeBoolean(ROTATION_ENABLED, rotationEnabled);
        if ((bitField0_ & 0x100) != 0)
            output.writeFloats(ROTATION, rotation);
        output.endObject();
    }

    /**
     * The last four fields use these private keys instead of ImuKeys. The reader and writeTo share
     * these constants, so renaming one changes both directions.
     */
    private static final FieldKey ACCEL_OFFSET_ENABLED = FieldKey.ofAliases("accelOffsetEnabled", "accel_offset_enabled");
    private static final FieldKey ACCEL_OFFSET = FieldKey.ofAliases("accelOffset", "accel_offset");
    private static final FieldKey ROTATION_ENABLED = FieldKey.ofAliases("rotationEnabled", "rotation_enabled");
    /**
     * rotation is spelled the same in camelCase and snake_case, so one name covers both and the
     * JSON reader has a single hash case for it.
     */
    private static final FieldKey ROTATION = FieldKey.of("rotation");

    private ImuFilterConfig copy() {
        // A fresh instance is empty, so mergeFrom takes the full-copy branch whenever this message
        // has any bit set.
        return new ImuFilterConfig().mergeFrom(this);
    }

    private boolean isEmpty() {
        return bitField0_ == 0;
    }

    @Override
    public final AbstractMessage cloneMessage()
            throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final AbstractMessage mergeFrom(
            final JsonReader input
    ) throws IOException {
        final ImuFilterConfig result = this;
        // When beginObject reports no object, the message is returned unchanged and endObject is
        // skipped.
        if (!input.beginObject()) return result;
        while (!input.isAtEnd()) {
            // cases are field name hashes; isAtField confirms the match
            switch (input.readFieldHash()) {
                case -1371537086:
                case 790398771:
                    // A different name that lands on the same hash is sent to skipUnknownField by
                    // this check. Keys built from two names take two hash cases here.
                    if (input.isAtField(ImuKeys.accelScale)) {
                        result.accelScale = input.readInt32();
                        result.bitField0_ |= 1;
                    } else
                        input.skipUnknownField();
                    break;
                case -481428723:
                case 1563359923:
                    if (input.isAtField(ImuKeys.accelCutoffFreq)) {
                        result.accelCutoffFreq = input.readInt32();
                        result.bitField0_ |= 2;
                    } else
                        input.skipUnknownField();
                    break;
                case 296175579:
                case 949883834:
                    if (input.isAtField(ImuKeys.gyroScale)) {
                        result.gyroScale = input.readInt32();
                        result.bitField0_ |= 4;
                    } else
                        input.skipUnknownField();
                    break;
                case 9956372:
                case 1338033658:
                    if (input.isAtField(ImuKeys.gyroCutoffFreq)) {
                        result.gyroCutoffFreq = input.readInt32();
                        result.bitField0_ |= 8;
                    } else
                        input.skipUnknownField();
                    break;
                case -1929920261:
                case -874298031:
                    if (input.isAtField(ImuKeys.accelIncludesGravity)) {
                        result.accelIncludesGravity = input.readBool();
                        result.bitField0_ |= 16;
                    } else
                        input.skipUnknownField();
                    break;
                case -182025434:
                case 1310288844:
                    if (input.isAtField(ACCEL_OFFSET_ENABLED)) {
                        result.accelOffsetEnabled = input.readBool();
                        result.bitField0_ |= 0x20;
                    } else
                        input.skipUnknownField();
                    break;
                case 320433051:
                case -1379032118:
                    if (input.isAtField(ACCEL_OFFSET)) {
                        input.readFloats(result.accelOffset);
                        result.bitField0_ |= 0x40;
                    } else
                        input.skipUnknownField();
                    break;
                case -1979430429:
                case 2103960448:
                    if (input.isAtField(ROTATION_ENABLED)) {
                        result.rotationEnabled = input.readBool();
                        result.bitField0_ |= 0x80;
                    } else
                        input.skipUnknownField();
                    break;
                case -40300674:
                    if (input.isAtField(ROTATION)) {
                        input.readFloats(result.rotation);
                        result.bitField0_ |= 0x100;
                    } else
                        input.skipUnknownField();
                    break;
                // Unknown names are skipped, so JSON carrying extra fields still loads.
                default:
                    input.skipUnknownField();
                    break;
            }
        }
        input.endObject();
        return result;
    }

    @Override
    public final AbstractMessage mergeFrom(
            final CodedInput input
    ) throws IOException {
        final ImuFilterConfig result = this;
        // Reading stops at tag 0, which readTag returns at the end of input. Fields may arrive in
        // any order, because any tag that is not matched goes back through the switch.
        int tag = input.readTag();
        while (true) {
            // each case falls through when the next tag is the following expected field
            switch (tag) {
                case 0:
                    return result;
                // For example, the tag sequence 80, 88, 96 reads accelScale, accelCutoffFreq and
                // accelIncludesGravity in one pass without re-entering the switch. A tag out of
                // that order takes continue and is dispatched afresh.
                case 80:
                    result.accelScale = input.readInt32();
                    result.bitField0_ |= 1;
                    if ((tag = input.readTag()) == 0) return result;
                    if (tag != 88) continue;
                case 88:
                    result.accelCutoffFreq = input.readInt32();
                    result.bitField0_ |= 2;
                    if ((tag = input.readTag()) == 0) return result;
                    if (tag != 96) continue;
                case 96:
                    result.accelIncludesGravity = input.readBool();
                    result.bitField0_ |= 16;
                    if ((tag = input.readTag()) == 0) return result;
                    if (tag != 160) continue;
                case 160:
                    result.gyroScale = input.readInt32();
                    result.bitField0_ |= 4;
                    if ((tag = input.readTag()) == 0) return result;
                    if (tag != 168) continue;
                case 168:
                    result.gyroCutoffFreq = input.readInt32();
                    result.bitField0_ |= 8;
                    if ((tag = input.readTag()) == 0) return result;
                    // 168 ends the chain, so whatever follows goes back through the switch, where
                    // tag 0 returns.
                    continue;
                // These four fields are not in the chain: each one reads its value, fetches the
                // next tag and re-enters the switch.
                case 104:
                    result.accelOffsetEnabled = input.readBool();
                    result.bitField0_ |= 0x20;
                    tag = input.readTag();
                    continue;
                case 114:
                    input.readPackedFloats(result.accelOffset);
                    result.bitField0_ |= 0x40;
                    tag = input.readTag();
                    continue;
                case 176:
                    result.rotationEnabled = input.readBool();
                    result.bitField0_ |= 0x80;
                    tag = input.readTag();
                    continue;
                case 186:
                    input.readPackedFloats(result.rotation);
                    result.bitField0_ |= 0x100;
                    tag = input.readTag();
                    continue;
                default:
                    // If skipField returns false, parsing stops and the fields read so far are
                    // kept.
                    if (!input.skipField(tag)) {
                        return result;
                    }
                    tag = input.readTag();
                    continue;
            }
        }
    }

    @Override
    public final AbstractMessage clearQuick() {
        // Clears bits only; see clearImuHasBits for what stays behind.
        return clearImuHasBits();
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
        // Throws ClassCastException for any other message type.
        return mergeFrom((ImuFilterConfig) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

}
