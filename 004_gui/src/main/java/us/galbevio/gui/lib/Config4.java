/*
 * Holds an immutable protocol buffer message with nine optional fields: a header message, three
 * floats and five more nested messages, each tracked by one bit of presenceBits. ConfigParser
 * calls the stream constructor, which reads tags until end of input, sets a presence bit for each
 * field it sees and keeps unrecognised fields in an UnknownFieldSet. writeTo, getSerializedSize,
 * equals and hashCode all walk the same bits in field-number order. The size and hash are cached
 * on first use, so the fields must not change after those calls. Builders come from
 * ConfigBuilder4, and a shared default instance with no bits set stands for the empty message.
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
 * Field numbers 1 and 3 to 10 are used; no field 2 is read or written, so a field 2 on the wire is
 * kept among the unknown fields.
 */
public final class Config4 extends GeneratedMessage implements BootloaderOrBuilder {

    static {
        // The private no-arg constructor leaves presenceBits at 0 and the unknown-field set empty;
        // initFields then replaces the null message fields with their types' default instances.
        defaultInstance = new Config4();
        Config4.defaultInstance.initFields();
    }

    @Override
    public final Parser<Config4> getParserForType() {
        return parser;
    }

    /**
     * Each has* method tests one bit of presenceBits: header is bit value 1, then minSpeed 2,
     * maxSpeed 4, ramp 8, the three profiles 16, 32 and 64, filter 128 and monitor 256.
     */
    public final boolean hasHeader() {
        return (this.presenceBits & 1) == 1;
    }

    public final boolean hasMinSpeed() {
        return (this.presenceBits & 2) == 2;
    }

    public final boolean hasMaxSpeed() {
        return (this.presenceBits & 4) == 4;
    }

    public final boolean hasRamp() {
        return (this.presenceBits & 8) == 8;
    }

    public final boolean hasPrimaryProfile() {
        return (this.presenceBits & 16) == 16;
    }

    public final boolean hasSecondaryProfile() {
        return (this.presenceBits & 32) == 32;
    }

    public final boolean hasTertiaryProfile() {
        return (this.presenceBits & 64) == 64;
    }

    public final boolean hasFilter() {
        return (this.presenceBits & 128) == 128;
    }

    public final boolean hasMonitor() {
        return (this.presenceBits & 256) == 256;
    }

    /**
     * A clear bit means the field is absent even if its value looks set, so a minSpeed of 0 with
     * bit 2 clear is neither serialized nor compared.
     */
    int presenceBits;
    HighResPosition2 header;
    float minSpeed;
    float maxSpeed;
    float ramp;
    Vector3_4 primaryProfile;
    Vector3_4 secondaryProfile;
    Vector3_4 tertiaryProfile;
    VehicleState filter;
    Calibration monitor;

    private void initFields() {
        header = HighResPosition2.getDefaultInstance();
        minSpeed = 0;
        maxSpeed = 0;
        ramp = 0;
        primaryProfile = Vector3_4.getDefaultInstance();
        secondaryProfile = Vector3_4.getDefaultInstance();
        tertiaryProfile = Vector3_4.getDefaultInstance();
        filter = VehicleState.getDefaultInstance();
        monitor = Calibration.getDefaultInstance();
    }

