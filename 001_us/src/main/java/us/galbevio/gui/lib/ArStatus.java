/*
 * Holds one AR status reading (battery and altitude floats, a quality number, an orientation and a
 * position), with bitField0 recording which of the five are present, bits 0x1 to 0x10 in that
 * order. Both writers and getSerializedSize emit only fields whose bit is set, and
 * mergeFrom(CodedInput) sets a field's bit as it reads that field. Assigning a public field
 * directly leaves the bits unchanged, so that value is not written until its bit is set.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class ArStatus extends BaseMessage<ArStatus> implements Cloneable {
    private int bitField0;

    ArStatus() {
        super((byte) 0);
    }

    /**
     * NaN is the unset value and is restored by clear.
     */
    public float battery = Float.NaN;

    public float altitude = Float.NaN;

    /**
     * Stores an ArQuality number, not the constant; the 0 left by clear is ArQualityNotAvailable's
     * number.
     */
    public int arQuality;

    public final boolean hasArQuality() {
        return (bitField0 & 0x00000004) != 0;
    }

    /**
     * Nested messages are final and reused: clear and both mergeFrom methods change them in place
     * instead of replacing them.
     */
    public final Quaternion2 arOrientation = new Quaternion2();

    public final Vector32 arPosition = new Vector32();

    /**
     * Copies cachedSize unconditionally. The OR only tests whether either side has any bit set;
     * when so, the bits and every value, present or not, come from other, and the nested messages
     * go through their own mergeFrom. Example: this has 0x1 and other 0, so the OR gives 0x1, then
     * bitField0 becomes 0 and battery takes other's value.
     */
    public final ArStatus mergeFrom(final ArStatus other) {
        cachedSize = other.cachedSize;
        if ((bitField0 |= other.bitField0) != 0) {
            bitField0 = other.bitField0;
            battery = other.battery;
            altitude = other.altitude;
            arQuality = other.arQuality;
            arOrientation.mergeFrom(other.arOrientation);
            arPosition.mergeFrom(other.arPosition);
        }
        return this;
    }

    @Override
    public final ArStatus clear() {
        // Returns at once when no bit is set, so values assigned to the public fields without a
        // bit survive this call.
        if (bitField0 == 0)
            return this;

        cachedSize = -1;
        bitField0 = 0;
        battery = Float.NaN;
        altitude = Float.NaN;
        arQuality = 0;
        arOrientation.clear();
        arPosition.clear();
        return this;
    }

    /**
     * Unlike clear, this leaves battery, altitude and arQuality holding their old values;
     * only the presence bits hide them.
     */
    @Override
    public final ArStatus clearQuick() {
        if (bitField0 == 0)
            return this;

        cachedSize = -1;
        bitField0 = 0;
        arOrientation.clearQuick();
        arPosition.clearQuick();
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this)
            return true;
        if (!(o instanceof ArStatus))
            return false;

        final ArStatus other = (ArStatus) o;
        // Presence bits must match exactly, and each value is compared only when its bit is set.
        // Floats compare by bit pattern, so two NaNs are equal while 0.0 and -0.0 are not.
        return bitField0 == other.bitField0
                && ((bitField0 & 0x00000001) == 0 || Float.floatToIntBits(battery) == Float.floatToIntBits(other.battery))
                && ((bitField0 & 0x00000002) == 0 || Float.floatToIntBits(altitude) == Float.floatToIntBits(other.altitude))
                && (!hasArQuality() || arQuality == other.arQuality)
                && ((bitField0 & 0x00000008) == 0 || arOrientation.equals(other.arOrientation))
                && ((bitField0 & 0x00000010) == 0 || arPosition.equals(other.arPosition));
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        // Fields go out in bit order, battery first, each as one tag byte followed by its value;
        // mergeFrom(CodedInput) accepts them in any order.
        if ((bitField0 & 0x00000001) != 0) {
            output.writeRawByte((byte) 37);
            output.writeFloat(battery);
        }

        if ((bitField0 & 0x00000002) != 0) {
            output.writeRawByte((byte) 45);
            output.writeFloat(altitude);
        }

        if ((bitField0 & 0x00000004) != 0) {
            output.writeRawByte((byte) 24);
            output.writeEnum(arQuality);
        }

        if ((bitField0 & 0x00000008) != 0) {
            output.writeRawByte((byte) 10);
            output.writeMessage(arOrientation);
        }

        if ((bitField0 & 0x00000010) != 0) {
            output.writeRawByte((byte) 18);
            output.writeMessage(arPosition);
        }
    }

    @Override
    public final int getSerializedSize() {
        // Must mirror writeTo: each present field adds its one tag byte plus its payload, 5 per
        // float, so battery and altitude alone give 10.
        int size = 0;
        if ((bitField0 & 0x00000001) != 0) {
            size += 5;
        }
        if ((bitField0 & 0x00000002) != 0) {
            size += 5;
        }
        if ((bitField0 & 0x00000004) != 0) {
            size += 1 + CodedOutput.computeEnumSize(arQuality);
        }
        if ((bitField0 & 0x00000008) != 0) {
            size += 1 + CodedOutput.computeMessageSize(arOrientation);
        }
        if ((bitField0 & 0x00000010) != 0) {
            size += 1 + CodedOutput.computeMessageSize(arPosition);
        }
        return size;
    }

    @Override
    public final void writeTo(final StructWriter sink) throws IOException {
        // Writes the same present fields as a keyed object, with keys from ArStatusFields and the
        // quality rendered through ArQuality's lookup.
        sink.beginObject();

        if ((bitField0 & 0x00000001) != 0) {
            sink.writeFloat(ArStatusFields.batteryKey, battery);
        }

        if ((bitField0 & 0x00000002) != 0) {
            sink.writeFloat(ArStatusFields.altitudeKey, altitude);
        }

        if ((bitField0 & 0x00000004) != 0) {
            sink.writeEnum(ArStatusFields.arQualityKey, arQuality, ArQuality.getValueMap());
        }

        if ((bitField0 & 0x00000008) != 0) {
            sink.writeMessage(ArStatusFields.arOrientationKey, arOrientation);
        }

        if ((bitField0 & 0x00000010) != 0) {
            sink.writeMessage(ArStatusFields.arPositionKey, arPosition);
        }
        sink.endObject();
    }

    private ArStatus copy() {
        // A fresh instance merged from this one carries the bits, values and nested contents
        // whenever any bit is set.
        return new ArStatus().mergeFrom(this);
    }

    @Override
    public final BaseMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final BaseMessage mergeFrom(final CodedInput source) throws IOException {
        ArStatus message = this;
        // Reads into this instance until tag 0 or a tag that cannot be skipped; default always
        // returns or continues, so it never falls into case 10.
        int tag = source.readTag();
        // fields usually arrive in tag order, so each case falls through when the next tag is the expected one
        while (true) {
            switch (tag) {
                case 0:
                    return message;
                default: {
                    if (!source.skipField(tag))
                        return message;

                    tag = source.readTag();
                    continue;
                }
                case 10: {
                    // Reads into the existing arOrientation instance, then marks it present.
                    source.readMessage(message.arOrientation);
                    message.bitField0 |= 0x00000008;
                    tag = source.readTag();
                    if (tag != 18)
                        continue;
                }
                case 18: {
                    source.readMessage(message.arPosition);
                    message.bitField0 |= 0x00000010;
                    tag = source.readTag();
                    if (tag != 24)
                        continue;
                }
                case 24: {
                    // unknown enum numbers are ignored
                    int value = source.readEnum();
                    // Example: value 9 gives null, so arQuality and its bit keep their earlier
                    // state, while 6 is stored as ArQualityNormal's number.
                    if (ArQuality.forNumber(value) != null) {
                        message.arQuality = value;
                        message.bitField0 |= 0x00000004;
                    }

                    tag = source.readTag();
                    if (tag != 37)
                        continue;
                }
                case 37: {
                    message.battery = source.readFloat();
                    message.bitField0 |= 0x00000001;
                    tag = source.readTag();
                    if (tag != 45)
                        continue;
                }
                case 45: {
                    message.altitude = source.readFloat();
                    message.bitField0 |= 0x00000002;
                    tag = source.readTag();
                    // Last case: a zero tag ends the read here, and any other tag goes back
                    // through the switch.
                    if (tag == 0)
                        return message;

                    continue;
                }
            }
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return cloneMessage();
    }
}
