/*
 * Immutable protobuf message with five optional scalar fields, each paired with a presence bit in
 * bitField0_: count (uint32, field 1), offset (int32, 2), ratio (float, 3), enabled (bool, 4) and
 * visible (bool, 5). Instances come from the stream constructor through PARSER, from
 * StatusBuilder.buildPartial, or as the shared empty defaultInstance. writeTo, getSerializedSize,
 * equals and hashCode look at a field only when its bit is set. Serialized size and hash code are
 * cached after first use. Unrecognized fields are kept in unknownFields and written after the
 * known ones.
 */
package us.galbevio.gui.lib;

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

public final class StatusMessage4 extends GeneratedMessage implements BootloaderOrBuilder {
    private static final StatusMessage4 defaultInstance;
    private final UnknownFieldSet unknownFields;
    public static Parser<StatusMessage4> PARSER = new StatusParser();
    /**
     * Uses the same bit layout as StatusBuilder.bitField0_. It is package-visible, like the value
     * fields, so the builder can assign it directly.
     */
    int bitField0_;
    boolean enabled;
    /**
     * A value of -1 means not yet computed. The message never changes, so the first computed size
     * stays valid.
     */
    private int memoizedSerializedSize;
    int count;
    float ratio;
    int offset;
    /**
     * -1 means unknown, 0 means not initialized and 1 means initialized. Only -1 and 1 are ever
     * stored here.
     */
    private byte memoizedIsInitialized;
    boolean visible;

    private StatusMessage4(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // StatusBuilder.buildPartial assigns values and presence bits after this constructor
        // returns. Only the unknown fields come from the builder here.
        this.unknownFields = builder.getUnknownFields();
    }

