/*
 * Holds two nested messages, pautSpec and tfmSpec, and tracks which are present in a bit set: bit
 * 0x1 for pautSpec and bit 0x2 for tfmSpec. The same bits decide what both writers emit, what
 * getSerializedSize counts and what equals compares. Here only copyFrom and the three mergeFrom
 * methods set them. Binary input goes through a tag loop that matches the tags
 * writeTo(CodedOutput) emits, and JSON input goes through a switch on field-name hashes.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class PautData extends AbstractMessage implements Cloneable {
    /**
     * When this is zero the message counts as empty. The value inside a nested message is ignored
     * unless its bit is set.
     */
    private int fieldBits;

    PautData() {
    }

    /**
     * Built with the instance and never replaced, so copies, reads and clears all change this
     * object in place.
     */
    private final RootData pautSpec = new RootData();

    /**
     * This is public and final, but writing into it does not set bit 0x2. Its contents are
     * written, sized and compared only after a copy or a read has set that bit.
     */
    public final ScanRegionHolder tfmSpec = new ScanRegionHolder();

    private PautData copy() {
        return new PautData().copyFrom(this);
    }

    @Override
    public void writeTo(StructWriter out) throws IOException {
        out.beginObject();
        if ((fieldBits & 0x00000001) != 0) {
            out.writeMessage(PautKeys.pautSpecKey, pautSpec);
        }
        if ((fieldBits & 0x00000002) != 0) {
            out.writeMessage(PautKeys.tfmSpecKey, tfmSpec);
        }
        out.endObject();
    }

    /**
     * Makes this message's bits equal to other's and returns this for chaining. If other is empty
     * and this is not, the bits drop to zero and both nested messages are still copied over.
     */
    public PautData copyFrom(PautData other) {
        cachedSize = other.cachedSize;
        // Skip the payload copy when neither side has set bits.
        if ((fieldBits | other.fieldBits) == 0) {
            return this;
        }
        fieldBits = other.fieldBits;
        pautSpec.copyFrom(other.pautSpec);
        // Clearing first means mergeFrom starts from an empty tfmSpec instead of adding to old
        // contents.
        tfmSpec.clear();
        tfmSpec.mergeFrom(other.tfmSpec);
        return this;
    }

    @Override
    public PautData clear() {
        // With no bit set this returns at once, and neither nested message is cleared, even if one
        // was changed directly through its field.
        if (isEmpty()) return this;
        cachedSize = -1; fieldBits = 0;
        pautSpec.clear();
        tfmSpec.clear();
        return this;
    }

    /**
     * This differs from clear only in calling reset on pautSpec; clearQuick routes here.
     */
    public PautData reset() {
        if (isEmpty()) return this;
        cachedSize = -1; fieldBits = 0;
        pautSpec.reset();
        tfmSpec.clear();
        return this;
    }

    @Override
    public AbstractMessage clearQuick() {
        return reset();
    }

    public boolean isEmpty() {
        return (fieldBits == 0);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PautData)) return false;
        final PautData other = ((PautData) o);
        // Presence must match exactly before any value is compared. A message with only pautSpec
        // set never equals one with both set, even when the pautSpec contents agree.
        if (fieldBits != other.fieldBits) {
            return false;
        }
        boolean ok = true;
        ok &= (((fieldBits & 0x00000001) == 0) || pautSpec.equals(other.pautSpec));
        ok &= (((fieldBits & 0x00000002) == 0) || tfmSpec.equals(other.tfmSpec));
        return ok;
    }

    @Override
    public void writeTo(CodedOutput out) throws IOException {
        if ((fieldBits & 0x00000001) != 0) {
            out.writeRawByte((byte) 10);
            out.writeMessage(pautSpec);
        }
        if ((fieldBits & 0x00000002) != 0) {
            out.writeRawByte((byte) 18);
            out.writeMessage(tfmSpec);
        }
    }

    @Override
    public int getSerializedSize() {
        // Each present field adds one tag byte plus the size computeMessageSize reports for its
        // nested message; with nothing set the result is 0.
        int size = 0;
        if ((fieldBits & 0x00000001) != 0) {
            size += 1 + CodedOutput.computeMessageSize(pautSpec);
        }
        if ((fieldBits & 0x00000002) != 0) {
            size += 1 + CodedOutput.computeMessageSize(tfmSpec);
        }
        return size;
    }

    @Override
    public AbstractMessage mergeFrom(AbstractMessage other) {
        // The cast throws ClassCastException for any other message type. Going through copyFrom
        // means the presence bits become exactly other's rather than a union.
        return copyFrom((PautData) other);
    }

    @Override
    public AbstractMessage mergeFrom(CodedInput in) throws IOException {
        final PautData result = this;
        // Tag 0 ends the read, and unknown tags are passed to skipField, where a false result
        // returns what was merged so far. For input 10, 18, 0: case 10 reads pautSpec, sees 18 and
        // falls straight into case 18 without another switch pass, reads tfmSpec, sees 0 and
        // returns with bits 0x3.
        int tag = in.readTag();
        while (true) {
            switch (tag) {
                case 0: {
                    return result;
                }
                default: {
                    if (!in.skipField(tag)) {
                        return result;
                    }
                    tag = in.readTag();
                    continue;
                } case 10: {
                    in.readMessage(result.pautSpec);
                    result.fieldBits |= 0x00000001;
                    tag = in.readTag();
                    if (tag != 18) {
                        continue;
                    }
                }
                // Fall through
                case 18: {
                    in.readMessage(result.tfmSpec);
                    result.fieldBits |= 0x00000002;
                    tag = in.readTag();
                    // A nonzero tag leaves the switch and the loop dispatches it again, so fields
                    // that arrive in another order or repeat are still handled.
                    if (tag == 0) {
                        return result;
                    }
                }
            }
        }
    }

    @Override
    public AbstractMessage mergeFrom(JsonReader in) throws IOException {
        final PautData result = this;
        // When beginObject returns false, the message comes back unchanged and endObject is not
        // called.
        if (!in.beginObject()) return result;
        while (!in.isAtEnd()) {
            // Two hash labels share each branch, and isAtField confirms the name before reading. A
            // hash match whose name check fails skips the value, just like an unknown field.
            switch (in.readFieldHash()) {
                case 1274095659:
                case 853442122: {
                    if (in.isAtField(PautKeys.pautSpecKey)) {
                        result.pautSpec.mergeFrom(in);
                        result.fieldBits |= 0x00000001; break;
                    } else {
                        in.skipValue(); break;
                    }
                }
                case -449520321:
                case -1400334698: {
                    if (in.isAtField(PautKeys.tfmSpecKey)) {
                        result.tfmSpec.mergeFrom(in);
                        result.fieldBits |= 0x00000002; break;
                    } else {
                        in.skipValue(); break;
                    }
                }
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        return result;
    }

    @Override
    public AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

}
