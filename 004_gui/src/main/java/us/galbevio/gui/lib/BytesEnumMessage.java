/*
 * Holds a bytes field, an enum-valued int and a string, and converts them to and from the protobuf
 * wire format through CodedOutput and CodedInput. Each field owns one bit in presence. mergeFrom
 * sets that bit when it reads the field, and equals, writeTo and computeSerializedSize check it,
 * so only fields that were read are written back. The fields are private and have no setters, so
 * parsing is the only way to fill them.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.util.Arrays;

public final class BytesEnumMessage extends MessageBase {
    // bytes data = 1;
    // enum mode = 10;
    // string label = 11;

    private byte[] data;

    private int mode;

    private String label;

    // Uses powers of 2 to keep track of what's set
    private int presence;

    // Constructor
    public BytesEnumMessage() {
        clear();
    }

    public final BytesEnumMessage clear() {
        presence = 0;

        // data starts as the UnknownFields empty-bytes constant rather than null, so equals and
        // hashCode can hand it to Arrays without a null check.
        data = UnknownFields.EMPTY_BYTES;

        mode = 0;

        label = "";

        cachedSize = -1;
        return this;
    }

    @Override
    public final boolean equals(Object that) {
        if (that == this) return true;
        if (!(that instanceof BytesEnumMessage)) return false;
        BytesEnumMessage msg = (BytesEnumMessage) that;

        // A field matches only when both sides agree on its presence bit and on its value. An
        // unset field still holds its cleared default, so the value comparison after the bit check
        // is harmless.
        if ((presence & 0x01) != (msg.presence & 0x01)) return false;
        if (!Arrays.equals(this.data, msg.data))
            return false;

        if ((presence & 0x02) != (msg.presence & 0x02)) return false;
        if (this.mode != msg.mode)
            return false;

        if ((presence & 0x04) != (msg.presence & 0x04)) return false;
        if (!this.label.equals(msg.label))
            return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Only values are mixed into the hash, not presence, so an unset field and a field read as
        // its default hash alike. equals still tells them apart, which the hashCode contract
        // allows.
        int hash = 527 + getClass().getName().hashCode();

        hash = 31 * hash + Arrays.hashCode(this.data);

        hash = 31 * hash + this.mode;

        hash = 31 * hash + this.label.hashCode();

        return hash;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((presence & 0x01) != 0)
            output.writeBytes(1, data);

        if ((presence & 0x02) != 0)
            output.writeInt32(10, mode);

        if ((presence & 0x04) != 0)
            output.writeString(11, label);

        // Present fields go out in field-number order 1, 10, 11, and the inherited writeTo is
        // called last.
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((presence & 0x01) != 0)
            size += CodedOutput.computeBytesSize(1, data);

        if ((presence & 0x02) != 0)
            size += CodedOutput.computeInt32Size(10, mode);

        if ((presence & 0x04) != 0)
            size += CodedOutput.computeStringSize(11, label);

        return size;
    }

    @Override
    public final MessageBase mergeFrom(CodedInput input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 ends parsing and returns this message.
                case 0:
                    return this;
                // Each tag is the field number shifted left three bits, or-ed with the wire type.
                // 10 is field 1 as length-delimited (1<<3|2), 80 is field 10 as a varint, and 90
                // is field 11 as length-delimited.
                case 10:
                    data = input.readBytes();
                    presence |= 0x01;
                    continue;
                case 80: {
                    // only known enum values are kept
                    int value = input.readUInt32();
                    // A value outside 0 to 2, say 7, is still consumed from the input, but mode
                    // and bit 0x02 keep whatever they held before.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            mode = value;
                            presence |= 0x02;
                            break;
                    }
                    continue;
                }
                case 90:
                    label = input.readString();
                    presence |= 0x04;
                    continue;
            }
            // default
            if (!UnknownFields.mergeFieldFrom(input, tag)) {
                // Any other tag is handed to UnknownFields.mergeFieldFrom. A false result stops
                // parsing; otherwise the loop reads the next tag.
                return this;
            }
        }
    }

}
