/*
 * Groups up to five nested setting messages and two booleans into one message and converts it to
 * and from the tagged wire encoding. mergeFrom creates the nested messages lazily and fills them
 * through reader.readMessage. clearFields keeps them and empties them in place instead of dropping
 * them. Bits 1 to 64 of bitField0_ record which of position, velocity, torque, current, limit,
 * enabled and inverted are present, and writeTo, computeSerializedSize, equals and hashCode
 * consult those bits.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Gain settings message.
 */
public final class GainSettings extends MessageBase {

    public GainSettings() {
        clearFields();
    }

    /**
     * Clearing the existing nested objects rather than nulling them lets the next mergeFrom fill
     * the same instances without allocating.
     */
    public GainSettings clearFields() {
        bitField0_ = 0;
        if (position_ != null) {
            position_.clearFields();
        }
        if (velocity_ != null) {
            velocity_.clear();
        }
        if (torque_ != null) {
            torque_.clearFields();
        }
        if (current_ != null) {
            current_.clearFields();
        }
        if (limit_ != null) {
            limit_.clear();
        }
        // The booleans have no objects to keep, so they go straight back to false.
        enabled = false;
        inverted = false;
        cachedSize = -1;
        return this;
    }

    // optional .DataSetting position = 1;
    private DataSetting position_;
    /**
     * Presence bits are 1 position, 2 velocity, 4 torque, 8 current, 16 limit, 32 enabled and 64
     * inverted. Because the field is public, anything that sets a nested bit must also ensure that
     * nested field is non-null, since equals, hashCode and writeTo use it whenever the bit is set.
     */
    public int bitField0_;

    // optional .MixedFieldsMessage velocity = 2;
    private MixedFieldsMessage velocity_;

    // optional .ModeSetting torque = 3;
    private ModeSetting torque_;

    // optional .ParameterSetting current = 4;
    private ParameterSetting current_;

    // optional .BytesEnumMessage limit = 5;
    private BytesEnumMessage limit_;

    // optional bool enabled = 10;
    public boolean enabled;

    // optional bool inverted = 11;
    public boolean inverted;

