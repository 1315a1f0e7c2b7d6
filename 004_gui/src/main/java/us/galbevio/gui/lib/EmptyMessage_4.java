/*
 * Immutable protocol message with no declared fields, described by the partitions descriptor in
 * BootloaderProto. Everything read from the wire is kept as unknown fields and written back out as
 * is. Instances come from the private stream constructor used by PARSER, from the builder
 * constructor used by EmptyMessageBuilder, or from the no-argument constructor that creates
 * DEFAULT_INSTANCE. Size, initialization state and hash code are computed lazily and cached in
 * fields. A value of -1, or 0 for the hash, means the value has not been computed yet.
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

public final class EmptyMessage_4 extends GeneratedMessage implements BootloaderOrBuilder {
    private static final EmptyMessage_4 DEFAULT_INSTANCE;
    private byte memoizedIsInitialized;
    private int memoizedSize;
    private final UnknownFieldSet unknownFields;
    /**
     * Each parse goes through EmptyMessageParser, which calls the stream constructor below.
     */
    public static Parser<EmptyMessage_4> PARSER = new EmptyMessageParser();

    EmptyMessage_4(CodedInputStream x0, ExtensionRegistryLite x1, byte b) throws InvalidProtocolBufferException {
        this(x0, x1);
    }

    private EmptyMessage_4(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSize = -1;
        UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // Reads tags until readTag returns 0, which marks end of input, or until
            // parseUnknownField returns false on an end-group tag; every other field, whatever its
            // number, is stored as an unknown field.
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        if (!parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                            done = true;
                            break;
                        } else {
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so an unfinished message handed out through the
            // exception still has its unknown fields set.
            this.unknownFields = unknownFields2.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BootloaderProto.partitionsDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return BootloaderProto.partitionsFieldAccessorTable.ensureFieldAccessorsInitialized(EmptyMessage_4.class, EmptyMessageBuilder.class);
    }

    @Override
    public final Parser<EmptyMessage_4> getParserForType() {
        return PARSER;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // With no required fields, the first call caches 1 and every call returns true.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called so the size is cached before writing.
        getSerializedSize();
        getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        // The size is only the encoded size of the unknown fields; e.g. one varint field 1 with
        // value 5 gives 2 bytes (one tag byte, one value byte), and that 2 is cached.
        int size2 = 0 + getUnknownFields().getSerializedSize();
        this.memoizedSize = size2;
        return size2;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyMessage_4)) {
            // Objects of other types fall back to the superclass comparison.
            return super.equals(obj);
        }
        EmptyMessage_4 other = (EmptyMessage_4) obj;
        if (!getUnknownFields().equals(other.getUnknownFields())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 0 doubles as the not-computed marker, so a hash that happens to be 0 is recomputed on
        // every call.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        int hash = getDescriptorForType().hashCode() + 779;
        int hash2 = (hash * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hash2;
        return hash2;
    }

    static {
        // The default instance has an empty unknown-field set, and both builders and messages
        // compare against it by reference.
        EmptyMessage_4 emptyMessage = new EmptyMessage_4();
        DEFAULT_INSTANCE = emptyMessage;
    }

    private EmptyMessage_4(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    private EmptyMessage_4() {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static EmptyMessage_4 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private EmptyMessageBuilder createBuilder() {
        return EmptyMessageBuilder.create().mergeFromEmptyMessage(this);
    }

    @Override
    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Adapts the parent's markDirty into the callback the builder constructor takes, so edits
        // to the nested builder mark the parent dirty.
        return new EmptyMessageBuilder(parent::markDirty, (byte) 0);
    }

    @Override
    public final Message.Builder toBuilder() {
        // Starts a new builder holding this message's unknown fields.
        return createBuilder();
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return EmptyMessageBuilder.create();
    }

    EmptyMessage_4(GeneratedMessage.Builder builder, byte b) {
        this(builder);
    }
}
