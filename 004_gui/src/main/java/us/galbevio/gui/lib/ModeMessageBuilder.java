package us.galbevio.gui.lib;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builder for ModeMessage, the erase request. Bits 1, 4 and 8 of bitField record whether scope,
 * status and description were set.
 */
public final class ModeMessageBuilder extends GeneratedMessage.Builder<ModeMessageBuilder> implements BootloaderOrBuilder {
    private int bitField;
    private Target scope = Target.ALL;
    private StatusCode4 status = StatusCode4.OK;
    private Object description = "";

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return BootloaderProto.eraseFieldAccessorTable.ensureFieldAccessorsInitialized(ModeMessage.class, ModeMessageBuilder.class);
    }

    ModeMessageBuilder() {
    }

    private ModeMessageBuilder(BuilderAccess.Parent parent) {
        super(parent);
    }

    /**
     * Each field goes back to its default and its presence bit is cleared.
     */
    private ModeMessageBuilder clearFields() {
        super.clear();
        this.scope = Target.ALL;
        this.bitField &= -2;
        this.status = StatusCode4.OK;
        this.bitField &= -5;
        this.description = "";
        this.bitField &= -9;
        return this;
    }

    /**
     * The copy goes through buildPartial, so it receives the field values and presence bits but
     * not this builder's parent.
     */
    private ModeMessageBuilder copy() {
        return new ModeMessageBuilder().mergeFromProto(buildPartial());
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return BootloaderProto.eraseDescriptor;
    }

    /**
     * isInitialized here is always true, so the exception branch is never taken for this message
     * type.
     */
    private ModeMessage buildChecked() {
        ModeMessage result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    /**
     * Field values are copied even when unset, so the result holds the defaults; only bits that
     * are set in the builder become presence bits in the result.
     */
    @Override
    public final ModeMessage buildPartial() {
        ModeMessage result = new ModeMessage(this, (byte) 0);
        int fromBitField = this.bitField;
        int toBitField = 0;
        if ((fromBitField & 1) == 1) {
            toBitField = 1;
        }
        result.mode = this.scope;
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

    /**
     * Other message types fall back to the reflective merge in the superclass.
     */
    private ModeMessageBuilder mergeFromMessage(Message other) {
        if (other instanceof ModeMessage) {
            return mergeFromProto((ModeMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Only fields the other message reports as present overwrite this builder. Merging the shared
     * default instance is a no-op.
     */
    public final ModeMessageBuilder mergeFromProto(ModeMessage other) {
        if (other == ModeMessage.getDefaultInstance()) {
            return this;
        }
        if (other.hasMode()) {
            setScope(other.mode);
        }
        // A present level is never expected to be null; the check keeps a null out of status.
        if (other.hasLevel()) {
            StatusCode4 level = other.level;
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

    /**
     * If parsing fails, the fields read before the error are still merged through the finally
     * block, and then the exception propagates.
     */
    private ModeMessageBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ModeMessage parsedMessage = null;
        try {
            parsedMessage = ModeMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ModeMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFromProto(parsedMessage);
            }
        }
        return this;
    }

    /**
     * A null scope is rejected, so scope is never null once set.
     */
    public final ModeMessageBuilder setScope(Target value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 1;
        this.scope = value;
        onChanged();
        return this;
    }

    /**
     * All clear, clone and mergeFrom overloads below delegate to the same three private helpers.
     */

    @Override
    public final Message build() {
        return buildChecked();
    }

    @Override
    public final ModeMessageBuilder mergeFrom(Message other) {
        return mergeFromMessage(other);
    }

    @Override
    public final ModeMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final ModeMessageBuilder clear() {
        return clearFields();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return ModeMessage.getDefaultInstance();
    }

    @Override
    public final ModeMessageBuilder clone() {
        return copy();
    }

    static ModeMessageBuilder create() {
        return new ModeMessageBuilder();
    }

    ModeMessageBuilder(BuilderAccess.Parent parent, byte b) {
        this(parent);
    }
}
