/*
 * Holds one protobuf message with six optional fields: a Target level, two uint32 counters named
 * limit and offset, a byte payload, a StatusCode4 status and a text message. Instances come from
 * the stream-reading constructor that FeedbackMessageParser calls, or from
 * FeedbackMessageBuilder.buildPartial, which fills in the values and presence bits directly. The
 * bitField0_ presence bits drive serialization, size, equality and hashing, so unset fields never
 * reach the wire. The serialized size, hash code and initialized check are computed on first use
 * and then cached.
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

public final class FeedbackMessage4 extends GeneratedMessage
        implements BootloaderOrBuilder {
    /**
     * getParserForType returns this parser and the builder's stream merge goes through it, so each
     * parse builds a new instance with the stream constructor.
     */
    public static Parser<FeedbackMessage4> PARSER = new FeedbackMessageParser();

    /**
     * Reads tagged fields until tag 0 (end of input) or until parseUnknownField returns false. A
     * tag is the field number shifted left three bits plus the wire type, e.g. 66 = 8<<3 | 2 is
     * field 8, length-delimited. Every field starts at its initFields default, and only fields
     * actually read get their presence bit.
     */
    private FeedbackMessage4(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.initFields();
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

        try {
            boolean done = false;

            while (!done) {
                int tag = input.readTag();
                int rawValue;
                Target levelValue;
                StatusCode4 statusValue;
                ByteString bytes;
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        rawValue = input.readEnum();
                        levelValue = Target.forNumber(rawValue);
                        // An enum number that Target does not know is not dropped. It is kept as a
                        // varint under field 1 in the unknown fields, so writeTo writes it out
                        // again, while level keeps its default and hasLevel stays false.
                        if (levelValue == null) {
                            unknownFieldsBuilder.mergeVarintField(1, rawValue);
                        } else {
                            this.bitField0_ |= 1;
                            this.level = levelValue;
                        }
                        break;
                    case 16:
                        this.bitField0_ |= 2;
                        // readUInt32 returns a Java int, so wire values above 2147483647 are held
                        // as negative numbers and written back unchanged.
                        this.limit = input.readUInt32();
                        break;
                    case 24:
                        this.bitField0_ |= 4;
                        this.offset = input.readUInt32();
                        break;
                    case 66:
                        this.bitField0_ |= 8;
                        this.payload = input.readBytes();
                        break;
                    case 80:
                        rawValue = input.readEnum();
                        statusValue = StatusCode4.forNumber(rawValue);
                        if (statusValue == null) {
                            // Handled like field 1: an unmatched status number is kept under field
                            // 10.
                            unknownFieldsBuilder.mergeVarintField(10, rawValue);
                        } else {
                            this.bitField0_ |= 16;
                            this.status = statusValue;
                        }
                        break;
                    case 90:
                        bytes = input.readBytes();
                        this.bitField0_ |= 32;
                        // Kept as raw bytes; getMessage decodes them only on first access.
                        this.message = bytes;
                        break;
                    default:
                        // Unknown field numbers go into the unknown-field builder; a false return
                        // ends the loop.
                        if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled instance travels with the exception, so the builder's stream merge
            // can still use what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so an unfinished message attached to an exception
            // still has its unknown fields set.
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        }

    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return BootloaderProto.readFieldAccessorTable.ensureFieldAccessorsInitialized(FeedbackMessage4.class, FeedbackMessageBuilder.class);
    }

    private FeedbackMessage4(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Only the unknown fields come from the builder here; buildPartial assigns the values and
        // presence bits afterwards.
        this.unknownFields = builder.getUnknownFields();
    }

    private FeedbackMessage4() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static FeedbackMessage4 getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public final Parser<FeedbackMessage4> getParserForType() {
        return PARSER;
    }

    public final boolean hasLevel() {
        return (this.bitField0_ & 1) == 1;
    }

    public final boolean hasLimit() {
        return (this.bitField0_ & 2) == 2;
    }

    public final boolean hasOffset() {
        return (this.bitField0_ & 4) == 4;
    }

    public final boolean hasPayload() {
        return (this.bitField0_ & 8) == 8;
    }

    public final boolean hasStatus() {
        return (this.bitField0_ & 16) == 16;
    }

    public final boolean hasMessage() {
        return (this.bitField0_ & 32) == 32;
    }

    /**
     * The field holds either a String or a ByteString. The decoded text is cached back only when
     * the bytes are valid UTF-8. Invalid bytes stay stored as bytes, so each call decodes them
     * again, with replacement characters, and getMessageBytes still returns the original bytes.
     */
    public final String getMessage() {
        Object value = this.message;
        if (value instanceof String) {
            return (String) value;
        } else {
            ByteString bytes = (ByteString) value;
            String text = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
                this.message = text;
            }

            return text;
        }
    }

    /**
     * The reverse cache: a String is encoded once and replaced by its bytes, so later size and
     * write calls reuse them.
     */
    private ByteString getMessageBytes() {
        Object value = this.message;
        if (value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) value);
            this.message = bytes;
            return bytes;
        } else {
            return (ByteString) value;
        }
    }

    /**
     * Sets defaults without setting any presence bit, so absent fields read as these values.
     */
    private void initFields() {
        this.level = Target.ALL;
        this.limit = 0;
        this.offset = 0;
        this.payload = ByteString.EMPTY;
        this.status = StatusCode4.OK;
        this.message = "";
    }

    @Override
    public final boolean isInitialized() {
        // -1 means not yet checked. There are no required fields, so the check always passes and
        // the cache only moves from -1 to 1.
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        } else if (initialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; the returned value is not used here.
        this.getSerializedSize();
        // Fields are written in field-number order and only when their presence bit is set, so the
        // default instance writes nothing but its unknown fields.
        if ((this.bitField0_ & 1) == 1) {
            output.writeEnum(1, this.level.getNumber());
        }

        if ((this.bitField0_ & 2) == 2) {
            output.writeUInt32(2, this.limit);
        }

        if ((this.bitField0_ & 4) == 4) {
            output.writeUInt32(3, this.offset);
        }

        if ((this.bitField0_ & 8) == 8) {
            output.writeBytes(8, this.payload);
        }

        if ((this.bitField0_ & 16) == 16) {
            output.writeEnum(10, this.status.getNumber());
        }

        if ((this.bitField0_ & 32) == 32) {
            output.writeBytes(11, this.getMessageBytes());
        }

        this.getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed. Once cached, the size is returned without looking at the
        // fields again.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeEnumSize(1, this.level.getNumber());
            }

            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeUInt32Size(2, this.limit);
            }

            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeUInt32Size(3, this.offset);
            }

            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(8, this.payload);
            }

            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeEnumSize(10, this.status.getNumber());
            }

            if ((this.bitField0_ & 32) == 32) {
                // getMessageBytes converts a String value to bytes here and stores the bytes in
                // the field.
                size += CodedOutputStream.computeBytesSize(11, this.getMessageBytes());
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof FeedbackMessage4)) {
            // Non-FeedbackMessage4 objects fall back to the generic descriptor-based comparison.
            return super.equals(obj);
        } else {
            FeedbackMessage4 other = (FeedbackMessage4) obj;
            // Presence must match before values are compared, so a field set to its default
            // differs from an unset field, e.g. limit set to 0 versus limit absent.
            boolean result = hasLevel() == other.hasLevel();
            if (hasLevel()) {
                result = result && this.level == other.level;
            }
            result = result && hasLimit() == other.hasLimit();
            if (hasLimit()) {
                result = result && this.limit == other.limit;
            }
            result = result && hasOffset() == other.hasOffset();
            if (hasOffset()) {
                result = result && this.offset == other.offset;
            }
            result = result && hasPayload() == other.hasPayload();
            if (hasPayload()) {
                result = result && this.payload.equals(other.payload);
            }
            result = result && hasStatus() == other.hasStatus();
            if (hasStatus()) {
                result = result && this.status == other.status;
            }
            result = result && hasMessage() == other.hasMessage();
            if (hasMessage()) {
                result = result && this.getMessage().equals(other.getMessage());
            }
            return result && this.getUnknownFields().equals(other.getUnknownFields());
        }
    }

    @Override
    public final int hashCode() {
        // 0 also means not yet computed, so a hash that works out to 0 is recomputed on every
        // call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            // Each present field mixes in its field number and then its value, so the same value
            // in two different fields hashes differently; absent fields add nothing.
            int hash = 779 + this.getDescriptorForType().hashCode();
            if (hasLevel()) {
                hash = hash * 37 + 1;
                hash = hash * 53 + Internal.hashEnum(this.level);
            }

            if (hasLimit()) {
                hash = hash * 37 + 2;
                hash = hash * 53 + this.limit;
            }

            if (hasOffset()) {
                hash = hash * 37 + 3;
                hash = hash * 53 + this.offset;
            }

            if (hasPayload()) {
                hash = hash * 37 + 8;
                hash = hash * 53 + this.payload.hashCode();
            }

            if (hasStatus()) {
                hash = hash * 37 + 10;
                hash = hash * 53 + Internal.hashEnum(this.status);
            }

            if (hasMessage()) {
                hash = hash * 37 + 11;
                hash = hash * 53 + this.getMessage().hashCode();
            }

            hash = hash * 29 + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * Passing the default instance gives an empty builder, because mergeFeedbackMessage skips that
     * instance.
     */
    public static FeedbackMessageBuilder newBuilder(FeedbackMessage4 prototype) {
        return (new FeedbackMessageBuilder()).mergeFeedbackMessage(prototype);
    }

    private FeedbackMessageBuilder toBuilderImpl() {
        return (new FeedbackMessageBuilder()).mergeFeedbackMessage(this);
    }

    @Override
    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new FeedbackMessageBuilder(parent::markDirty, (byte) 0);
    }

    @Override
    public final Message.Builder toBuilder() {
        return this.toBuilderImpl();
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return new FeedbackMessageBuilder();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * A value counts only when its bit in bitField0_ is set; otherwise it holds a default.
     */
    Target level;
    public int limit;
    public int offset;
    public ByteString payload;
    public StatusCode4 status;
    Object message;
    private static final FeedbackMessage4 defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits: 1 level, 2 limit, 4 offset, 8 payload, 16 status, 32 message.
     * FeedbackMessageBuilder uses the same layout.
     */
    int bitField0_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSize = -1;

    // Package-private entry points used by the parser and the builder.
    FeedbackMessage4(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    FeedbackMessage4(GeneratedMessage.Builder builder, byte unused) {
        this(builder);
    }

    static {
        // No presence bit is set on the default instance, so it serializes to zero bytes and every
        // has method returns false.
        defaultInstance = new FeedbackMessage4();
        defaultInstance.initFields();
    }
}
