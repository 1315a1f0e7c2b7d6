/*
 * Holds one actuator command as a set of optional fields and tracks which are present in
 * bitField0_. It reads that command from a protobuf-style binary stream, writes it back to one,
 * and also writes it in a keyed structured form. Setters and parsing set presence bits, and
 * writeTo, getSerializedSize, equals and the structured writeTo all read them, so a stored value
 * whose bit is clear takes part nowhere. mergeFrom(ActuatorCommand) copies another instance
 * wholesale and backs clone and cloneMessage, while clearAll and clearBitsAndLists reset the bits.
 * Both writeTo methods and getSerializedSize walk the fields in the same bit order and must stay
 * in step.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Actuator Command
 */
public final class ActuatorCommand extends BaseMessage implements Cloneable {
    /**
     * Presence bits: 1, 2, 4, 8 and 16 mark the five float fields, 32 through 65536 the twelve
     * boolean fields in declaration order, and 131072 and 262144 the two float lists.
     */
    private int bitField0_;
    

    /**
     * Package-private, so instances are created only inside this package, as RobotCommand and copy
     * do.
     */
    ActuatorCommand() {
        super((byte) 0);
    }
    
    
    // float setEncodersValue = 5;
    public final ActuatorCommand setEncodersValue(final float value) {
        // Bit 1 makes writeTo emit tag byte 45, which by the protobuf rule tag = (field << 3) |
        // wire type is (5 << 3) | 5: field 5 as a 32-bit value.
        bitField0_ |= 1;
        encodersValue = value;
        return this;
    }
    private float encodersValue = 0.0f;
    
    // float setEffortValue = 9;
    public final ActuatorCommand setEffortValue(final float value) {
        bitField0_ |= 2;
        effortValue = value;
        return this;
    }
    private float effortValue = 0.0f;
    
    // float offsetEncodersValue = 12;
    public final ActuatorCommand setOffsetEncodersValue(final float value) {
        bitField0_ |= 4;
        offsetEncodersValue = value;
        return this;
    }
    private float offsetEncodersValue = 0.0f;
    
    // float offsetDeflectionValue = 14;
    public final ActuatorCommand setOffsetDeflectionValue(final float value) {
        bitField0_ |= 8;
        offsetDeflectionValue = value;
        return this;
    }
    private float offsetDeflectionValue = 0.0f;
    
    // float setYawValue = 26;
    private float yawValue = 0.0f;
    
    
    // bool calibratePosition = 1;
    public final ActuatorCommand setCalibratePosition() {
        // Takes no argument and always stores true; a present false arises only from parsing or
        // from copying another instance.
        bitField0_ |= 32;
        calibratePosition = true;
        return this;
    }
    private boolean calibratePosition = false;
    
    // bool calibrateEffort = 3;
    public final ActuatorCommand setCalibrateEffort() {
        bitField0_ |= 64;
        calibrateEffort = true;
        return this;
    }
    private boolean calibrateEffort = false;
    
    // bool setEncoders = 4;
    public final boolean hasEncoders() {
        // Reports bit 128, not the flag's value, so a parsed false still counts as present.
        return (bitField0_ & 128) != 0;
    }
    /**
     * Assigning this public field directly leaves bit 128 clear, so the value is neither written
     * nor compared until setEncoders or parsing sets the bit.
     */
    public boolean encoders = false;
    public final ActuatorCommand setEncoders() {
        bitField0_ |= 128;
        encoders = true;
        return this;
    }
    
    // bool zeroGyros = 6;
    private boolean zeroGyros = false;
    
    // bool current = 7;
    public final ActuatorCommand setCurrent() {
        bitField0_ |= 512;
        current = true;
        return this;
    }
    private boolean current = false;
    
    // bool setEffort = 8;
    public final boolean hasEffort() {
        return (bitField0_ & 1024) != 0;
    }
    /**
     * The same direct-assignment rule applies here with bit 1024, and to offsetEncoders with 4096
     * and offsetDeflection with 8192.
     */
    public boolean effort = false;
    public final ActuatorCommand setEffort() {
        bitField0_ |= 1024;
        effort = true;
        return this;
    }
    
    // bool calibrateImu = 10;
    private boolean calibrateImu = false;
    
