/*
 * An immutable protobuf message with no declared fields. Parsing, equality, hashing, size and
 * serialization all work only on its unknown field set, so the bytes it reads are kept and written
 * back. Instances come from PARSER through the stream constructor, from PinTypeMessageBuilder
 * through the builder constructor, or as the shared default instance created in the static block.
 * Size, hash and initialization state are stored after their first computation.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class PinTypeMessage extends GeneratedMessage
        implements HighResPositionOrBuilder {

    private static final PinTypeMessage defaultInstance;
    private final UnknownFieldSet unknownFields;
    public static Parser<PinTypeMessage> PARSER = new PinTypeMessageParser();
    /**
     * -1 means not yet computed, and 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; getSerializedSize fills this in on first use.
     */
    private int memoizedSize = -1;

    static {
        defaultInstance = new PinTypeMessage();
    }

    private PinTypeMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private PinTypeMessage() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static PinTypeMessage getDefaultInstance() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private PinTypeMessage(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // Reads tags until the end of input (tag 0) or until parseUnknownField declines a tag,
            // such as an end-group tag. Every tag it accepts is kept in the unknown-field builder.
            while (!done) {
                int tag = codedInputStream.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }
                    default: {
                        if (this.parseUnknownField(codedInputStream, builder, extensionRegistryLite, tag)) break;
                        done = true;
                    }
                }
            }
        } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
            // Attaches the partly built message so callers can merge what was read before the
            // failure.
            throw invalidProtocolBufferException.setUnfinishedMessage(this);
        } catch (IOException iOException) {
            // Any other I/O failure is wrapped as a protocol buffer error that carries the partial
            // message.
            throw new InvalidProtocolBufferException(iOException.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs on every path, so even a failed parse leaves the partial message with a
            // built unknown field set.
            this.unknownFields = builder.build();
            this.makeExtensionsImmutable();
        }
    }

    // Entry point used by the parser.
    PinTypeMessage(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte marker) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return SettingsProto.pinTypesDescriptor;
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return SettingsProto.pinTypesFieldAccessorTable.ensureFieldAccessorsInitialized(
                PinTypeMessage.class, PinTypeMessageBuilder.class
        );
    }

    public final Parser<PinTypeMessage> getParserForType() {
        return PARSER;
    }

    public final boolean isInitialized() {
        byte memoized = this.memoizedIsInitialized;
        if (memoized == 1) {
            return true;
        }
        if (memoized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Computes and stores the size before writing; the written body is only the unknown
        // fields.
        this.getSerializedSize();
        this.getUnknownFields().writeTo(codedOutputStream);
    }

    public final int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        // With no known fields, the size is exactly the size of the unknown fields; an empty set
        // gives 0.
        size = 0 + this.getUnknownFields().getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof PinTypeMessage)) {
            // Arguments that are not PinTypeMessage are left to the base class comparison.
            return super.equals(object);
        }
        PinTypeMessage pinTypeMessage = (PinTypeMessage) object;
        boolean result = true;
        result = result && this.getUnknownFields().equals(pinTypeMessage.getUnknownFields());
        return result;
    }

    public final int hashCode() {
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        // With descriptor hash d and unknown-field hash u, the result is (779 + d) * 29 + u,
        // stored in memoizedHashCode. A result of 0 is recomputed on every call, because 0 means
        // unset.
        int hash = 779 + this.getDescriptorForType().hashCode();
        this.memoizedHashCode = hash = hash * 29 + this.getUnknownFields().hashCode();
        return hash;
    }

    private PinTypeMessageBuilder toBuilderImpl() {
        PinTypeMessageBuilder pinTypeMessageBuilder = new PinTypeMessageBuilder();
        pinTypeMessageBuilder.mergePinTypeMessage(this);
        return pinTypeMessageBuilder;
    }

    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        // A nested builder reports its changes by calling the parent's markDirty.
        return new PinTypeMessageBuilder(builderParent::markDirty, (byte) 0);
    }

    public final Message.Builder toBuilder() {
        return this.toBuilderImpl();
    }

    public final Message.Builder newBuilderForType() {
        return new PinTypeMessageBuilder();
    }

    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    // Entry point used by the builder.
    PinTypeMessage(GeneratedMessage.Builder builder, byte marker) {
        this(builder);
    }
}
