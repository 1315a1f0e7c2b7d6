package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Six nested PinConfig fields with presence bits 1 to 32 in order. The nested objects always
 * exist, so presence is tracked only by the bits.
 */
public final class SensorPacket extends AbstractMessage implements Cloneable {
    private int hasBits;
    public final PinConfig first = new PinConfig();
    public final PinConfig second = new PinConfig();
    public final PinConfig third = new PinConfig();
    public final PinConfig fourth = new PinConfig();
    public final PinConfig fifth = new PinConfig();
    public final PinConfig sixth = new PinConfig();

    SensorPacket() {
    }

    public final boolean hasFirst() {
        boolean present;
        if ((this.hasBits & 1) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    /**
     * Calling the getter marks the field present even if nothing is written into it, so it will
     * then be serialized.
     */
    // The first generation's names for the six banks.

    public final PinConfig getPrimaryGroup() {
        return getFirst();
    }

    public final PinConfig getSecondaryGroup() {
        return getSecond();
    }

    public final PinConfig getTertiaryGroup() {
        return getThird();
    }

    public final PinConfig getQuaternaryGroup() {
        return getFourth();
    }

    public final PinConfig getQuinaryGroup() {
        return getFifth();
    }

    public final PinConfig getSenaryGroup() {
        return getSixth();
    }

    public final PinConfig getFirst() {
        this.hasBits |= 1;
        return this.first;
    }

    public final boolean hasSecond() {
        boolean present;
        if ((this.hasBits & 2) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public final PinConfig getSecond() {
        this.hasBits |= 2;
        return this.second;
    }

    public final boolean hasThird() {
        boolean present;
        if ((this.hasBits & 4) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public final PinConfig getThird() {
        this.hasBits |= 4;
        return this.third;
    }

    public final boolean hasFourth() {
        boolean present;
        if ((this.hasBits & 8) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public final PinConfig getFourth() {
        this.hasBits |= 8;
        return this.fourth;
    }

    public final boolean hasFifth() {
        boolean present;
        if ((this.hasBits & 16) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public final PinConfig getFifth() {
        this.hasBits |= 16;
        return this.fifth;
    }

    public final boolean hasSixth() {
        boolean present;
        if ((this.hasBits & 32) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public final PinConfig getSixth() {
        this.hasBits |= 32;
        return this.sixth;
    }

    /**
     * Takes the other's presence mask outright and merges each nested PinConfig, including those
     * whose bit is unset.
     */
    public final SensorPacket mergeFrom(SensorPacket other) {
        this.cachedSize = other.cachedSize;
        if ((this.hasBits | other.hasBits) != 0) {
            this.hasBits = other.hasBits;
            this.first.mergeFrom(other.first);
            this.second.mergeFrom(other.second);
            this.third.mergeFrom(other.third);
            this.fourth.mergeFrom(other.fourth);
            this.fifth.mergeFrom(other.fifth);
            this.sixth.mergeFrom(other.sixth);
        }

        return this;
    }

    /**
     * Resets presence and clears the contents of every nested config.
     */
    public final SensorPacket clearAll() {
        if (this.isEmpty()) {
            return this;
        }
        this.cachedSize = -1;
        this.hasBits = 0;
        this.first.clearPins();
        this.second.clearPins();
        this.third.clearPins();
        this.fourth.clearPins();
        this.fifth.clearPins();
        this.sixth.clearPins();
        return this;
    }

    /**
     * Resets presence and calls resetPins on each child, rather than clearPins as clearAll does.
     */
    public final SensorPacket clearHasBits() {
        if (this.isEmpty()) {
            return this;
        }
        this.cachedSize = -1;
        this.hasBits = 0;
        this.first.resetPins();
        this.second.resetPins();
        this.third.resetPins();
        this.fourth.resetPins();
        this.fifth.resetPins();
        this.sixth.resetPins();
        return this;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SensorPacket)) {
            return false;
        } else {
            SensorPacket that = (SensorPacket) other;
            boolean result;
            // A child's contents are compared only when its bit is set, so unset children can
            // differ.
            if (this.hasBits == that.hasBits && (
                        !this.hasFirst() || this.first.equals(that.first)) && (
                        !this.hasSecond() || this.second.equals(that.second))
                    && (!this.hasThird() || this.third.equals(that.third)) && (
                        !this.hasFourth() || this.fourth.equals(that.fourth))
                    && (!this.hasFifth() || this.fifth.equals(that.fifth))
                    && (
                        !this.hasSixth() || this.sixth.equals(that.sixth))) {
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
            // Tags 10 to 50 in steps of 8 are fields 1 to 6 with the length-delimited wire type (n
            // << 3 | 2).
            out.writeRawByte((byte) 10);
            out.writeMessage(first);
        }
        if ((hasBits & 2) != 0) {
            out.writeRawByte((byte) 18);
            out.writeMessage(second);
        }
        if ((hasBits & 4) != 0) {
            out.writeRawByte((byte) 26);
            out.writeMessage(third);
        }
        if ((hasBits & 8) != 0) {
            out.writeRawByte((byte) 34);
            out.writeMessage(fourth);
        }
        if ((hasBits & 16) != 0) {
            out.writeRawByte((byte) 42);
            out.writeMessage(fifth);
        }
        if ((hasBits & 32) != 0) {
            out.writeRawByte((byte) 50);
            out.writeMessage(sixth);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((this.hasBits & 1) != 0) {
            // Each child costs 1 tag byte plus what computeMessageSize returns for it.
            size = 0 + (1 + CodedOutput.computeMessageSize(this.first));
        }

        if ((this.hasBits & 2) != 0) {
            size += 1 + CodedOutput.computeMessageSize(this.second);
        }

        if ((this.hasBits & 4) != 0) {
            size += 1 + CodedOutput.computeMessageSize(this.third);
        }

        if ((this.hasBits & 8) != 0) {
            size += 1 + CodedOutput.computeMessageSize(this.fourth);
        }

        if ((this.hasBits & 16) != 0) {
            size += 1 + CodedOutput.computeMessageSize(this.fifth);
        }

        if ((this.hasBits & 32) != 0) {
            size += 1 + CodedOutput.computeMessageSize(this.sixth);
        }

        return size;
    }

    @Override
    public final void writeTo(StructWriter out) throws IOException {
        out.beginObject();
        if ((hasBits & 1) != 0) {
            // Written under the one-letter keys in GroupKeys, not the Java field names.
            out.writeField(GroupKeys.first, first);
        }
        if ((hasBits & 2) != 0) {
            out.writeField(GroupKeys.second, second);
        }
        if ((hasBits & 4) != 0) {
            out.writeField(GroupKeys.third, third);
        }
        if ((hasBits & 8) != 0) {
            out.writeField(GroupKeys.fourth, fourth);
        }
        if ((hasBits & 16) != 0) {
            out.writeField(GroupKeys.fifth, fifth);
        }
        if ((hasBits & 32) != 0) {
            out.writeField(GroupKeys.sixth, sixth);
        }
        out.endObject();
    }

    private SensorPacket copy() {
        return (new SensorPacket()).mergeFrom(this);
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
        // Children are parsed into the existing objects, so any data already in them stays unless
        // overwritten.
        SensorPacket message = this;
        if (!in.beginObject()) {
            return message;
        }
        // fields are dispatched on the hash of their JSON name
        while (!in.isAtEnd()) {
            switch (in.readFieldHash()) {
                // The hash equals the character code of the one-letter key, for example 'a' is 97.
                // isAtField still confirms the match.
                case 97:
                    if (in.isAtField(GroupKeys.first)) {
                        message.first.mergeFrom(in);
                        message.hasBits |= 1;
                        continue;
                    }

                    in.skipUnknownField();
                    break;
                case 98:
                    if (in.isAtField(GroupKeys.second)) {
                        message.second.mergeFrom(in);
                        message.hasBits |= 2;
                        continue;
                    }

                    in.skipUnknownField();
                    break;
                case 99:
                    if (in.isAtField(GroupKeys.third)) {
                        message.third.mergeFrom(in);
                        message.hasBits |= 4;
                        continue;
                    }

                    in.skipUnknownField();
                    break;
                case 100:
                    if (in.isAtField(GroupKeys.fourth)) {
                        message.fourth.mergeFrom(in);
                        message.hasBits |= 8;
                        continue;
                    }

                    in.skipUnknownField();
                    break;
                case 101:
                    if (in.isAtField(GroupKeys.fifth)) {
                        message.fifth.mergeFrom(in);
                        message.hasBits |= 16;
                        continue;
                    }

                    in.skipUnknownField();
                    break;
                case 102:
                    if (in.isAtField(GroupKeys.sixth)) {
                        message.sixth.mergeFrom(in);
                        message.hasBits |= 32;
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
        SensorPacket message = this;
        // A tag of 0 ends the message; an unknown tag is skipped and the next tag read.
        int tag = in.readTag();

        while (true) {
            switch (tag) {
                case 0:
                    return message;
                case 10:
                    // The child is read in place, so a repeated tag adds to the same PinConfig
                    // instead of replacing it.
                    in.readMessage(message.first);
                    message.hasBits |= 1;
                    tag = in.readTag();
                    break;
                case 18:
                    in.readMessage(message.second);
                    message.hasBits |= 2;
                    tag = in.readTag();
                    break;
                case 26:
                    in.readMessage(message.third);
                    message.hasBits |= 4;
                    tag = in.readTag();
                    break;
                case 34:
                    in.readMessage(message.fourth);
                    message.hasBits |= 8;
                    tag = in.readTag();
                    break;
                case 42:
                    in.readMessage(message.fifth);
                    message.hasBits |= 16;
                    tag = in.readTag();
                    break;
                case 50:
                    in.readMessage(message.sixth);
                    message.hasBits |= 32;
                    tag = in.readTag();
                    if (tag == 0) {
                        return message;
                    }
                    break;
                default:
                    // Parsing stops, keeping the children read so far, when skipField returns
                    // false.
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
    public final AbstractMessage clear() {
        // clear delegates to clearAll, so the children are cleared as well, not just unmarked.
        return this.clearAll();
    }

    @Override
    public final AbstractMessage mergeFrom(AbstractMessage other) {
        // Throws ClassCastException for any other message type.
        return this.mergeFrom((SensorPacket) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return this.copy();
    }
}
