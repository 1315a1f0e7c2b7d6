/*
 * A mutable builder for PinTypeMessage. Since the message declares no fields, the builder's only
 * state is the unknown field set held by the protobuf base class. Merging from a PinTypeMessage, a
 * generic Message or a wire stream all end in mergePinTypeMessage. Building passes this builder to
 * PinTypeMessage's builder constructor, which takes its unknown fields.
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

public final class PinTypeMessageBuilder extends GeneratedMessage.Builder<PinTypeMessageBuilder>
        implements HighResPositionOrBuilder {

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return SettingsProto.pinTypesFieldAccessorTable.ensureFieldAccessorsInitialized(
                PinTypeMessage.class, PinTypeMessageBuilder.class
        );
    }

    PinTypeMessageBuilder() {
        if (BuilderAccess.alwaysUseFieldBuilders()){
        }
    }

    private PinTypeMessageBuilder(BuilderAccess.Parent builderParent) {
        super(builderParent);
        if (BuilderAccess.alwaysUseFieldBuilders()){
        }
    }

    private PinTypeMessageBuilder cloneBuilder() {
        // Copies by building a snapshot and merging its unknown fields into a new builder.
        return new PinTypeMessageBuilder().mergePinTypeMessage(this.buildUnchecked());
    }

    public final Descriptors.Descriptor getDescriptorForType() {
        return SettingsProto.pinTypesDescriptor;
    }

    /**
     * Adds the library's initialization check on top of buildUnchecked.
     */
    private PinTypeMessage buildChecked() {
        PinTypeMessage pinTypeMessage = this.buildUnchecked();
        if (!pinTypeMessage.isInitialized()) {
            throw this.newUninitializedMessageException(pinTypeMessage);
        }
        return pinTypeMessage;
    }

    private PinTypeMessage buildUnchecked() {
        PinTypeMessage pinTypeMessage = new PinTypeMessage(this, (byte) 0);
        this.onBuilt();
        return pinTypeMessage;
    }

    private PinTypeMessageBuilder mergeFromMessage(Message message) {
        if (message instanceof PinTypeMessage) {
            return this.mergePinTypeMessage((PinTypeMessage) message);
        }
        super.mergeFrom(message);
        return this;
    }

    public final PinTypeMessageBuilder mergePinTypeMessage(PinTypeMessage PinTypeMessage) {
        // Merging the shared default instance is skipped by identity, and any other message adds
        // only its unknown fields. The parameter has the class's name, and the static call on it
        // still resolves to the class method.
        if (PinTypeMessage == PinTypeMessage.getDefaultInstance()) {
            return this;
        }
        this.mergeUnknownFields(PinTypeMessage.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    private PinTypeMessageBuilder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        PinTypeMessage PinTypeMessage;
        PinTypeMessage = null;
        try {
            // Same parse-then-merge pattern as the message type: the finally block merges the full
            // result on success, or the partial one attached to the exception on failure. PARSER
            // is a static field, so reading it through the still-null variable does not throw.
            PinTypeMessage = PinTypeMessage.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
            return this;
        } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
            PinTypeMessage = (PinTypeMessage) invalidProtocolBufferException.getUnfinishedMessage();
            throw invalidProtocolBufferException;
        } finally {
            if (PinTypeMessage != null) {
                this.mergePinTypeMessage(PinTypeMessage);
            }
        }
    }

    public final Message buildPartial() {
        return this.buildUnchecked();
    }

    public final Message build() {
        return this.buildChecked();
    }

    public final PinTypeMessageBuilder mergeFrom(Message message) {
        return this.mergeFromMessage(message);
    }

    public final PinTypeMessageBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return this.mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    public final PinTypeMessageBuilder clear() {
        // The only state to reset lives in the base class, so the base clear does all the work.
        super.clear();
        return this;
    }

    public final Message getDefaultInstanceForType() {
        return PinTypeMessage.getDefaultInstance();
    }

    public final PinTypeMessageBuilder clone() {
        return this.cloneBuilder();
    }

    /**
     * Package-visible route to the private constructor, used by PinTypeMessage.newBuilderForType;
     * the byte argument is ignored.
     */
    PinTypeMessageBuilder(BuilderAccess.Parent builderParent, byte marker) {
        this(builderParent);
    }
}
