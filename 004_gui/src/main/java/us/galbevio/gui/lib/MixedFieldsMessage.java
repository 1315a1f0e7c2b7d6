/*
 * Carries eight scalar, bytes, enum and string fields and converts them to and from the protobuf
 * wire format. The presence bits do not follow field numbers. mode, field 5, owns 0x01, and width,
 * height, depth, enabled, payload, kind and title take 0x02 through 0x80 in that order. mergeFrom
 * sets one bit for each field it reads, and equals, writeTo and computeSerializedSize consult the
 * same bits, so a field is written only after it was read. The fields are private, so parsing is
 * the only way to set them.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.util.Arrays;

public final class MixedFieldsMessage extends MessageBase {
    // uint32 width = 1;
    // uint32 height = 2;
    // uint32 depth = 3;
    // bool enabled = 4;
    // enum mode = 5;
    // bytes payload = 8;
    // enum kind = 10;
    // string title = 11;

    private int width;

    private int height;

    private int depth;

    private boolean enabled;

    private int mode;

    private byte[] payload;

    private int kind;

    private String title;

    // Uses powers of 2 to keep track of what's set
    private int presence;

    // Constructor
    public MixedFieldsMessage() {
        clear();
    }

    public final MixedFieldsMessage clear() {
        presence = 0;

        width = 0;

        height = 0;

        depth = 0;

        enabled = false;

        mode = 0;

        // payload starts as the UnknownFields empty-bytes constant rather than null, so
        // Arrays.equals and Arrays.hashCode always receive an array.
        payload = UnknownFields.EMPTY_BYTES;

        kind = 0;

        title = "";

        cachedSize = -1;
        return this;
    }

    @Override
    public final boolean equals(Object that) {
        if (that == this) return true;
        if (!(that instanceof MixedFieldsMessage)) return false;
        MixedFieldsMessage msg = (MixedFieldsMessage) that;

        // Checks run in presence-bit order, so mode is compared first. Each pair requires the same
        // presence bit on both sides and then the same value.
        if ((presence & 0x01) != (msg.presence & 0x01)) return false;
        if (this.mode != msg.mode)
            return false;

        if ((presence & 0x02) != (msg.presence & 0x02)) return false;
        if (this.width != msg.width)
            return false;

        if ((presence & 0x04) != (msg.presence & 0x04)) return false;
        if (this.height != msg.height)
            return false;

        if ((presence & 0x08) != (msg.presence & 0x08)) return false;
        if (this.depth != msg.depth)
            return false;

        if ((presence & 0x10) != (msg.presence & 0x10)) return false;
        if (this.enabled != msg.enabled)
            return false;

        if ((presence & 0x20) != (msg.presence & 0x20)) return false;
        if (!Arrays.equals(this.payload, msg.payload))
            return false;

        if ((presence & 0x40) != (msg.presence & 0x40)) return false;
        if (this.kind != msg.kind)
            return false;

        if ((presence & 0x80) != (msg.presence & 0x80)) return false;
        if (!this.title.equals(msg.title))
            return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds in only values, never presence, so an unset field and a field read as its
        // default hash alike while equals still separates them.
        int hash = 527 + getClass().getName().hashCode();

        hash = 31 * hash + this.mode;

        hash = 31 * hash + this.width;

        hash = 31 * hash + this.height;

        hash = 31 * hash + this.depth;

        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        hash = 31 * hash + (this.enabled ? 1231 : 1237);

        hash = 31 * hash + Arrays.hashCode(this.payload);

        hash = 31 * hash + this.kind;

        hash = 31 * hash + this.title.hashCode();

        return hash;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        // Writes follow field numbers 1, 2, 3, 4, 5, 8, 10, 11, not bit order, which is why the
        // check on mode's bit 0x01 comes fifth.
        if ((presence & 0x02) != 0)
            output.writeUInt32(1, width);

        if ((presence & 0x04) != 0)
            output.writeUInt32(2, height);

        if ((presence & 0x08) != 0)
            output.writeUInt32(3, depth);

        if ((presence & 0x10) != 0)
            output.writeBool(4, enabled);

        // mode and kind are written as int32 but read back with readUInt32. For the accepted
        // values 0 to 3, both encodings are the same single varint byte.
        if ((presence & 0x01) != 0)
            output.writeInt32(5, mode);

        if ((presence & 0x20) != 0)
            output.writeBytes(8, payload);

        if ((presence & 0x40) != 0)
            output.writeInt32(10, kind);

        if ((presence & 0x80) != 0)
            output.writeString(11, title);

        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // The sum mirrors writeTo branch for branch, on top of what the superclass counts. The two
        // methods must change together when a field is added.
        int size = super.computeSerializedSize();
        if ((presence & 0x02) != 0)
            size += CodedOutput.computeUInt32Size(1, width);

        if ((presence & 0x04) != 0)
            size += CodedOutput.computeUInt32Size(2, height);

        if ((presence & 0x08) != 0)
            size += CodedOutput.computeUInt32Size(3, depth);

        // A bool is one varint byte after its tag, and the tag for field 4 fits in one byte. So a
        // present enabled adds 2 bytes.
        if ((presence & 0x10) != 0)
            size += CodedOutput.computeTagSize(4) + 1;

        if ((presence & 0x01) != 0)
            size += CodedOutput.computeInt32Size(5, mode);

        if ((presence & 0x20) != 0)
            size += CodedOutput.computeBytesSize(8, payload);

        if ((presence & 0x40) != 0)
            size += CodedOutput.computeInt32Size(10, kind);

        if ((presence & 0x80) != 0)
            size += CodedOutput.computeStringSize(11, title);

        return size;
    }

    @Override
    public final MessageBase mergeFrom(CodedInput input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags are field << 3 | wire type. 8, 16, 24, 32 and 40 are fields 1 to 5 as
                // varints; 66 is field 8 length-delimited (8<<3|2); 80 is field 10 as a varint; 90
                // is field 11 length-delimited.
                case 8:
                    width = input.readUInt32();
                    presence |= 0x02;
                    continue;
                case 16:
                    height = input.readUInt32();
                    presence |= 0x04;
                    continue;
                case 24:
                    depth = input.readUInt32();
                    presence |= 0x08;
                    continue;
                case 32:
                    enabled = input.readBool();
                    presence |= 0x10;
                    continue;
                case 40: {
                    // only known enum values are kept
                    int value = input.readUInt32();
                    // mode accepts 0 to 3. A value such as 4 is read and dropped, leaving the
                    // previous mode and bit 0x01 unchanged.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            mode = value;
                            presence |= 0x01;
                            break;
                    }
                    continue;
                }
                case 66:
                    payload = input.readBytes();
                    presence |= 0x20;
                    continue;
                case 80: {
                    // only known enum values are kept
                    int value = input.readUInt32();
                    // kind accepts only 0 to 2, one value fewer than mode, and drops anything else
                    // the same way.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            kind = value;
                            presence |= 0x40;
                            break;
                    }
                    continue;
                }
                case 90:
                    title = input.readString();
                    presence |= 0x80;
                    continue;
            }
            // default
            if (!UnknownFields.mergeFieldFrom(input, tag)) {
                // Unrecognised tags go to UnknownFields.mergeFieldFrom. A false result stops
                // parsing; otherwise the next tag is read.
                return this;
            }
        }
    }

}
