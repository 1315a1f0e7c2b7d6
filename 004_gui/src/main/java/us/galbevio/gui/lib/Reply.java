/*
 * Reads, holds and writes one protobuf reply. ReplyParser creates a Reply from bytes through the
 * stream constructor, which sets a presence bit for each recognised tag and keeps every other tag
 * as an unknown field. ReplyBuilder creates one through the builder constructor and then assigns
 * the field values and presenceBits directly. writeTo and getSerializedSize emit only the fields
 * whose bit is set, followed by the unknown fields. equals and hashCode compare or mix a value
 * only where its field is present.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * Protobuf message with three optional fields: payload (field 1, bytes), status (field 10,
 * StatusCode4 enum) and message (field 11, string). Presence is tracked in presenceBits, so a field
 * that holds its default value is still told apart from one never set.
 */
public final class Reply extends GeneratedMessage implements BootloaderOrBuilder {
    private final UnknownFieldSet unknownFields;

    /**
     * Leaves payload, status, message and presenceBits unassigned. ReplyBuilder.buildPartial fills
     * them right after this constructor runs.
     */
    private Reply(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for defaultInstance. The static block then calls initFields on that instance.
     */
    private Reply() {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static Reply getDefaultInstance() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private Reply(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        // Runs first, so a field missing from the input holds its default (empty bytes, OK, or an
        // empty string) instead of null.
        initFields();
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean z = false;
            while (!z) {
                int readTag = codedInputStream.readTag();
                switch (readTag) {
                    // Tag 0 means the end of input.
                    case 0:
                        z = true;
                        break;
                    // Tag 10 is field 1 shifted left by 3, ORed with wire type 2
                    // (length-delimited). If the field appears more than once, the last occurrence
                    // wins.
                    case 10:
                        this.presenceBits |= 1;
                        this.payload = codedInputStream.readBytes();
                        break;
                    // Tag 80 is field 10 shifted left by 3 with wire type 0 (varint).
                    case 80:
                        int readEnum = codedInputStream.readEnum();
                        // An enum number with no StatusCode4 constant is kept as an unknown varint
                        // field 10 rather than dropped. It is therefore written out again on
                        // reserialization, while hasStatus stays false.
                        StatusCode4 forNumber = StatusCode4.forNumber(readEnum);
                        if (forNumber == null) {
                            newBuilder.mergeVarintField(10, readEnum);
                            break;
                        } else {
                            this.presenceBits |= 2;
                            this.status = forNumber;
                            break;
                        }
                    // Tag 90 is field 11 shifted left by 3, ORed with 2. The bytes are stored as
                    // read, and getMessage decodes them later.
                    case 90:
                        ByteString readBytes = codedInputStream.readBytes();
                        this.presenceBits |= 4;
                        this.message = readBytes;
                        break;
                    // Any other tag is kept as an unknown field. A false return means an end-group
                    // tag was reached, which stops the loop.
                    default:
                        if (parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            break;
                        } else {
                            z = true;
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing fails, so the unfinished message attached to the exception
            // carries the unknown fields read so far.
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }
    }

    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return BootloaderProto.setKeyFieldAccessorTable.ensureFieldAccessorsInitialized(Reply.class, ReplyBuilder.class);
    }

    public static Parser<Reply> parser = new ReplyParser();
    private static final Reply defaultInstance;
    public final Parser<Reply> getParserForType() {
        return parser;
    }

    /**
     * Bit 1 marks payload, bit 2 marks status and bit 4 marks message. For example, 5 means
     * payload and message are present and status is not.
     */
    int presenceBits;

    public final boolean hasPayload() {
        if ((this.presenceBits & 1) == 1) {
            return true;
        }
        return false;
    }

    ByteString payload;
    /**
     * Holds OK when the field is absent from parsed input or from the default instance.
     */
    public StatusCode4 status;

    public final boolean hasStatus() {
        if ((this.presenceBits & 2) == 2) {
            return true;
        }
        return false;
    }

    public final boolean hasMessage() {
        if ((this.presenceBits & 4) == 4) {
            return true;
        }
        return false;
    }

    /**
     * Holds either a String or a ByteString. getMessage and getMessageBytes switch it to the form
     * each one returns.
     */
    Object message;

    /**
     * Caches the decoded String only when the bytes are valid UTF-8. Otherwise the original bytes
     * stay in place and are decoded again on every call.
     */
    public final String getMessage() {
        Object obj = this.message;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.message = stringUtf8;
        }
        return stringUtf8;
    }

    /**
     * Encodes a String once and caches the result. For example, "abc" becomes a 3-byte ByteString
     * that writeTo and getSerializedSize reuse.
     */
    private ByteString getMessageBytes() {
        Object obj = this.message;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.message = copyFromUtf8;
        return copyFromUtf8;
    }

    private void initFields() {
        this.payload = ByteString.EMPTY;
        this.status = StatusCode4.OK;
        this.message = "";
    }

    private byte memoizedIsInitialized = -1;

    /**
     * With no required fields, the first call sets the cache to 1 and the result is always true.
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

    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Computes and caches the size before anything is written.
        getSerializedSize();
        // Fields are written in field-number order 1, 10, 11. Unknown fields, including
        // unrecognised status numbers, follow them.
        if ((this.presenceBits & 1) == 1) {
            codedOutputStream.writeBytes(1, this.payload);
        }
        if ((this.presenceBits & 2) == 2) {
            codedOutputStream.writeEnum(10, this.status.getNumber());
        }
        if ((this.presenceBits & 4) == 4) {
            codedOutputStream.writeBytes(11, getMessageBytes());
        }
        getUnknownFields().writeTo(codedOutputStream);
    }

    private int memoizedSize = -1;

    /**
     * Adds the size of each present field to the size of the unknown fields. For example, a 3-byte
     * payload costs 1 tag byte plus 1 length byte plus 3, giving 5, and a message "abc" adds
     * another 5, giving 10.
     */
    public final int getSerializedSize() {
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int computeBytesSize = (this.presenceBits & 1) == 1 ? 0 + CodedOutputStream.computeBytesSize(1, this.payload) : 0;
        if ((this.presenceBits & 2) == 2) {
            computeBytesSize += CodedOutputStream.computeEnumSize(10, this.status.getNumber());
        }
        if ((this.presenceBits & 4) == 4) {
            computeBytesSize += CodedOutputStream.computeBytesSize(11, getMessageBytes());
        }
        int serializedSize = computeBytesSize + getUnknownFields().getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Presence must match for each field, and its values are compared only when it is present. The
     * message is compared through getMessage, so a String and a ByteString holding the same text
     * are equal.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Reply)) {
            return super.equals(obj);
        }
        Reply reply = (Reply) obj;
        boolean z = true;
        boolean z2 = hasPayload() == reply.hasPayload();
        if (hasPayload()) {
            z2 = z2 && this.payload.equals(reply.payload);
        }
        boolean z3 = z2 && hasStatus() == reply.hasStatus();
        if (hasStatus()) {
            // The StatusCode4 values are compared by reference. This relies on the enum constants
            // being singletons.
            z3 = z3 && this.status == reply.status;
        }
        boolean z4 = z3 && hasMessage() == reply.hasMessage();
        if (hasMessage()) {
            z4 = z4 && getMessage().equals(reply.getMessage());
        }
        if (!z4 || !getUnknownFields().equals(reply.getUnknownFields())) {
            z = false;
        }
        return z;
    }

