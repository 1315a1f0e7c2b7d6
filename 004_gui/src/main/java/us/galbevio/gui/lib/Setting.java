/*
 * Holds a name, a value string and an enabled flag, and converts them to and from the tagged wire
 * format with one presence bit each (0x1, 0x2 and 0x4). All three fields are private, so within
 * this code only mergeFrom fills them. Tags are the field number times 8 plus the wire type:
 * strings 1 and 2 become 10 and 18, and the boolean field 3 as a varint becomes 24.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

final public class Setting extends MessageBase {

    private String name;
    private String value;
    private boolean enabled;

    private int bits;

    public Setting() {
        clear();
    }

    /**
     * Resets every field to its default and returns this. The constructor calls it, so fields
     * start as empty strings and false.
     */
    public final Setting clear() {
        bits = 0;
        name = "";
        value = "";
        enabled = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public final boolean equals(Object other) {

        // Just the same object
        if (other == this)
            return true;

        // Incompatible types
        if (!(other instanceof Setting))
            return false;

        // Same type, so just compare bit by bit
        final Setting o = (Setting) other;

        // Name
        if ((bits & 0x1) != (o.bits & 0x1) || !name.equals(o.name))
            return false;

        // Value
        if ((bits & 0x2) != (o.bits & 0x2) || !value.equals(o.value))
            return false;

        // Enabled
        if ((bits & 0x4) != (o.bits & 0x4) || enabled != o.enabled)
            return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 527 + getClass().getName().hashCode();
        hash = 31 * hash + name.hashCode();
        hash = 31 * hash + value.hashCode();
        // 1231 and 1237 are the constants that Boolean.hashCode uses for true and false.
        hash = 31 * hash + (enabled ? 1231 : 1237);
        return hash;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((bits & 0x1) != 0)
            output.writeString(1, name);
        if ((bits & 0x2) != 0)
            output.writeString(2, value);
        if ((bits & 0x4) != 0)
            output.writeBool(3, enabled);
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bits & 0x1) != 0)
            size += CodedOutput.computeStringSize(1, name);
        if ((bits & 0x2) != 0)
            size += CodedOutput.computeStringSize(2, value);
        // A boolean always encodes as one byte, so its size is the tag size plus 1 whatever the
        // value.
        if ((bits & 0x4) != 0)
            size += CodedOutput.computeTagSize(3) + 1;
        return size;
    }

    @Override
    public final MessageBase mergeFrom(CodedInput input) throws IOException {
        Setting result = this;
        while (true) {
            // Reading stops at tag 0 or when mergeFieldFrom rejects an unknown tag. Either way,
            // this object is returned holding whatever was read.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return result;

                case 10:
                    result.name = input.readString();
                    result.bits |= 0x1;
                    break;

                case 18:
                    result.value = input.readString();
                    result.bits |= 0x2;
                    break;

                case 24:
                    result.enabled = input.readBool();
                    result.bits |= 0x4;
                    break;

                default:
                    // Unknown tag, so skip it
                    if (!UnknownFields.mergeFieldFrom(input, tag))
                        return this;
                    break;
            }
        }
    }

}