    // bool offsetEncoders = 11;
    public final boolean hasOffsetEncoders() {
        return (bitField0_ & 4096) != 0;
    }
    public boolean offsetEncoders = false;
    public final ActuatorCommand setOffsetEncoders() {
        bitField0_ |= 4096;
        offsetEncoders = true;
        return this;
    }
    
    // bool offsetDeflection = 13;
    public final boolean hasOffsetDeflection() {
        return (bitField0_ & 8192) != 0;
    }
    public boolean offsetDeflection = false;
    public final ActuatorCommand setOffsetDeflection() {
        bitField0_ |= 8192;
        offsetDeflection = true;
        return this;
    }
    
    // bool setImuRotation = 21;
    private boolean imuRotation = false;
    
    // bool setAccelOffset = 23;
    private boolean accelOffset = false;
    
    // bool setYaw = 25;
    private boolean yaw = false;
    
    
    // repeated float setImuRotationValue = 22;
    private final FloatList imuRotationValues = FloatList.newEmptyInstance();
    
    // repeated float setAccelOffsetValue = 24;
    private final FloatList accelOffsetValues = FloatList.newEmptyInstance();
    
    
    /**
     * Overwrites rather than combines: when either side has any bit set, every value, the whole
     * bit set and both lists are taken from other, so a field present here but absent in other
     * loses its bit. When neither side has a bit, only cachedSize is copied and the stored values
     * stay as they were.
     */
    public final ActuatorCommand mergeFrom(final ActuatorCommand other) {
        cachedSize = other.cachedSize;
        if ((bitField0_ | other.bitField0_) != 0) {
            bitField0_ = other.bitField0_;
            encodersValue = other.encodersValue;
            effortValue = other.effortValue;
            offsetEncodersValue = other.offsetEncodersValue;
            offsetDeflectionValue = other.offsetDeflectionValue;
            yawValue = other.yawValue;
            calibratePosition = other.calibratePosition;
            calibrateEffort = other.calibrateEffort;
            encoders = other.encoders;
            zeroGyros = other.zeroGyros;
            current = other.current;
            effort = other.effort;
            calibrateImu = other.calibrateImu;
            offsetEncoders = other.offsetEncoders;
            offsetDeflection = other.offsetDeflection;
            imuRotation = other.imuRotation;
            accelOffset = other.accelOffset;
            yaw = other.yaw;
            imuRotationValues.copyFrom(other.imuRotationValues);
            accelOffsetValues.copyFrom(other.accelOffsetValues);
        }
        return this;
    }
    
    public final ActuatorCommand clearAll() {
        // With no bits set the method returns early and leaves the values and cachedSize alone;
        // the values cannot be observed through writeTo or equals in that state anyway.
        if (bitField0_ == 0) return this;
        cachedSize = ~0;
        bitField0_ = 0;
        encodersValue = 0.0f;
        effortValue = 0.0f;
        offsetEncodersValue = 0.0f;
        offsetDeflectionValue = 0.0f;
        yawValue = 0.0f;
        calibratePosition = false;
        calibrateEffort = false;
        encoders = false;
        zeroGyros = false;
        current = false;
        effort = false;
        calibrateImu = false;
        offsetEncoders = false;
        offsetDeflection = false;
        imuRotation = false;
        accelOffset = false;
        yaw = false;
        imuRotationValues.clear();
        accelOffsetValues.clear();
        return this;
    }
    
    /**
     * A cleared instance compares equal to one cleared with clearAll because equals looks only at
     * bits and present fields; stale primitives become visible again only if a bit is set without
     * writing its value, as mergeFrom does.
     */
    public final ActuatorCommand clearBitsAndLists() {
        // primitive values are left as they are; only presence bits and lists are reset
        if (bitField0_ == 0) return this;
        cachedSize = ~0;
        bitField0_ = 0;
        imuRotationValues.clear();
        accelOffsetValues.clear();
        return this;
    }
    
