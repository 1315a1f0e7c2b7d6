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
 * Builder for EmptyMessage. Its only state is the unknown fields held by the superclass.
 */
public final class EmptyMessageBuilder extends GeneratedMessage.Builder implements BootloaderOrBuilder {
    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return BootloaderProto.partitionsFieldAccessorTable.ensureFieldAccessorsInitialized(EmptyMessage.class, EmptyMessageBuilder.class);
    }

    EmptyMessageBuilder() {
        boolean z = EmptyMessage.alwaysUseFieldBuilders;
    }

    private EmptyMessageBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        boolean z = EmptyMessage.alwaysUseFieldBuilders;
    }

    /**
     * Builds a partial message first and merges it, so the clone gets a copy of the unknown
     * fields.
     */
    private EmptyMessageBuilder copyBuilder() {
        return new EmptyMessageBuilder().mergeFromEmptyMessage(buildPartialImpl());
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return BootloaderProto.partitionsDescriptor;
    }

    /**
     * isInitialized is always true, so this never throws.
     */
    private EmptyMessage buildChecked() {
        EmptyMessage result = buildPartialImpl();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    /**
     * The message takes its unknown fields from this builder.
     */
    private EmptyMessage buildPartialImpl() {
        EmptyMessage result = new EmptyMessage(this, (byte) 0);
        onBuilt();
        return result;
    }

    private EmptyMessageBuilder mergeFromMessage(Message other) {
        if (other instanceof EmptyMessage) {
            return mergeFromEmptyMessage((EmptyMessage) other);
        }
        super.mergeFrom_5(other);
        return this;
    }

    /**
     * Merging the shared default instance is skipped because it has no unknown fields.
     */
    public final EmptyMessageBuilder mergeFromEmptyMessage(EmptyMessage other) {
        if (other == EmptyMessage.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Whatever was parsed before a failure is still merged, and then the exception is rethrown.
     */
    private EmptyMessageBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        EmptyMessage parsedMessage = null;
        try {
            parsedMessage = EmptyMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (EmptyMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFromEmptyMessage(parsedMessage);
            }
        }
        return this;
    }

    /**
     * clear resets only the superclass state, because there are no own fields.
     */
    @Override
    public final GeneratedMessage.Builder clear_4() {
        super.clear_4();
        return this;
    }

    @Override
    public final GeneratedMessage.Builder clone_5() {
        return copyBuilder();
    }

    @Override
    public final AbstractMessage.Builder mergeFrom_4(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final AbstractMessage.Builder mergeFrom_5(Message other) {
        return mergeFromMessage(other);
    }

    @Override
    public final AbstractMessage.Builder clear_2() {
        super.clear_4();
        return this;
    }

    @Override
    public final AbstractMessage.Builder clone_6() {
        return copyBuilder();
    }

    @Override
    public final Message.Builder mergeFrom_2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final Message.Builder clone_3() {
        return copyBuilder();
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
    public final Message.Builder mergeFrom(Message other) {
        return mergeFromMessage(other);
    }

    @Override
    public final Message.Builder clear_3() {
        super.clear_4();
        return this;
    }

    @Override
    public final MessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final MessageLite.Builder clone_4() {
        return copyBuilder();
    }

    @Override
    public final MessageLite buildPartial_2() {
        return buildPartialImpl();
    }

    @Override
    public final MessageLite build_2() {
        return buildChecked();
    }

    @Override
    public final MessageLite.Builder clear() {
        super.clear_4();
        return this;
    }

    @Override
    public final MessageLite getDefaultInstanceForType_2() {
        return EmptyMessage.getDefaultInstance();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return EmptyMessage.getDefaultInstance();
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom_3(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final AbstractMessageLite.Builder clone_2() {
        return copyBuilder();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copyBuilder();
    }

    static EmptyMessageBuilder create() {
        return new EmptyMessageBuilder();
    }

    EmptyMessageBuilder(GeneratedMessage.BuilderParent parent, byte b) {
        this(parent);
    }
}
