/*
 * Binary and structured encoding of six PidConfig sub-messages, each emitted only when its
 * presence bit is set. mergeFrom(CodedInput) reads each length-delimited field into the existing
 * nested object and sets its bit. mergeFrom(GainSet) takes the other's bits and merges each nested
 * object in turn, which is also how copy(), clone() and cloneMessage() build a new instance.
 * getSerializedSize must stay in step with writeTo(CodedOutput): both test the same bits and count
 * a one-byte tag per present field.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Message holding six nested gains messages, a to f, at fields 1 to 6 with bits 0x1 to 0x20. The
 * nested objects are created once and reused, never replaced.
 */
public final class GainSet extends BaseMessage<GainSet> implements Cloneable {
    /**
     * Only parsing and mergeFrom(GainSet) set these bits, so changing a nested object through its
     * public field does not by itself mark that field for output, size or comparison.
     */
    private int hasBits;


    public final PidConfig a = new PidConfig();
    public final PidConfig b = new PidConfig();
    public final PidConfig c = new PidConfig();
    public final PidConfig d = new PidConfig();
    public final PidConfig e = new PidConfig();
    public final PidConfig f = new PidConfig();

    GainSet() {
        super((byte) 0);
    }

    /**
     * The other's bits overwrite this one's, and cachedSize is always taken from other. If neither
     * side has a bit set, the nested objects are left untouched. Example: this has 0x1 and other
     * has 0x4, so the bits become 0x4 and all six nested objects are merged from other's.
     */
    public final GainSet mergeFrom(GainSet other) {
        cachedSize = other.cachedSize;
        if ((hasBits | other.hasBits) != 0) {
            hasBits = other.hasBits;
            a.mergeFrom(other.a);
            b.mergeFrom(other.b);
            c.mergeFrom(other.c);
            d.mergeFrom(other.d);
            e.mergeFrom(other.e);
            f.mergeFrom(other.f);
        }

        return this;
    }

    /**
     * Returns at once when no bit is set, so the nested objects are cleared only if some field is
     * present; otherwise they keep whatever they hold.
     */
    @Override
    public final GainSet clear() {
        if (hasBits == 0) return this;
        //clear the actual content
        a.clear();
        b.clear();
        c.clear();
        d.clear();
        e.clear();
        f.clear();
        //then clear the has bits
        cachedSize = 0xffffffff;
        hasBits = 0x0;
        return this;
    }

    /**
     * Same early return as clear(); the bits and cachedSize are reset first, then each nested
     * object gets clearQuick instead of clear.
     */
    @Override
    public final GainSet clearQuick() {
        if (hasBits == 0) return this;
        cachedSize = 0xffffffff;
        hasBits = 0x0;
                this.a.clearQuick();
        this.b.clearQuick();
        this.c.clearQuick();
        this.d.clearQuick();
        this.e.clearQuick();
        this.f.clearQuick();
        return this;
    }

    /**
     * The bits must match exactly, and a nested object is compared only when its bit is set; two
     * instances that both have bits 0x1 compare only a.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GainSet)) return false;
        final GainSet other = (GainSet) o;
        return (hasBits == other.hasBits) &&
                (((hasBits & 0x1) == 0) || a.equals(other.a)) &&
                (((hasBits & 0x2) == 0) || b.equals(other.b)) &&
                (((hasBits & 0x4) == 0) || c.equals(other.c)) &&
                (((hasBits & 0x8) == 0) || d.equals(other.d)) &&
                (((hasBits & 0x10) == 0) || e.equals(other.e)) &&
                (((hasBits & 0x20) == 0) || f.equals(other.f));
    }

    /**
     * Each tag is the field number shifted left by 3, ORed with wire type 2 for length-delimited
     * data: field 1 gives 10 and field 6 gives 50, so each fits in one byte. writeMessageNoTag
     * then writes the nested message after its tag.
     */
    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((hasBits & 0x1) != 0) { // a
            output.writeRawByte((byte) 10); // tag #1
            output.writeMessageNoTag(a);
        }

        if ((hasBits & 0x2) != 0) { // b
            output.writeRawByte((byte) 18); // tag #2
            output.writeMessageNoTag(b);
        }

