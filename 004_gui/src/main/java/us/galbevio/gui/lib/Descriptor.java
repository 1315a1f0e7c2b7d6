/*
 * Holds a key, a label, a hint, a note and a kind number, and converts them to and from the same
 * tagged wire format with one presence bit per field. The strings use length-delimited tags, so
 * field 1 is 1*8+2 = 10 and field 4 is 34. kind is field 10 as a varint, which makes its tag 80.
 * hint and note are private, so in this code only mergeFrom can fill them.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

final public class Descriptor extends MessageBase {

    public String key;
    public String label;
    public int kind;
    private String hint;
    private String note;

    /**
     * Presence mask: 0x1 key, 0x2 label, 0x4 hint, 0x8 note, 0x10 kind.
     */
    public int bits;

    public Descriptor() {
        clear();
    }

    public final Descriptor clear() {
        bits = 0;
        key = "";
        label = "";
        hint = "";
        note = "";
        // kind starts at 2, not 0, and stays 2 after parsing unless an accepted kind value
        // arrives.
        kind = 2;
        cachedSize = -1;
        return this;
    }

    @Override
    public final boolean equals(Object other) {

        // Just the same object
        if (other == this)
            return true;

        // Incompatible types
        if (!(other instanceof Descriptor))
            return false;

        // Same type, so just compare bit by bit
        final Descriptor o = (Descriptor) other;

        // Key
        if ((bits & 0x1) != (o.bits & 0x1) || !key.equals(o.key))
            return false;

        // Label
        if ((bits & 0x2) != (o.bits & 0x2) || !label.equals(o.label))
            return false;

        // The strings are compared by calling equals on them, so every string field must be
        // non-null. clear ensures this from construction on.
        if ((bits & 0x4) != (o.bits & 0x4) || !hint.equals(o.hint))
            return false;

        if ((bits & 0x8) != (o.bits & 0x8) || !note.equals(o.note))
            return false;

        if ((bits & 0x10) != (o.bits & 0x10) || kind != o.kind)
            return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // The hash covers all five fields regardless of presence bits, which stays consistent with
        // equals because equals requires equal values.
        int hash = 527 + getClass().getName().hashCode();
        hash = 31 * hash + key.hashCode();
        hash = 31 * hash + label.hashCode();
        hash = 31 * hash + hint.hashCode();
        hash = 31 * hash + note.hashCode();
        hash = 31 * hash + kind;
        return hash;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((bits & 0x1) != 0)
            output.writeString(1, key);
        if ((bits & 0x2) != 0)
            output.writeString(2, label);
        if ((bits & 0x4) != 0)
            output.writeString(3, hint);
        if ((bits & 0x8) != 0)
            output.writeString(4, note);
        // Fields are written in field-number order, and super.writeTo runs last.
        if ((bits & 0x10) != 0)
            output.writeInt32(10, kind);
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bits & 0x1) != 0)
            size += CodedOutput.computeStringSize(1, key);
        if ((bits & 0x2) != 0)
            size += CodedOutput.computeStringSize(2, label);
        if ((bits & 0x4) != 0)
            size += CodedOutput.computeStringSize(3, hint);
        if ((bits & 0x8) != 0)
            size += CodedOutput.computeStringSize(4, note);
        if ((bits & 0x10) != 0)
            size += CodedOutput.computeInt32Size(10, kind);
        return size;
    }

    @Override
    public final MessageBase mergeFrom(CodedInput input) throws IOException {
        Descriptor result = this;
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return result;

                case 10:
                    result.key = input.readString();
                    result.bits |= 0x1;
                    break;

                case 18:
                    result.label = input.readString();
                    result.bits |= 0x2;
                    break;

                case 26:
                    result.hint = input.readString();
                    result.bits |= 0x4;
                    break;

                case 34:
                    result.note = input.readString();
                    result.bits |= 0x8;
                    break;

                case 80:
                    // Enumeration kind, unknown values are ignored
                    int kindValue = input.readRawVarint32();
                    // Any other number is still consumed from the input, but it leaves kind and
                    // its 0x10 bit unchanged. For example, a 5 is dropped and kind stays 2 on a
                    // fresh object.
                    switch (kindValue) {
                        case 0:
                        case 1:
                        case 2:
                            result.kind = kindValue;
                            result.bits |= 0x10;
                            break;
                    }
                    break;

                // A false result from mergeFieldFrom ends parsing early, keeping the fields
                // already read.
                default:
                    // Unknown tag, so skip it
                    if (!UnknownFields.mergeFieldFrom(input, tag))
                        return this;
                    break;
            }
        }
    }

}
