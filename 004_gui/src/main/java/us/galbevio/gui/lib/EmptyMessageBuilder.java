/*
 * Builds EmptyMessage_4 values, a message type with no declared fields, so the builder's only
 * content is the unknown-field set kept by the GeneratedMessage.Builder superclass. Data enters
 * through mergeFrom, either from another message or from a coded stream, and both routes end in
 * mergeFromEmptyMessage, which merges in the source's unknown fields. build and buildPartial both
 * go through buildPartialImpl. It passes this builder to the EmptyMessage_4 constructor and then
 * calls onBuilt. build also checks isInitialized, which for this type always returns true.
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

/**
 * Builder for EmptyMessage_4. Its only state is the unknown fields held by the superclass.
 */
public final class EmptyMessageBuilder extends GeneratedMessage.Builder<EmptyMessageBuilder> implements BootloaderOrBuilder {
    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared partitions accessor table to this message and builder pair;
        // ensureFieldAccessorsInitialized does the binding on first use and returns the table.
        return BootloaderProto.partitionsFieldAccessorTable.ensureFieldAccessorsInitialized(EmptyMessage_4.class, EmptyMessageBuilder.class);
    }

    EmptyMessageBuilder() {
        boolean z = BuilderAccess.alwaysUseFieldBuilders();
    }

    /**
     * The parent goes to the superclass, which reports later edits to it through onChanged.
     */
    private EmptyMessageBuilder(BuilderAccess.Parent parent) {
        super(parent);
        boolean z = BuilderAccess.alwaysUseFieldBuilders();
    }

    private EmptyMessageBuilder copyBuilder() {
        // Copies by building a partial message from the current state and merging it into a new
        // builder, which also triggers onBuilt on this builder.
        return new EmptyMessageBuilder().mergeFromEmptyMessage(buildPartialImpl());
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return BootloaderProto.partitionsDescriptor;
    }

    private EmptyMessage_4 buildChecked() {
        EmptyMessage_4 result = buildPartialImpl();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    private EmptyMessage_4 buildPartialImpl() {
        EmptyMessage_4 result = new EmptyMessage_4(this, (byte) 0);
        onBuilt();
        return result;
    }

    private EmptyMessageBuilder mergeFromMessage(Message other) {
        if (other instanceof EmptyMessage_4) {
            return mergeFromEmptyMessage((EmptyMessage_4) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final EmptyMessageBuilder mergeFromEmptyMessage(EmptyMessage_4 other) {
        // Reference comparison: the shared default instance has an empty unknown-field set, so
        // merging it would change nothing.
        if (other == EmptyMessage_4.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    private EmptyMessageBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        EmptyMessage_4 parsedMessage = null;
        try {
            // On a malformed stream the exception carries whatever was parsed so far; the finally
            // block merges it before the exception propagates, so a partial read still reaches
            // this builder.
            parsedMessage = EmptyMessage_4.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (EmptyMessage_4) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFromEmptyMessage(parsedMessage);
            }
        }
        return this;
    }


    @Override
    public final Message buildPartial() {
        return buildPartialImpl();
    }

    @Override
    public final Message build() {
        return buildChecked();
    }

    @Override
    public final EmptyMessageBuilder mergeFrom(Message other) {
        return mergeFromMessage(other);
    }

    @Override
    public final EmptyMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final EmptyMessageBuilder clear() {
        super.clear();
        return this;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return EmptyMessage_4.getDefaultInstance();
    }

    @Override
    public final EmptyMessageBuilder clone() {
        return copyBuilder();
    }

    static EmptyMessageBuilder create() {
        return new EmptyMessageBuilder();
    }

    EmptyMessageBuilder(BuilderAccess.Parent parent, byte b) {
        this(parent);
    }
}
