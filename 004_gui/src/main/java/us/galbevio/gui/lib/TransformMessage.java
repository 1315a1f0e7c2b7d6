/*
 * Holds eleven floats for bounds, origin, scale, skew and rotation, plus an optional nested
 * SubMessage, and converts them to and from the protobuf wire format. The floats are public, and
 * the public presence int marks which are set. mergeFrom sets one bit per field it reads, the has
 * methods test those bits, and equals, writeTo and computeSerializedSize only compare or write
 * flagged fields. Bit order differs from field order: detail takes 0x02, and scaleY, field 11,
 * takes 0x100 between scaleX and skewX. Assigning a float directly leaves its bit untouched, so
 * the caller must also set presence for it to be written.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class TransformMessage extends MessageBase {
    // float minX = 1;
    // float minY = 2;
    // float maxX = 3;
    // float maxY = 4;
    // float originX = 5;
    // float originY = 6;
    // float scaleX = 7;
    // float scaleY = 11;
    // float skewX = 8;
    // float skewY = 9;
    // float rotation = 10;
    // SubMessage detail = 12;

    public float minX;
    public float minY;
    public float maxX;
    public float maxY;
    public float originX;
    public float originY;
    public float scaleX;
    public float scaleY;
    public float skewX;
    public float skewY;
    public float rotation;

    public final boolean hasMinX() {
        // Bit layout: minX 0x01, detail 0x02, minY 0x04, maxX 0x08, maxY 0x10, originX 0x20,
        // originY 0x40, scaleX 0x80, scaleY 0x100, skewX 0x200, skewY 0x400, rotation 0x800. That
        // is twelve bits, well within an int.
        return (presence & 0x01) != 0;
    }

    public final boolean hasMinY() {
        return (presence & 0x04) != 0;
    }

    public final boolean hasMaxX() {
        return (presence & 0x08) != 0;
    }

    public final boolean hasMaxY() {
        return (presence & 0x10) != 0;
    }

    public final boolean hasOriginX() {
        return (presence & 0x20) != 0;
    }

    public final boolean hasOriginY() {
        return (presence & 0x40) != 0;
    }

    public final boolean hasScaleX() {
        return (presence & 0x80) != 0;
    }

    public final boolean hasScaleY() {
        // scaleY's bit 0x100 sits right after scaleX's 0x80, even though scaleY is field 11 and
        // goes on the wire after skew and rotation.
        return (presence & 0x100) != 0;
    }

    public final boolean hasSkewX() {
        return (presence & 0x200) != 0;
    }

    public final boolean hasSkewY() {
        return (presence & 0x400) != 0;
    }

    public final boolean hasRotation() {
        return (presence & 0x800) != 0;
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
    public TransformMessage() {
        clear();
    }

    public final TransformMessage clear() {
        presence = 0;

        minX = 0f;

        // detail is cleared in place rather than dropped, so a SubMessage handed out by getDetail
        // stays attached and the next mergeFrom reads into it.
        if (detail != null) {
            detail.clear();
        }

        minY = 0f;

        maxX = 0f;

        maxY = 0f;

        originX = 0f;

        originY = 0f;

        // The scales reset to 0 like every other float, not to 1. Check hasScaleX or hasScaleY
        // before treating a value as a real scale.
        scaleX = 0f;

        scaleY = 0f;

        skewX = 0f;

        skewY = 0f;

        rotation = 0f;

        cachedSize = -1;
        return this;
    }

    @Override
    public final boolean equals(Object that) {
        if (that == this) return true;
        if (!(that instanceof TransformMessage)) return false;
        TransformMessage msg = (TransformMessage) that;

        // Checks run in bit order. Each requires matching presence bits and then identical float
        // bits, so NaN equals NaN but 0.0 differs from -0.0.
        if ((presence & 0x01) != (msg.presence & 0x01)) return false;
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
        if (Float.floatToIntBits(this.originX) != Float.floatToIntBits(msg.originX))
            return false;

        if ((presence & 0x40) != (msg.presence & 0x40)) return false;
        if (Float.floatToIntBits(this.originY) != Float.floatToIntBits(msg.originY))
            return false;

        if ((presence & 0x80) != (msg.presence & 0x80)) return false;
        if (Float.floatToIntBits(this.scaleX) != Float.floatToIntBits(msg.scaleX))
            return false;

        if ((presence & 0x100) != (msg.presence & 0x100)) return false;
        if (Float.floatToIntBits(this.scaleY) != Float.floatToIntBits(msg.scaleY))
            return false;

        if ((presence & 0x200) != (msg.presence & 0x200)) return false;
        if (Float.floatToIntBits(this.skewX) != Float.floatToIntBits(msg.skewX))
            return false;

        if ((presence & 0x400) != (msg.presence & 0x400)) return false;
        if (Float.floatToIntBits(this.skewY) != Float.floatToIntBits(msg.skewY))
            return false;

        if ((presence & 0x800) != (msg.presence & 0x800)) return false;
        if (Float.floatToIntBits(this.rotation) != Float.floatToIntBits(msg.rotation))
            return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts at 527 plus the class-name hash and folds in each value with factor 31.
        // presence is not mixed in, so an unset float and a float holding 0 hash alike while
        // equals still separates them.
        int hash = 527 + getClass().getName().hashCode();
        hash = 31 * hash + Float.floatToIntBits(this.minX);

        // An absent detail contributes 0, matching equals, which ignores detail when bit 0x02 is
        // clear.
        hash = 31 * hash + ((presence & 0x02) == 0 ? 0 : this.detail.hashCode());

        hash = 31 * hash + Float.floatToIntBits(this.minY);

        hash = 31 * hash + Float.floatToIntBits(this.maxX);

        hash = 31 * hash + Float.floatToIntBits(this.maxY);

        hash = 31 * hash + Float.floatToIntBits(this.originX);

        hash = 31 * hash + Float.floatToIntBits(this.originY);

        hash = 31 * hash + Float.floatToIntBits(this.scaleX);

        hash = 31 * hash + Float.floatToIntBits(this.scaleY);

        hash = 31 * hash + Float.floatToIntBits(this.skewX);

        hash = 31 * hash + Float.floatToIntBits(this.skewY);

        hash = 31 * hash + Float.floatToIntBits(this.rotation);

        return hash;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        // Writes follow field numbers 1 to 12, not bit order, which is why scaleY's bit 0x100 is
        // checked after rotation's 0x800.
        if ((presence & 0x01) != 0)
            output.writeFloat(1, minX);

        if ((presence & 0x04) != 0)
            output.writeFloat(2, minY);

        if ((presence & 0x08) != 0)
            output.writeFloat(3, maxX);

        if ((presence & 0x10) != 0)
            output.writeFloat(4, maxY);

        if ((presence & 0x20) != 0)
            output.writeFloat(5, originX);

        if ((presence & 0x40) != 0)
            output.writeFloat(6, originY);

        if ((presence & 0x80) != 0)
            output.writeFloat(7, scaleX);

        if ((presence & 0x200) != 0)
            output.writeFloat(8, skewX);

        if ((presence & 0x400) != 0)
            output.writeFloat(9, skewY);

        if ((presence & 0x800) != 0)
            output.writeFloat(10, rotation);

        // scaleY is field 11, so it is written after rotation, field 10, and before detail, field
        // 12.
        if ((presence & 0x100) != 0)
            output.writeFloat(11, scaleY);

        if ((presence & 0x02) != 0)
            output.writeMessage(12, detail);

        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each present float adds 5 bytes: a one-byte tag, since field numbers stay below 16, plus
        // 4 fixed bytes. All eleven floats come to 55 bytes before detail.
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

        if ((presence & 0x40) != 0)
            size += CodedOutput.computeTagSize(6) + 4;

        if ((presence & 0x80) != 0)
            size += CodedOutput.computeTagSize(7) + 4;

        if ((presence & 0x200) != 0)
            size += CodedOutput.computeTagSize(8) + 4;

        if ((presence & 0x400) != 0)
            size += CodedOutput.computeTagSize(9) + 4;

        if ((presence & 0x800) != 0)
            size += CodedOutput.computeTagSize(10) + 4;

        if ((presence & 0x100) != 0)
            size += CodedOutput.computeTagSize(11) + 4;

        // detail's size comes from computeMessageSize, matching the writeMessage call in writeTo.
        // Keep both in step when a field is added.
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
                // Float tags are field << 3 | 5 for fixed 32-bit values: 13 for field 1, stepping
                // by 8 to 85 for field 10, rotation.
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
                    originX = Float.intBitsToFloat(input.readFixed32());
                    presence |= 0x20;
                    continue;
                case 53:
                    originY = Float.intBitsToFloat(input.readFixed32());
                    presence |= 0x40;
                    continue;
                case 61:
                    scaleX = Float.intBitsToFloat(input.readFixed32());
                    presence |= 0x80;
                    continue;
                case 69:
                    skewX = Float.intBitsToFloat(input.readFixed32());
                    presence |= 0x200;
                    continue;
                case 77:
                    skewY = Float.intBitsToFloat(input.readFixed32());
                    presence |= 0x400;
                    continue;
                case 85:
                    rotation = Float.intBitsToFloat(input.readFixed32());
                    presence |= 0x800;
                    continue;
                // 93 is scaleY, field 11 (11<<3|5). It is matched after rotation even though its
                // presence bit is 0x100.
                case 93:
                    scaleY = Float.intBitsToFloat(input.readFixed32());
                    presence |= 0x100;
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
                // parsing; otherwise the loop reads the next tag.
                return this;
            }
        }
    }

}
