/*
 * Stores five float coordinates and an optional nested SubMessage, and converts them to and from
 * the protobuf wire format. The floats are public and written directly, while the public presence
 * int records which fields are set. mergeFrom sets one bit per field it reads, the has methods
 * test those bits, and equals, writeTo and computeSerializedSize consult them. Assigning a float,
 * or calling getDetail, does not set a bit, so a caller filling fields by hand must also set
 * presence or those fields are left out of the output.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class RectMessage extends MessageBase {
    // float minX = 1;
    // float minY = 2;
    // float maxX = 3;
    // float maxY = 4;
    // float weight = 5;
    // SubMessage detail = 12;


    public final boolean hasMinX() {
        // The bits are not in field order: minX has 0x01, detail has 0x02, then minY, maxX, maxY
        // and weight take 0x04 through 0x20.
        return (presence & 0x01) != 0;
    }

    public float minX;


    public final boolean hasMinY() {
        return (presence & 0x04) != 0;
    }

    public float minY;


    public final boolean hasMaxX() {
        return (presence & 0x08) != 0;
    }

    public float maxX;


    public final boolean hasMaxY() {
        return (presence & 0x10) != 0;
    }

    public float maxY;


    public final boolean hasWeight() {
        return (presence & 0x20) != 0;
    }

    public float weight;


    public final boolean hasDetail() {
        return (presence & 0x02) != 0;
    }

    /**
     * Creates the SubMessage on first use and keeps it, but does not set bit 0x02. writeTo emits
     * detail only once that bit is set.
     */
    public final SubMessage getDetail() {
        if (detail == null) {
            detail = new SubMessage();
        }
        return detail;
    }

    private SubMessage detail;

    // Uses powers of 2 to keep track of what's set
    public int presence;

    // Constructor
    public RectMessage() {
        clear();
    }

    public final RectMessage clear() {
        presence = 0;

        minX = 0f;

        // detail is cleared in place rather than dropped. A SubMessage handed out by getDetail
        // therefore stays attached, and the next mergeFrom reads into it.
        if (detail != null) {
            detail.clear();
        }

        minY = 0f;

        maxX = 0f;

        maxY = 0f;

        weight = 0f;

        cachedSize = -1;
        return this;
    }

    @Override
    public final boolean equals(Object that) {
        if (that == this) return true;
        if (!(that instanceof RectMessage)) return false;
        RectMessage msg = (RectMessage) that;

        if ((presence & 0x01) != (msg.presence & 0x01)) return false;
        // Comparing raw bits makes NaN equal NaN and 0.0 unequal to -0.0, unlike ==. It also keeps
        // equals in line with hashCode, which hashes the same bits.
        if (Float.floatToIntBits(this.minX) != Float.floatToIntBits(msg.minX))
            return false;

        if ((presence & 0x02) != (msg.presence & 0x02)) return false;
        // detail is compared only when both sides carry bit 0x02, so an allocated but unset
        // SubMessage never affects equality.
        if ((presence & 0x02) != 0 && !this.detail.equals(msg.detail))
            return false;

        if ((presence & 0x04) != (msg.presence & 0x04)) return false;
        if (Float.floatToIntBits(this.minY) != Float.floatToIntBits(msg.minY))
            return false;

        if ((presence & 0x08) != (msg.presence & 0x08)) return false;
        if (Float.floatToIntBits(this.maxX) != Float.floatToIntBits(msg.maxX))
            return false;

        if ((presence & 0x10) != (msg.presence & 0x10)) return false;
        if (Float.floatToIntBits(this.maxY) != Float.floatToIntBits(msg.maxY))
            return false;

        if ((presence & 0x20) != (msg.presence & 0x20)) return false;
        if (Float.floatToIntBits(this.weight) != Float.floatToIntBits(msg.weight))
            return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 527 + getClass().getName().hashCode();
        hash = 31 * hash + Float.floatToIntBits(this.minX);

        // An absent detail contributes 0, matching equals, which ignores detail when bit 0x02 is
        // clear.
        hash = 31 * hash + ((presence & 0x02) == 0 ? 0 : this.detail.hashCode());

        hash = 31 * hash + Float.floatToIntBits(this.minY);

        hash = 31 * hash + Float.floatToIntBits(this.maxX);

        hash = 31 * hash + Float.floatToIntBits(this.maxY);

        hash = 31 * hash + Float.floatToIntBits(this.weight);

        return hash;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        // The floats go out in field order 1 to 5, and detail, field 12, follows them.
        if ((presence & 0x01) != 0)
            output.writeFloat(1, minX);

        if ((presence & 0x04) != 0)
            output.writeFloat(2, minY);

        if ((presence & 0x08) != 0)
            output.writeFloat(3, maxX);

        if ((presence & 0x10) != 0)
            output.writeFloat(4, maxY);

        if ((presence & 0x20) != 0)
            output.writeFloat(5, weight);

        if ((presence & 0x02) != 0)
            output.writeMessage(12, detail);

        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A float is a fixed 4 bytes after a one-byte tag, since fields below 16 need one tag
        // byte. So each present float adds 5 bytes, and all five add 25.
        if ((presence & 0x01) != 0)
            size += CodedOutput.computeTagSize(1) + 4;

        if ((presence & 0x04) != 0)
            size += CodedOutput.computeTagSize(2) + 4;

        if ((presence & 0x08) != 0)
            size += CodedOutput.computeTagSize(3) + 4;

        if ((presence & 0x10) != 0)
            size += CodedOutput.computeTagSize(4) + 4;

        if ((presence & 0x20) != 0)
            size += CodedOutput.computeTagSize(5) + 4;

        if ((presence & 0x02) != 0)
            size += CodedOutput.computeMessageSize(12, detail);

        return size;
    }

    @Override
    public final MessageBase mergeFrom(CodedInput input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Float tags use wire type 5, fixed 32-bit: 13 is 1<<3|5, stepping by 8 up to 45
                // for field 5. The 32 bits read are turned back into a float unchanged.
                case 13:
                    minX = Float.intBitsToFloat(input.readFixed32());
                    presence |= 0x01;
                    continue;
                case 21:
                    minY = Float.intBitsToFloat(input.readFixed32());
                    presence |= 0x04;
                    continue;
                case 29:
                    maxX = Float.intBitsToFloat(input.readFixed32());
                    presence |= 0x08;
                    continue;
                case 37:
                    maxY = Float.intBitsToFloat(input.readFixed32());
                    presence |= 0x10;
                    continue;
                case 45:
                    weight = Float.intBitsToFloat(input.readFixed32());
                    presence |= 0x20;
                    continue;
                // 98 is field 12 length-delimited (12<<3|2). The message is read into the existing
                // detail, which is created first only when it is still null.
                case 98:
                    if (detail == null) {
                        detail = new SubMessage();
                    }
                    input.readMessage(detail);
                    presence |= 0x02;
                    continue;
            }
            // default
            if (!UnknownFields.mergeFieldFrom(input, tag)) {
                // Unrecognised tags go to UnknownFields.mergeFieldFrom. A false result stops
                // parsing; otherwise the next tag is read.
                return this;
            }
        }
    }

}
