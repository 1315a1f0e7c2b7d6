/*
 * Holds an immutable position message of a signed 64-bit revolution count plus a float offset,
 * each with its own presence bit in bitField. Bytes reach it through HighResPositionParser, which
 * calls the stream constructor, while HighResPositionBuilder.buildPartial writes the
 * package-private fields directly after construction. Serialized size and hash code are memoized
 * on first use, so the fields must not change once either has been computed. Reflective access
 * goes through the field accessor table held by DataTypesProto.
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

/**
 * High resolution position made of whole revolutions plus an offset.
 */
public final class HighResPosition extends GeneratedMessage
        implements
        HighResPositionOrBuilder {

    /**
     * Only unknown fields are taken here; HighResPositionBuilder.buildPartial copies the values
     * and presence bits right after this constructor returns.
     */
    HighResPosition(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only by the static block to create the default instance; the flag itself is ignored.
     */
    private HighResPosition(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared empty message with no presence bits set; builders compare against it by identity to
     * skip work.
     */
    private static final HighResPosition defaultInstance;

    public static HighResPosition getDefaultInstance() {
        return defaultInstance;
    }

    @java.lang.Override
    public HighResPosition getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @java.lang.Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until readTag returns 0 at end of input or parseUnknownField says to stop. A tag
     * packs field number and wire type, so 8 is field 1 as varint (1<<3|0) and 21 is field 2 as
     * 32-bit fixed (2<<3|5); any other tag is kept in unknownFields. A field seen twice keeps its
     * last value.
     */
    HighResPosition(final CodedInputStream input,
                    final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from zeros so fields missing from the input read as 0 with their presence bits
        // clear.
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 8:
                        bitField |= 1;
                        // Zigzag decoding keeps small negatives short: -1 arrives encoded as 1.
                        revolutions = input.readSInt64();
                        break;
                    case 21:
                        bitField |= 2;
                        offset = input.readFloat();
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partial message is attached so callers can still reach the fields read before
            // the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even a partial message carries the unknown fields
            // collected so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @java.lang.Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return DataTypesProto.highResPositionFieldAccessorTable.ensureFieldAccessorsInitialized(
                us.galbevio.gui.lib.HighResPosition.class,
                us.galbevio.gui.lib.HighResPositionBuilder.class);
    }

    /**
     * Returned by getParserForType and used by the builder's parseAndMerge.
     */
    public static Parser<HighResPosition> PARSER =
            new HighResPositionParser();

    @java.lang.Override
    public final Parser<HighResPosition> getParserForType() {
        return PARSER;
    }

    /**
     * Bit value 1 marks revolutions present and 2 marks offset present; a field that was never set
     * reads 0 while its has method returns false.
     */
    int bitField;
    public static final int REVOLUTIONS_FIELD_NUMBER = 1;
    long revolutions;

    public final boolean hasRevolutions() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    public static final int OFFSET_FIELD_NUMBER = 2;
    float offset;

    public final boolean hasOffset() {
        return ((bitField & 0x00000002) == 0x00000002);
    }

    private void initFields() {
        revolutions = 0L;
        offset = 0F;
    }

    /**
     * -1 means not yet checked; with no required fields the check always settles on 1 and returns
     * true.
     */
    private byte memoizedIsInitialized = -1;

    @java.lang.Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    public final void writeTo(final CodedOutputStream output)
            throws IOException {
        // Fills the size cache before anything is written; the returned value is not used here.
        getSerializedSize();
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeSInt64(1, revolutions);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeFloat(2, offset);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Worked example: revolutions -1 (zigzag 1) costs one tag byte plus one varint byte, 2 in all,
     * and offset costs one tag byte plus four data bytes, 5 in all, so the size is 7 plus any
     * unknown fields.
     */
    private int memoizedSerializedSize = -1;

    @java.lang.Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeSInt64Size(1, revolutions);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeFloatSize(2, offset);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @java.lang.Override
    protected final Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    @java.lang.Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof us.galbevio.gui.lib.HighResPosition)) {
            // Messages of other types fall back to the superclass comparison.
            return super.equals(obj);
        }
        us.galbevio.gui.lib.HighResPosition other = (us.galbevio.gui.lib.HighResPosition) obj;

        boolean result = true;
        // Presence must match first, so a field set to 0 does not equal an absent field.
        result = result && (hasRevolutions() == other.hasRevolutions());
        if (hasRevolutions()) {
            result = result && (revolutions
                    == other.revolutions);
        }
        result = result && (hasOffset() == other.hasOffset());
        if (hasOffset()) {
            // Compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ, matching what
            // hashCode mixes in.
            result = result && (Float.floatToIntBits(offset)
                    == Float.floatToIntBits(
                    other.offset));
        }
        result = result &&
                getUnknownFields().equals(other.getUnknownFields());
        return result;
    }

    @java.lang.Override
    public final int hashCode() {
        // 0 means not yet computed; a hash that really comes out as 0 is simply recomputed on each
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        if (hasRevolutions()) {
            // The field number is mixed in before each value so equal values in different fields
            // hash differently; absent fields add nothing, in line with equals.
            hash = (37 * hash) + REVOLUTIONS_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    revolutions);
        }
        if (hasOffset()) {
            hash = (37 * hash) + OFFSET_FIELD_NUMBER;
            hash = (53 * hash) + Float.floatToIntBits(
                    offset);
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Starts a fresh builder and copies in only the fields present in prototype, plus its unknown
     * fields.
     */
    public static HighResPositionBuilder newBuilder(us.galbevio.gui.lib.HighResPosition prototype) {
        return new HighResPositionBuilder().mergeFromPosition(prototype);
    }

    @java.lang.Override
    public HighResPositionBuilder newBuilderForType() {
        return new HighResPositionBuilder();
    }

    @java.lang.Override
    public HighResPositionBuilder toBuilder() {
        return toBuilderInternal();
    }

    private HighResPositionBuilder toBuilderInternal() {
        // The default instance has nothing to copy, so an empty builder is returned directly.
        return (this == defaultInstance) ? new HighResPositionBuilder() : new HighResPositionBuilder().mergeFromPosition(this);
    }

    @java.lang.Override
    protected final Message.Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        // The new builder reports its edits to the enclosing builder through markDirty.
        HighResPositionBuilder builder = new HighResPositionBuilder(parent::markDirty);
        return builder;
    }

    static {
        // bitField stays 0 here, so the default instance reports both fields absent while reading
        // 0 and 0.0.
        defaultInstance = new HighResPosition(true);
        defaultInstance.initFields();
    }

}