    /**
     * Cache for isInitialized: -1 not yet computed, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        // No field is checked here, so the first call stores 1 and each call returns true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called for its caching side effect; the returned size is discarded.
        getSerializedSize();
        // Fields are written in ascending field-number order and only when their presence bit is
        // set, matching what getSerializedSize counted.
        if ((presenceBits & 1) == 1) {
            output.writeMessage(1, header);
        }
        if ((presenceBits & 2) == 2) {
            // Floats go out as fields 3, 4 and 5 with fixed 32-bit encoding, so each costs one tag
            // byte plus four value bytes.
            output.writeFloat(3, minSpeed);
        }
        if ((presenceBits & 4) == 4) {
            output.writeFloat(4, maxSpeed);
        }
        if ((presenceBits & 8) == 8) {
            output.writeFloat(5, ramp);
        }
        if ((presenceBits & 16) == 16) {
            output.writeMessage(6, primaryProfile);
        }
        if ((presenceBits & 32) == 32) {
            output.writeMessage(7, secondaryProfile);
        }
        if ((presenceBits & 64) == 64) {
            output.writeMessage(8, tertiaryProfile);
        }
        if ((presenceBits & 128) == 128) {
            output.writeMessage(9, filter);
        }
        if ((presenceBits & 256) == 256) {
            output.writeMessage(10, monitor);
        }
        // Unknown fields captured while parsing are appended last, so data for fields this class
        // does not know survives a read and write round trip.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; a real size is never negative, so the sentinel cannot collide
     * with one.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // Example: with only minSpeed and maxSpeed set and no unknown fields, each float adds
        // computeFloatSize = 1 tag byte + 4 = 5, giving 10.
        size = 0;
        if ((presenceBits & 1) == 1) {
            size += CodedOutputStream.computeMessageSize(1, header);
        }
        if ((presenceBits & 2) == 2) {
            size += CodedOutputStream.computeFloatSize(3, minSpeed);
        }
        if ((presenceBits & 4) == 4) {
            size += CodedOutputStream.computeFloatSize(4, maxSpeed);
        }
        if ((presenceBits & 8) == 8) {
            size += CodedOutputStream.computeFloatSize(5, ramp);
        }
        if ((presenceBits & 16) == 16) {
            size += CodedOutputStream.computeMessageSize(6, primaryProfile);
        }
        if ((presenceBits & 32) == 32) {
            size += CodedOutputStream.computeMessageSize(7, secondaryProfile);
        }
        if ((presenceBits & 64) == 64) {
            size += CodedOutputStream.computeMessageSize(8, tertiaryProfile);
        }
        if ((presenceBits & 128) == 128) {
            size += CodedOutputStream.computeMessageSize(9, filter);
        }
        if ((presenceBits & 256) == 256) {
            size += CodedOutputStream.computeMessageSize(10, monitor);
        }
        size += getUnknownFields().getSerializedSize();
        // Cached without invalidation, so the fields must not change once this has run.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        // Java serialization writes the replacement object produced by GeneratedMessage instead of
        // this instance's fields.
        return super.writeReplace();
    }

    /**
     * Two messages are equal only when every field has the same presence bit and, where present,
     * the same value; a field absent from both is not compared.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Config4)) {
            // Other message types fall back to the superclass comparison.
            return super.equals(obj);
        }
        Config4 other = (Config4) obj;

        boolean result = true;
        result = result && (hasHeader() == other.hasHeader());
        if (hasHeader()) {
            result = result && header.equals(other.header);
        }

        result = result && (hasMinSpeed() == other.hasMinSpeed());
        if (hasMinSpeed()) {
            // Comparing floatToIntBits makes NaN equal to NaN and 0.0 unequal to -0.0, which
            // matches the bits hashCode mixes in below.
            result = result && (Float.floatToIntBits(minSpeed) == Float.floatToIntBits(other.minSpeed));
        }

        result = result && (hasMaxSpeed() == other.hasMaxSpeed());
        if (hasMaxSpeed()) {
            result = result && (Float.floatToIntBits(maxSpeed) == Float.floatToIntBits(other.maxSpeed));
        }

        result = result && (hasRamp() == other.hasRamp());
        if (hasRamp()) {
            result = result && (Float.floatToIntBits(ramp) == Float.floatToIntBits(other.ramp));
        }

        result = result && (hasPrimaryProfile() == other.hasPrimaryProfile());
        if (hasPrimaryProfile()) {
            result = result && primaryProfile.equals(other.primaryProfile);
        }

        result = result && (hasSecondaryProfile() == other.hasSecondaryProfile());
        if (hasSecondaryProfile()) {
            result = result && secondaryProfile.equals(other.secondaryProfile);
        }

        result = result && (hasTertiaryProfile() == other.hasTertiaryProfile());
        if (hasTertiaryProfile()) {
            result = result && tertiaryProfile.equals(other.tertiaryProfile);
        }

        result = result && (hasFilter() == other.hasFilter());
        if (hasFilter()) {
            result = result && filter.equals(other.filter);
        }

        result = result && (hasMonitor() == other.hasMonitor());
        if (hasMonitor()) {
            result = result && monitor.equals(other.monitor);
        }

        // Unknown fields take part, so two messages differing only in unrecognised data are
        // unequal.
        result = result && getUnknownFields().equals(other.getUnknownFields());
        return result;
    }

    @Override
    public final int hashCode() {
        // 0 means not yet computed, so a hash that works out to exactly 0 is recomputed on each
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Each present field mixes in its field number times 37 and then its value times 53, so
        // the same value in different fields gives different hashes; absent fields add nothing, in
        // line with equals.
        hash = (19 * hash) + getDescriptorForType().hashCode();
        if (hasHeader()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + header.hashCode();
        }
        if (hasMinSpeed()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + Float.floatToIntBits(minSpeed);
        }
        if (hasMaxSpeed()) {
            hash = (37 * hash) + 4;
            hash = (53 * hash) + Float.floatToIntBits(maxSpeed);
        }
        if (hasRamp()) {
            hash = (37 * hash) + 5;
            hash = (53 * hash) + Float.floatToIntBits(ramp);
        }
        if (hasPrimaryProfile()) {
            hash = (37 * hash) + 6;
            hash = (53 * hash) + primaryProfile.hashCode();
        }
        if (hasSecondaryProfile()) {
            hash = (37 * hash) + 7;
            hash = (53 * hash) + secondaryProfile.hashCode();
        }
        if (hasTertiaryProfile()) {
            hash = (37 * hash) + 8;
            hash = (53 * hash) + tertiaryProfile.hashCode();
        }
        if (hasFilter()) {
            hash = (37 * hash) + 9;
            hash = (53 * hash) + filter.hashCode();
        }
        if (hasMonitor()) {
            hash = (37 * hash) + 10;
            hash = (53 * hash) + monitor.hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static ConfigBuilder4 newBuilder(final Config4 prototype) {
        // Copies the prototype's fields into a fresh builder through mergeConfig.
        return ConfigBuilder4.create().mergeConfig(prototype);
    }

    @Override
    public final ConfigBuilder4 toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final Message.Builder newBuilderForType(BuilderParent parent) {
        // Hands the parent's markDirty to the new builder as a callback.
        ConfigBuilder4 builder = new ConfigBuilder4(parent::markDirty, (byte) 0);
        return builder;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return ConfigBuilder4.create();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Shared empty instance returned by getDefaultInstance and getDefaultInstanceForType; assigned
     * in the static block above.
     */
    private static final Config4 defaultInstance;
    private final UnknownFieldSet unknownFields;

