package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Message of seven optional fields. Presence bits are: latitude 1, longitude 2, timestamp 4,
 * altitude 8, heading 16, horizontalAccuracy 32 and verticalAccuracy 64. Unset floating fields
 * hold NaN and the timestamp holds 0.
 */
public final class GpsFix extends AbstractMessage implements Cloneable {
    private int hasBits;
    public double latitude = Double.NaN;
    public double longitude = Double.NaN;
    public long timestamp;
    public float altitude = Float.NaN;
    public float heading = Float.NaN;
    public float horizontalAccuracy = Float.NaN;
    public float verticalAccuracy = Float.NaN;

    GpsFix() {
    }

    public final boolean hasTimestamp() {
        boolean present;
        if ((this.hasBits & 4) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    /**
     * Whole replacement rather than a field-wise merge: when either side has bits set, all seven
     * values and the presence mask are taken from the other.
     */
    public final GpsFix mergeFrom(GpsFix other) {
        this.cachedSize = other.cachedSize;
        if ((this.hasBits | other.hasBits) != 0) {
            this.hasBits = other.hasBits;
            this.latitude = other.latitude;
            this.longitude = other.longitude;
            this.timestamp = other.timestamp;
            this.altitude = other.altitude;
            this.heading = other.heading;
            this.horizontalAccuracy = other.horizontalAccuracy;
            this.verticalAccuracy = other.verticalAccuracy;
        }

        return this;
    }

    @Override
    public final GpsFix clear() {
        // An empty message is left untouched, including its cached size.
        if (this.isEmpty()) {
            return this;
        }
        this.cachedSize = -1;
        this.hasBits = 0;
        this.latitude = Double.NaN;
        this.longitude = Double.NaN;
        this.timestamp = 0L;
        this.altitude = Float.NaN;
        this.heading = Float.NaN;
        this.horizontalAccuracy = Float.NaN;
        this.verticalAccuracy = Float.NaN;
        return this;
    }

    /**
     * Unlike clear, the stored values stay; only presence and the cached size are reset.
     */
    public final GpsFix clearHasBits() {
        if (this.isEmpty()) {
            return this;
        }
        this.cachedSize = -1;
        this.hasBits = 0;
        return this;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof GpsFix)) {
            return false;
        } else {
            GpsFix that = (GpsFix) other;
            boolean result;
            // Only fields whose bit is set are compared, so stale values behind cleared bits never
            // affect equality.
            if (this.hasBits == that.hasBits && ((this.hasBits & 1) == 0 || Strings
                    .isEqual(this.latitude, that.latitude)) && (
                    (this.hasBits & 2) == 0 || Strings.isEqual(this.longitude,
                            that.longitude)) && (
                    !this.hasTimestamp() || this.timestamp == that.timestamp) && (
                    (this.hasBits & 8) == 0 || Strings.isEqual(this.altitude,
                            that.altitude)) && ((this.hasBits & 16) == 0 || Strings
                    .isEqual(this.heading, that.heading)) && (
                    (this.hasBits & 32) == 0 || Strings.isEqual(this.horizontalAccuracy,
                            that.horizontalAccuracy)) && ((this.hasBits & 64) == 0
                    || Strings.isEqual(this.verticalAccuracy,
                            that.verticalAccuracy))) {
                result = true;
            } else {
                result = false;
            }

            return result;
        }
    }