    @Override
    public final boolean equals(final Object other) {
        if (other == this) return true;
        if (!(other instanceof ActuatorCommand)) return false;
        final ActuatorCommand o = (ActuatorCommand) other;
        // Two messages are equal when their bit sets match and every present field matches; absent
        // fields are ignored even if their stored values differ. Floats compare through
        // floatToIntBits, so a NaN equals a NaN with the same bits, while 0.0f and -0.0f are
        // unequal.
        return bitField0_ == o.bitField0_ 
            && ((bitField0_ & 1) == 0 || Float.floatToIntBits(encodersValue ) == Float.floatToIntBits(o.encodersValue )) 
            && ((bitField0_ & 2) == 0 || Float.floatToIntBits(effortValue ) == Float.floatToIntBits(o.effortValue )) 
            && ((bitField0_ & 4) == 0 || Float.floatToIntBits(offsetEncodersValue ) == Float.floatToIntBits(o.offsetEncodersValue )) 
            && ((bitField0_ & 8) == 0 || Float.floatToIntBits(offsetDeflectionValue ) == Float.floatToIntBits(o.offsetDeflectionValue )) 
            && ((bitField0_ & 16) == 0 || Float.floatToIntBits(yawValue ) == Float.floatToIntBits(o.yawValue )) 
            && ((bitField0_ & 32) == 0 || calibratePosition  == o.calibratePosition ) 
            && ((bitField0_ & 64) == 0 || calibrateEffort  == o.calibrateEffort ) 
            && (!hasEncoders() || encoders  == o.encoders ) 
            && ((bitField0_ & 256) == 0 || zeroGyros  == o.zeroGyros ) 
            && ((bitField0_ & 512) == 0 || current  == o.current ) 
            && (!hasEffort() || effort  == o.effort ) 
            && ((bitField0_ & 2048) == 0 || calibrateImu  == o.calibrateImu ) 
            && (!hasOffsetEncoders() || offsetEncoders  == o.offsetEncoders ) 
            && (!hasOffsetDeflection() || offsetDeflection  == o.offsetDeflection ) 
            && ((bitField0_ & 16384) == 0 || imuRotation  == o.imuRotation ) 
            && ((bitField0_ & 32768) == 0 || accelOffset  == o.accelOffset ) 
            && ((bitField0_ & 65536) == 0 || yaw  == o.yaw ) 
            && ((bitField0_ & 131072) == 0 || imuRotationValues.equals(o.imuRotationValues)) 
            && ((bitField0_ & 262144) == 0 || accelOffsetValues.equals(o.accelOffsetValues)) ;
    }
    
    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        // Each present field is written as its tag and then its value, in bit order rather than
        // field-number order.
        if ((bitField0_ & 1) != 0) {
            output.writeRawByte((byte) 45);
            output.writeFloatNoTag(encodersValue);
        }
        if ((bitField0_ & 2) != 0) {
            output.writeRawByte((byte) 77);
            output.writeFloatNoTag(effortValue);
        }
        if ((bitField0_ & 4) != 0) {
            output.writeRawByte((byte) 101);
            output.writeFloatNoTag(offsetEncodersValue);
        }
        if ((bitField0_ & 8) != 0) {
            output.writeRawByte((byte) 117);
            output.writeFloatNoTag(offsetDeflectionValue);
        }
        if ((bitField0_ & 16) != 0) {
            // Field numbers of 16 and above need a two-byte varint tag, written as one
            // little-endian short: tag 213 for field 26 is (26 << 3) | 5, whose varint bytes 0xD5
            // 0x01 read as the short 0x01D5 = 469.
            output.writeRawLittleEndian16((short) 469);
            output.writeFloatNoTag(yawValue);
        }
        if ((bitField0_ & 32) != 0) {
            output.writeRawByte((byte) 8);
            output.writeBoolNoTag(calibratePosition);
        }
        if ((bitField0_ & 64) != 0) {
            output.writeRawByte((byte) 24);
            output.writeBoolNoTag(calibrateEffort);
        }
        if ((bitField0_ & 128) != 0) {
            output.writeRawByte((byte) 32);
            output.writeBoolNoTag(encoders);
        }
        if ((bitField0_ & 256) != 0) {
            output.writeRawByte((byte) 48);
            output.writeBoolNoTag(zeroGyros);
        }
        if ((bitField0_ & 512) != 0) {
            output.writeRawByte((byte) 56);
            output.writeBoolNoTag(current);
        }
        if ((bitField0_ & 1024) != 0) {
            output.writeRawByte((byte) 64);
            output.writeBoolNoTag(effort);
        }
        if ((bitField0_ & 2048) != 0) {
            output.writeRawByte((byte) 80);
            output.writeBoolNoTag(calibrateImu);
        }
        if ((bitField0_ & 4096) != 0) {
            output.writeRawByte((byte) 88);
            output.writeBoolNoTag(offsetEncoders);
        }
        if ((bitField0_ & 8192) != 0) {
            output.writeRawByte((byte) 104);
            output.writeBoolNoTag(offsetDeflection);
        }
        if ((bitField0_ & 16384) != 0) {
            output.writeRawLittleEndian16((short) 424);
            output.writeBoolNoTag(imuRotation);
        }
        if ((bitField0_ & 32768) != 0) {
            output.writeRawLittleEndian16((short) 440);
            output.writeBoolNoTag(accelOffset);
        }
        if ((bitField0_ & 65536) != 0) {
            output.writeRawLittleEndian16((short) 456);
            output.writeBoolNoTag(yaw);
        }
        if ((bitField0_ & 131072) != 0) {
            // Repeated floats go out unpacked, with a two-byte tag (437, the varint of tag 181)
            // before every element; only the first length() entries of the backing array are read.
            for (int i = 0; i < imuRotationValues.length(); i++) {
                output.writeRawLittleEndian16((short) 437);
                output.writeFloatNoTag(imuRotationValues.array[i]);
            }
        }
        if ((bitField0_ & 262144) != 0) {
            for (int i = 0; i < accelOffsetValues.length(); i++) {
                output.writeRawLittleEndian16((short) 453);
                output.writeFloatNoTag(accelOffsetValues.array[i]);
            }
        }
    }
    
    @Override
    public final int getSerializedSize() {
        // Mirrors writeTo byte for byte: one or two tag bytes, plus 4 for a float or 1 for a bool.
        // Example: encodersValue and calibratePosition present with three imuRotationValues gives
        // (1 + 4) + (1 + 1) + 3 * (2 + 4) = 25. The size is recomputed on every call and not
        // stored in cachedSize.
        int size = 0;
        if ((bitField0_ & 1) != 0) {
            size += 1 + 4;
        }
        if ((bitField0_ & 2) != 0) {
            size += 1 + 4;
        }
        if ((bitField0_ & 4) != 0) {
            size += 1 + 4;
        }
        if ((bitField0_ & 8) != 0) {
            size += 1 + 4;
        }
        if ((bitField0_ & 16) != 0) {
            size += 2 + 4;
        }
        if ((bitField0_ & 32) != 0) {
            size += 1 + 1;
        }
        if ((bitField0_ & 64) != 0) {
            size += 1 + 1;
        }
        if ((bitField0_ & 128) != 0) {
            size += 1 + 1;
        }
        if ((bitField0_ & 256) != 0) {
            size += 1 + 1;
        }
        if ((bitField0_ & 512) != 0) {
            size += 1 + 1;
        }
        if ((bitField0_ & 1024) != 0) {
            size += 1 + 1;
        }
        if ((bitField0_ & 2048) != 0) {
            size += 1 + 1;
        }
        if ((bitField0_ & 4096) != 0) {
            size += 1 + 1;
        }
        if ((bitField0_ & 8192) != 0) {
            size += 1 + 1;
        }
        if ((bitField0_ & 16384) != 0) {
            size += 2 + 1;
        }
        if ((bitField0_ & 32768) != 0) {
            size += 2 + 1;
        }
        if ((bitField0_ & 65536) != 0) {
            size += 2 + 1;
        }
        if ((bitField0_ & 131072) != 0) {
            size += (2 + 4) * imuRotationValues.length();
        }
        if ((bitField0_ & 262144) != 0) {
            size += (2 + 4) * accelOffsetValues.length();
        }
        return size;
    }
    
    @Override
    public final void writeTo(final StructWriter output) throws IOException {
        // Present fields are written under the names in ActuatorCommandKeys inside a single
        // beginObject/endObject pair, and each list is passed whole to writeRepeatedFloat instead
        // of element by element.
        output.beginObject();
        if ((bitField0_ & 1) != 0) {
            output.writeFloat(ActuatorCommandKeys.setEncodersValueKey, encodersValue);
        }
        if ((bitField0_ & 2) != 0) {
            output.writeFloat(ActuatorCommandKeys.setEffortValueKey, effortValue);
        }
        if ((bitField0_ & 4) != 0) {
            output.writeFloat(ActuatorCommandKeys.offsetEncodersValueKey, offsetEncodersValue);
        }
        if ((bitField0_ & 8) != 0) {
            output.writeFloat(ActuatorCommandKeys.offsetDeflectionValueKey, offsetDeflectionValue);
        }
        if ((bitField0_ & 16) != 0) {
            output.writeFloat(ActuatorCommandKeys.setYawValueKey, yawValue);
        }
        if ((bitField0_ & 32) != 0) {
            output.writeBool(ActuatorCommandKeys.calibratePositionKey, calibratePosition);
        }
        if ((bitField0_ & 64) != 0) {
            output.writeBool(ActuatorCommandKeys.calibrateEffortKey, calibrateEffort);
        }
        if ((bitField0_ & 128) != 0) {
            output.writeBool(ActuatorCommandKeys.setEncodersKey, encoders);
        }
        if ((bitField0_ & 256) != 0) {
            output.writeBool(ActuatorCommandKeys.zeroGyrosKey, zeroGyros);
        }
        if ((bitField0_ & 512) != 0) {
            output.writeBool(ActuatorCommandKeys.currentKey, current);
        }
        if ((bitField0_ & 1024) != 0) {
            output.writeBool(ActuatorCommandKeys.setEffortKey, effort);
        }
        if ((bitField0_ & 2048) != 0) {
            output.writeBool(ActuatorCommandKeys.calibrateImuKey, calibrateImu);
        }
        if ((bitField0_ & 4096) != 0) {
            output.writeBool(ActuatorCommandKeys.offsetEncodersKey, offsetEncoders);
        }
        if ((bitField0_ & 8192) != 0) {
            output.writeBool(ActuatorCommandKeys.offsetDeflectionKey, offsetDeflection);
        }
        if ((bitField0_ & 16384) != 0) {
            output.writeBool(ActuatorCommandKeys.imuRotationKey, imuRotation);
        }
        if ((bitField0_ & 32768) != 0) {
            output.writeBool(ActuatorCommandKeys.accelOffsetKey, accelOffset);
        }
        if ((bitField0_ & 65536) != 0) {
            output.writeBool(ActuatorCommandKeys.yawKey, yaw);
        }
        if ((bitField0_ & 131072) != 0) {
            output.writeRepeatedFloat(ActuatorCommandKeys.imuRotationValuesKey, imuRotationValues);
        }
        if ((bitField0_ & 262144) != 0) {
            output.writeRepeatedFloat(ActuatorCommandKeys.accelOffsetValuesKey, accelOffsetValues);
        }
        output.endObject();
    }
    
    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Both clone and cloneMessage build a new instance through copy instead of Object.clone,
        // so the copy gets its own FloatList objects.
        return copy();
    }
    
    @Override
    public final BaseMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }
    
    private ActuatorCommand copy() {
        // A new instance has no bits, so mergeFrom copies everything whenever this one has any
        // bit; if this has none, the copy keeps its defaults and still compares equal.
        return new ActuatorCommand().mergeFrom(this);
    }
    
    @Override
    public final BaseMessage mergeFrom(final CodedInput input) throws IOException {
        // Reads tags until a 0 tag, storing each known field and setting its bit. A scalar seen
        // twice keeps the last value, and list elements are appended to those already held.
        // Unknown tags go to skipField, and parsing stops and returns this once skipField returns
        // false. The default label comes first, but a switch matches case labels regardless of
        // their position.
        ActuatorCommand v = this;
        int position;
        for (int tag = input.readTag(); ; tag = input.readTag()) {
            switch (tag) {
                case 0:
                    return v;
                default: {
                    if (!input.skipField(tag)) return v;
                    break;
                }
                // repeated float setImuRotationValue = 22, one tag per element
                case 181: {
                    // Consumes a run of consecutive tag-181 elements in one pass. The position
                    // after each float is saved, so that when the next tag is not 181,
                    // rewindToPosition hands that tag back to the outer loop's readTag.
                    do {
                        // reserve room for all following elements at once
                        if (v.imuRotationValues.remainingCapacity() == 0) {
                            final int count = CodedInput.getRepeatedFieldArrayLength(input, 181);
                            v.imuRotationValues.reserve(count);
                        }
                        v.imuRotationValues.add(input.readFloat());
                        position = input.getPosition();
                    } while (input.readTag() == 181);
                    input.rewindToPosition(position);
                    v.bitField0_ |= 131072;
                    break;
                }
                // repeated float setImuRotationValue = 22, packed
                case 178: {
                    // This is the packed form of the same field, (22 << 3) | 2 = 178. It is read
                    // into the same list as the unpacked case and sets the same bit 131072.
                    input.readPackedFloat(v.imuRotationValues);
                    v.bitField0_ |= 131072;
                    break;
                }
                // repeated float setAccelOffsetValue = 24, one tag per element
                case 197: {
                    // Same run-and-rewind pattern as tag 181, here for field 24: (24 << 3) | 5 =
                    // 197.
                    do {
                        // reserve room for all following elements at once
                        if (v.accelOffsetValues.remainingCapacity() == 0) {
                            final int count = CodedInput.getRepeatedFieldArrayLength(input, 197);
                            v.accelOffsetValues.reserve(count);
                        }
                        v.accelOffsetValues.add(input.readFloat());
                        position = input.getPosition();
                    } while (input.readTag() == 197);
                    input.rewindToPosition(position);
                    v.bitField0_ |= 262144;
                    break;
                }
                // repeated float setAccelOffsetValue = 24, packed
                case 194: {
                    // Packed form of field 24: (24 << 3) | 2 = 194.
                    input.readPackedFloat(v.accelOffsetValues);
                    v.bitField0_ |= 262144;
                    break;
                }
                // Tags 45, 77, 101, 117 and 213 are fields 5, 9, 12, 14 and 26 with wire type 5,
                // matching the tags writeTo emits.
                case 45: {
                    v.encodersValue = input.readFloat();
                    v.bitField0_ |= 1;
                    break;
                }
                case 77: {
                    v.effortValue = input.readFloat();
                    v.bitField0_ |= 2;
                    break;
                }
                case 101: {
                    v.offsetEncodersValue = input.readFloat();
                    v.bitField0_ |= 4;
                    break;
                    
                }
                case 117: {
                    v.offsetDeflectionValue = input.readFloat();
                    v.bitField0_ |= 8;
                    break;
                }
                case 213: {
                    v.yawValue = input.readFloat();
                    v.bitField0_ |= 16;
                    break;
                }
                // bool calibratePosition = 1;
                case 8: {
                    v.calibratePosition  = input.readBool();
                    v.bitField0_ |= 32;
                    break;
                }
                // Boolean tags are the field number shifted left by 3 with wire type 0, for
                // example 24 = 3 << 3 for field 3.
                case 24: {
                    v.calibrateEffort  = input.readBool();
                    v.bitField0_ |= 64;
                    break;
                }
                case 32: {
                    v.encoders  = input.readBool();
                    v.bitField0_ |= 128;
                    break;
                }
                case 48: {
                    v.zeroGyros  = input.readBool();
                    v.bitField0_ |= 256;
                    break;
                }
                case 56: {
                    v.current  = input.readBool();
                    v.bitField0_ |= 512;
                    break;
                }
                case 64: {
                    v.effort  = input.readBool();
                    v.bitField0_ |= 1024;
                    break;
                }
                case 80: {
                    v.calibrateImu  = input.readBool();
                    v.bitField0_ |= 2048;
                    break;
                }
                case 88: {
                    v.offsetEncoders  = input.readBool();
                    v.bitField0_ |= 4096;
                    break;
                }
                case 104: {
                    v.offsetDeflection  = input.readBool();
                    v.bitField0_ |= 8192;
                    break;
                }
                // Tags 168, 184 and 200 (fields 21, 23 and 25) are read here as single values,
                // while writeTo emits them as the shorts 424, 440 and 456; each short is the same
                // two varint bytes.
                case 168: {
                    v.imuRotation  = input.readBool();
                    v.bitField0_ |= 16384;
                    break;
                }
                case 184: {
                    v.accelOffset  = input.readBool();
                    v.bitField0_ |= 32768;
                    break;
                }
                case 200: {
                    v.yaw  = input.readBool();
                    v.bitField0_ |= 65536;
                    break;
                }
            }
        }
    }
    
    @Override
    public final BaseMessage clear() {
        // Delegates to clearAll, so the stored values are reset as well as the bits.
        return clearAll();
    }
    
}