    @Override
    public boolean equals(
            final Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof GainSettings)) {
            return false;
        }
        GainSettings other = (GainSettings) object;

        // The nested equals is reached only when the bit is set on both sides, so an absent nested
        // field that is still null is never dereferenced.
        if ((bitField0_ & 1) != (other.bitField0_ & 1)
                || ((bitField0_ & 1) != 0 && !position_.equals(other.position_))) {
            return false;
        }

        if ((bitField0_ & 2) != (other.bitField0_ & 2)
                || ((bitField0_ & 2) != 0 && !velocity_.equals(other.velocity_))) {
            return false;
        }

        if ((bitField0_ & 4) != (other.bitField0_ & 4)
                || ((bitField0_ & 4) != 0 && !torque_.equals(other.torque_))) {
            return false;
        }
        if ((bitField0_ & 8) != (other.bitField0_ & 8)
                || ((bitField0_ & 8) != 0 && !current_.equals(other.current_))) {
            return false;
        }
        if ((bitField0_ & 16) != (other.bitField0_ & 16)
                || ((bitField0_ & 16) != 0 && !limit_.equals(other.limit_))) {
            return false;
        }
        if ((bitField0_ & 32) != (other.bitField0_ & 32)
                || enabled != other.enabled) {
            return false;
        }
        if ((bitField0_ & 64) != (other.bitField0_ & 64)
                || inverted != other.inverted) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = 17;
        h = 31 * h + getClass().getName().hashCode();
        // Unlike the flat setting messages, absent nested fields add 0 instead of their content,
        // which keeps hashCode from touching a null field.
        h = 31 * h + ((bitField0_ & 1) == 0 ? 0 : position_.hashCode());
        h = 31 * h + ((bitField0_ & 2) == 0 ? 0 : velocity_.hashCode());
        h = 31 * h + ((bitField0_ & 4) == 0 ? 0 : torque_.hashCode());
        h = 31 * h + ((bitField0_ & 8) == 0 ? 0 : current_.hashCode());
        h = 31 * h + ((bitField0_ & 16) == 0 ? 0 : limit_.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        h = 31 * h + (enabled ? 1231 : 1237);
        h = 31 * h + (inverted ? 1231 : 1237);
        return h;
    }

    @Override
    public void writeTo(
            final CodedOutput output) throws IOException {
        // Each nested message goes out as its field number followed by a length-delimited body via
        // writeMessage, in field-number order.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeMessage(1, position_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeMessage(2, velocity_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeMessage(3, torque_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeMessage(4, current_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeMessage(5, limit_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeBool(10, enabled);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            output.writeBool(11, inverted);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the superclass size so the total matches writeTo, which also ends with
        // super.writeTo.
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutput
                    .computeMessageSize(1, position_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutput
                    .computeMessageSize(2, velocity_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutput
                    .computeMessageSize(3, torque_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutput
                    .computeMessageSize(4, current_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutput
                    .computeMessageSize(5, limit_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            // tag plus one byte for the bool
            size += CodedOutput
                    .computeTagSize(10) + 1;
        }
        // Same as field 10: the bool always costs one byte after its tag.
        if ((bitField0_ & 0x00000040) != 0) {
            size += CodedOutput
                    .computeTagSize(11) + 1;
        }
        return size;
    }

    @Override
    @SuppressWarnings("fallthrough")
    public MessageBase mergeFrom(
            final CodedInput input) throws IOException {
        GainSettings message = this;
        CodedInput reader = input;

        while (true) {
            // Tags 10, 18, 26, 34 and 42 are fields 1 to 5 with wire type 2, length-delimited; 80
            // and 88 are fields 10 and 11 as varints.
            final int tag = reader.readTag();
            switch (tag) {
                case 0:
                    return message;
                case 10
                        : {
                    // Reuses the nested instance left by clearFields or by an earlier tag, so a
                    // repeated field 1 is read into the same DataSetting rather than a fresh one.
                    if (message.position_ == null) {
                        message.position_ = new DataSetting();
                    }
                    reader.readMessage(message.position_);
                    message.bitField0_ |= 0x00000001;
                    break;
                }
                case 18
                        : {
                    if (message.velocity_ == null) {
                        message.velocity_ = new MixedFieldsMessage();
                    }
                    reader.readMessage(message.velocity_);
                    message.bitField0_ |= 0x00000002;
                    break;
                }
                case 26
                        : {
                    if (message.torque_ == null) {
                        message.torque_ = new ModeSetting();
                    }
                    reader.readMessage(message.torque_);
                    message.bitField0_ |= 0x00000004;
                    break;
                }
                case 34
                        : {
                    if (message.current_ == null) {
                        message.current_ = new ParameterSetting();
                    }
                    reader.readMessage(message.current_);
                    message.bitField0_ |= 0x00000008;
                    break;
                }
                case 42
                        : {
                    if (message.limit_ == null) {
                        message.limit_ = new BytesEnumMessage();
                    }
                    reader.readMessage(message.limit_);
                    message.bitField0_ |= 0x00000010;
                    break;
                }
                case 80
                        : {
                    // The bit is set even when the value read is false, so an explicit false is
                    // written back out.
                    message.enabled = reader.readBool();
                    message.bitField0_ |= 0x00000020;
                    break;
                }
                case 88
                        : {
                    message.inverted = reader.readBool();
                    message.bitField0_ |= 0x00000040;
                    break;
                }
                default: {
                    // Unknown tags go to UnknownFields.mergeFieldFrom; a false result ends parsing
                    // early and returns what was read.
                    if (!UnknownFields.mergeFieldFrom(reader, tag)) {
                        return message;
                    }
                    break;
                }
            }
        }
    }

}