    public static Config4 getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Called from the static block for the default instance; unknown fields start as the shared
     * empty set.
     */
    private Config4() {
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Takes the unknown fields the builder collected; this constructor itself copies no field
     * values.
     */
    private Config4(GeneratedMessage.Builder<?> builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    // Reads tagged fields; a message field seen again is merged into the value read before.
    private Config4(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Starting from defaults means fields absent from the input hold default instances rather
        // than null.
        initFields();
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

        try {
            boolean done = false;
            while (!done) {
                // A tag packs field number and wire type as (number << 3) | type; readTag returns
                // 0 at end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }

                    default: {
                        // Unrecognised tags are stored in the builder; a false result, returned
                        // for an end-group tag, stops reading.
                        if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (length-delimited): 1 << 3 | 2 = 10.
                    case 10: {
                        HighResPositionBuilder2 subBuilder = null;
                        if ((presenceBits & 1) == 1) {
                            subBuilder = HighResPosition2.newBuilder(header);
                        }
                        header = input.readMessage(HighResPosition2.PARSER, extensionRegistry);

                        if (subBuilder != null) {
                            subBuilder.mergeFrom(header);
                            header = subBuilder.buildPartial();
                        }
                        // The bit is set only after a successful read, so a failure inside
                        // readMessage leaves header marked absent in the unfinished message.
                        presenceBits |= 1;
                        break;
                    }

                    // Tag 29 is field 3 with wire type 5 (fixed 32-bit): 3 << 3 | 5 = 29; a
                    // repeated scalar simply overwrites the earlier value.
                    case 29: {
                        // Here the bit is set before readFloat, so a read that fails still leaves
                        // bit 2 set in the unfinished message.
                        presenceBits |= 2;
                        minSpeed = input.readFloat();
                        break;
                    }

                    // Tag 37 is field 4 with wire type 5: 4 << 3 | 5 = 37.
                    case 37: {
                        presenceBits |= 4;
                        maxSpeed = input.readFloat();
                        break;
                    }

                    // Tag 45 is field 5 with wire type 5: 5 << 3 | 5 = 45.
                    case 45: {
                        presenceBits |= 8;
                        ramp = input.readFloat();
                        break;
                    }

                    // Tags 50, 58 and 66 are fields 6, 7 and 8 as length-delimited messages, each
                    // merged with an earlier occurrence through mergeTriple.
                    case 50: {
                        TripleFloatBuilder subBuilder = null;
                        if ((presenceBits & 16) == 16) {
                            subBuilder = Vector3_4.newBuilder(primaryProfile);
                        }
                        primaryProfile = input.readMessage(Vector3_4.PARSER, extensionRegistry);

                        if (subBuilder != null) {
                            subBuilder.mergeTriple(primaryProfile);
                            primaryProfile = subBuilder.buildPartial();
                        }
                        presenceBits |= 16;
                        break;
                    }

                    case 58: {
                        TripleFloatBuilder subBuilder = null;
                        if ((presenceBits & 32) == 32) {
                            subBuilder = Vector3_4.newBuilder(secondaryProfile);
                        }
                        secondaryProfile = input.readMessage(Vector3_4.PARSER, extensionRegistry);

                        if (subBuilder != null) {
                            subBuilder.mergeTriple(secondaryProfile);
                            secondaryProfile = subBuilder.buildPartial();
                        }
                        presenceBits |= 32;
                        break;
                    }

                    case 66: {
                        TripleFloatBuilder subBuilder = null;
                        if ((presenceBits & 64) == 64) {
                            subBuilder = Vector3_4.newBuilder(tertiaryProfile);
                        }
                        tertiaryProfile = input.readMessage(Vector3_4.PARSER, extensionRegistry);

                        if (subBuilder != null) {
                            subBuilder.mergeTriple(tertiaryProfile);
                            tertiaryProfile = subBuilder.buildPartial();
                        }
                        presenceBits |= 64;
                        break;
                    }

                    // Tag 74 is field 9; an earlier value is copied through toBuilder and merged
                    // with mergeFromParams.
                    case 74: {
                        FloatParamsBuilder subBuilder = null;
                        if ((presenceBits & 128) == 128) {
                            subBuilder = filter.toBuilder();
                        }
                        filter = input.readMessage(VehicleState.PARSER, extensionRegistry);

                        if (subBuilder != null) {
                            subBuilder.mergeFromParams(filter);
                            filter = subBuilder.buildPartial();
                        }
                        presenceBits |= 128;
                        break;
                    }

                    // Tag 82 is field 10; an earlier value is merged through
                    // mergeFromPartsMessage.
                    case 82: {
                        CalibrationBuilder subBuilder = null;
                        if ((presenceBits & 256) == 256) {
                            subBuilder = Calibration.newBuilder(monitor);
                        }
                        monitor = input.readMessage(Calibration.PARSER, extensionRegistry);

                        if (subBuilder != null) {
                            subBuilder.mergeFromPartsMessage(monitor);
                            monitor = subBuilder.buildPartial();
                        }
                        presenceBits |= 256;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped so callers see only InvalidProtocolBufferException,
            // still carrying the partly filled message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so the unknown fields read so far are set before
            // any exception leaves.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static Parser<Config4> parser = new ConfigParser();

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // The accessor table is initialised lazily on first reflective use and is bound to both
        // Config4 and its builder class.
        return ControlDescriptors.feedbackFieldAccessorTable.ensureFieldAccessorsInitialized(Config4.class, ConfigBuilder4.class);
    }

    /**
     * The byte parameter is ignored; it gives ConfigParser a package-visible route to the private
     * stream constructor.
     */
    Config4(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite, byte b) throws InvalidProtocolBufferException {
        this(input, extensionRegistryLite);
    }

    /**
     * Package-visible route to the private builder constructor; the byte parameter is ignored.
     */
    Config4(GeneratedMessage.Builder builder, byte b) {
        this(builder);
    }
}
