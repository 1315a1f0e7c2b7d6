/*
 * Immutable message with one optional boolean, motionStop, whose presence is tracked apart from
 * its value in bit value 1 of presenceBits. Instances come from the shared default instance, from
 * SafetyBuilder.buildPartial, which writes the fields directly after construction, and from the
 * stream constructor reached through SafetyParser. Serialized size and hash code are computed once
 * and cached, which relies on the fields not changing after the instance is handed out.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class Safety extends GeneratedMessage implements BootloaderOrBuilder {
    public static Parser<Safety> PARSER = new SafetyParser();
    private static final Safety defaultInstance;
    /**
     * Package-private so SafetyBuilder can fill it; bit value 1 means motionStop was present on
     * the wire or in the builder.
     */
    int presenceBits;
    boolean motionStop;
    /**
     * Cache for isInitialized: -1 means not computed, 1 true, 0 false.
     */
    private byte memoizedIsInitialized;
    /**
     * Cache for getSerializedSize; -1 means not yet computed.
     */
    private int memoizedSize;
    private final UnknownFieldSet unknownFieldSet;

    // static initialization block
    static {
        defaultInstance = new Safety();
        // The default has motionStop false and no presence bit, so hasMotionStop is false on it.
        defaultInstance.motionStop = false;
    }

    // instance initialization block
    {
        memoizedIsInitialized = -1;
        memoizedSize = -1;
    }

    private Safety(GeneratedMessage.Builder<?> builder) {
        super(builder);

        // Takes the builder's unknown fields; the other fields are written afterwards by the
        // builder.
        unknownFieldSet = builder.getUnknownFields();
    }

    private Safety() {
        unknownFieldSet = UnknownFieldSet.getDefaultInstance();
    }

    public static Safety getDefaultInstance() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return unknownFieldSet;
    }

    private Safety(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        // Defaults motionStop before reading, so a stream without field 1 yields false with the
        // presence bit clear.
        this.motionStop = false;
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Tag 0 marks the end of input; tag 8 is field 1 with the varint wire type, (1 <<
                // 3) | 0.
                int readTag = codedInputStream.readTag();
                switch (readTag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        // A repeated field 1 overwrites the earlier value, so the last one read
                        // wins.
                        this.presenceBits |= 1;
                        this.motionStop = codedInputStream.readBool();
                        break;
                    default:
                        // Any other tag is kept as an unknown field; false from parseUnknownField,
                        // as for an end-group tag, stops the loop.
                        if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled instance so callers such as SafetyBuilder can still
            // merge what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Other I/O failures are wrapped, keeping their message text, so callers handle a
            // single exception type.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished instance carries the
            // unknown fields read so far.
            this.unknownFieldSet = newBuilder.build();
            makeExtensionsImmutable();
        }
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return RemoteServicesProto.safetyFieldAccessorTable.ensureFieldAccessorsInitialized(Safety.class, SafetyBuilder.class);
    }

    public final Parser<Safety> getParserForType() {
        return PARSER;
    }

    public final boolean hasMotionStop() {
        return (this.presenceBits & 1) == 1;
    }

    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // No required fields exist, so the first call caches true and later calls return it.
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size cache before writing; the returned value is not needed here.
        getSerializedSize();
        if ((this.presenceBits & 1) == 1) {
            codedOutputStream.writeBool(1, this.motionStop);
        }
        getUnknownFields().writeTo(codedOutputStream);
    }

    public final int getSerializedSize() {
        int i;
        int i2 = this.memoizedSize;
        if (i2 != -1) {
            return i2;
        }
        if ((this.presenceBits & 1) == 1) {
            // A set boolean at field 1 costs one tag byte plus one value byte, so with no unknown
            // fields the total is 2, or 0 when unset.
            i = 0 + CodedOutputStream.computeBoolSize(1, this.motionStop);
        } else {
            i = 0;
        }
        int serializedSize = i + getUnknownFields().getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Safety)) {
            // Objects that are not Safety fall back to the superclass comparison.
            return super.equals(obj);
        }
        Safety safety = (Safety) obj;
        boolean z2 = hasMotionStop() == safety.hasMotionStop();
        // Values are compared only when both have the field, so a stored motionStop is ignored
        // when absent.
        if (hasMotionStop()) {
            z2 = z2 && this.motionStop == safety.motionStop;
        }
        return z2 && getUnknownFields().equals(safety.getUnknownFields());
    }

    public final int hashCode() {
        // 0 means not yet computed, so a hash that works out to 0 is recomputed on each call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        int hashCode = 779 + getDescriptorForType().hashCode();
        if (hasMotionStop()) {
            // Mixes in field number 1 and the boolean's hash (1231 for true, 1237 for false), so
            // instances that differ only in motionStop hash differently.
            hashCode = (((hashCode * 37) + 1) * 53) + Internal.hashBoolean(this.motionStop);
        }
        int hashFields = (hashCode * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hashFields;
        return hashFields;
    }

    public static SafetyBuilder newBuilderFrom(Safety safety) {
        // Copies the given message into a fresh builder, carrying its presence bit and unknown
        // fields.
        return new SafetyBuilder().mergeSafety(safety);
    }

    private SafetyBuilder toBuilderInternal() {
        return new SafetyBuilder().mergeSafety(this);
    }

    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        // The child builder reports its edits through the parent's markDirty.
        return new SafetyBuilder(builderParent::markDirty, (byte) 0);
    }

    public final Message.Builder toBuilder() {
        return toBuilderInternal();
    }

    public final Message.Builder newBuilderForType() {
        return new SafetyBuilder();
    }

    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    Safety(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, byte b) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    Safety(GeneratedMessage.Builder builder, byte b) {
        this(builder);
    }
}