    public final int hashCode() {
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Each present field mixes in (hash × 37 + field number) × 53 + value hash, using field
        // numbers 1, 10 and 11 in turn. A result of 0 is recomputed on every call.
        int hashCode = getDescriptorForType().hashCode() + 779;
        if (hasPayload()) {
            hashCode = (((hashCode * 37) + 1) * 53) + this.payload.hashCode();
        }
        if (hasStatus()) {
            hashCode = (((hashCode * 37) + 10) * 53) + Internal.hashEnum(this.status);
        }
        if (hasMessage()) {
            hashCode = (((hashCode * 37) + 11) * 53) + getMessage().hashCode();
        }
        int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    /**
     * Copies only the fields of the given reply that are present, plus its unknown fields.
     */
    public static ReplyBuilder newBuilder(Reply reply) {
        return new ReplyBuilder().mergeFromReply(reply);
    }

    private ReplyBuilder builderFromThis() {
        return new ReplyBuilder().mergeFromReply(this);
    }

    /**
     * Passes the parent's markDirty method to the new builder.
     */
    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        return new ReplyBuilder(builderParent::markDirty, (byte) 0);
    }

    public final Message.Builder toBuilder() {
        return builderFromThis();
    }

    public final Message.Builder newBuilderForType() {
        return new ReplyBuilder();
    }

    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    static {
        // The default instance has no presence bits, so every hasX method returns false and every
        // field holds its initFields default.
        Reply reply = new Reply();
        defaultInstance = reply;
        reply.initFields();
    }

    /**
     * Package-visible route to the private stream constructor, used by ReplyParser.
     */
    Reply(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    /**
     * Package-visible route to the private builder constructor, used by ReplyBuilder.buildPartial.
     */
    Reply(GeneratedMessage.Builder builder, byte b) {
        this(builder);
    }
}
