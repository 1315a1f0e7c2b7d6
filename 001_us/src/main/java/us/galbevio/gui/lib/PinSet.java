/*
 * Holds eight nested ReadingMessage readings, each tracked by one presence bit, and serializes
 * only the present ones. hasPinN reads a bit, while getPinN sets it and returns the nested message
 * for editing in place. The two writers, getSerializedSize and equals all key off the same bits,
 * and mergeFrom(CodedInput) sets a bit for each pin it reads. PinBank holds six of these and
 * cascades its merge and clear calls into them.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Message with eight ReadingMessage fields; bit n of bitField0 marks field n+1 present.
 */
public final class PinSet extends BaseMessage implements Cloneable {
    private int bitField0;

    PinSet() {
        super((byte) 0);
    }

    /**
     * Created with the set and final, so it is never null and keeps its identity through clear and
     * merge.
     */
    public final ReadingMessage pin1 = new ReadingMessage();

    /**
     * Only reads; unlike getPin1 it never marks the pin present.
     */
    public final boolean hasPin1() {
        return (bitField0 & 0x00000001) != 0;
    }

    /**
     * Marks pin1 present even when the caller only reads it; from then on the pin is serialized
     * and counted by equals, possibly as an empty message.
     */
    public final ReadingMessage getPin1() {
        bitField0 |= 0x00000001;
        return pin1;
    }

    public final ReadingMessage pin2 = new ReadingMessage();

    public final boolean hasPin2() {
        return (bitField0 & 0x00000002) != 0;
    }

    public final ReadingMessage getPin2() {
        bitField0 |= 0x00000002;
        return pin2;
    }

    public final ReadingMessage pin3 = new ReadingMessage();

    public final boolean hasPin3() {
        return (bitField0 & 0x00000004) != 0;
    }

    public final ReadingMessage getPin3() {
        bitField0 |= 0x00000004;
        return pin3;
    }

    public final ReadingMessage pin4 = new ReadingMessage();

    public final boolean hasPin4() {
        return (bitField0 & 0x00000008) != 0;
    }

    public final ReadingMessage getPin4() {
        bitField0 |= 0x00000008;
        return pin4;
    }

    public final ReadingMessage pin5 = new ReadingMessage();

    public final boolean hasPin5() {
        return (bitField0 & 0x00000010) != 0;
    }

    public final ReadingMessage getPin5() {
        bitField0 |= 0x00000010;
        return pin5;
    }

    public final ReadingMessage pin6 = new ReadingMessage();

    public final boolean hasPin6() {
        return (bitField0 & 0x00000020) != 0;
    }

    public final ReadingMessage getPin6() {
        bitField0 |= 0x00000020;
        return pin6;
    }

    public final ReadingMessage pin7 = new ReadingMessage();

    public final boolean hasPin7() {
        return (bitField0 & 0x00000040) != 0;
    }

    public final ReadingMessage getPin7() {
        bitField0 |= 0x00000040;
        return pin7;
    }

    public final ReadingMessage pin8 = new ReadingMessage();

    public final boolean hasPin8() {
        return (bitField0 & 0x00000080) != 0;
    }

    public final ReadingMessage getPin8() {
        bitField0 |= 0x00000080;
        return pin8;
    }

    /**
     * Copies cachedSize always. The OR only decides whether anything happens: with a bit set on
     * either side, the bits become exactly other's and all eight pins merge through
     * ReadingMessage.mergeFrom, present or not. Example: this has 0x3 and other 0x4, so the result
     * has bits 0x4.
     */
    public final PinSet mergeFrom(final PinSet other) {
        cachedSize = other.cachedSize;
        if ((bitField0 |= other.bitField0) != 0) {
            bitField0 = other.bitField0;
            pin1.mergeFrom(other.pin1);
            pin2.mergeFrom(other.pin2);
            pin3.mergeFrom(other.pin3);
            pin4.mergeFrom(other.pin4);
            pin5.mergeFrom(other.pin5);
            pin6.mergeFrom(other.pin6);
            pin7.mergeFrom(other.pin7);
            pin8.mergeFrom(other.pin8);
        }
        return this;
    }

