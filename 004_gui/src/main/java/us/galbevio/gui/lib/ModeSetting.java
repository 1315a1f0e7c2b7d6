/*
 * Holds a mode, a kind and a label as three optional fields and converts them to and from the
 * tagged wire encoding. mergeFrom reads tags until it meets tag 0 or an unknown tag that
 * UnknownFields.mergeFieldFrom rejects, setting one bitField0_ bit for each field it accepts.
 * writeTo and computeSerializedSize emit only fields whose bit is set, in the field order 1, 10,
 * 11.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class ModeSetting extends MessageBase {

    // Values accepted for mode (field 1)
    public static final int VALUE = 0;
    public static final int LIMIT_UPPER = 1;
    public static final int LIMIT_LOWER = 2;
    public static final int GAIN = 3;
    // Values accepted for kind (field 10)
    public static final int RESET = 0;
    public static final int RELATIVE = 1;
    public static final int ABSOLUTE = 2;
    /**
     * Presence bits are 1 mode, 2 kind and 4 label; only mergeFrom sets them and clearFields
     * resets them.
     */
    private int bitField0_;
    private int mode_;

    private int kind_;

    public ModeSetting() {
        clearFields();
    }

    /**
     * label_ is declared below but is still reset here; it must never be left null, because equals
     * and hashCode call methods on it.
     */
    public ModeSetting clearFields() {
        bitField0_ = 0;
        mode_ = 0;
        kind_ = 0;
        label_ = "";
        cachedSize = -1;
        return this;
    }

    private String label_;

    @Override
    public boolean equals(
            final Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ModeSetting)) {
            return false;
        }
        ModeSetting other = (ModeSetting) object;

        // Presence and value must both match; an absent mode still has its value compared, which
        // is 0 after clearFields.
        if ((bitField0_ & 1) != (other.bitField0_ & 1)
                || mode_ != other.mode_) {
            return false;
        }
        if ((bitField0_ & 2) != (other.bitField0_ & 2)
                || kind_ != other.kind_) {
            return false;
        }

        if ((bitField0_ & 4) != (other.bitField0_ & 4)
                || !label_.equals(other.label_)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes all three values in regardless of presence bits, which stays consistent with
        // equals because equals also demands equal values.
        int h = 17;
        h = 31 * h + getClass().getName().hashCode();
        h = 31 * h + mode_;
        h = 31 * h + kind_;
        h = 31 * h + label_.hashCode();
        return h;
    }

    @Override
    public void writeTo(
            final CodedOutput output) throws IOException {
        // Field numbers 1, 10 and 11 match the tags 8, 80 and 90 read by mergeFrom.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeEnum(1, mode_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeEnum(10, kind_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(11, label_);
        }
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
                    .computeEnumSize(10, kind_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutput
                    .computeStringSize(11, label_);
        }
        return size;
    }

    @Override
    @SuppressWarnings("fallthrough")
    public MessageBase mergeFrom(
            final CodedInput input) throws IOException {
        ModeSetting message = this;
        CodedInput reader = input;

        while (true) {
            int tag = reader.readTag();
            switch (tag) {
                case 0:
                    return message;
                // Tag 8 is field 1 as a varint (1 << 3 | 0).
                case 8
                        : {

                    final int value = reader.readRawVarint32();
                    // Only VALUE, LIMIT_UPPER, LIMIT_LOWER and GAIN are stored; any other number,
                    // say 7, is consumed and ignored, leaving mode_ and its bit unchanged.
                    switch (value) {
                        case VALUE:
                        case LIMIT_UPPER:
                        case LIMIT_LOWER:
                        case GAIN:
                        {
                            message.mode_ = value;
                            message.bitField0_ |= 0x00000001;
                            break;
                        }
                    }
                    break;
                }
                // Tag 80 is field 10 as a varint; kind follows the same accept-or-ignore rule with
                // RESET, RELATIVE and ABSOLUTE.
                case 80
                        : {

                    final int value = reader.readRawVarint32();
                    switch (value) {
                        case RESET:
                        case RELATIVE:
                        case ABSOLUTE:
                        {
                            message.kind_ = value;
                            message.bitField0_ |= 0x00000002;
                            break;
                        }
                    }
                    break;
                }
                // Tag 90 is field 11, read as a length-delimited string.
                case 90
                        : {
                    message.label_ = reader.readString();
                    message.bitField0_ |= 0x00000004;
                    break;
                }
                default: {
                    if (!UnknownFields.mergeFieldFrom(reader, tag)) {
                        return message;
                    }
                    break;
                }
            }
        }
    }

}
