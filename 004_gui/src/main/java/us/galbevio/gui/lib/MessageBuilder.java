/*
 * Mutable builder for ModeDetailMessage, holding four optional fields: a Target scope, an int
 * value, a StatusCode4 status and a description. Each field has a presence bit in bitField (1
 * scope, 2 value, 4 status, 8 description). Setters and merges set the bit and call onChanged, and
 * clearFields resets both the values and the bits. buildPartial copies values and bits into the
 * message's mode, count, level and label. Input arrives through mergeFrom, either from a message
 * or from a coded stream, and both routes end in mergeFromOther.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class MessageBuilder extends GeneratedMessage.Builder<MessageBuilder> implements BootloaderOrBuilder {
    private int bitField;
    private Target scope = Target.ALL;
    private int value;
    private StatusCode4 status = StatusCode4.OK;
    /**
     * Declared as Object and copied to the message's label without conversion; it defaults to the
     * empty string.
     */
    private Object description = "";

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return BootloaderProto.partitionLengthRequestFieldAccessorTable.ensureFieldAccessorsInitialized(ModeDetailMessage.class, MessageBuilder.class);
    }

    MessageBuilder() {
        boolean z = BuilderAccess.alwaysUseFieldBuilders();
    }

    private MessageBuilder(BuilderAccess.Parent parent) {
        super(parent);
        boolean z = BuilderAccess.alwaysUseFieldBuilders();
    }

    private MessageBuilder clearFields() {
        super.clear();
        this.scope = Target.ALL;
        // Each mask clears one presence bit: -2 is ~1, -3 is ~2, -5 is ~4 and -9 is ~8, so after
        // clearing all four field bits are zero.
        this.bitField &= -2;
        this.value = 0;
        this.bitField &= -3;
        this.status = StatusCode4.OK;
        this.bitField &= -5;
        this.description = "";
        this.bitField &= -9;
        return this;
    }

    private MessageBuilder copy() {
        // Clones by building a partial message from the current state and merging it into a new
        // builder through mergeFromOther.
        return new MessageBuilder().mergeFromOther(buildPartial());
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return BootloaderProto.partitionLengthRequestDescriptor;
    }

    private ModeDetailMessage buildChecked() {
        ModeDetailMessage result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    @Override
    public final ModeDetailMessage buildPartial() {
        ModeDetailMessage result = new ModeDetailMessage(this, (byte) 0);
        // Values are copied unconditionally, but presence bits only where set; e.g. bitField 5
        // (scope and status set) gives the message bitField 5, while count still receives this
        // builder's value, 0 by default.
        int fromBitField = this.bitField;
        int toBitField = 0;
        if ((fromBitField & 1) == 1) {
            toBitField = 1;
        }
        result.mode = this.scope;
        if ((fromBitField & 2) == 2) {
            toBitField |= 2;
        }
        result.count = this.value;
        if ((fromBitField & 4) == 4) {
            toBitField |= 4;
        }
        result.level = this.status;
        if ((fromBitField & 8) == 8) {
            toBitField |= 8;
        }
        result.label = this.description;
        result.bitField = toBitField;
        onBuilt();
        return result;
    }

    private MessageBuilder mergeFromMessage(Message other) {
        if (other instanceof ModeDetailMessage) {
            return mergeFromOther((ModeDetailMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final MessageBuilder mergeFromOther(ModeDetailMessage other) {
        // The shared default instance is skipped by reference, since there is nothing in it to
        // merge.
        if (other == ModeDetailMessage.getDefaultInstance()) {
            return this;
        }
        if (other.hasMode()) {
            // Goes through setScope, which also rejects null and sets bit 1.
            setScope(other.mode);
        }
        if (other.hasCount()) {
            this.bitField |= 2;
            this.value = other.count;
            onChanged();
        }
        if (other.hasLevel()) {
            StatusCode4 level = other.level;
            // A null level is rejected before this field's bit or value changes.
            if (level == null) {
                throw new NullPointerException();
            }
            this.bitField |= 4;
            this.status = level;
            onChanged();
        }
        if (other.hasLabel()) {
            this.bitField |= 8;
            this.description = other.label;
            onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    private MessageBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ModeDetailMessage parsedMessage = null;
        try {
            // A parse error still merges whatever was read, in the finally block, before the
            // rethrown exception leaves this method.
            parsedMessage = ModeDetailMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ModeDetailMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFromOther(parsedMessage);
            }
        }
        return this;
    }

    public final MessageBuilder setScope(Target value) {
        // Rejecting null keeps scope non-null, because clearFields and the field initializer set
        // it to ALL, so buildPartial always copies a real Target.
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 1;
        this.scope = value;
        onChanged();
        return this;
    }


    @Override
    public final Message build() {
        return buildChecked();
    }

    @Override
    public final MessageBuilder mergeFrom(Message other) {
        return mergeFromMessage(other);
    }

    @Override
    public final MessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final MessageBuilder clear() {
        return clearFields();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return ModeDetailMessage.getDefaultInstance();
    }

    @Override
    public final MessageBuilder clone() {
        return copy();
    }

    static MessageBuilder create() {
        return new MessageBuilder();
    }

    MessageBuilder(BuilderAccess.Parent parent, byte b) {
        this(parent);
    }
}
