/*
 * Holds one message with six optional fields (mode, count, offset, payload, kind and label) and
 * converts it to and from the varint-tagged wire encoding of CodedInput and CodedOutput. Each
 * field has one bit in bitField0_, which mergeFrom sets when it reads the field and which writeTo,
 * computeSerializedSize and equals test, so a field counts as present only through its bit.
 * clearFields restores the defaults and drops all bits, while mergeFrom overwrites only the fields
 * it meets, so a reused instance should be cleared before parsing into it.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.util.Arrays;

public final class DataSetting extends MessageBase {

    // Values accepted for mode (field 1)
    public static final int POSITION = 0;
    public static final int VELOCITY = 1;
    public static final int CURRENT = 2;
    public static final int CONFIG = 3;
    // Values accepted for kind (field 10)
    public static final int RESET = 0;
    public static final int RELATIVE = 1;
    public static final int ABSOLUTE = 2;
    /**
     * Presence bits are 1 mode, 2 count, 4 offset, 8 payload, 16 kind and 32 label; writeTo,
     * computeSerializedSize and equals test them, and within this class only mergeFrom sets them.
     */
    private int bitField0_;
    private int mode_;

    private int count_;
    private int offset_;
    private byte[] payload_;
    private int kind_;

    private String label_;

    public DataSetting() {
        clearFields();
    }

    /**
     * Returns this for chaining; payload falls back to the shared UnknownFields.EMPTY_BYTES array
     * and label to the empty string, so neither is null.
     */
    public DataSetting clearFields() {
        bitField0_ = 0;
        mode_ = 0;
        count_ = 0;
        offset_ = 0;
        payload_ = UnknownFields.EMPTY_BYTES;
        kind_ = 0;
        label_ = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public boolean equals(
            final Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof DataSetting)) {
            return false;
        }
        DataSetting other = (DataSetting) object;

        // A field matches only when both objects agree on its presence bit and on its value; an
        // absent field still has its default value compared.
        if ((bitField0_ & 1) != (other.bitField0_ & 1)
                || mode_ != other.mode_) {
            return false;
        }

        if ((bitField0_ & 2) != (other.bitField0_ & 2)
                || count_ != other.count_) {
            return false;
        }

        if ((bitField0_ & 4) != (other.bitField0_ & 4)
                || offset_ != other.offset_) {
            return false;
        }

        if ((bitField0_ & 8) != (other.bitField0_ & 8)
                || !Arrays.equals(payload_, other.payload_)) {
            return false;
        }

        if ((bitField0_ & 16) != (other.bitField0_ & 16)
                || kind_ != other.kind_) {
            return false;
        }

        if ((bitField0_ & 32) != (other.bitField0_ & 32)
                || !label_.equals(other.label_)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds every field value in without looking at presence bits; this still agrees with
        // equals, which also requires equal values.
        int h = 17;
        h = 31 * h + getClass().getName().hashCode();
        h = 31 * h + mode_;
        h = 31 * h + count_;
        h = 31 * h + offset_;
        h = 31 * h + Arrays.hashCode(payload_);
        h = 31 * h + kind_;
        h = 31 * h + label_.hashCode();
        return h;
    }

    @Override
    public void writeTo(
            final CodedOutput output) throws IOException {
        // Fields are written in field-number order, and only those whose presence bit is set.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeEnum(1, mode_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeInt32(2, count_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeInt32(3, offset_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeBytes(8, payload_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeEnum(10, kind_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeString(11, label_);
        }
        // The superclass output comes last, matching the super.computeSerializedSize term counted
        // in computeSerializedSize.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutput
                    .computeEnumSize(1, mode_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutput
                    .computeInt32Size(2, count_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutput
                    .computeInt32Size(3, offset_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutput
                    .computeBytesSize(8, payload_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutput
                    .computeEnumSize(10, kind_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += CodedOutput
                    .computeStringSize(11, label_);
        }
        return size;
    }

    @Override
    @SuppressWarnings("fallthrough")
    public MessageBase mergeFrom(
            final CodedInput input) throws IOException {
        final DataSetting message = this;
        final CodedInput reader = input;

        while (true) {
            // Each tag is the field number shifted left by three plus a wire type: 8 is field 1 as
            // a varint, 16 is field 2, 24 is field 3, 66 is field 8 length-delimited, 80 is field
            // 10 as a varint and 90 is field 11 length-delimited.
            final int tag = reader.readTag();
            switch (tag) {
                // Tag 0 ends parsing and returns the message.
                case 0:
                    return message;
                case 8
                        : {
                    final int value = reader.readRawVarint32();
                    // Values outside the four mode constants are read and dropped: mode_ keeps its
                    // old value and bit 1 is not set.
                    switch (value) {
                        case POSITION:
                        case VELOCITY:
                        case CURRENT:
                        case CONFIG:
                        {
                            message.mode_ = value;
                            message.bitField0_ |= 0x00000001;
                            break;
                        }
                    }
                    break;
                }
                case 16
                        : {
                    message.count_ = reader.readRawVarint32();
                    message.bitField0_ |= 0x00000002;
                    break;
                }
                case 24
                        : {
                    message.offset_ = reader.readRawVarint32();
                    message.bitField0_ |= 0x00000004;
                    break;
                }
                case 66
                        : {
                    // Replaces any earlier payload rather than appending to it.
                    message.payload_ = reader.readBytes();
                    message.bitField0_ |= 0x00000008;
                    break;
                }
                case 80
                        : {
                    final int value = reader.readRawVarint32();
                    // Same rule as mode: only RESET, RELATIVE or ABSOLUTE set kind_ and bit 16.
                    switch (value) {
                        case RESET:
                        case RELATIVE:
                        case ABSOLUTE:
                        {
                            message.kind_ = value;
                            message.bitField0_ |= 0x00000010;
                            break;
                        }
                    }
                    break;
                }
                case 90
                        : {
                    message.label_ = reader.readString();
                    message.bitField0_ |= 0x00000020;
                    break;
                }
                default: {
                    // Any other tag goes to UnknownFields.mergeFieldFrom; when that returns false,
                    // parsing stops and the message is returned with the fields read so far.
                    if (!UnknownFields.mergeFieldFrom(reader, tag)) {
                        return message;
                    }
                    break;
                }
            }
        }
    }

}
