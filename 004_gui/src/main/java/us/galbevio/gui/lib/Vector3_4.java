/*
 * Holds three optional float coordinates, each with its own presence bit, and reads, writes,
 * compares and hashes only the coordinates marked present. Input bytes arrive through
 * Vector3Parser, which calls the stream constructor. Output goes through writeTo, which fills the
 * size cache first. Reflective access and builders link the class to DataTypesProto's accessor
 * table and to TripleFloatBuilder. A shared all-unset defaultInstance, created in the static
 * block, serves as the empty value.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * X, Y, Z coordinates
 */
public final class Vector3_4 extends GeneratedMessage
        implements
        HighResPositionOrBuilder {

    /**
     * Takes unknown fields from the builder so that fields read earlier survive a round trip.
     */
    Vector3_4(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Called only to build defaultInstance; the flag is ignored and the coordinates stay
     * unassigned until initFields runs.
     */
    private Vector3_4(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final Vector3_4 defaultInstance;

    public static Vector3_4 getDefaultInstance() {
        return defaultInstance;
    }

    @java.lang.Override
    public Vector3_4 getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @java.lang.Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input (tag 0) or an end-group tag. On failure the partial message is
     * attached to the thrown exception, and unknown fields are still frozen in the finally block.
     */
    Vector3_4(final CodedInputStream input,
            final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number times 8 plus the wire type. Fields 2, 3 and 4 sent as
                // 32-bit floats (wire type 5) give 21, 29 and 37, so the same field sent with
                // another wire type falls to default.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // Stores each unrecognised field in unknownFields and returns false on an
                        // end-group tag, which ends this message.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }

                        break;
                    case 21:
                        // A field that repeats in the input overwrites the earlier value, because
                        // the bit only records presence.
                        bitField |= 1;
                        x = input.readFloat();
                        break;
                    case 29:
                        bitField |= 2;
                        y = input.readFloat();
                        break;
                    case 37:
                        bitField |= 4;
                        z = input.readFloat();
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are wrapped so callers see a single exception type carrying the
            // partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even on failure, so the partial message attached above still carries its
            // unknown fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @java.lang.Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        // The name list from DataTypesProto is resolved against these two classes the first time
        // the table is needed.
        return DataTypesProto.vector3FieldAccessorTable.ensureFieldAccessorsInitialized(
                us.galbevio.gui.lib.Vector3_4.class,
                us.galbevio.gui.lib.TripleFloatBuilder.class);
    }

    public static Parser<Vector3_4> PARSER =
            new Vector3Parser();

    @java.lang.Override
    public final Parser<Vector3_4> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 1 marks x, bit 2 marks y and bit 4 marks z. writeTo, getSerializedSize, equals and
     * hashCode skip any field whose bit is clear, even if its float holds a value.
     */
    int bitField;
    public static final int X_FIELD_NUMBER = 2;
    float x;

    public final boolean hasX() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    public static final int Y_FIELD_NUMBER = 3;
    float y;

    public final boolean hasY() {
        return ((bitField & 0x00000002) == 0x00000002);
    }

    public static final int Z_FIELD_NUMBER = 4;
    float z;

    public final boolean hasZ() {
        return ((bitField & 0x00000004) == 0x00000004);
    }

    /**
     * Sets zeros without touching bitField, so a coordinate reads 0 while its has-method stays
     * false.
     */
    private void initFields() {
        x = 0F;
        y = 0F;
        z = 0F;
    }

    /**
     * Uses -1 for not computed, 0 for false and 1 for true; nothing is checked, so the first call
     * caches 1 and every call returns true.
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
        // Fills the size cache before any bytes are written.
        getSerializedSize();
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeFloat(2, x);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeFloat(3, y);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.writeFloat(4, z);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Uses -1 for not computed. The cache is never cleared, so the coordinate fields must not
     * change after the first call.
     */
    private int memoizedSerializedSize = -1;

    @java.lang.Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each present float costs a one-byte tag plus four data bytes, so with all three present
        // the size is 15 plus the unknown fields' size.
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeFloatSize(2, x);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeFloatSize(3, y);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeFloatSize(4, z);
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
        // Objects that are not Vector3_4 fall back to the superclass comparison.
        if (!(obj instanceof us.galbevio.gui.lib.Vector3_4)) {
            return super.equals(obj);
        }
        us.galbevio.gui.lib.Vector3_4 other = (us.galbevio.gui.lib.Vector3_4) obj;

        boolean result = true;
        result = result && (hasX() == other.hasX());
        if (hasX()) {
            // Comparing bit patterns makes a NaN equal to an identical NaN and makes 0.0 unequal
            // to -0.0, in line with hashCode.
            result = result && (Float.floatToIntBits(x)
                    == Float.floatToIntBits(
                    other.x));
        }
        result = result && (hasY() == other.hasY());
        if (hasY()) {
            result = result && (Float.floatToIntBits(y)
                    == Float.floatToIntBits(
                    other.y));
        }
        result = result && (hasZ() == other.hasZ());
        if (hasZ()) {
            result = result && (Float.floatToIntBits(z)
                    == Float.floatToIntBits(
                    other.z));
        }
        result = result &&
                getUnknownFields().equals(other.getUnknownFields());
        return result;
    }

    @java.lang.Override
    public final int hashCode() {
        // 0 marks an unset cache, so a hash that happens to work out to 0 is recomputed on every
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor, and each present field's number before its value, makes equal
        // values in different fields hash differently.
        hash = (19 * hash) + getDescriptorForType().hashCode();
        if (hasX()) {
            hash = (37 * hash) + X_FIELD_NUMBER;
            hash = (53 * hash) + Float.floatToIntBits(
                    x);
        }
        if (hasY()) {
            hash = (37 * hash) + Y_FIELD_NUMBER;
            hash = (53 * hash) + Float.floatToIntBits(
                    y);
        }
        if (hasZ()) {
            hash = (37 * hash) + Z_FIELD_NUMBER;
            hash = (53 * hash) + Float.floatToIntBits(
                    z);
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static TripleFloatBuilder newBuilder(Vector3_4 prototype) {
        return new TripleFloatBuilder().mergeTriple(prototype);
    }

    @java.lang.Override
    public TripleFloatBuilder newBuilderForType() {
        return new TripleFloatBuilder();
    }

    @java.lang.Override
    public TripleFloatBuilder toBuilder() {
        return toBuilderInternal();
    }

    private TripleFloatBuilder toBuilderInternal() {
        // The default instance has nothing set, so a fresh builder matches a copy of it without
        // merging.
        return (this == defaultInstance) ? new TripleFloatBuilder() : new TripleFloatBuilder().mergeTriple(this);
    }

    @java.lang.Override
    protected final Message.Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        TripleFloatBuilder builder = new TripleFloatBuilder(parent::markDirty, (byte) 0);
        return builder;
    }

    static {
        // Built through the private constructor, so the shared empty value has every presence bit
        // clear and zero coordinates.
        defaultInstance = new Vector3_4(true);
        defaultInstance.initFields();
    }

}
