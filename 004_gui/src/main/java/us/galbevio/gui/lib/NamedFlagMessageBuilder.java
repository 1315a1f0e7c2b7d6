/*
 * Provides the mutable builder for NamedFlagMessage. It keeps its own name, description and
 * enabled values with presence bits. mergeValue copies in the present fields of another message.
 * buildPartial creates the message and writes the values and bits into it directly. Stream merging
 * parses through NamedFlagMessage.PARSER and merges the result, even when parsing fails partway.
 * build then checks isInitialized, which always returns true here.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class NamedFlagMessageBuilder
extends GeneratedMessage.Builder<NamedFlagMessageBuilder>
implements HighResPositionOrBuilder {

    NamedFlagMessageBuilder() {
        // Reads the field-builder switch as generated builders do; nothing depends on it here.
        boolean forceFieldBuilders = BuilderAccess.alwaysUseFieldBuilders();
    }

    NamedFlagMessageBuilder(BuilderAccess.Parent parent) {
        super(parent);
        boolean forceFieldBuilders = BuilderAccess.alwaysUseFieldBuilders();
    }

    /**
     * super.clear runs first and resets the base builder state, including unknown fields; each
     * field then returns to its default with its bit cleared, so the next build reports it absent.
     */
    private NamedFlagMessageBuilder resetFields() {
        super.clear();
        name = "";
        bitField0 = (bitField0 & ~0x00000001);
        description = "";
        bitField0 = (bitField0 & ~0x00000002);
        enabled = false;
        bitField0 = (bitField0 & ~0x00000004);
        return this;
    }

    /**
     * Snapshots the current state with buildPartial and merges it into a fresh builder; only
     * fields whose bit is set are carried over.
     */
    private NamedFlagMessageBuilder copyBuilder() {
        return new NamedFlagMessageBuilder().mergeValue(buildPartial());
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return CoreDescriptors.errorMessageDescriptor;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return NamedFlagMessage.getDefaultInstance();
    }

    private NamedFlagMessage buildChecked() {
        NamedFlagMessage msg = buildPartial();
        if (!msg.isInitialized())
            throw newUninitializedMessageException(msg);

        return msg;
    }

    /**
     * Copies all three values whatever the bits say, but only the set bits become presence. For
     * example, bitField0 0b101 gives a message where name and enabled are present; description is
     * copied as "" yet hasDescription is false.
     */
    @Override public final NamedFlagMessage buildPartial() {
        NamedFlagMessage retval = new NamedFlagMessage(this);
        int from_bitField0 = bitField0;
        int to_bitField0 = 0x00000000;
        if ((from_bitField0 & 0x00000001) == 0x00000001)
            to_bitField0 |= 0x00000001;

        retval.name = name;
        if ((from_bitField0 & 0x00000002) == 0x00000002)
            to_bitField0 |= 0x00000002;

        retval.description = description;
        if ((from_bitField0 & 0x00000004) == 0x00000004)
            to_bitField0 |= 0x00000004;

        retval.enabled = enabled;
        retval.bitField0 = to_bitField0;
        onBuilt();
        return retval;
    }

    /**
     * A NamedFlagMessage takes the direct field path; any other Message falls back to the base
     * class's descriptor-driven merge.
     */
    private NamedFlagMessageBuilder mergeMessage(Message other) {
        if (other instanceof NamedFlagMessage)
            return mergeValue((NamedFlagMessage) other);
        else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Fields absent from other leave this builder unchanged, and present ones overwrite it. The
     * name and description objects are copied as they stand, whether String or ByteString, without
     * decoding.
     */
    public final NamedFlagMessageBuilder mergeValue(NamedFlagMessage other) {
        if (other == NamedFlagMessage.getDefaultInstance())
            return this;
        if (other.hasName()) {
            bitField0 |= 0x00000001;
            name = other.name;
            onChanged();
        }
        if (other.hasDescription()) {
            bitField0 |= 0x00000002;
            description = other.description;
            onChanged();
        }
        if (other.hasEnabled()) {
            bitField0 |= 0x00000004;
            enabled = other.enabled;
            onChanged();
        }

        // Unknown fields are merged with the builder's existing ones, not replaced.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override public final boolean isInitialized() {
        return true;
    }

    /**
     * On a parse error, the finally block merges the unfinished message before the exception
     * leaves, so the builder keeps every field read before the failure.
     */
    private NamedFlagMessageBuilder mergeFromStream(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        NamedFlagMessage parsedMessage = null;
        try {
            parsedMessage = NamedFlagMessage.PARSER.parsePartialFrom(
                    input,
                    extensionRegistry
            );
        }
        catch (InvalidProtocolBufferException e) {
            parsedMessage = (NamedFlagMessage) e.getUnfinishedMessage();
            throw e;
        }
        finally {
            if (parsedMessage != null) mergeValue(parsedMessage);

        }

        return this;
    }

    @Override
    public final NamedFlagMessageBuilder clear() {
        return resetFields();
    }

    @Override
    public final NamedFlagMessageBuilder clone() {
        return copyBuilder();
    }

    @Override
    public final NamedFlagMessageBuilder mergeFrom(Message other) {
        return mergeMessage(other);
    }

    @Override
    public final NamedFlagMessageBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final Message build() {
        return buildChecked();
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {

        return CoreDescriptors.errorMessageFieldAccessorTable.ensureFieldAccessorsInitialized(
                NamedFlagMessage.class,
                NamedFlagMessageBuilder.class
        );
    }

    // Bit flags marking which optional fields have been set.
    private int bitField0 = 0;

    /**
     * Holds a String or a ByteString, like the message field it is copied into.
     */
    private Object name = "";

    private Object description = "";

    private boolean enabled;
}
