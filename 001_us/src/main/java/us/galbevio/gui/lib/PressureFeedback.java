/*
 * Holds a single optional float pressure reading with one presence bit, and moves it through the
 * same paths as the other feedback messages: a 5-byte tagged binary encoding through writeTo and
 * mergeFrom(CodedInput), a keyed object through writeTo(StructWriter), and copies through
 * mergeFrom(PressureFeedback). clear restores the NaN default, while reset only drops the bit.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Pressure feedback message
 */
@SuppressWarnings("all")
public final class PressureFeedback extends BaseMessage<PressureFeedback> implements Cloneable {
    /**
     * Only bit 0x01 is used, marking pressure present; it is set only by the mergeFrom methods.
     */
    private int bitField0_;

    public float pressure;

    PressureFeedback() {
        super((byte) 0);
        // NaN marks a reading that was never set.
        this.pressure = Float.NaN;
    }

    /**
     * Copies all fields from another message.
     */
    public final PressureFeedback mergeFrom(final PressureFeedback other) {
        // Overwrites rather than combines; when neither side has the bit set, only the cached size
        // is copied.
        cachedSize = other.cachedSize;
        if ((bitField0_ | other.bitField0_) != 0) {
            bitField0_ = other.bitField0_;
            pressure = other.pressure;
        }
        return this;
    }

    /**
     * Full reset to NaN; the early return leaves an already empty message untouched.
     */
    @Override
    public final PressureFeedback clear() {
        if (bitField0_ == 0) {
            return this;
        }
        cachedSize = -1;
        bitField0_ = 0;
        pressure = Float.NaN;
        return this;
    }

    /**
     * Clears the presence bits without resetting the pressure value.
     */
    public final PressureFeedback reset() {
        // Drops the bit and cached size but leaves the old pressure value, which is then ignored
        // everywhere.
        if (bitField0_ == 0) {
            return this;
        }
        cachedSize = -1;
        bitField0_ = 0;
        return this;
    }

    /**
     * Equal when both have the same bit and, if present, bit-identical pressure, so NaN equals NaN
     * but 0.0 differs from -0.0.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PressureFeedback)) {
            return false;
        }

        PressureFeedback other = (PressureFeedback) o;
        return (bitField0_ == other.bitField0_)
                && (!((bitField0_ & 0x00000001) != 0) || (Float.floatToIntBits(pressure) == Float.floatToIntBits(other.pressure)));
    }

    /**
     * Tag 13 is field 1 times eight plus wire type 5, a 32-bit float, giving 5 bytes that
     * getSerializedSize accounts for.
     */
    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeRawByte((byte) 13);
            output.writeFloatNoTag(pressure);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField0_ & 0x00000001) != 0) {
            size += 5;
        }
        return size;
    }

    @Override
    public final void writeTo(final StructWriter writer) throws IOException {
        writer.beginObject();
        if ((bitField0_ & 0x00000001) != 0) {
            // Uses the key from PressureKeys; an unset pressure yields beginObject followed
            // directly by endObject.
            writer.writeFloat(PressureKeys.pressureKey, pressure);
        }
        writer.endObject();
    }

    private PressureFeedback copyState() {
        return new PressureFeedback().mergeFrom(this);
    }

    @Override
    public final PressureFeedback cloneMessage() throws CloneNotSupportedException {
        return copyState();
    }

    /**
     * Tag 13 stores pressure and sets its bit; a repeated tag 13 overwrites the earlier value,
     * unknown tags are skipped, and tag 0 or a failed skip returns.
     */
    @Override
    public final PressureFeedback mergeFrom(final CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 13: // pressure
                    pressure = input.readFloat();
                    bitField0_ |= 0x00000001;
                    tag = input.readTag();

                    if (tag != 0) {
                        break;
                    }
                case 0:
                    return this;
                default:
                    if (input.skipField(tag)) {
                        tag = input.readTag();
                        break;
                    }
                    return this;
            }
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copyState();
    }
}
