/*
 * Immutable protobuf message with two optional fields: a zigzag-encoded 64-bit timestamp as field
 * 2 and a float value as field 3, each with a presence bit in bitField0. Instances come from the
 * shared default, from a builder, or from the stream constructor that SampleParser calls.
 * Serialized size and hash code are computed on first use and cached in the instance.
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

public final class Sample extends GeneratedMessage implements BootloaderOrBuilder {
    private static final Sample defaultInstance;
    private final UnknownFieldSet unknownFields;
    public static Parser<Sample> PARSER = new SampleParser();
    /**
     * Bit 1 marks timestamp present and bit 2 marks value present. The has* methods, equals,
     * hashCode and the serializers all go by these bits, not by the field values.
     */
    int bitField0;
    long timestamp;
    float value;
    /**
     * -1 means not yet computed; the first isInitialized call stores 1.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private Sample(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private Sample() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static Sample getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the end of input (tag 0) or until parseUnknownField reports an end-group
     * tag. Any tag for another field is kept in unknownFields rather than dropped.
     */
    private Sample(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;

            while (!done) {
                int tag;
                switch (tag = input.readTag()) {
                    case 0:
                        done = true;
                        continue;
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        continue;
                    // Tag 16 is field 2 with varint wire type (2 << 3 | 0), read as zigzag sint64,
                    // so -1 arrives as the single byte 1.
                    case 16:
                        this.bitField0 |= 1;
                        this.timestamp = input.readSInt64();
                        continue;
                    // Tag 29 is field 3 with 32-bit wire type (3 << 3 | 5), read as a
                    // little-endian float.
                    case 29:
                        this.bitField0 |= 2;
                        this.value = input.readFloat();
                        continue;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels on the exception, so a caller can recover the
            // fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are rewrapped, so callers only need to handle
            // InvalidProtocolBufferException.
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message carries the unknown
            // fields gathered so far.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ControlDescriptors.pinValueFieldAccessorTable.ensureFieldAccessorsInitialized(Sample.class, ProtoMessageBuilder.class);
    }

    @Override
    public final Parser<Sample> getParserForType() {
        return PARSER;
    }

    public final boolean hasTimestamp() {
        return (this.bitField0 & 1) == 1;
    }

    public final boolean hasValue() {
        return (this.bitField0 & 2) == 2;
    }

    private void initFields() {
        this.timestamp = 0L;
        this.value = 0.0F;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized;
        if ((isInitialized = this.memoizedIsInitialized) == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called first so that the size cache is filled before writing.
        this.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeSInt64(2, this.timestamp);
        }

        if ((this.bitField0 & 2) == 2) {
            output.writeFloat(3, this.value);
        }

        this.getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size;
        if ((size = this.memoizedSerializedSize) != -1) {
            return size;
        } else {
            size = 0;
            // Worked example: a timestamp of -1 costs 1 tag byte plus 1 zigzag byte, which is 2. A
            // present value adds 1 tag byte plus 4 data bytes, which is 5. Together that is 7
            // bytes before unknown fields.
            if ((this.bitField0 & 1) == 1) {
                size = 0 + CodedOutputStream.computeSInt64Size(2, this.timestamp);
            }

            if ((this.bitField0 & 2) == 2) {
                size += CodedOutputStream.computeFloatSize(3, this.value);
            }

            int serializedSize = size + this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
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
        } else if (!(obj instanceof Sample)) {
            return super.equals(obj);
        } else {
            Sample other = (Sample) obj;
            // Presence must match, and a field's value is compared only when it is present.
            // floatToIntBits makes NaN equal to NaN but makes 0.0f unequal to -0.0f.
            boolean result = this.hasTimestamp() == other.hasTimestamp();
            if (this.hasTimestamp()) {
                result = result && this.timestamp == other.timestamp;
            }

            boolean result1 = result && this.hasValue() == other.hasValue();
            if (this.hasValue()) {
                result1 = result1 && Float.floatToIntBits(this.value) == Float.floatToIntBits(other.value);
            }

            return result1 && this.getUnknownFields().equals(other.getUnknownFields());
        }
    }

    @Override
    public final int hashCode() {
        int hash;
        // memoizedHashCode is the cache inherited from the protobuf base class, and 0 means not
        // yet computed. A hash that comes out as 0 is therefore recomputed on every call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            hash = 41;
            hash = 19 * hash + this.getDescriptorForType().hashCode();
            if (this.hasTimestamp()) {
                // Each present field mixes in its field number (2 or 3) before its value, so the
                // same bits in different fields contribute different terms.
                hash = hash * 37 + 2;
                hash = hash * 53 + Internal.hashLong(this.timestamp);
            }

            if (this.hasValue()) {
                hash = hash * 37 + 3;
                hash = hash * 53 + Float.floatToIntBits(this.value);
            }

            hash = 29 * hash + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * Returns a fresh builder pre-filled from prototype; FrameBuilder uses it to merge one Sample
     * over another.
     */
    public static ProtoMessageBuilder newBuilderFrom(Sample prototype) {
        return (ProtoMessageBuilder.newBuilder()).mergeFromCore(prototype);
    }

    private ProtoMessageBuilder toBuilderInternal() {
        return (ProtoMessageBuilder.newBuilder()).mergeFromCore(this);
    }

    @Override
    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The new builder reports its edits to the enclosing parent through markDirty.
        return new ProtoMessageBuilder(parent::markDirty, (byte) 0);
    }

    @Override
    public final Message.Builder toBuilder() {
        return this.toBuilderInternal();
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return ProtoMessageBuilder.newBuilder();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    Sample(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    Sample(GeneratedMessage.Builder builder, byte unused) {
        this(builder);
    }

    static {
        // The shared empty instance has no presence bits, a zero timestamp and value, and empty
        // unknown fields. FrameBuilder compares against it by identity.
        defaultInstance = new Sample();
        defaultInstance.initFields();
    }
}