        if ((hasBits & 0x4) != 0) { // c
            output.writeRawByte((byte) 26); // tag #3
            output.writeMessageNoTag(c);
        }

        if ((hasBits & 0x8) != 0) { // d
            output.writeRawByte((byte) 34); // tag #4
            output.writeMessageNoTag(d);
        }

        if ((hasBits & 0x10) != 0) { // e
            output.writeRawByte((byte) 42); // tag #5
            output.writeMessageNoTag(e);
        }

        if ((hasBits & 0x20) != 0) { // f
            output.writeRawByte((byte) 50); // tag #6
            output.writeMessageNoTag(f);
        }

    }

    /**
     * Each present field adds 1 for its tag byte plus computeMessageSizeNoTag of the nested
     * object; with bits 0x3 the size is 2 plus the sizes of a and b.
     */
    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((hasBits & 0x1) != 0) { // a
            size += 1
                    + CodedOutput.computeMessageSizeNoTag(a);
        }

        if ((hasBits & 0x2) != 0) { // b
            size += 1
                    + CodedOutput.computeMessageSizeNoTag(b);
        }

        if ((hasBits & 0x4) != 0) { // c
            size += 1
                    + CodedOutput.computeMessageSizeNoTag(c);
        }

        if ((hasBits & 0x8) != 0) { // d
            size += 1
                    + CodedOutput.computeMessageSizeNoTag(d);
        }

        if ((hasBits & 0x10) != 0) { // e
            size += 1
                    + CodedOutput.computeMessageSizeNoTag(e);
        }

        if ((hasBits & 0x20) != 0) { // f
            size += 1
                    + CodedOutput.computeMessageSizeNoTag(f);
        }

        return size;
    }

    /**
     * Structured form is one object whose members are named by GainSetKeys, in a-to-f order, for
     * present fields only.
     */
    @Override
    public final void writeTo(StructWriter writer) throws IOException {
        writer.beginObject();

        if ((hasBits & 0x1) != 0) { // a
            writer.writeMessage(GainSetKeys.aKey, a);
        }

        if ((hasBits & 0x2) != 0) { // b
            writer.writeMessage(GainSetKeys.bKey, b);
        }

        if ((hasBits & 0x4) != 0) { // c
            writer.writeMessage(GainSetKeys.cKey, c);
        }

        if ((hasBits & 0x8) != 0) { // d
            writer.writeMessage(GainSetKeys.dKey, d);
        }

        if ((hasBits & 0x10) != 0) { // e
            writer.writeMessage(GainSetKeys.eKey, e);
        }

        if ((hasBits & 0x20) != 0) { // f
            writer.writeMessage(GainSetKeys.fKey, f);
        }

        writer.endObject();
    }



    /**
     * Starts from a fresh GainSet with no bits, so mergeFrom(GainSet) copies this one's bits; if
     * this has none, only cachedSize reaches the copy.
     */
    private GainSet copy() {
        return new GainSet().mergeFrom(this);
    }

    @Override
    public final BaseMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Each known tag reads into the existing nested object and ORs in its bit, so a repeated field
     * is read into the same object again. Unknown tags go to skipField, and a tag of 0 or a false
     * skip result ends the loop.
     */
    @Override
    public final BaseMessage mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        ReadLoop:
        while (true) {
            switch (tag) {
                case 0:
                    break ReadLoop;

                case 10: { // a
                    input.readMessage(this.a);
                    hasBits |= 0x1;
                    break;
                }

                case 18: { // b
                    input.readMessage(this.b);
                    hasBits |= 0x2;
                    break;
                }

                case 26: { // c
                    input.readMessage(this.c);
                    hasBits |= 0x4;
                    break;
                }

                case 34: { // d
                    input.readMessage(this.d);
                    hasBits |= 0x8;
                    break;
                }

                case 42: { // e
                    input.readMessage(this.e);
                    hasBits |= 0x10;
                    break;
                }

                case 50: { // f
                    input.readMessage(this.f);
                    hasBits |= 0x20;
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
    public final Object clone() throws CloneNotSupportedException{
        return this.copy();
    }



}