    /**
     * Clears bits and cachedSize, then each pin with clear; returns early when no bit is set.
     */
    public final PinSet clear() {
        if (bitField0 == 0)
            return this;

        cachedSize = -1;
        bitField0 = 0;
        pin1.clear();
        pin2.clear();
        pin3.clear();
        pin4.clear();
        pin5.clear();
        pin6.clear();
        pin7.clear();
        pin8.clear();
        return this;
    }

    /**
     * Like clear but calls clearDeep on each pin; both return this so calls can be chained.
     */
    public final PinSet clearDeep() {
        if (bitField0 == 0)
            return this;

        cachedSize = -1;
        bitField0 = 0;
        pin1.clearDeep();
        pin2.clearDeep();
        pin3.clearDeep();
        pin4.clearDeep();
        pin5.clearDeep();
        pin6.clearDeep();
        pin7.clearDeep();
        pin8.clearDeep();
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this)
            return true;
        if (!(o instanceof PinSet))
            return false;

        final PinSet other = (PinSet) o;
        // Bits must match exactly; a pin's content counts only when its bit is set, so content
        // behind an unset bit is ignored.
        return bitField0 == other.bitField0 && (!hasPin1() || pin1.equals(other.pin1))
                && (!hasPin2() || pin2.equals(other.pin2))
                && (!hasPin3() || pin3.equals(other.pin3))
                && (!hasPin4() || pin4.equals(other.pin4))
                && (!hasPin5() || pin5.equals(other.pin5))
                && (!hasPin6() || pin6.equals(other.pin6))
                && (!hasPin7() || pin7.equals(other.pin7))
                && (!hasPin8() || pin8.equals(other.pin8));
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        // Present pins go out in order pin1 to pin8, each as its tag byte then the message; the
        // tag bytes rise by 8 per pin, from 10 to 66.
        if ((bitField0 & 0x00000001) != 0) {
            output.writeRawByte((byte) 10);
            output.writeMessage(pin1);
        }

        if ((bitField0 & 0x00000002) != 0) {
            output.writeRawByte((byte) 18);
            output.writeMessage(pin2);
        }

        if ((bitField0 & 0x00000004) != 0) {
            output.writeRawByte((byte) 26);
            output.writeMessage(pin3);
        }

        if ((bitField0 & 0x00000008) != 0) {
            output.writeRawByte((byte) 34);
            output.writeMessage(pin4);
        }

        if ((bitField0 & 0x00000010) != 0) {
            output.writeRawByte((byte) 42);
            output.writeMessage(pin5);
        }

        if ((bitField0 & 0x00000020) != 0) {
            output.writeRawByte((byte) 50);
            output.writeMessage(pin6);
        }

        if ((bitField0 & 0x00000040) != 0) {
            output.writeRawByte((byte) 58);
            output.writeMessage(pin7);
        }