    @Override
    public final void writeTo(CodedOutput out) throws IOException {
        if ((hasBits & 1) != 0) {
            // Tags 9 and 17 are fields 1 and 2 with the 64-bit fixed wire type, so each is
            // followed by eight bytes.
            out.writeRawByte((byte) 9);
            out.writeDouble(latitude);
        }
        if ((hasBits & 2) != 0) {
            out.writeRawByte((byte) 17);
            out.writeDouble(longitude);
        }
        if ((hasBits & 4) != 0) {
            // Tag 56 is field 7 as a varint (7 << 3 | 0). Its wire order differs from its presence
            // bit of 4.
            out.writeRawByte((byte) 56);
            out.writeInt64(timestamp);
        }
        if ((hasBits & 8) != 0) {
            // Tags 29, 37, 45 and 53 are fields 3 to 6 with the 32-bit fixed wire type.
            out.writeRawByte((byte) 29);
            out.writeFloat(altitude);
        }
        if ((hasBits & 16) != 0) {
            out.writeRawByte((byte) 37);
            out.writeFloat(heading);
        }
        if ((hasBits & 32) != 0) {
            out.writeRawByte((byte) 45);
            out.writeFloat(horizontalAccuracy);
        }
        if ((hasBits & 64) != 0) {
            out.writeRawByte((byte) 53);
            out.writeFloat(verticalAccuracy);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((this.hasBits & 1) != 0) {
            // Plain assignment is fine here because size is still 0 at this point; it is 1 tag
            // byte plus 8 bytes.
            size = 9;
        }
        if ((this.hasBits & 2) != 0) {
            size += 9;
        }
        if ((this.hasBits & 4) != 0) {
            // A varint's length depends on its value, for example 1 byte for 0. Negative values
            // take 10 bytes.
            size += 1 + CodedOutput.computeInt64Size(this.timestamp);
        }
        if ((this.hasBits & 8) != 0) {
            size += 5;
        }
        if ((this.hasBits & 16) != 0) {
            size += 5;
        }
        // Each float field is 1 tag byte plus 4 bytes.
        byte floatSize = 5;
        if ((this.hasBits & 32) != 0) {
            size += floatSize;
        }
        if ((this.hasBits & 64) != 0) {
            size += floatSize;
        }
        return size;
    }

    @Override
    public final void writeTo(StructWriter out) throws IOException {
        out.beginObject();
        if ((hasBits & 1) != 0) {
            out.writeField(GpsKeys.latitude, latitude);
        }
        if ((hasBits & 2) != 0) {
            out.writeField(GpsKeys.longitude, longitude);
        }
        if ((hasBits & 4) != 0) {
            // Written through writeInt64 rather than writeField, unlike the floating fields.
            out.writeInt64(GpsKeys.timestamp, timestamp);
        }
        if ((hasBits & 8) != 0) {
            out.writeField(GpsKeys.altitude, altitude);
        }
        if ((hasBits & 16) != 0) {
            out.writeField(GpsKeys.heading, heading);
        }
        if ((hasBits & 32) != 0) {
            out.writeField(GpsKeys.horizontalAccuracy, horizontalAccuracy);
        }
        if ((hasBits & 64) != 0) {
            out.writeField(GpsKeys.verticalAccuracy, verticalAccuracy);
        }
        out.endObject();
    }

    private GpsFix copy() {
        return (new GpsFix()).mergeFrom(this);
    }

    private boolean isEmpty() {
        boolean empty;
        if (this.hasBits == 0) {
            empty = true;
        } else {
            empty = false;
        }

        return empty;
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return this.copy();
    }

    /**
     * Each alias has its own hash case; both map to the same field and bit, and the later
     * occurrence wins.
     */
    @Override
    public final AbstractMessage mergeFrom(JsonReader in) throws IOException {
        GpsFix message = this;
        if (!in.beginObject()) {
            return message;
        }
        // fields are dispatched on the hash of their JSON name or its alias
        while (!in.isAtEnd()) {
            switch (in.readFieldHash()) {
                // One of the two horizontalAccuracy hashes, one per spelling. isAtField guards
                // against collisions.
                case -1730919107:
                    if (in.isAtField(GpsKeys.horizontalAccuracy)) {
                        // The float fields are read as double and then narrowed.
                        message.horizontalAccuracy = (float) in.readDouble();
                        message.hasBits |= 32;
                        continue;
                    }

                    in.skipUnknownField();
                    break;
                case -1439978388:
                    if (in.isAtField(GpsKeys.latitude)) {
                        message.latitude = in.readDouble();
                        message.hasBits |= 1;
                        continue;
                    }

                    in.skipUnknownField();
                    break;
                // Second spelling of horizontalAccuracy, handled the same way.
                case -210647372:
                    if (in.isAtField(GpsKeys.horizontalAccuracy)) {
                        message.horizontalAccuracy = (float) in.readDouble();
                        message.hasBits |= 32;
                        continue;
                    }

                    in.skipUnknownField();
                    break;
                case 55126294:
                    if (in.isAtField(GpsKeys.timestamp)) {
                        message.timestamp = in.readLong();
                        message.hasBits |= 4;
                        continue;
                    }

                    in.skipUnknownField();
                    break;
                case 137365935:
                    if (in.isAtField(GpsKeys.longitude)) {
                        message.longitude = in.readDouble();
                        message.hasBits |= 2;
                        continue;
                    }

                    in.skipUnknownField();
                    break;
                case 795311618:
                    if (in.isAtField(GpsKeys.heading)) {
                        message.heading = (float) in.readDouble();
                        message.hasBits |= 16;
                        continue;
                    }

                    in.skipUnknownField();
                    break;
                case 1450674082:
                    if (in.isAtField(GpsKeys.verticalAccuracy)) {
                        message.verticalAccuracy = (float) in.readDouble();
                        message.hasBits |= 64;
                        continue;
                    }

                    in.skipUnknownField();
                    break;
                // Second spelling of verticalAccuracy.
                case 1924902543:
                    if (in.isAtField(GpsKeys.verticalAccuracy)) {
                        message.verticalAccuracy = (float) in.readDouble();
                        message.hasBits |= 64;
                        continue;
                    }

                    in.skipUnknownField();
                    break;
                case 2036550306:
                    if (in.isAtField(GpsKeys.altitude)) {
                        message.altitude = (float) in.readDouble();
                        message.hasBits |= 8;
                        continue;
                    }

                    in.skipUnknownField();
                    break;
                default:
                    in.skipUnknownField();
                    break;
            }
        }

        in.endObject();
        return message;
    }

    @Override
    public final AbstractMessage mergeFrom(CodedInput in) throws IOException {
        GpsFix message = this;
        // Fields are accepted in any order. A repeated field overwrites the earlier value.
        int tag = in.readTag();

        while (true) {
            switch (tag) {
                case 0:
                    return message;
                case 9:
                    message.latitude = in.readDouble();
                    message.hasBits |= 1;
                    tag = in.readTag();
                    break;
                case 17:
                    message.longitude = in.readDouble();
                    message.hasBits |= 2;
                    tag = in.readTag();
                    break;
                case 29:
                    message.altitude = in.readFloat();
                    message.hasBits |= 8;
                    tag = in.readTag();
                    break;
                case 37:
                    message.heading = in.readFloat();
                    message.hasBits |= 16;
                    tag = in.readTag();
                    break;
                case 45:
                    message.horizontalAccuracy = in.readFloat();
                    message.hasBits |= 32;
                    tag = in.readTag();
                    break;
                case 53:
                    message.verticalAccuracy = in.readFloat();
                    message.hasBits |= 64;
                    tag = in.readTag();
                    break;
                case 56:
                    // Returns early if the next tag is 0; the other cases reach the same result
                    // through case 0 on the next loop.
                    message.timestamp = in.readInt64();
                    message.hasBits |= 4;
                    tag = in.readTag();
                    if (tag == 0) {
                        return message;
                    }
                    break;
                default:
                    // The parse ends quietly, keeping the fields read so far, when skipField
                    // reports false.
                    if (!in.skipField(tag)) {
                        return message;
                    }

                    tag = in.readTag();
                    break;
            }
        }
    }

    @Override
    public final AbstractMessage clearQuick() {
        return this.clearHasBits();
    }

    @Override
    public final AbstractMessage mergeFrom(AbstractMessage other) {
        // The cast fails for any message that is not a GpsFix.
        return this.mergeFrom((GpsFix) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return this.copy();
    }
}
