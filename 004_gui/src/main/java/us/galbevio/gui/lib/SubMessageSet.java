/*
 * Holds up to six optional NestedMessage children as fields 1 to 6, each written and read as an
 * embedded message. A private presenceBits mask, bit 0 for first up to bit 5 for sixth, is the
 * only record of which children are present. clear resets the mask and clears, but keeps, any
 * child objects, and mergeFrom creates a child only when its slot is still null. equals, hashCode,
 * writeTo and computeSerializedSize look at a child only when its bit is set.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

@SuppressWarnings({"WeakerAccess", "BooleanMethodIsAlwaysInverted", "ConstantConditions", "PointlessBitwiseExpression", "UnusedAssignment", "NullableProblems"})
public final class SubMessageSet extends MessageBase {

    // Bits are set only in mergeFrom, right after the child for that slot exists, so a set bit
    // always means a non-null child.
    private int presenceBits;
    // Assigning one of these public fields directly does not set its bit, so that child is ignored
    // by every method until mergeFrom reads its tag.
    public NestedMessage first;
    public NestedMessage second;
    public NestedMessage third;
    public NestedMessage fourth;
    public NestedMessage fifth;
    public NestedMessage sixth;

    public SubMessageSet() {
        clear();
    }

    // Child objects are cleared in place instead of dropped, so a later mergeFrom reuses them.
    // Slots that were never read stay null.
    public final SubMessageSet clear() {
        presenceBits = 0;
        if (first != null) {
            first.clear();
        }
        if (second != null) {
            second.clear();
        }
        if (third != null) {
            third.clear();
        }
        if (fourth != null) {
            fourth.clear();
        }
        if (fifth != null) {
            fifth.clear();
        }
        if (sixth != null) {
            sixth.clear();
        }
        cachedSize = -1;
        return this;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof SubMessageSet)) {
            return false;
        }
        final SubMessageSet other = (SubMessageSet) obj;

        // The bits must match first, so the child equals call runs only when both sides have the
        // bit set and both children exist. An absent child is never dereferenced.
        if ((this.presenceBits & 0b1) != (other.presenceBits & 0b1) || ((this.presenceBits & 0b1) != 0 && !this.first.equals(other.first)))
            return false;

        if ((this.presenceBits & 0b10) != (other.presenceBits & 0b10) || ((this.presenceBits & 0b10) != 0 && !this.second.equals(other.second)))
            return false;

        if ((this.presenceBits & 0b100) != (other.presenceBits & 0b100) || ((this.presenceBits & 0b100) != 0 && !this.third.equals(other.third)))
            return false;

        if ((this.presenceBits & 0b1000) != (other.presenceBits & 0b1000) || ((this.presenceBits & 0b1000) != 0 && !this.fourth.equals(other.fourth)))
            return false;

        if ((this.presenceBits & 0b10000) != (other.presenceBits & 0b10000) || ((this.presenceBits & 0b10000) != 0 && !this.fifth.equals(other.fifth)))
            return false;

        if ((this.presenceBits & 0b100000) != (other.presenceBits & 0b100000) || ((this.presenceBits & 0b100000) != 0 && !this.sixth.equals(other.sixth)))
            return false;

        return true;
    }

    // An absent child adds 0. A child that survives clear with stale state therefore does not
    // affect the hash, and an instance with no bits set hashes to (527 + class name hash) × 31^6.
    @Override
    public final int hashCode() {
        int result = 527 + getClass().getName().hashCode();

        result = 31 * result + ((this.presenceBits & 0b1) == 0 ? 0 : this.first.hashCode());

        result = 31 * result + ((this.presenceBits & 0b10) == 0 ? 0 : this.second.hashCode());

        result = 31 * result + ((this.presenceBits & 0b100) == 0 ? 0 : this.third.hashCode());

        result = 31 * result + ((this.presenceBits & 0b1000) == 0 ? 0 : this.fourth.hashCode());

        result = 31 * result + ((this.presenceBits & 0b10000) == 0 ? 0 : this.fifth.hashCode());

        result = 31 * result + ((this.presenceBits & 0b100000) == 0 ? 0 : this.sixth.hashCode());

        return result;
    }

    // Emits present children in field order 1 to 6, then calls super.writeTo.
    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((this.presenceBits & 0b1) != 0) {
            output.writeMessage(1, this.first);
        }
        if ((this.presenceBits & 0b10) != 0) {
            output.writeMessage(2, this.second);
        }
        if ((this.presenceBits & 0b100) != 0) {
            output.writeMessage(3, this.third);
        }
        if ((this.presenceBits & 0b1000) != 0) {
            output.writeMessage(4, this.fourth);
        }
        if ((this.presenceBits & 0b10000) != 0) {
            output.writeMessage(5, this.fifth);
        }
        if ((this.presenceBits & 0b100000) != 0) {
            output.writeMessage(6, this.sixth);
        }

        super.writeTo(output);
    }

    // Counts each present child through computeMessageSize for its field number, mirroring the
    // writeMessage branches in writeTo.
    @Override
    protected final int computeSerializedSize() {
        int memo = super.computeSerializedSize();

        if ((this.presenceBits & 0b1) != 0) {
            memo += CodedOutput.computeMessageSize(1, this.first);
        }

        if ((this.presenceBits & 0b10) != 0) {
            memo += CodedOutput.computeMessageSize(2, this.second);
        }

        if ((this.presenceBits & 0b100) != 0) {
            memo += CodedOutput.computeMessageSize(3, this.third);
        }

        if ((this.presenceBits & 0b1000) != 0) {
            memo += CodedOutput.computeMessageSize(4, this.fourth);
        }

        if ((this.presenceBits & 0b10000) != 0) {
            memo += CodedOutput.computeMessageSize(5, this.fifth);
        }

        if ((this.presenceBits & 0b100000) != 0) {
            memo += CodedOutput.computeMessageSize(6, this.sixth);
        }

        return memo;
    }

    // Tags are field number × 8 + 2: 10, 18, 26, 34, 42 and 50 for fields 1 to 6. For each, the
    // existing child, or a new one if the slot is null, is passed to readMessage, then the bit is
    // set. A child kept from before clear is refilled, not replaced.
    @Override
    public final MessageBase mergeFrom(final CodedInput input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.first == null) {
                        this.first = new NestedMessage();
                    }
                    input.readMessage(this.first);
                    this.presenceBits |= 0b1;
                    continue;
                case 18:
                    if (this.second == null) {
                        this.second = new NestedMessage();
                    }
                    input.readMessage(this.second);
                    this.presenceBits |= 0b10;
                    continue;
                case 26:
                    if (this.third == null) {
                        this.third = new NestedMessage();
                    }
                    input.readMessage(this.third);
                    this.presenceBits |= 0b100;
                    continue;
                case 34:
                    if (this.fourth == null) {
                        this.fourth = new NestedMessage();
                    }
                    input.readMessage(this.fourth);
                    this.presenceBits |= 0b1000;
                    continue;
                case 42:
                    if (this.fifth == null) {
                        this.fifth = new NestedMessage();
                    }
                    input.readMessage(this.fifth);
                    this.presenceBits |= 0b10000;
                    continue;
                case 50:
                    if (this.sixth == null) {
                        this.sixth = new NestedMessage();
                    }
                    input.readMessage(this.sixth);
                    this.presenceBits |= 0b100000;
                    continue;
                default:
                    // unknown field; stop on end of group
                    if (!UnknownFields.mergeFieldFrom(input, tag)) {
                        return this;
                    }
                    continue;
            }
        }
    }

}