        if ((bitField0 & 0x00000080) != 0) {
            output.writeRawByte((byte) 66);
            output.writeMessage(pin8);
        }
    }

    @Override
    public final int getSerializedSize() {
        // Mirrors writeTo: one byte for each present pin's tag plus computeMessageSize of that
        // pin; two present pins whose messages each size to 3 give 8.
        int size = 0;
        if ((bitField0 & 0x00000001) != 0) {
            size += 1 + CodedOutput.computeMessageSize(pin1);
        }
        if ((bitField0 & 0x00000002) != 0) {
            size += 1 + CodedOutput.computeMessageSize(pin2);
        }
        if ((bitField0 & 0x00000004) != 0) {
            size += 1 + CodedOutput.computeMessageSize(pin3);
        }
        if ((bitField0 & 0x00000008) != 0) {
            size += 1 + CodedOutput.computeMessageSize(pin4);
        }
        if ((bitField0 & 0x00000010) != 0) {
            size += 1 + CodedOutput.computeMessageSize(pin5);
        }
        if ((bitField0 & 0x00000020) != 0) {
            size += 1 + CodedOutput.computeMessageSize(pin6);
        }
        if ((bitField0 & 0x00000040) != 0) {
            size += 1 + CodedOutput.computeMessageSize(pin7);
        }
        if ((bitField0 & 0x00000080) != 0) {
            size += 1 + CodedOutput.computeMessageSize(pin8);
        }
        return size;
    }

    @Override
    public final void writeTo(final StructWriter sink) throws IOException {
        // Keyed form of the same present pins, named by the PinSetFields keys.
        sink.beginObject();

        if ((bitField0 & 0x00000001) != 0) {
            sink.writeMessage(PinSetFields.pin1Key, pin1);
        }

        if ((bitField0 & 0x00000002) != 0) {
            sink.writeMessage(PinSetFields.pin2Key, pin2);
        }

        if ((bitField0 & 0x00000004) != 0) {
            sink.writeMessage(PinSetFields.pin3Key, pin3);
        }

        if ((bitField0 & 0x00000008) != 0) {
            sink.writeMessage(PinSetFields.pin4Key, pin4);
        }

        if ((bitField0 & 0x00000010) != 0) {
            sink.writeMessage(PinSetFields.pin5Key, pin5);
        }

        if ((bitField0 & 0x00000020) != 0) {
            sink.writeMessage(PinSetFields.pin6Key, pin6);
        }

        if ((bitField0 & 0x00000040) != 0) {
            sink.writeMessage(PinSetFields.pin7Key, pin7);
        }

        if ((bitField0 & 0x00000080) != 0) {
            sink.writeMessage(PinSetFields.pin8Key, pin8);
        }
        sink.endObject();
    }

    private PinSet copy() {
        // Clone path builds a fresh set and merges this one into it.
        return new PinSet().mergeFrom(this);
    }

    @Override
    public final BaseMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Reading stops at tag 0 or at a tag that cannot be skipped; repeated pin tags merge into the
     * same ReadingMessage.
     */
    @Override
    public final BaseMessage mergeFrom(final CodedInput source) throws IOException {
        PinSet message = this;
        // The loop runs until a zero tag or a failed skip; no other path leaves the method.
        int tag = source.readTag();
        // fields usually arrive in tag order, so each case falls through when the next tag is the expected one
        while (true) {
            switch (tag) {
                case 0:
                    return message;
                default: {
                    if (!source.skipField(tag))
                        return message;

                    tag = source.readTag();
                    continue;
                }
                case 10: {
                    // Reads into the existing pin1 and then sets its bit; when the next tag is 18,
                    // control drops straight into case 18 without another switch.
                    source.readMessage(message.pin1);
                    message.bitField0 |= 0x00000001;
                    tag = source.readTag();
                    if (tag != 18)
                        continue;
                }
                case 18: {
                    source.readMessage(message.pin2);
                    message.bitField0 |= 0x00000002;
                    tag = source.readTag();
                    if (tag != 26)
                        continue;
                }
                case 26: {
                    source.readMessage(message.pin3);
                    message.bitField0 |= 0x00000004;
                    tag = source.readTag();
                    if (tag != 34)
                        continue;
                }
                case 34: {
                    source.readMessage(message.pin4);
                    message.bitField0 |= 0x00000008;
                    tag = source.readTag();
                    if (tag != 42)
                        continue;
                }
                case 42: {
                    source.readMessage(message.pin5);
                    message.bitField0 |= 0x00000010;
                    tag = source.readTag();
                    if (tag != 50)
                        continue;
                }
                case 50: {
                    source.readMessage(message.pin6);
                    message.bitField0 |= 0x00000020;
                    tag = source.readTag();
                    if (tag != 58)
                        continue;
                }
                case 58: {
                    source.readMessage(message.pin7);
                    message.bitField0 |= 0x00000040;
                    tag = source.readTag();
                    if (tag != 66)
                        continue;
                }
                case 66: {
                    source.readMessage(message.pin8);
                    message.bitField0 |= 0x00000080;
                    tag = source.readTag();
                    // pin8 is the last case, so after it a zero tag returns and any other tag
                    // restarts the switch.
                    if (tag == 0)
                        return message;

                    continue;
                }
            }
        }
    }

        /**
         * Generic clear hook; it delegates to clear, not clearDeep.
         */
        public final BaseMessage clearMessage() {
        return clear();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return cloneMessage();
    }
}
