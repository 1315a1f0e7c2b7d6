/*
 * Groups six PinSet messages, each with its own presence bit in bitField0, 0x1 for pinSet1 up to
 * 0x20 for pinSet6. getPinSetN sets a bit and returns the nested set for in-place editing, after
 * which writeTo, getSerializedSize and equals include that set. mergeFrom(CodedInput) fills the
 * sets from a tag stream, copy and clone go through mergeFrom(PinBank), and clear and clearDeep
 * reset the bits and cascade into every set.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class PinBank extends BaseMessage implements Cloneable {
    private int bitField0;

    PinBank() {
        super((byte) 0);
    }

    /**
     * Each set is final and created with the bank, so it is never null, and reading the field does
     * not mark it present.
     */
    public final PinSet pinSet1 = new PinSet();

    /**
     * Calling this only to read still marks pinSet1 present, so an empty set is then written and
     * counted by equals.
     */
    public final PinSet getPinSet1() {
        bitField0 |= 0x00000001;
        return pinSet1;
    }

    public final PinSet pinSet2 = new PinSet();

    /**
     * Same pattern with bit 0x2; each getter owns one bit, and no getter clears a bit.
     */
    public final PinSet getPinSet2() {
        bitField0 |= 0x00000002;
        return pinSet2;
    }

    public final PinSet pinSet3 = new PinSet();

    public final PinSet getPinSet3() {
        bitField0 |= 0x00000004;
        return pinSet3;
    }

    public final PinSet pinSet4 = new PinSet();

    public final PinSet getPinSet4() {
        bitField0 |= 0x00000008;
        return pinSet4;
    }

    public final PinSet pinSet5 = new PinSet();

    public final PinSet getPinSet5() {
        bitField0 |= 0x00000010;
        return pinSet5;
    }

    public final PinSet pinSet6 = new PinSet();

    public final PinSet getPinSet6() {
        bitField0 |= 0x00000020;
        return pinSet6;
    }

    /**
     * Copies cachedSize always; when either side has a bit set, takes other's bits and merges all
     * six sets through PinSet.mergeFrom whether or not their bits are set. When both sides are
     * empty, only cachedSize changes.
     */
    public final PinBank mergeFrom(final PinBank other) {
        cachedSize = other.cachedSize;
        if ((bitField0 |= other.bitField0) != 0) {
            bitField0 = other.bitField0;
            pinSet1.mergeFrom(other.pinSet1);
            pinSet2.mergeFrom(other.pinSet2);
            pinSet3.mergeFrom(other.pinSet3);
            pinSet4.mergeFrom(other.pinSet4);
            pinSet5.mergeFrom(other.pinSet5);
            pinSet6.mergeFrom(other.pinSet6);
        }
        return this;
    }

    /**
     * Resets bits and cachedSize, then clears each set; returns early when no bit is set, leaving
     * set contents edited through the public fields untouched.
     */
    public final PinBank clear() {
        if (bitField0 == 0)
            return this;

        cachedSize = -1;
        bitField0 = 0;
        pinSet1.clear();
        pinSet2.clear();
        pinSet3.clear();
        pinSet4.clear();
        pinSet5.clear();
        pinSet6.clear();
        return this;
    }

    /**
     * Same shape as clear but cascades clearDeep into every set, which in turn calls clearDeep on
     * each ReadingMessage.
     */
    public final PinBank clearDeep() {
        if (bitField0 == 0)
            return this;

        cachedSize = -1;
        bitField0 = 0;
        pinSet1.clearDeep();
        pinSet2.clearDeep();
        pinSet3.clearDeep();
        pinSet4.clearDeep();
        pinSet5.clearDeep();
        pinSet6.clearDeep();
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this)
            return true;
        if (!(o instanceof PinBank))
            return false;

        final PinBank other = (PinBank) o;
        // Bits must be equal; a set is compared only when present, so absent sets may differ in
        // content and the banks still be equal.
        return bitField0 == other.bitField0 && ((bitField0 & 0x00000001) == 0 || pinSet1.equals(other.pinSet1))
                && ((bitField0 & 0x00000002) == 0 || pinSet2.equals(other.pinSet2))
                && ((bitField0 & 0x00000004) == 0 || pinSet3.equals(other.pinSet3))
                && ((bitField0 & 0x00000008) == 0 || pinSet4.equals(other.pinSet4))
                && ((bitField0 & 0x00000010) == 0 || pinSet5.equals(other.pinSet5))
                && ((bitField0 & 0x00000020) == 0 || pinSet6.equals(other.pinSet6));
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        // Writes present sets in bit order, each as one tag byte followed by writeMessage; an
        // absent set writes nothing.
        if ((bitField0 & 0x00000001) != 0) {
            output.writeRawByte((byte) 10);
            output.writeMessage(pinSet1);
        }

        if ((bitField0 & 0x00000002) != 0) {
            output.writeRawByte((byte) 18);
            output.writeMessage(pinSet2);
        }

        if ((bitField0 & 0x00000004) != 0) {
            output.writeRawByte((byte) 26);
            output.writeMessage(pinSet3);
        }

        if ((bitField0 & 0x00000008) != 0) {
            output.writeRawByte((byte) 34);
            output.writeMessage(pinSet4);
        }

        if ((bitField0 & 0x00000010) != 0) {
            output.writeRawByte((byte) 42);
            output.writeMessage(pinSet5);
        }

        if ((bitField0 & 0x00000020) != 0) {
            output.writeRawByte((byte) 50);
            output.writeMessage(pinSet6);
        }
    }

    @Override
    public final int getSerializedSize() {
        // Must match writeTo: each present set adds its one tag byte plus computeMessageSize of
        // that set, recomputed on every call.
        int size = 0;
        if ((bitField0 & 0x00000001) != 0) {
            size += 1 + CodedOutput.computeMessageSize(pinSet1);
        }
        if ((bitField0 & 0x00000002) != 0) {
            size += 1 + CodedOutput.computeMessageSize(pinSet2);
        }
        if ((bitField0 & 0x00000004) != 0) {
            size += 1 + CodedOutput.computeMessageSize(pinSet3);
        }
        if ((bitField0 & 0x00000008) != 0) {
            size += 1 + CodedOutput.computeMessageSize(pinSet4);
        }
        if ((bitField0 & 0x00000010) != 0) {
            size += 1 + CodedOutput.computeMessageSize(pinSet5);
        }
        if ((bitField0 & 0x00000020) != 0) {
            size += 1 + CodedOutput.computeMessageSize(pinSet6);
        }
        return size;
    }

    @Override
    public final void writeTo(final StructWriter sink) throws IOException {
        // Keys a to f from PinBankFields name the sets in the keyed output.
        sink.beginObject();

        if ((bitField0 & 0x00000001) != 0) {
            sink.writeMessage(PinBankFields.pinSet1Field, pinSet1);
        }

        if ((bitField0 & 0x00000002) != 0) {
            sink.writeMessage(PinBankFields.pinSet2Field, pinSet2);
        }

        if ((bitField0 & 0x00000004) != 0) {
            sink.writeMessage(PinBankFields.pinSet3Field, pinSet3);
        }

        if ((bitField0 & 0x00000008) != 0) {
            sink.writeMessage(PinBankFields.pinSet4Field, pinSet4);
        }

        if ((bitField0 & 0x00000010) != 0) {
            sink.writeMessage(PinBankFields.pinSet5Field, pinSet5);
        }

        if ((bitField0 & 0x00000020) != 0) {
            sink.writeMessage(PinBankFields.pinSet6Field, pinSet6);
        }
        sink.endObject();
    }

    private PinBank copy() {
        // Clone path: a new empty bank merged from this one.
        return new PinBank().mergeFrom(this);
    }

    @Override
    public final BaseMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final BaseMessage mergeFrom(final CodedInput source) throws IOException {
        PinBank message = this;
        // Reads tags until 0 or an unskippable tag; default skips unknown fields and always
        // returns or continues, so control never falls from it into case 10.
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
                    // Reads into the existing pinSet1 instance and then marks it present; a
                    // repeated tag 10 reads into the same object.
                    source.readMessage(message.pinSet1);
                    message.bitField0 |= 0x00000001;
                    tag = source.readTag();
                    if (tag != 18)
                        continue;
                }
                case 18: {
                    source.readMessage(message.pinSet2);
                    message.bitField0 |= 0x00000002;
                    tag = source.readTag();
                    if (tag != 26)
                        continue;
                }
                case 26: {
                    source.readMessage(message.pinSet3);
                    message.bitField0 |= 0x00000004;
                    tag = source.readTag();
                    if (tag != 34)
                        continue;
                }
                case 34: {
                    source.readMessage(message.pinSet4);
                    message.bitField0 |= 0x00000008;
                    tag = source.readTag();
                    if (tag != 42)
                        continue;
                }
                case 42: {
                    source.readMessage(message.pinSet5);
                    message.bitField0 |= 0x00000010;
                    tag = source.readTag();
                    if (tag != 50)
                        continue;
                }
                case 50: {
                    source.readMessage(message.pinSet6);
                    message.bitField0 |= 0x00000020;
                    tag = source.readTag();
                    // Last known tag: a zero tag ends here, anything else goes back through the
                    // switch.
                    if (tag == 0)
                        return message;

                    continue;
                }
            }
        }
    }

        /**
         * Generic clear entry point; it performs clear, not clearDeep.
         */
        public final BaseMessage clearMessage() {
        return clear();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return cloneMessage();
    }
}