    private StatusMessage4() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static StatusMessage4 getDefaultInstance() {
        return StatusMessage4.defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tag by tag until tag 0 (end of input) or until parseUnknownField reports an end-group
     * tag. Each tag is the field number shifted left by 3, plus the wire type; for example, 29 =
     * 3<<3 | 5 for the 32-bit float ratio, while 8, 16, 32 and 40 are varints for fields 1, 2, 4
     * and 5. A repeated tag overwrites the earlier value.
     */
    private StatusMessage4(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        final UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        boolean b = false;
        try {
            while (!b) {
                final int tag = codedInputStream.readTag();
                switch (tag) {
                    case 0: {
                        b = true;
                        continue;
                    }
                    default: {
                        // Unrecognized tags are kept in the unknown-field builder so that writeTo
                        // emits them again.
                        if (this.parseUnknownField(codedInputStream, builder, extensionRegistryLite, tag)) {
                            continue;
                        }
                        b = true;
                        continue;
                    }
                    case 29: {
                        this.bitField0_ |= 0x4;
                        this.ratio = codedInputStream.readFloat();
                        continue;
                    }
                    case 32: {
                        this.bitField0_ |= 0x8;
                        this.enabled = codedInputStream.readBool();
                        continue;
                    }
                    case 16: {
                        this.bitField0_ |= 0x2;
                        this.offset = codedInputStream.readInt32();
                        continue;
                    }
                    case 8: {
                        this.bitField0_ |= 0x1;
                        this.count = codedInputStream.readUInt32();
                        continue;
                    }
                    case 40: {
                        this.bitField0_ |= 0x10;
                        this.visible = codedInputStream.readBool();
                        continue;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException ex) {
            // The exception carries this partly filled message, which
            // StatusBuilder.mergeFromStream recovers.
            throw ex.setUnfinishedMessage((MessageLite) this);
        }
        catch (IOException ex2) {
            throw new InvalidProtocolBufferException(ex2.getMessage()).setUnfinishedMessage((MessageLite) this);
        }
        finally {
            // Runs even on failure, so the unfinished message attached to the exception still has
            // its unknown fields set.
            this.unknownFields = builder.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return CoreDescriptors.databaseAccessFieldAccessorTable.ensureFieldAccessorsInitialized(StatusMessage4.class, StatusBuilder.class);
    }

    public final boolean hasCount() {
        return (this.bitField0_ & 0x1) == 0x1;
    }

    public final boolean hasVisible() {
        return (this.bitField0_ & 0x10) == 0x10;
    }

    /**
     * Sets proto defaults and leaves the presence bits untouched. Every has method stays false
     * until a field is read or copied in.
     */
    private void initFields() {
        this.count = 0;
        this.offset = 0;
        this.ratio = 0.0f;
        this.enabled = false;
        this.visible = false;
    }

    @Override
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size cache before writing. The bytes written don't depend on it, since this
        // message has no nested messages.
        this.getSerializedSize();
        if ((this.bitField0_ & 0x1) == 0x1) {
            // Fields are written in field-number order, each only when its bit is set. A present
            // field holding 0 is still written, while an absent one is skipped.
            codedOutputStream.writeUInt32(1, this.count);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            codedOutputStream.writeInt32(2, this.offset);
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            codedOutputStream.writeFloat(3, this.ratio);
        }
        if ((this.bitField0_ & 0x8) == 0x8) {
            codedOutputStream.writeBool(4, this.enabled);
        }
        if ((this.bitField0_ & 0x10) == 0x10) {
            codedOutputStream.writeBool(5, this.visible);
        }
        this.getUnknownFields().writeTo(codedOutputStream);
    }

    public final boolean hasOffset() {
        return (this.bitField0_ & 0x2) == 0x2;
    }

    @Override
    public final int getSerializedSize() {
        // For example, only count = 1 present gives 1 tag byte plus 1 varint byte, 2 in all, plus
        // the unknown fields. A present ratio always costs 5 bytes (1 tag plus 4).
        final int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        int computeUInt32Size = 0;
        if ((this.bitField0_ & 0x1) == 0x1) {
            computeUInt32Size += CodedOutputStream.computeUInt32Size(1, this.count);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            // A negative offset is sign-extended to a 10-byte varint, so with its tag it costs 11
            // bytes.
            computeUInt32Size += CodedOutputStream.computeInt32Size(2, this.offset);
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            computeUInt32Size += CodedOutputStream.computeFloatSize(3, this.ratio);
        }
        if ((this.bitField0_ & 0x8) == 0x8) {
            computeUInt32Size += CodedOutputStream.computeBoolSize(4, this.enabled);
        }
        if ((this.bitField0_ & 0x10) == 0x10) {
            computeUInt32Size += CodedOutputStream.computeBoolSize(5, this.visible);
        }
        final int serializedSize = computeUInt32Size + this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Presence must match field by field, and values are compared only where present. ratio
     * compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ. Objects that are not
     * StatusMessage4 fall back to GeneratedMessage.equals.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StatusMessage4)) {
            return super.equals(o);
        }
        final StatusMessage4 statusMessage = (StatusMessage4)o;
        boolean b = this.hasCount() == statusMessage.hasCount();
        if (this.hasCount()) {
            b = (b && this.count == statusMessage.count);
        }
        boolean b2 = b && this.hasOffset() == statusMessage.hasOffset();
        if (this.hasOffset()) {
            b2 = (b2 && this.offset == statusMessage.offset);
        }
        boolean b3 = b2 && this.hasRatio() == statusMessage.hasRatio();
        if (this.hasRatio()) {
            b3 = (b3 && Float.floatToIntBits(this.ratio) == Float.floatToIntBits(statusMessage.ratio));
        }
        boolean b4 = b3 && this.hasEnabled() == statusMessage.hasEnabled();
        if (this.hasEnabled()) {
            b4 = (b4 && this.enabled == statusMessage.enabled);
        }
        boolean b5 = b4 && this.hasVisible() == statusMessage.hasVisible();
        if (this.hasVisible()) {
            b5 = (b5 && this.visible == statusMessage.visible);
        }
        return b5 && this.getUnknownFields().equals(statusMessage.getUnknownFields());
    }

    @Override
    public final StatusBuilder toBuilder() {
        return new StatusBuilder().mergeFromStatus(this);
    }

    @Override
    public final int hashCode() {
        // Zero doubles as "not computed", so a hash that really is 0 is worked out again on each
        // call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        // Each present field folds in its field number, then its value; for example, count 3 turns
        // h into (37*h + 1)*53 + 3. Booleans go through Internal.hashBoolean and ratio through its
        // bit pattern, which keeps the hash consistent with equals.
        int hashCode = 779 + this.getDescriptorForType().hashCode();
        if (this.hasCount()) {
            hashCode = (37 * hashCode + 1) * 53 + this.count;
        }
        if (this.hasOffset()) {
            hashCode = (37 * hashCode + 2) * 53 + this.offset;
        }
        if (this.hasRatio()) {
            hashCode = (37 * hashCode + 3) * 53 + Float.floatToIntBits(this.ratio);
        }
        if (this.hasEnabled()) {
            hashCode = (37 * hashCode + 4) * 53 + Internal.hashBoolean(this.enabled);
        }
        if (this.hasVisible()) {
            hashCode = (37 * hashCode + 5) * 53 + Internal.hashBoolean(this.visible);
        }
        final int result = 29 * hashCode + this.getUnknownFields().hashCode();
        this.memoizedHashCode = result;
        return result;
    }

    /**
     * Returns a new builder holding only the fields present in the given message, plus its unknown
     * fields.
     */
    public static StatusBuilder builderFrom(final StatusMessage4 statusMessage) {
        return new StatusBuilder().mergeFromStatus(statusMessage);
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return StatusMessage4.defaultInstance;
    }

    public final boolean hasEnabled() {
        return (this.bitField0_ & 0x8) == 0x8;
    }

    public final boolean hasRatio() {
        return (this.bitField0_ & 0x4) == 0x4;
    }

    @Override
    protected final Message.Builder newBuilderForType(final BuilderParent builderParent) {
        // The parent's markDirty method reference becomes the BuilderAccess.Parent handed to the
        // new builder.
        return new StatusBuilder(builderParent::markDirty, (byte)0);
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return new StatusBuilder();
    }

    public final Parser<StatusMessage4> getParserForType() {
        return StatusMessage4.PARSER;
    }

    /**
     * Package-visible entry used by StatusParser; the byte argument is ignored.
     */
    StatusMessage4(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite, final byte b) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    /**
     * Package-visible entry used by StatusBuilder.buildPartial; the byte argument is ignored.
     */
    StatusMessage4(final GeneratedMessage.Builder builder, final byte b) {
        this(builder);
    }

    static {
        // The shared empty instance has no presence bits and no unknown fields. It backs the
        // identity shortcut in StatusBuilder.mergeFromStatus and getDefaultInstanceForType.
        defaultInstance = new StatusMessage4();
        StatusMessage4.defaultInstance.initFields();
    }
}
