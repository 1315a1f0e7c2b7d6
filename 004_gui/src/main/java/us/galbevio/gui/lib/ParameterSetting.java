/*
 * Holds a camera selection, a count, a kind and a label as four optional fields and converts them
 * to and from the tagged wire encoding. bitField0_ carries one presence bit per field: mergeFrom
 * sets a bit when it accepts a field, writeTo and computeSerializedSize emit only fields whose bit
 * is set, and equals requires the bits to match. Camera and kind accept only their listed
 * constants; other numbers are read and skipped.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class ParameterSetting extends MessageBase {

    // Values accepted for camera (field 1)
    public static final int ALL = 0;
    public static final int DIGITAL_SUM = 1;
    public static final int DIGITAL_DIFF = 2;
    public static final int ANALOG_SUM = 3;
    // Values accepted for kind (field 10)
    public static final int RESET = 0;
    public static final int RELATIVE = 1;
    public static final int ABSOLUTE = 2;
    /**
     * Presence bits are 1 camera, 2 count, 4 kind and 8 label.
     */
    private int bitField0_;
    private int camera_;

    private int count_;
    private int kind_;
    private String label_;

    public ParameterSetting() {
        clearFields();
    }

    /**
     * Returns this; label becomes the empty string so equals and hashCode can call methods on it
     * without a null check.
     */
    public ParameterSetting clearFields() {
        bitField0_ = 0;
        camera_ = 0;
        count_ = 0;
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
        if (!(object instanceof ParameterSetting)) {
            return false;
        }
        ParameterSetting other = (ParameterSetting) object;

        // An absent field still has its value compared, so two messages with the same unset
        // fields, all at their defaults after clearFields, are equal.
        if ((bitField0_ & 1) != (other.bitField0_ & 1)
                || camera_ != other.camera_) {
            return false;
        }

        if ((bitField0_ & 2) != (other.bitField0_ & 2)
                || count_ != other.count_) {
            return false;
        }

        if ((bitField0_ & 4) != (other.bitField0_ & 4)
                || kind_ != other.kind_) {
            return false;
        }

        if ((bitField0_ & 8) != (other.bitField0_ & 8)
                || !label_.equals(other.label_)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Presence bits are not mixed in; equal messages have equal values, so the hash still
        // agrees with equals.
        int h = 17;
        h = 31 * h + getClass().getName().hashCode();
        h = 31 * h + camera_;
        h = 31 * h + count_;
        h = 31 * h + kind_;
        h = 31 * h + label_.hashCode();
        return h;
    }

    @Override
    public void writeTo(
            final CodedOutput output) throws IOException {
        // Fields go out in number order 1, 2, 10, 11, matching tags 8, 16, 80 and 90 in mergeFrom.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeEnum(1, camera_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeInt32(2, count_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeEnum(10, kind_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeString(11, label_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutput
                    .computeEnumSize(1, camera_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutput
                    .computeInt32Size(2, count_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutput
                    .computeEnumSize(10, kind_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutput
                    .computeStringSize(11, label_);
        }
        return size;
    }

    @Override
    @SuppressWarnings("fallthrough")
    public MessageBase mergeFrom(
            final CodedInput input) throws IOException {
        ParameterSetting message = this;
        CodedInput reader = input;

        while (true) {
            // A tag is the field number times eight plus the wire type, so 16 is field 2 as a
            // varint and 90 is field 11 length-delimited.
            final int tag = reader.readTag();
            switch (tag) {
                case 0:
                    return message;
                case 8
                        : {
                    final int value = reader.readRawVarint32();
                    // Only ALL, DIGITAL_SUM, DIGITAL_DIFF and ANALOG_SUM are stored; a value such
                    // as 9 is consumed without touching camera_ or its bit.
                    switch (value) {
                        case ALL:
                        case DIGITAL_SUM:
                        case DIGITAL_DIFF:
                        case ANALOG_SUM:
                        {
                            message.camera_ = value;
                            message.bitField0_ |= 0x00000001;
                            break;
                        }
                    }
                    break;
                }
                case 16
                        : {

                    // Any 32-bit varint is stored as read; unlike camera and kind, count has no
                    // accepted set.
                    message.count_ = reader.readRawVarint32();
                    message.bitField0_ |= 0x00000002;
                    break;
                }
                case 80
                        : {
                    final int value = reader.readRawVarint32();
                    // Kind follows the same rule with RESET, RELATIVE and ABSOLUTE.
                    switch (value) {
                        case RESET:
                        case RELATIVE:
                        case ABSOLUTE:
                        {
                            message.kind_ = value;
                            message.bitField0_ |= 0x00000004;
                            break;
                        }
                    }
                    break;
                }
                case 90
                        : {
                    message.label_ = reader.readString();
                    message.bitField0_ |= 0x00000008;
                    break;
                }
                default: {
                    // An unknown tag is handed to UnknownFields.mergeFieldFrom; if that returns
                    // false, the loop ends and the message is returned as parsed so far.
                    if (!UnknownFields.mergeFieldFrom(reader, tag)) {
                        return message;
                    }
                    break;
                }
            }
        }
    }

}
