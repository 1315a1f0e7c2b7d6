/*
 * Implements a protobuf message type that declares no fields, so every field it reads is kept as
 * an unknown field and written back out unchanged. EmptyMessageParser2 creates instances from a
 * stream through the package constructor. HeaderBuilder instances create them from builders. The
 * descriptor and field accessor table come from BootloaderProto. Equality and hashing depend only
 * on the unknown field set, and the serialized size, hash and initialized flag are cached on first
 * use.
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

public final class EmptyMessage2_4 extends GeneratedMessage implements BootloaderOrBuilder {
    /**
     * Holds all of the message's content, because no field is declared. Each constructor sets it
     * exactly once.
     */
    private final UnknownFieldSet unknownFields;

    /**
     * Takes the unknown fields collected by the builder. Code outside this class reaches it
     * through the byte-tagged constructor at the end of the class.
     */
    private EmptyMessage2_4(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Called only to create defaultInstance, which therefore carries an empty unknown field set.
     */
    private EmptyMessage2_4() {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static EmptyMessage2_4 getDefaultInstance() {
        return defaultInstance;
    }

    public static Descriptors.Descriptor getDescriptor() {
        return BootloaderProto.statusesDescriptor;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Sends every tag to parseUnknownField. The loop ends at tag 0, which marks the end of input,
     * or when parseUnknownField returns false on an end-group tag. The finally block assigns
     * unknownFields even when an exception is thrown, so the unfinished message attached to it
     * holds the fields read before the failure.
     */
    private EmptyMessage2_4(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean z = false;
            while (!z) {
                int readTag = codedInputStream.readTag();
                if (readTag != 0) {
                    if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                        z = true;
                    }
                } else {
                    z = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Wraps plain I/O errors so that callers see one exception type, with the partial
            // message attached.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }
    }

    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return BootloaderProto.statusesFieldAccessorTable.ensureFieldAccessorsInitialized(EmptyMessage2_4.class, HeaderBuilder.class);
    }

    public static Parser<EmptyMessage2_4> parser = new EmptyMessageParser2();
    private static final EmptyMessage2_4 defaultInstance = new EmptyMessage2_4();
    /**
     * Returns whatever the public parser field holds at call time.
     */
    public final Parser<EmptyMessage2_4> getParserForType() {
        return parser;
    }

    private byte memoizedIsInitialized = -1;

    /**
     * There are no required fields, so the cache moves from -1 to 1 on the first call and the
     * result is true.
     */
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * The size is computed and cached first, and its return value is ignored. The bytes written
     * are exactly the unknown fields.
     */
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        getSerializedSize();
        getUnknownFields().writeTo(codedOutputStream);
    }

    private int memoizedSize = -1;

    /**
     * A value of -1 means the size is not computed yet. For example, one unknown varint field 2
     * holding 1 takes 1 tag byte plus 1 value byte, giving 2.
     */
    public final int getSerializedSize() {
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int serializedSize = 0 + getUnknownFields().getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Objects of other types go to the superclass comparison. Two instances of this class are
     * equal when their unknown field sets are equal.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyMessage2_4)) {
            return super.equals(obj);
        }
        if (!(true && getUnknownFields().equals(((EmptyMessage2_4) obj).getUnknownFields()))) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // A memoized value of 0 means the hash is not computed yet, so a hash that works out to 0
        // is recomputed on every call.
        int hashCode = (29 * (getDescriptorForType().hashCode() + 779)) + getUnknownFields().hashCode();
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    /**
     * Starts a new HeaderBuilder and merges this message into it. toBuilder and toBuilder_2 both
     * use it.
     */
    private HeaderBuilder builderFromThis() {
        return new HeaderBuilder().mergeHeader(this);
    }

    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        return new HeaderBuilder(builderParent::markDirty, (byte) 0);
    }

    public final Message.Builder toBuilder() {
        return builderFromThis();
    }

    public final Message.Builder newBuilderForType() {
        return new HeaderBuilder();
    }

    public final MessageLite.Builder toBuilder_2() {
        return builderFromThis();
    }

    /**
     * Returns the same kind of builder as newBuilderForType.
     */
    public final MessageLite.Builder newBuilderForType_2() {
        return new HeaderBuilder();
    }

    public final MessageLite getDefaultInstanceForType_2() {
        return defaultInstance;
    }

    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Package-visible route to the private stream constructor, used by EmptyMessageParser2. The
     * byte argument is ignored.
     */
    EmptyMessage2_4(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    EmptyMessage2_4(GeneratedMessage.Builder builder, byte b) {
        this(builder);
    }
}
