/*
 * Mutable builder for FirstSubMessage that tracks name and value in its own String-or-ByteString
 * fields, with presence bits 1 and 2. Values arrive through mergeFromPrototype, called for another
 * message, for a parsed stream, or for a snapshot of this builder. buildPartial then creates a
 * message through its builder constructor and copies the fields and bits across. build adds an
 * initialization check, and clone goes through a built snapshot, so both also pass through
 * buildPartial.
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

public final class FirstSubMessageBuilder extends
        // CLIENT INTERFACE
        GeneratedMessage.Builder<FirstSubMessageBuilder>
        implements
        BootloaderOrBuilder {

    /**
     * Bit 1 marks name as set and bit 2 marks value; buildPartial copies them to the message's
     * bitField0.
     */
    private int bitField0_;
    private Object value = "";
    private Object name = "";

    @Override
    protected final GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return SettingsProto.nameFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        FirstSubMessage.class, FirstSubMessageBuilder.class);
    }


    // THE FLAG IS READ BUT NOT USED - NO NESTED FIELD BUILDERS
    FirstSubMessageBuilder() {
        boolean alwaysUseFieldBuilders = BuilderAccess.alwaysUseFieldBuilders();
    }

    private FirstSubMessageBuilder(BuilderAccess.Parent parent) {
        super(parent);
        boolean alwaysUseFieldBuilders = BuilderAccess.alwaysUseFieldBuilders();
    }

    private FirstSubMessageBuilder clearFields() {
        // Resets the superclass state first, then returns both fields to "" and clears their bits.
        super.clear();
        this.name = "";
        this.bitField0_ &= ~1;
        this.value = "";
        this.bitField0_ &= ~2;
        return this;
    }

    private FirstSubMessageBuilder duplicate() {
        // Copies through a built snapshot, so the clone shares no mutable builder state with this
        // one.
        return new FirstSubMessageBuilder().mergeFromPrototype(this.buildPartial());
    }

    @Override
    public final Descriptors.Descriptor
    getDescriptorForType() {
        return SettingsProto.nameDescriptor;
    }

    private FirstSubMessage buildChecked() {
        FirstSubMessage result = this.buildPartial();
        if (result.isInitialized() == false) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final FirstSubMessage
    buildPartial() {
        FirstSubMessage result = new FirstSubMessage(this, (byte) 0);
        // Translates builder bits to message bits one at a time; for example, builder bits 0b11
        // give 1 | 2 = 3.
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;

        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ = 1;
        }
        // Copied as stored, String or ByteString; presence travels only through the bits.
        result.name = this.name;

        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ = to_bitField0_ | 2;
        }
        result.value = this.value;

        result.bitField0 = to_bitField0_;
        // Notifies the superclass that a message was built from this builder.
        this.onBuilt();
        return result;
    }

    private FirstSubMessageBuilder
    mergeFromMessage(Message other) {
        if (other instanceof FirstSubMessage) {
            // Same-type messages are copied field by field; any other message goes through the
            // generic descriptor-based merge.
            return this.mergeFromPrototype((FirstSubMessage) other);
        }
        else {
            super.mergeFrom(other);
            return this;
        }
    }

    public final FirstSubMessageBuilder
    mergeFromPrototype(FirstSubMessage other) {
        // Identity check: merging the default instance changes nothing, so the method returns
        // early.
        if (other == FirstSubMessage.getDefaultInstance()) {
            return this;
        }
        // Only set fields overwrite, so a field unset in other leaves this builder's value in
        // place.
        if (other.hasName()) {
            this.bitField0_ |= 1;
            this.name = other.name;
            // onChanged lets a parent builder, if any, see the change.
            this.onChanged();
        }

        if (other.hasValue()) {
            this.bitField0_ |= 2;
            this.value = other.value;
            this.onChanged();
        }

        // Unknown fields are merged, not replaced.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean
    isInitialized() {
        return true;
    }

    // MERGES WHATEVER WAS PARSED, EVEN WHEN PARSING FAILS
    private FirstSubMessageBuilder
    mergeFromStream(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        FirstSubMessage parsedMessage = null;
        try {
            parsedMessage = FirstSubMessage.PARSER
                    .parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException ex) {
            // A failed parse still yields the partly read message, which the finally block merges
            // before the exception propagates.
            parsedMessage = (FirstSubMessage) ex.getUnfinishedMessage();
            throw ex;
        } finally {
            // null when nothing was parsed or the exception carried no message.
            if (parsedMessage != null) {
                this.mergeFromPrototype(parsedMessage);
            }
        }
        return this;
    }


    @Override
    public final Message
    build() {
        // Goes through buildChecked, which throws if the result reports itself as uninitialized.
        return this.buildChecked();
    }

    @Override
    public final FirstSubMessageBuilder
    mergeFrom(Message other) {
        return this.mergeFromMessage(other);
    }

    @Override
    public final FirstSubMessageBuilder
    mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return this.mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final FirstSubMessageBuilder
    clear() {
        return this.clearFields();
    }

    @Override
    public final Message
    getDefaultInstanceForType() {
        return FirstSubMessage.getDefaultInstance();
    }

    @Override
    public final FirstSubMessageBuilder
    clone() {
        return this.duplicate();
    }

    FirstSubMessageBuilder
    (BuilderAccess.Parent parent, byte b0) {
        // The byte selects this package-private constructor, which
        // FirstSubMessage.newBuilderForType calls.
        this(parent);
    }
}
