/*
 * Carries one optional boolean, motionStop, guarded by presence bit 0x01. It is encoded both as
 * binary field 1 with tag 8 and as an object under the motionStop key. Only the two readers set
 * the bit, and writeTo, getSerializedSize and equals ignore the value when the bit is clear. clear
 * resets both value and bit, clearQuick only the bit, and copies run mergeFrom on a fresh
 * instance.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class MotionStop extends AbstractMessage implements Cloneable {
    private int bitField0_;

    /**
     * There is no setter or getter; the value is reached only through the readers, mergeFrom and
     * the writers.
     */
    private boolean motionStop;

    MotionStop() {
    }

    /**
     * When either side has the bit, both value and bit are taken from other, so merging an empty
     * message into a set one clears it. cachedSize is always copied.
     */
    public final MotionStop mergeFrom(final MotionStop other) {
        cachedSize = other.cachedSize;
        if ((bitField0_ | other.bitField0_) != 0) {
            bitField0_ = other.bitField0_;
            motionStop = other.motionStop;
        }
        return this;
    }

    @Override
    public final MotionStop clear() {
        if (isEmpty()) return this;
        cachedSize = -1;
        bitField0_ = 0;
        motionStop = false;
        return this;
    }

    /**
     * Leaves motionStop as it is; with the bit gone, the writers and equals no longer see it.
     */
    public final MotionStop clearMotionStopHasBit() {
        if (isEmpty()) return this;
        cachedSize = -1;
        bitField0_ = 0;
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MotionStop)) return false;
        final MotionStop other = (MotionStop) o;
        // With equal bits, the value counts only if present, so two unset messages are equal
        // whatever motionStop holds.
        return bitField0_ == other.bitField0_
                && ((bitField0_ & 0x01) == 0 || (motionStop == other.motionStop));
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((bitField0_ & 0x01) != 0) {
            output.writeRawByte((byte) 0x08);
            output.writeBoolNoTag(motionStop);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField0_ & 0x01) != 0)
            size += 1 + 1;
        return size;
    }

    @Override
    public final void writeTo(
            final StructWriter output
    ) throws IOException {
        output.beginObject();
        if ((bitField0_ & 0x01) != 0)
            output.writeBoolean(MotionStopKeys.motionStop, motionStop);
        output.endObject();
    }

    private MotionStop copy() {
        return new MotionStop().mergeFrom(this);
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
        final MotionStop result = this;
        // No object means no change and no endObject call.
        if (!input.beginObject()) return result;
        while (!input.isAtEnd()) {
            // cases are field name hashes; isAtField confirms the match
            switch (input.readFieldHash()) {
                case -863018261:
                case -720932648:
                    // There are two hash cases, one for each name of the key; isAtField rejects a
                    // different name that has the same hash.
                    if (input.isAtField(MotionStopKeys.motionStop)) {
                        result.motionStop = input.readBool();
                        result.bitField0_ |= 1;
                    } else
                        input.skipUnknownField();
                    break;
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
        final MotionStop result = this;
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return result;
                case 8:
                    result.motionStop = input.readBool();
                    result.bitField0_ |= 1;
                    // After the value, tag 0 ends parsing at once, and any other tag re-enters the
                    // switch.
                    if ((tag = input.readTag()) == 0) return result;
                    continue;
                default:
                    // Unknown tags are skipped, and a false result from skipField ends parsing
                    // with what has been read so far.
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
        return clearMotionStopHasBit();
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
        return mergeFrom((MotionStop) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

}
