/*
 * Holds a protobuf message with five optional floats (speed, pitch, yaw, roll, gain) and one
 * optional nested HighResPosition message called config. The bitField records which of these
 * fields are present. FloatParamsParser calls the stream constructor, which reads tagged fields
 * until the end tag. getSerializedSize and writeTo emit only the fields whose bit is set, followed
 * by any retained unknown fields. The serialized size and the hash are computed once and cached,
 * so both assume the fields do not change after construction.
 */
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

public final class FloatParams extends GeneratedMessage
        implements HighResPositionOrBuilder {


    /**
     * Shared empty instance, set up in the static block through initFields, so its config is
     * HighResPosition's default instance rather than null.
     */
    private static final FloatParams DEFAULT_INSTANCE;

    private final UnknownFieldSet unknownFields;

    /**
     * Public and not final; getParserForType returns whatever this field holds at the time of the
     * call.
     */
    public static Parser<FloatParams> PARSER
            = new FloatParamsParser();

    /**
     * Presence bits: 1 speed, 2 config, 4 pitch, 8 yaw, 16 roll, 32 gain. Config takes bit 2 even
     * though its field number is 12.
     */
    int bitField;

    float speed;

    HighResPosition config;

    float pitch;

    float yaw;

    float roll;

    float gain;

    /**
     * -1 means not yet computed; isInitialized stores 1 after its first call.
     */
    private byte memoizedIsInitialized;

    /**
     * -1 means not yet computed; getSerializedSize fills it in on its first call.
     */
    private int memoizedSerializedSize;

    static {
        (DEFAULT_INSTANCE
                = new FloatParams()).initFields();
    }

    /**
     * Keeps only the builder's unknown fields; both caches start at -1.
     */
    private FloatParams(GeneratedMessage.Builder<?> builder) {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = builder.getUnknownFields();
    }


    private FloatParams() {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static FloatParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * initFields runs first so that any field absent from the input reads as 0.0 or as the default
     * config.
     */
    private FloatParams(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        initFields();
        UnknownFieldSet.Builder unknownFields
                = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by 3, plus the wire type. So 13 = 1<<3|5
                // is field 1 as a 32-bit float, 21, 29, 37 and 45 are fields 2 to 5, and 98 =
                // 12<<3|2 is field 12 as a length-delimited message. Tag 0 marks the end of input.
                int tag = input.readTag();
                HighResPositionBuilder subBuilder;
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 13:
                        bitField |= 1;
                        speed = input.readFloat();
                        break;
                    case 21:
                        bitField |= 4;
                        pitch = input.readFloat();
                        break;
                    case 29:
                        bitField |= 8;
                        yaw = input.readFloat();
                        break;
                    case 37:
                        bitField |= 16;
                        roll = input.readFloat();
                        break;
                    case 45:
                        bitField |= 32;
                        gain = input.readFloat();
                        break;
                    case 98:
                        // field 12, merged into any config already read
                        subBuilder = null;
                        if ((bitField & 2) ==
                                2) {
                            subBuilder = HighResPosition.newBuilder(config);
                        }
                        config = input.readMessage(
                                HighResPosition.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromPosition(config);
                            config = subBuilder.buildPartial();
                        }
                        bitField |= 2;
                        break;
                    default:
                        // Unrecognized tags are kept in unknownFields so they are written back out
                        // later; a false result, as for an end-group tag, stops the loop.
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled object so callers can recover the fields read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are rewrapped, so the constructor only ever throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even an unfinished message carries the unknown
            // fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflection accessors are bound to this class and SettingsBuilder2 the first time they
        // are needed.
        return ControlDescriptors.actuatorCommandFieldAccessorTable.ensureFieldAccessorsInitialized(
                FloatParams.class, SettingsBuilder2.class);
    }

    @Override
    public final Parser<FloatParams> getParserForType() {
        return PARSER;
    }

    /**
     * Each has-method tests one presence bit. A field that was read as 0.0 still reports true,
     * while an absent field reports false.
     */
    public final boolean hasSpeed() {
        if ((bitField & 1) == 1) {
            return true;
        }
        return false;
    }


    public final boolean hasConfig() {
        if ((bitField & 2) == 2) {
            return true;
        }
        return false;
    }



    public final boolean hasPitch() {
        if ((bitField & 4) == 4) {
            return true;
        }
        return false;
    }

    public final boolean hasYaw() {
        if ((bitField & 8) == 8) {
            return true;
        }
        return false;
    }

    public final boolean hasRoll() {
        if ((bitField & 16) == 16) {
            return true;
        }
        return false;
    }

    public final boolean hasGain() {
        if ((bitField & 32) == 32) {
            return true;
        }
        return false;
    }

    /**
     * Default values shared by the stream constructor and the default instance.
     */
    private void initFields() {
        speed = 0.0F;
        config = HighResPosition.getDefaultInstance();
        pitch = 0.0F;
        yaw = 0.0F;
        roll = 0.0F;
        gain = 0.0F;
    }

    /**
     * No required fields are checked, so the answer is true and is cached as 1.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the sizes, including config's, before any bytes are written.
        getSerializedSize();

        // Fields are written in field-number order, 1 to 5 and then 12, which is why config (bit
        // 2) comes last.
        if ((bitField & 1) == 1) {
            output.writeFloat(1, speed);
        }
        if ((bitField & 4) == 4) {
            output.writeFloat(2, pitch);
        }
        if ((bitField & 8) == 8) {
            output.writeFloat(3, yaw);
        }
        if ((bitField & 16) == 16) {
            output.writeFloat(4, roll);
        }
        if ((bitField & 32) == 32) {
            output.writeFloat(5, gain);
        }
        if ((bitField & 2) == 2) {
            output.writeMessage(12, config);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if ((bitField & 1) == 1) {
            // Each present float costs 5 bytes: a one-byte tag for field numbers below 16 plus
            // four data bytes. For example, speed and yaw set with no config and no unknown fields
            // gives a size of 10.
            size += CodedOutputStream.computeFloatSize(1, speed);
        }
        if ((bitField & 4) == 4) {
            size += CodedOutputStream.computeFloatSize(2, pitch);
        }
        if ((bitField & 8) == 8) {
            size += CodedOutputStream.computeFloatSize(3, yaw);
        }
        if ((bitField & 16) == 16) {
            size += CodedOutputStream.computeFloatSize(4, roll);
        }
        if ((bitField & 32) == 32) {
            size += CodedOutputStream.computeFloatSize(5, gain);
        }
        if ((bitField & 2) == 2) {
            // A nested message adds its tag, a varint length prefix and config's own serialized
            // size.
            size += CodedOutputStream.computeMessageSize(12, config);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FloatParams)) {
            // Objects that are not FloatParams are handed to the generic message comparison.
            return super.equals(obj);
        }
        FloatParams other = (FloatParams) obj;

        // Presence must match field by field before any values are compared.
        boolean result = true;
        result = result && (hasSpeed() == other.hasSpeed());
        if (hasSpeed()) {
            // Comparing bit patterns makes NaN equal to NaN and 0.0 unequal to -0.0, which matches
            // how hashCode mixes these values.
            result = result && (Float.floatToIntBits(speed) == Float.floatToIntBits(other.speed));
        }
        result = result && (hasConfig() == other.hasConfig());
        if (hasConfig()) {
            result = result && config.equals(other.config);
        }
        result = result && (hasPitch() == other.hasPitch());
        if (hasPitch()) {
            result = result && (Float.floatToIntBits(pitch) == Float.floatToIntBits(other.pitch));
        }
        result = result && (hasYaw() == other.hasYaw());
        if (hasYaw()) {
            result = result && (Float.floatToIntBits(yaw) == Float.floatToIntBits(other.yaw));
        }
        result = result && (hasRoll() == other.hasRoll());
        if (hasRoll()) {
            result = result && (Float.floatToIntBits(roll) == Float.floatToIntBits(other.roll));
        }
        result = result && (hasGain() == other.hasGain());
        if (hasGain()) {
            result = result && (Float.floatToIntBits(gain) == Float.floatToIntBits(other.gain));
        }
        result = result && getUnknownFields().equals(other.getUnknownFields());
        return result;
    }

    @Override
    public final int hashCode() {
        // memoizedHashCode comes from the superclass and 0 means not computed, so a hash that
        // happens to equal 0 is recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each present field mixes in its field number (times 37) and then its value (times 53).
        // For example, with only speed set, the result is ((779 + descriptor hash) * 37 + 1) * 53
        // + bits(speed), then multiplied by 29 plus the unknown-field hash.
        int hash = 779 + getDescriptorForType().hashCode();
        if (hasSpeed()) {
            hash = hash * 37 + 1;
            hash = hash * 53 + Float.floatToIntBits(speed);
        }
        if (hasConfig()) {
            hash = hash * 37 + 12;
            hash = hash * 53 + config.hashCode();
        }
        if (hasPitch()) {
            hash = hash * 37 + 2;
            hash = hash * 53 + Float.floatToIntBits(pitch);
        }
        if (hasYaw()) {
            hash = hash * 37 + 3;
            hash = hash * 53 + Float.floatToIntBits(yaw);
        }
        if (hasRoll()) {
            hash = hash * 37 + 4;
            hash = hash * 53 + Float.floatToIntBits(roll);
        }
        if (hasGain()) {
            hash = hash * 37 + 5;
            hash = hash * 53 + Float.floatToIntBits(gain);
        }
        hash = hash * 29 + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Both methods return a new SettingsBuilder2 loaded with the present fields of the given
     * message.
     */
    public static SettingsBuilder2 newBuilderFrom(FloatParams prototype) {
        return new SettingsBuilder2().mergeSettings(prototype);
    }

    @Override
    public final SettingsBuilder2 toBuilder() {
        return new SettingsBuilder2().mergeSettings(this);
    }

    @Override
    protected final Message.Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        // The new builder reports changes to the parent through its markDirty method.
        return new SettingsBuilder2(parent::markDirty, (byte) 0);
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return new SettingsBuilder2();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Package-level entry point used by FloatParamsParser; the byte only separates this signature
     * from the private constructor.
     */
    FloatParams(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte ignored)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Package-level entry point to the private builder constructor; the byte only separates the
     * two signatures.
     */
    FloatParams(GeneratedMessage.Builder builder, byte ignored) {
        this(builder);
    }
}
