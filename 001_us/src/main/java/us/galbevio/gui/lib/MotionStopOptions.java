/*
 * One optional boolean with presence bit 0x1. It is parsed from tag 8 (field 1, varint), written
 * back under the same tag only when the bit is set, and compared only when present.
 * mergeFrom(MotionStopOptions) copies the other's bit and value, which copy(), clone() and
 * cloneMessage() use on a fresh instance.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class MotionStopOptions extends BaseMessage<MotionStopOptions> implements Cloneable {
    private int hasBits;

    /**
     * Private with no setter here, so it is set only by parsing or by
     * mergeFrom(MotionStopOptions).
     */
    private boolean motionStop;

    MotionStopOptions() {
        super((byte) 0);
    }

    /**
     * The other's bit and value replace this one's whenever either side has the bit; cachedSize is
     * always taken from other.
     */
    public final MotionStopOptions mergeFrom(MotionStopOptions other) {
        cachedSize = other.cachedSize;
        if ((hasBits | other.hasBits) != 0) {
            hasBits = other.hasBits;
            motionStop = other.motionStop;
        }

        return this;
    }

    @Override
    public final MotionStopOptions clear() {
        if (hasBits == 0) return this;
        //clear the actual content
        motionStop = false;
        //then clear the has bits
        cachedSize = 0xffffffff;
        hasBits = 0x0;
        return this;
    }

    /**
     * Keeps motionStop's value but drops its bit, so the value is no longer written or compared.
     */
    public final MotionStopOptions clearHasBits() {
        if (hasBits == 0) return this;
        cachedSize = 0xffffffff;
        hasBits = 0x0;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MotionStopOptions)) return false;
        final MotionStopOptions other = (MotionStopOptions) o;
        return (hasBits == other.hasBits) &&
                (((hasBits & 0x1) == 0) || (motionStop == other.motionStop));
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((hasBits & 0x1) != 0) { // motion_stop
            output.writeRawByte((byte) 8); // tag #1
            output.writeBoolNoTag(motionStop);
        }

    }

    /**
     * A fixed 2 bytes: tag byte 8 plus one byte for the boolean.
     */
    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((hasBits & 0x1) != 0) { // motion_stop
            size += 2;
        }

        return size;
    }

    @Override
    public final void writeTo(StructWriter writer) throws IOException {
        writer.beginObject();

        if ((hasBits & 0x1) != 0) { // motion_stop
            writer.writeBoolean(MotionStopKeys.motionStop, motionStop);
        }

        writer.endObject();
    }



    private MotionStopOptions copy() {
        return new MotionStopOptions().mergeFrom(this);
    }

    @Override
    public final BaseMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Tag 8 reads the boolean and sets bit 0x1; other tags are skipped, and a tag of 0 or a failed
     * skip ends reading.
     */
    @Override
    public final BaseMessage mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        ReadLoop:
        while (true) {
            switch (tag) {
                case 0:
                    break ReadLoop;

                case 8: { // motion_stop
                    this.motionStop = input.readBool();
                    hasBits |= 0x1;
                    break;
                }

                default: {
                    if (!input.skipField(tag)) {
                        break ReadLoop;
                    }
                    break;
                }
            }
            tag = input.readTag();
        }
        return this;
    }


    @Override
    public final Object clone() throws CloneNotSupportedException {
       return this.copy();
    }


}
