package us.galbevio.gui.lib;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class HighResPosition2 extends GeneratedMessage implements HighResPositionOrBuilder {

    private HighResPosition2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.initFields();
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

        try {
            int done = 0;

            while (done == 0) {
                int tag;
                // Tags are field number times 8 plus wire type 0 (varint): 16, 24 and 32 are
                // fields 2, 3 and 4, and a tag of 0 marks the end of input.
                switch (tag = input.readTag()) {
                    case 0:
                        done = 1;
                        break;
                    case 16:
                        // Each field has its own presence bit: 1 for revolutions, 2 for
                        // subRevolutions and 4 for ticks.
                        this.bitField0_ |= 1;
                        this.revolutions = input.readUInt32();
                        break;
                    case 24:
                        this.bitField0_ |= 2;
                        this.subRevolutions = input.readUInt32();
                        break;
                    case 32:
                        this.bitField0_ |= 4;
                        this.ticks = input.readUInt32();
                        break;
                    default:
                        // Fields with other tags are kept as unknown fields so they are written
                        // back out; a false result, such as an end-group tag, stops parsing.
                        if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = 1;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches what was parsed so far, so a caller can recover the partial message from
            // the exception.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so even a partial message gets its unknown fields
            // set.
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        }

    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return DataTypesProto.colorFieldAccessorTable.ensureFieldAccessorsInitialized(HighResPosition2.class, HighResPositionBuilder2.class);
    }

    public static Parser<HighResPosition2> PARSER = new HighResPositionParser2();

    @Override
    public final Parser<HighResPosition2> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits for the three fields; hasX() and writeTo read these bits, not the field
     * values.
     */
    int bitField0_;
    int revolutions;

    public final boolean hasRevolutions() {
        return ((this.bitField0_ & 1) == 1);
    }

    int subRevolutions;

    public final boolean hasSubRevolutions() {
        return ((this.bitField0_ & 2) == 2);
    }

    int ticks;

    public final boolean hasTicks() {
        return ((this.bitField0_ & 4) == 4);
    }

    private void initFields() {
        this.revolutions = 0;
        this.subRevolutions = 0;
        this.ticks = 0;
    }

    /**
     * -1 means not yet computed, 1 means initialized, 0 means not. No field is required, so the
     * answer is always true.
     */
    private byte memoizedIsInitialized = -1;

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
        // Fills the memoized size before writing, which nested message output relies on.
        this.getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            // Only fields marked present are written, so an explicitly set 0 is still sent while
            // an unset field is not.
            output.writeUInt32(2, this.revolutions);
        }

        if ((this.bitField0_ & 2) == 2) {
            output.writeUInt32(3, this.subRevolutions);
        }

        if ((this.bitField0_ & 4) == 4) {
            output.writeUInt32(4, this.ticks);
        }

        this.getUnknownFields().writeTo(output);
    }

    /**
     * Cached after the first call; this is sound because a built message never changes.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size;
        if ((size = this.memoizedSerializedSize) != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeUInt32Size(2, this.revolutions);
            }

            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeUInt32Size(3, this.subRevolutions);
            }

            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeUInt32Size(4, this.ticks);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof HighResPosition2)) {
            // Any other type falls through to the superclass comparison.
            return super.equals(obj);
        } else {
            HighResPosition2 other = (HighResPosition2) obj;
            boolean result;
            // Two messages differ if one has a field set and the other does not, even when the
            // stored values are the same.
            result = (hasRevolutions() == other.hasRevolutions());
            if (hasRevolutions()) {
                result = result && (revolutions == other.revolutions);
            }

            result = result && (hasSubRevolutions() == other.hasSubRevolutions());
            if (hasSubRevolutions()) {
                result = result && (subRevolutions == other.subRevolutions);
            }

            result = result && (hasTicks() == other.hasTicks());
            if (hasTicks()) {
                result = result && (ticks == other.ticks);
            }

            result = result && getUnknownFields().equals(other.getUnknownFields());
            return result;
        }
    }

    @Override
    public final int hashCode() {
        // A hash of 0 is taken as "not cached", so a computed value of 0 is worked out again each
        // time.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        } else {
            int hash = 19;
            hash = hash * 41 + this.getDescriptorForType().hashCode();
            if (hasRevolutions()) {
                // Field number and value are mixed in per present field, so unset fields do not
                // affect the hash.
                hash = hash * 37 + 2;
                hash = hash * 53 + this.revolutions;
            }

            if (hasSubRevolutions()) {
                hash = hash * 37 + 3;
                hash = hash * 53 + this.subRevolutions;
            }

            if (hasTicks()) {
                hash = hash * 37 + 4;
                hash = hash * 53 + this.ticks;
            }

            hash = hash * 29 + this.getUnknownFields().hashCode();
            return memoizedHashCode = hash;
        }
    }

    /**
     * Returns a builder with the prototype's present fields and unknown fields copied in.
     */
    public static HighResPositionBuilder2 newBuilder(HighResPosition2 prototype) {
        return HighResPositionBuilder2.create().mergeFrom(prototype);
    }

    private HighResPositionBuilder2 toBuilderInstance() {
        return HighResPositionBuilder2.create().mergeFrom(this);
    }

    @Override
    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new HighResPositionBuilder2(parent::markDirty, (byte) 0);
    }

    @Override
    public final Message.Builder toBuilder() {
        return toBuilderInstance();
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return HighResPositionBuilder2.create();
    }

    private static final HighResPosition2 DEFAULT_INSTANCE;

    public static HighResPosition2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private HighResPosition2(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private HighResPosition2() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    static {
        (DEFAULT_INSTANCE = new HighResPosition2()).initFields();
    }

    /**
     * Package-level entry point used by HighResPositionParser2; the byte argument only tells the
     * overloads apart.
     */
    HighResPosition2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    HighResPosition2(GeneratedMessage.Builder builder, byte unused) {
        this(builder);
    }

}
