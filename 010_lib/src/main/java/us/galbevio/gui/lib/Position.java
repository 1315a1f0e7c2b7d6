package us.galbevio.gui.lib;

import java.io.IOException;

public final class Position extends bxd implements Cloneable {

    /**
     * Stored as a signed long. The wire encoding passes through bxe.b and bxh.c, not the raw
     * value.
     */
    public long revolutions_;

    public boolean hasRevolutions() {
        return (gt & 0x00000001) != 0;
    }

    public Position setRevolutions(long value) {
        gt |= 0x00000001;
        revolutions_ = value;
        return this;
    }

    public Position clearRevolutions() {
        gt = (gt & ~0x00000001);
        revolutions_ = 0L;
        return this;
    }

    // defaults to NaN
    public float offset_ = Float.NaN;

    public boolean hasOffset() {
        return (gt & 0x00000002) != 0;
    }

    public Position setOffset(float value) {
        gt |= 0x00000002;
        offset_ = value;
        return this;
    }

    public Position() {
    }

    /**
     * Copies all field values and presence bits from other
     */
    public Position copyFrom(Position other) {
        // gs follows other's value, since the contents become identical. Mutating methods set it
        // to -1.
        gs = other.gs;
        if ((gt | other.gt) != 0) {
            gt = other.gt;
            revolutions_ = other.revolutions_;
            offset_ = other.offset_;
        }
        return this;
    }

    /**
     * Takes over the fields that are present in other
     */
    public Position mergeFrom(Position other) {
        if (other.isEmpty()) {
            return this;
        }
        gs = -1;
        if (other.hasRevolutions()) {
            setRevolutions(other.revolutions_);
        }
        if (other.hasOffset()) {
            setOffset(other.offset_);
        }
        return this;
    }

    /**
     * Clears presence of all fields and restores their default values
     */
    public Position reset() {
        // An already empty Position keeps its values and gs.
        if (isEmpty()) {
            return this;
        }
        gs = -1;
        gt = 0;
        revolutions_ = 0L;
        offset_ = Float.NaN;
        return this;
    }

    /**
     * Clears presence of all fields, but keeps values
     */
    public Position clearPresence() {
        if (isEmpty()) {
            return this;
        }
        gs = -1;
        gt = 0;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Position)) {
            return false;
        }

        Position other = (Position) o;
        return (gt == other.gt)
                && (!hasRevolutions() || (revolutions_ == other.revolutions_))
                && (!hasOffset() || bxj.b(offset_, other.offset_));
    }

    public void a(bxe output) throws IOException {
        if ((gt & 0x00000001) != 0) {
            // 0x8 is field 1 with wire type 0. 0x15 = 21 is field 2 with wire type 5, a 4-byte
            // float. They must match cases 8 and 21 in the bxh reader.
            output.b((byte) 0x8);
            output.u(revolutions_);
        }
        if ((gt & 0x00000002) != 0) {
            output.b((byte) 0x15);
            output.d(offset_);
        }
    }

    public int ae() {

        int serializedSize = 0;
        if ((gt & 0x00000001) != 0) {
            serializedSize += (1 + bxg.j(bxe.b(revolutions_)));
        }
        if ((gt & 0x00000002) != 0) {
            // One tag byte plus a fixed 4-byte float, whatever the offset value.
            serializedSize += (1 + 4);
        }
        return serializedSize;
    }

    public void a(bwt writer) throws IOException {
        writer.d();
        if ((gt & 0x00000001) != 0) {
            writer.c(PositionFieldKeys.revolutionsKey, revolutions_);
        }
        if ((gt & 0x00000002) != 0) {
            writer.a(PositionFieldKeys.offsetKey, offset_);
        }
        writer.e();
    }

    private Position copy() {
        return new Position().copyFrom(this);
    }

    public boolean isEmpty() {
        return gt == 0;
    }

    @Override
    public bxd a() {
        return copy();
    }

    public bxd a(bwv input) throws IOException {
        return this.mergeFrom(this, input);
    }

    private static Position mergeFrom(Position result, bwv input) throws IOException {
        input.mS();
        while (true) {
            if (input.mP()) {
                break;
            }

            switch (input.ao()) {
                // input.a confirms the full key, so a case match alone never stores a value.
                case 811264586: {
                    if (input.a(PositionFieldKeys.revolutionsKey)) {
                        // revolutions
                        if (!input.mT()) {
                            result.setRevolutions(input.D());
                        }
                    } else {
                        input.cG();
                    }
                    break;
                }
                case -1019779949: {
                    if (input.a(PositionFieldKeys.offsetKey)) {
                        // offset
                        if (!input.mT()) {
                            // The value is read as a double and narrowed to float. Precision drops
                            // to about 7 digits, and magnitudes beyond float range become
                            // Infinity.
                            result.setOffset((float) input.readDouble());
                        }
                    } else {
                        input.cG();
                    }
                    break;
                }
                default: {
                    input.cG();
                    break;
                }
            }
        }
        input.cJ();
        return result;
    }

    @Override
    public bxd c(bxd defaultInstanceForType) {
        return mergeFrom((Position) defaultInstanceForType);
    }

    public bxd a(bxh input) throws IOException {
        return mergeFrom(this, input);
    }

    private static Position mergeFrom(Position result, bxh input) throws IOException {
        int tag = input.as();
        while (true) {
            switch (tag) {
                // Any unlisted tag goes to input.l. A false result ends the merge with the fields
                // read so far.
                case 0:   // reached end
                    return result;
                default: {
                    if (!input.l(tag)) {
                        return result;
                    }
                    break;
                }
                case 8: {
                    // revolutions
                    result.setRevolutions(bxh.c(input.E()));
                    break;
                }
                case 21: {
                    // offset
                    result.setOffset(input.readFloat());
                    break;
                }
            }
            tag = input.as();
        }
    }

    @Override
    public bxd c() {
        return clearPresence();
    }

    @Override
    public bxd b() {
        return reset();
    }

    @Override
    public bxd b(bxd defaults) {
        // Replaces all contents, including gs. Throws ClassCastException unless the argument is a
        // Position.
        return copyFrom((Position) defaults);
    }

    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

}
