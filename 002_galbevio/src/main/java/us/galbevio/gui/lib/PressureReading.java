package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Message holding one optional float; bit 1 of hasBits marks pressure as present, and NaN is only
 * the value it holds when unset.
 */
public final class PressureReading extends AbstractMessage implements Cloneable {
    private int hasBits;
    public float pressure = Float.NaN;

    PressureReading() {
    }

    /**
     * Overwrites rather than combines: when either side has any field set, this takes the other's
     * presence bits and value wholesale, so a field set only here is dropped.
     */
    public final PressureReading mergeFrom(PressureReading other) {
        // The cached size is copied even when nothing else is, so this ends up with the other's
        // cached size.
        this.cachedSize = other.cachedSize;
        if ((this.hasBits | other.hasBits) != 0) {
            this.hasBits = other.hasBits;
            this.pressure = other.pressure;
        }

        return this;
    }

    @Override
    public final PressureReading clear() {
        // Nothing set means nothing to reset, so an empty message keeps its cached size.
        if (this.isEmpty()) {
            return this;
        }
        this.cachedSize = -1;
        this.hasBits = 0;
        this.pressure = Float.NaN;
        return this;
    }

    /**
     * Drops presence but leaves the stored value in place; it is simply no longer written or
     * compared.
     */
    public final PressureReading clearHasBits() {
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
        } else if (!(other instanceof PressureReading)) {
            return false;
        } else {
            PressureReading that = (PressureReading) other;
            boolean result;
            // Equal when both have the same presence bits and, if pressure is set, the values
            // match under Strings.isEqual; unset values are ignored.
            if (this.hasBits == that.hasBits && ((this.hasBits & 1) == 0 || Strings.isEqual(this.pressure, that.pressure))) {
                result = true;
            } else {
                result = false;
            }

            return result;
        }
    }

    @Override
    public final void writeTo(CodedOutput out) throws IOException {
        if ((this.hasBits & 1) != 0) {
            // Tag 13 is field 1 with the 32-bit fixed wire type (1 << 3 | 5), followed by four
            // bytes of float.
            out.writeRawByte((byte) 13);
            out.writeFloat(this.pressure);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((this.hasBits & 1) != 0) {
            // One tag byte plus four float bytes.
            size += 5;
        }
        return size;
    }

    @Override
    public final void writeTo(StructWriter out) throws IOException {
        out.beginObject();
        if ((hasBits & 1) != 0) {
            out.writeField(PressureKey.pressure, pressure);
        }
        out.endObject();
    }

    /**
     * A fresh instance merged from this, so the copy shares presence bits and value.
     */
    private PressureReading copy() {
        return (new PressureReading()).mergeFrom(this);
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

    @Override
    public final AbstractMessage mergeFrom(JsonReader in) throws IOException {
        // Parses into this instance and returns it, so repeated parses add fields onto what is
        // already set.
        PressureReading message = this;
        // When beginObject reports no object to read, the message is returned unchanged.
        if (!in.beginObject()) {
            return message;
        }
        // fields are dispatched on the hash of their JSON name
        while (!in.isAtEnd()) {
            switch (in.readFieldHash()) {
                case -1276242363:
                    // The hash only narrows the choice; the name is confirmed before the value is
                    // taken, and a collision falls through to skipping.
                    if (in.isAtField(PressureKey.pressure)) {
                        // Read as double and narrowed to float, so precision beyond float is lost.
                        message.pressure = (float) in.readDouble();
                        message.hasBits |= 1;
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
        PressureReading message = this;
        // A zero tag ends the message, so empty input returns the message unchanged.
        int tag = in.readTag();

        while (true) {
            switch (tag) {
                case 0:
                    return message;
                case 13:
                    message.pressure = in.readFloat();
                    message.hasBits |= 1;
                    tag = in.readTag();
                    if (tag == 0) {
                        return message;
                    }
                    break;
                default:
                    // When skipField reports false the parse stops and returns what has been read
                    // so far.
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
        // Throws ClassCastException when given any other message type.
        return this.mergeFrom((PressureReading) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return this.copy();
    }
}
