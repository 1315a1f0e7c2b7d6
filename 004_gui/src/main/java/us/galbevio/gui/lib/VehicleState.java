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

/**
 * Protobuf implementation.
 */
public final class VehicleState extends GeneratedMessage implements HighResPositionOrBuilder {

    // input stream parser
    public static Parser<VehicleState> PARSER
            = new VehicleStateParser();

    /**
     * Twelve payload fields. Each one's presence is tracked by a bit in presentFlags, not by its
     * value.
     */
    float speed;
    HighResPosition config;
    float accel;
    float turnRate;
    float brake;
    float clutch;
    float throttle;
    float steer;
    float offset;
    float damping;
    float mass;
    float drag;

    private static final VehicleState DEFAULT_INSTANCE;

    static {
        // The shared default instance has every field at its default and no presence bits set.
        // Merges compare against it by reference.
        DEFAULT_INSTANCE = new VehicleState();
        DEFAULT_INSTANCE.initFields();
    }

    private VehicleState(GeneratedMessage.Builder<?> builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
    }

    private VehicleState() {
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static VehicleState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField reports an end-group tag.
     * Unrecognised tags go into the unknown field set.
     */
    private VehicleState(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        boolean parsing = false;
        UnknownFieldSet.Builder unknownBuilder = UnknownFieldSet.newBuilder();
        try {
            while (!parsing) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        parsing = true;
                        break;
                    default: {
                        if (!parseUnknownField(input, unknownBuilder, extensionRegistry, tag)) {
                            parsing = true;
                        }
                        break;
                    }
                    // Each tag is (field number << 3) | wire type 5 (32-bit). For example, 13 = (1
                    // << 3) | 5 is field 1, a float.
                    case 13: {
                        presentFlags |= 0x00000001;
                        speed = input.readFloat();
                        break;
                    }
                    case 21: {
                        presentFlags |= 0x00000004;
                        accel = input.readFloat();
                        break;
                    }
                    case 29: {
                        presentFlags |= 0x00000008;
                        turnRate = input.readFloat();
                        break;
                    }
                    case 37: {
                        presentFlags |= 0x00000010;
                        brake = input.readFloat();
                        break;
                    }
                    case 45: {
                        presentFlags |= 0x00000020;
                        clutch = input.readFloat();
                        break;
                    }
                    case 53: {
                        presentFlags |= 0x00000040;
                        throttle = input.readFloat();
                        break;
                    }
                    case 61: {
                        presentFlags |= 0x00000080;
                        steer = input.readFloat();
                        break;
                    }
                    // Field numbers and presence bits do not line up in order. Field 8 (69) sets
                    // bit 0x200 and field 11 (93) sets bit 0x100, so the tag, the flag and the
                    // writeTo order have to be kept in step by hand.
                    case 69: {
                        presentFlags |= 0x00000200;
                        damping = input.readFloat();
                        break;
                    }
                    case 77: {
                        presentFlags |= 0x00000400;
                        mass = input.readFloat();
                        break;
                    }
                    case 85: {
                        presentFlags |= 0x00000800;
                        drag = input.readFloat();
                        break;
                    }
                    case 93: {
                        presentFlags |= 0x00000100;
                        offset = input.readFloat();
                        break;
                    }
                    // 98 = (12 << 3) | 2 is field 12, length-delimited. A repeated occurrence is
                    // merged into the earlier value instead of replacing it, as protobuf requires
                    // for embedded messages.
                    case 98: {
                        HighResPositionBuilder subBuilder = null;
                        if ((presentFlags & 0x00000002) == 0x00000002) {
                            subBuilder = HighResPosition.newBuilder(config);
                        }
                        config
                                = input.readMessage(HighResPosition.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromPosition(config);
                            config = subBuilder.buildPartial();
                        }
                        presentFlags |= 0x00000002;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message is attached to the exception so callers can still recover
            // the fields read so far.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs even when parsing fails, so the unfinished message still carries the
            // unknown fields collected up to that point.
            this.unknownFields = unknownBuilder.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return ControlDescriptors.actuatorFeedbackFieldAccessorTable.ensureFieldAccessorsInitialized(
                VehicleState.class, FloatParamsBuilder.class);
    }

    @Override
    public final Parser<VehicleState> getParserForType() {
        return PARSER;
    }

    // bit field to indicate which fields are set
    int presentFlags;

    public final boolean hasSpeed() {
        return ((presentFlags & 0x00000001) == 0x00000001);
    }

    public final boolean hasConfig() {
        return ((presentFlags & 0x00000002) == 0x00000002);
    }

    public final boolean hasAccel() {
        return ((presentFlags & 0x00000004) == 0x00000004);
    }

    public final boolean hasTurnRate() {
        return ((presentFlags & 0x00000008) == 0x00000008);
    }

    public final boolean hasBrake() {
        return ((presentFlags & 0x00000010) == 0x00000010);
    }

    public final boolean hasClutch() {
        return ((presentFlags & 0x00000020) == 0x00000020);
    }

    public final boolean hasThrottle() {
        return ((presentFlags & 0x00000040) == 0x00000040);
    }

    public final boolean hasSteer() {
        return ((presentFlags & 0x00000080) == 0x00000080);
    }

    public final boolean hasOffset() {
        return ((presentFlags & 0x00000100) == 0x00000100);
    }

    public final boolean hasDamping() {
        return ((presentFlags & 0x00000200) == 0x00000200);
    }

    public final boolean hasMass() {
        return ((presentFlags & 0x00000400) == 0x00000400);
    }

    public final boolean hasDrag() {
        return ((presentFlags & 0x00000800) == 0x00000800);
    }

    private void initFields() {
        speed = 0.0F;
        config = HighResPosition.getDefaultInstance();
        accel = 0.0F;
        turnRate = 0.0F;
        brake = 0.0F;
        clutch = 0.0F;
        throttle = 0.0F;
        steer = 0.0F;
        offset = 0.0F;
        damping = 0.0F;
        mass = 0.0F;
        drag = 0.0F;
    }

    /**
     * Memo flag: -1 means not yet computed, 0 means false, 1 means true. With no required fields
     * it only ever settles on 1.
     */
    private byte memoizedIsInitialized = -1;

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
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called first so the sizes are memoized before any writing. Nested length prefixes depend
        // on those sizes.
        getSerializedSize();
        // Fields are written in ascending field number, with presence bits checked individually.
        // Only fields whose presence bit is on are written, even if they hold a non-default value.
        if ((presentFlags & 0x00000001) == 0x00000001) {
            output.writeFloat(1, speed);
        }
        if ((presentFlags & 0x00000004) == 0x00000004) {
            output.writeFloat(2, accel);
        }
        if ((presentFlags & 0x00000008) == 0x00000008) {
            output.writeFloat(3, turnRate);
        }
        if ((presentFlags & 0x00000010) == 0x00000010) {
            output.writeFloat(4, brake);
        }
        if ((presentFlags & 0x00000020) == 0x00000020) {
            output.writeFloat(5, clutch);
        }
        if ((presentFlags & 0x00000040) == 0x00000040) {
            output.writeFloat(6, throttle);
        }
        if ((presentFlags & 0x00000080) == 0x00000080) {
            output.writeFloat(7, steer);
        }
        if ((presentFlags & 0x00000200) == 0x00000200) {
            output.writeFloat(8, damping);
        }
        if ((presentFlags & 0x00000400) == 0x00000400) {
            output.writeFloat(9, mass);
        }
        if ((presentFlags & 0x00000800) == 0x00000800) {
            output.writeFloat(10, drag);
        }
        if ((presentFlags & 0x00000100) == 0x00000100) {
            output.writeFloat(11, offset);
        }
        if ((presentFlags & 0x00000002) == 0x00000002) {
            output.writeMessage(12, config);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * The size is computed once and cached. That is sound only because the message is not changed
     * after construction.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if ((presentFlags & 0x00000001) == 0x00000001) {
            // A float field with a one-byte tag takes 5 bytes: 1 for the tag and 4 for the value.
            size += CodedOutputStream
                    .computeFloatSize(1, speed);
        }
        if ((presentFlags & 0x00000004) == 0x00000004) {
            size += CodedOutputStream
                    .computeFloatSize(2, accel);
        }
        if ((presentFlags & 0x00000008) == 0x00000008) {
            size += CodedOutputStream
                    .computeFloatSize(3, turnRate);
        }
        if ((presentFlags & 0x00000010) == 0x00000010) {
            size += CodedOutputStream
                    .computeFloatSize(4, brake);
        }
        if ((presentFlags & 0x00000020) == 0x00000020) {
            size += CodedOutputStream
                    .computeFloatSize(5, clutch);
        }
        if ((presentFlags & 0x00000040) == 0x00000040) {
            size += CodedOutputStream
                    .computeFloatSize(6, throttle);
        }
        if ((presentFlags & 0x00000080) == 0x00000080) {
            size += CodedOutputStream
                    .computeFloatSize(7, steer);
        }
        if ((presentFlags & 0x00000200) == 0x00000200) {
            size += CodedOutputStream
                    .computeFloatSize(8, damping);
        }
        if ((presentFlags & 0x00000400) == 0x00000400) {
            size += CodedOutputStream
                    .computeFloatSize(9, mass);
        }
        if ((presentFlags & 0x00000800) == 0x00000800) {
            size += CodedOutputStream
                    .computeFloatSize(10, drag);
        }
        if ((presentFlags & 0x00000100) == 0x00000100) {
            size += CodedOutputStream
                    .computeFloatSize(11, offset);
        }
        if ((presentFlags & 0x00000002) == 0x00000002) {
            size += CodedOutputStream
                    .computeMessageSize(12, config);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final boolean equals(final Object obj) {
        // Fields are compared by raw float bits, so NaN equals an identical NaN and 0.0 differs
        // from -0.0. Presence must match as well as value.
        if (obj == this) {
            return true;
        }
        // Objects that are not of this class fall back to the superclass comparison.
        if (!(obj instanceof VehicleState)) {
            return super.equals(obj);
        }
        VehicleState other = (VehicleState) obj;

        boolean result = true;
        result = result && (hasSpeed() == other.hasSpeed());
        if (hasSpeed()) {
            result = result && (Float.floatToIntBits(speed) == Float.floatToIntBits(other.speed));
        }
        result = result && (hasConfig() == other.hasConfig());
        if (hasConfig()) {
            result = result && config.equals(other.config);
        }
        result = result && (hasAccel() == other.hasAccel());
        if (hasAccel()) {
            result = result && (Float.floatToIntBits(accel) == Float.floatToIntBits(other.accel));
        }
        result = result && (hasTurnRate() == other.hasTurnRate());
        if (hasTurnRate()) {
            result = result && (Float.floatToIntBits(turnRate) == Float.floatToIntBits(other.turnRate));
        }
        result = result && (hasBrake() == other.hasBrake());
        if (hasBrake()) {
            result = result && (Float.floatToIntBits(brake) == Float.floatToIntBits(other.brake));
        }
        result = result && (hasClutch() == other.hasClutch());
        if (hasClutch()) {
            result = result && (Float.floatToIntBits(clutch) == Float.floatToIntBits(other.clutch));
        }

        result = result && (hasThrottle() == other.hasThrottle());
        if (hasThrottle()) {
            result = result && (Float.floatToIntBits(throttle) == Float.floatToIntBits(other.throttle));
        }

        result = result && (hasSteer() == other.hasSteer());
        if (hasSteer()) {
            result = result && (Float.floatToIntBits(steer) == Float.floatToIntBits(other.steer));
        }

        result = result && (hasOffset() == other.hasOffset());
        if (hasOffset()) {
            result = result && (Float.floatToIntBits(offset) == Float.floatToIntBits(other.offset));
        }

        result = result && (hasDamping() == other.hasDamping());
        if (hasDamping()) {
            result = result && (Float.floatToIntBits(damping) == Float.floatToIntBits(other.damping));
        }

        result = result && (hasMass() == other.hasMass());
        if (hasMass()) {
            result = result && (Float.floatToIntBits(mass) == Float.floatToIntBits(other.mass));
        }

        result = result && (hasDrag() == other.hasDrag());
        if (hasDrag()) {
            result = result && (Float.floatToIntBits(drag) == Float.floatToIntBits(other.drag));
        }

        result = result && getUnknownFields().equals(other.getUnknownFields());
        return result;
    }

    @Override
    public final int hashCode() {
        // A hash of 0 counts as not yet computed, so a message whose real hash is 0 has it
        // recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each present field mixes in its field number times 37 and then its value times 53. The
        // field order here has to stay fixed for hashes to remain stable.
        int hash = 779 + getDescriptorForType().hashCode();
        if (hasSpeed()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + Float.floatToIntBits(speed);
        }
        if (hasConfig()) {
            hash = (37 * hash) + 12;
            hash = (53 * hash) + config.hashCode();
        }
        if (hasAccel()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + Float.floatToIntBits(accel);
        }
        if (hasTurnRate()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + Float.floatToIntBits(turnRate);
        }
        if (hasBrake()) {
            hash = (37 * hash) + 4;
            hash = (53 * hash) + Float.floatToIntBits(brake);
        }
        if (hasClutch()) {
            hash = (37 * hash) + 5;
            hash = (53 * hash) + Float.floatToIntBits(clutch);
        }
        if (hasThrottle()) {
            hash = (37 * hash) + 6;
            hash = (53 * hash) + Float.floatToIntBits(throttle);
        }
        if (hasSteer()) {
            hash = (37 * hash) + 7;
            hash = (53 * hash) + Float.floatToIntBits(steer);
        }
        if (hasOffset()) {
            hash = (37 * hash) + 11;
            hash = (53 * hash) + Float.floatToIntBits(offset);
        }
        if (hasDamping()) {
            hash = (37 * hash) + 8;
            hash = (53 * hash) + Float.floatToIntBits(damping);
        }
        if (hasMass()) {
            hash = (37 * hash) + 9;
            hash = (53 * hash) + Float.floatToIntBits(mass);
        }
        if (hasDrag()) {
            hash = (37 * hash) + 10;
            hash = (53 * hash) + Float.floatToIntBits(drag);
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The builder starts as a copy of prototype's present fields.
     */
    public static FloatParamsBuilder newBuilder(VehicleState prototype) {
        return new FloatParamsBuilder().mergeFromParams(prototype);
    }

    @Override
    public final FloatParamsBuilder toBuilder() {
        return new FloatParamsBuilder().mergeFromParams(this);
    }

    @Override
    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new FloatParamsBuilder(parent::markDirty, (byte) 0);
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return new FloatParamsBuilder();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The byte parameter only picks this package-visible constructor; its value is ignored.
     */
    VehicleState(CodedInputStream input, ExtensionRegistryLite extensionRegistry,
                 byte b) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    VehicleState(GeneratedMessage.Builder builder, byte b) {
        this(builder);
    }

}
