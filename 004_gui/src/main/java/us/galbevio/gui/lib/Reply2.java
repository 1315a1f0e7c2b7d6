/*
 * Holds one decoded reply with eight optional fields, whose presence is tracked as bits in
 * bitField0_, plus any unknown fields seen on the wire. The stream constructor reads tags into the
 * fields and sets their bits; writeTo and getSerializedSize emit only fields whose bits are set,
 * in field-number order, followed by the unknown fields. equals and hashCode likewise look only at
 * present fields. Serialized size and hash code are memoized after their first computation, and
 * builders for the type are SettingsBuilder instances.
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

public final class Reply2 extends GeneratedMessage
        implements BootloaderOrBuilder {

    /**
     * Shared empty instance created in the static block; no presence bits are set and its
     * unknown-field set is the empty default, so it serializes to zero bytes.
     */
    private static final Reply2 DEFAULT_INSTANCE;


    private final UnknownFieldSet unknownFields;

    /**
     * Reads tags until end of input or until parseUnknownField reports an end-group tag. Each tag
     * is (field number << 3) | wire type, so 8 is field 1 as a varint, 66 is field 8
     * length-delimited and 80 is field 10 as a varint.
     */
    private Reply2(CodedInputStream input, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        try {
            int i = 0;
            while (i == 0) {
                int readTag;
                switch (readTag = input.readTag()) {
                    // readTag returns 0 at the end of the stream, which ends the loop normally.
                    case 0: // end of input
                        i = 1;
                        continue;
                    // Each known field sets its presence bit as it is read; if a tag appears
                    // twice, the later value overwrites the earlier one.
                    case 8: // count
                        bitField0_ |= 0x02;
                        count = input.readUInt32();
                        continue;
                    case 16: // index
                        bitField0_ |= 0x04;
                        index = input.readUInt32();
                        continue;
                    case 24: // total
                        bitField0_ |= 0x08;
                        total = input.readUInt32();
                        continue;
                    case 32: // flag
                        bitField0_ |= 0x10;
                        flag = input.readBool();
                        continue;
                    case 40: // scope
                        int readEnum;
                        Target target;
                        // Enum numbers outside Target are not dropped: they go into the
                        // unknown-field set under field 5, so writeTo re-emits them while hasScope
                        // stays false.
                        if ((target = Target.forNumber(readEnum = input.readEnum())) == null) {
                            builder.mergeVarintField(5, readEnum);
                        } else {
                            bitField0_ |= 0x01;
                            scope = target;
                        }
                        continue;
                    case 66: // payload
                        bitField0_ |= 0x20;
                        payload = input.readBytes();
                        continue;
                    // Same rule for status: an unknown number such as 7 is kept as unknown varint
                    // field 10, and status stays at its default OK.
                    case 80: // status
                        StatusCode4 statusCode;
                        if ((statusCode = StatusCode4.forNumber(readEnum = input.readEnum())) == null) {
                            builder.mergeVarintField(10, readEnum);
                        } else {
                            bitField0_ |= 0x40;
                            status = statusCode;
                        }
                        continue;
                    // The text is kept as raw bytes here; getMessageText decodes it to a String
                    // only when asked.
                    case 90: // message
                        ByteString string = input.readBytes();
                        bitField0_ |= 0x80;
                        message = string;
                        continue;
                    default:
                        // parseUnknownField stores unrecognized fields in builder and returns
                        // false on an end-group tag, which stops the loop.
                        if (!parseUnknownField(input, builder, extensions, readTag)) i = 1;
                        continue;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partly filled message lets callers recover what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are rewrapped, so callers see only InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on every exit, so the final unknownFields is assigned even when parsing throws.
            unknownFields = builder.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflection for this type uses the write accessor table, paired with SettingsBuilder as
        // its builder class.
        return BootloaderProto.writeFieldAccessorTable.ensureFieldAccessorsInitialized(
                Reply2.class, SettingsBuilder.class);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public final Parser<Reply2> getParserForType() {
        return PARSER;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * getParserForType returns this parser, which calls the stream constructor.
     */
    public static Parser<Reply2> PARSER = new ReplyParser2();

    /**
     * Presence bits: 0x01 scope, 0x02 count, 0x04 index, 0x08 total, 0x10 flag, 0x20 payload, 0x40
     * status, 0x80 message. A field whose bit is clear counts as absent even though it holds a
     * value.
     */
    int bitField0_;
    Target scope;
    public int count;
    int index;
    int total;
    boolean flag;
    ByteString payload;
    public StatusCode4 status;
    /**
     * Holds either a String or a ByteString; the two accessors below convert between them and
     * cache the result.
     */
    Object message;

    /**
     * Each has method tests one bit of bitField0_; for example bitField0_ = 0x03 means scope and
     * count are present.
     */
    public final boolean hasScope() {
        if ((bitField0_ & 0x01) == 0x01) return true;
        return false;
    }

    public final boolean hasCount() {
        if ((bitField0_ & 0x02) == 0x02) return true;
        return false;
    }



    public final boolean hasIndex() {
        if ((bitField0_ & 0x04) == 0x04) return true;
        return false;
    }



    public final boolean hasTotal() {
        if ((bitField0_ & 0x08) == 0x08) return true;
        return false;
    }



    public final boolean hasFlag() {
        if ((bitField0_ & 0x10) == 0x10) return true;
        return false;
    }



    public final boolean hasPayload() {
        if ((bitField0_ & 0x20) == 0x20) return true;
        return false;
    }


    public final boolean hasStatus() {
        if ((bitField0_ & 0x40) == 0x40) return true;
        return false;
    }

    public final boolean hasMessage() {
        if ((bitField0_ & 0x80) == 0x80) return true;
        return false;
    }

    /**
     * Returns the String directly if one is cached; otherwise it decodes the stored bytes as
     * UTF-8.
     */
    public final String getMessageText() {
        Object ref;
        if ((ref = this.message) instanceof String) return (String) ref;
        ByteString string;
        String s = (string = (ByteString) ref).toStringUtf8();
        // The String is cached only when the bytes are valid UTF-8, so invalid bytes are kept as
        // they are and decoded again on each call, and serialization still sees the exact original
        // bytes.
        if (string.isValidUtf8()) this.message = s;
        return s;
    }

    /**
     * Encodes a cached String back to UTF-8 and caches the ByteString, so later size and write
     * calls don't encode it again.
     */
    private ByteString getMessageBytes() {
        Object ref;
        if ((ref = this.message) instanceof String) {
            ByteString string = ByteString.copyFromUtf8((String) ref);
            this.message = string;
            return string;
        }
        return (ByteString) ref;
    }

    /**
     * Sets field defaults without touching bitField0_, so every field reads as its default yet
     * reports absent.
     */
    private void initFields() {
        scope = Target.ALL;
        count = 0;
        index = 0;
        total = 0;
        flag = false;
        payload = ByteString.EMPTY;
        status = StatusCode4.OK;
        message = "";
    }

    /**
     * No required fields are checked, so the first call caches 1 and every later call returns
     * true.
     */
    @Override
    public final boolean isInitialized() {
        byte memoized;
        if ((memoized = this.memoizedIsInitialized) == 1) return true;
        if (memoized == 0) return false;
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called first so the size, and with it the encoded message bytes from getMessageBytes,
        // are memoized before writing.
        getSerializedSize();
        if ((bitField0_ & 0x02) == 0x02) output.writeUInt32(1, count);
        if ((bitField0_ & 0x04) == 0x04) output.writeUInt32(2, index);
        if ((bitField0_ & 0x08) == 0x08) output.writeUInt32(3, total);
        if ((bitField0_ & 0x10) == 0x10) output.writeBool(4, flag);
        // Output follows field-number order (1 to 5, then 8, 10, 11), not bit order: scope has bit
        // 0x01 but field number 5.
        if ((bitField0_ & 0x01) == 0x01) output.writeEnum(5, scope.getNumber());
        if ((bitField0_ & 0x20) == 0x20) output.writeBytes(8, payload);
        if ((bitField0_ & 0x40) == 0x40) output.writeEnum(10, status.getNumber());
        if ((bitField0_ & 0x80) == 0x80) output.writeBytes(11, getMessageBytes());
        // Unknown fields, including enum numbers that were not recognized during parsing, are
        // appended after the known ones.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int memoized;
        // -1 marks a size not yet computed; any other value is returned as is.
        if ((memoized = this.memoizedSerializedSize) != -1) return memoized;
        int size = 0;
        // Worked example: count = 300 alone needs 1 tag byte plus 2 varint bytes, so size becomes
        // 3.
        if ((bitField0_ & 0x02) == 0x02) size = 0 + CodedOutputStream.computeUInt32Size(1, count); // count
        if ((bitField0_ & 0x04) == 0x04) size += CodedOutputStream.computeUInt32Size(2, index); // index
        if ((bitField0_ & 0x08) == 0x08) size += CodedOutputStream.computeUInt32Size(3, total); // total
        if ((bitField0_ & 0x10) == 0x10) size += CodedOutputStream.computeBoolSize(4, flag); // flag
        if ((bitField0_ & 0x01) == 0x01) size += CodedOutputStream.computeEnumSize(5, scope.getNumber()); // scope
        if ((bitField0_ & 0x20) == 0x20) size += CodedOutputStream.computeBytesSize(8, payload); // payload
        if ((bitField0_ & 0x40) == 0x40) size += CodedOutputStream.computeEnumSize(10, status.getNumber()); // status
        if ((bitField0_ & 0x80) == 0x80) size += CodedOutputStream.computeBytesSize(11, getMessageBytes()); // message
        int result = size + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = result;
        return result;
    }


    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) return true;
        // Objects that are not Reply2 fall back to the library's generic equality.
        if (!(obj instanceof Reply2)) return super.equals(obj);
        Reply2 other = (Reply2) obj;
        // Presence must match first, and values are compared only when both sides have the field,
        // so two absent fields holding different values still compare equal.
        boolean eq = hasScope() == other.hasScope();
        if (hasScope()) eq = eq && scope == other.scope;
        eq = eq && (hasCount() == other.hasCount());
        if (hasCount()) eq = eq && (count == other.count);
        eq = eq && (hasIndex() == other.hasIndex());
        if (hasIndex()) eq = eq && (index == other.index);
        eq = eq && (hasTotal() == other.hasTotal());
        if (hasTotal()) eq = eq && (total == other.total);
        eq = eq && (hasFlag() == other.hasFlag());
        if (hasFlag()) eq = eq && (flag == other.flag);
        eq = eq && (hasPayload() == other.hasPayload());
        if (hasPayload()) eq = eq && payload.equals(other.payload);
        eq = eq && (hasStatus() == other.hasStatus());
        if (hasStatus()) eq = eq && (status == other.status);
        eq = eq && (hasMessage() == other.hasMessage());
        // Compares decoded text, so a field held as a String on one side and as a ByteString on
        // the other can still match.
        if (hasMessage()) eq = eq && getMessageText().equals(other.getMessageText());
        if (eq && getUnknownFields().equals(other.getUnknownFields())) return true;
        return false;
    }

    public static Reply2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int hashCode() {
        int hash;
        // 0 means not yet computed, so a hash that happens to be 0 is recomputed on each call.
        if ((hash = memoizedHashCode) != 0) return hash;
        hash = 779 + getDescriptorForType().hashCode();
        // Each present field mixes in its field number and then its value: for count = 7 the step
        // is hash = 53 * (hash * 37 + 1) + 7.
        if (hasScope()) hash = (53 * ((hash * 37) + 5)) + Internal.hashEnum(scope);
        if (hasCount()) hash = (53 * ((hash * 37) + 1)) + count;
        if (hasIndex()) hash = (53 * ((hash * 37) + 2)) + index;
        if (hasTotal()) hash = (53 * ((hash * 37) + 3)) + total;
        if (hasFlag()) hash = (53 * ((hash * 37) + 4)) + Internal.hashBoolean(flag);
        if (hasPayload()) hash = (53 * ((hash * 37) + 8)) + payload.hashCode();
        if (hasStatus()) hash = (53 * ((hash * 37) + 10)) + Internal.hashEnum(status);
        if (hasMessage()) hash = (53 * ((hash * 37) + 11)) + getMessageText().hashCode();
        // Unknown fields are folded in last, so replies that differ only in unknown fields usually
        // hash differently.
        int result = (hash * 29) + getUnknownFields().hashCode();
        memoizedHashCode = result;
        return result;
    }

    public static SettingsBuilder newBuilder() {
        return new SettingsBuilder();
    }

    public static SettingsBuilder newBuilder(Reply2 reply2) {
        return new SettingsBuilder().mergeSettings(reply2);
    }

    private SettingsBuilder toBuilderInternal() {
        return new SettingsBuilder().mergeSettings(this);
    }

    @Override
    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        // Passes the parent's markDirty to the new builder as a method reference.
        return new SettingsBuilder(builderParent::markDirty, (byte) 0);
    }

    private Reply2(GeneratedMessage.Builder<?> builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
    }

    @Override
    public final Message.Builder toBuilder() {
        return toBuilderInternal();
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return new SettingsBuilder();
    }

    /**
     * Used only by the static block for the default instance, whose unknown fields are the empty
     * shared set.
     */
    private Reply2() {
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Package-visible entry to the private stream constructor; the byte only gives it a distinct
     * signature.
     */
    Reply2(CodedInputStream input, ExtensionRegistryLite extensions, byte b) throws InvalidProtocolBufferException {
        this(input, extensions);
    }

    Reply2(GeneratedMessage.Builder builder, byte b) {
        this(builder);
    }

    static {
        (DEFAULT_INSTANCE = new Reply2()).initFields();
    }

}
