/*
 * Builds Config4 messages from nine fields: one HighResPosition2, three floats, three Vector3_4
 * values, one VehicleState and one Calibration, each tracked by a bit in bits. Each of the six
 * message fields is held either as a plain value or, once initFieldBuilders has created it, in a
 * SingleFieldBuilder. Every read and write checks which of the two is active. Values arrive
 * through mergeConfig, either directly, through mergeFrom(Message) or from a parsed stream, and
 * buildPartial copies them into a new Config4. It carries the presence bits over unchanged, and
 * clear resets every field to its default and drops its bit.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;

/**
 * The builder's field names differ from the Config4 fields they fill: timing→header,
 * speed→minSpeed, gain→maxSpeed, limit→ramp, position→primaryProfile, velocity→secondaryProfile,
 * acceleration→tertiaryProfile, limits→filter, calibration→monitor.
 */
public final class ConfigBuilder4 extends GeneratedMessage.Builder<ConfigBuilder4> implements BootloaderOrBuilder {

    /**
     * Top-level builder with no parent; it is reached through create and by clone.
     */
    ConfigBuilder4() {
        initFieldBuilders();
    }

    /**
     * A builder with a parent reports its edits to that parent through the base class.
     */
    private ConfigBuilder4(BuilderAccess.Parent parent) {
        super(parent);
        initFieldBuilders();
    }

    /**
     * Forwards to the private parent constructor; the byte argument is ignored.
     */
    ConfigBuilder4(BuilderAccess.Parent parent, byte unused) {
        this(parent);
    }

    static ConfigBuilder4 create() {
        return new ConfigBuilder4();
    }

    /**
     * Runs only when BuilderAccess.alwaysUseFieldBuilders() is set; it wraps each message field in a
     * SingleFieldBuilder seeded with the current value and clears the plain field, so from then on
     * the builder, not the field, holds the value.
     */
    private void initFieldBuilders() {
        if (BuilderAccess.alwaysUseFieldBuilders()) {
            if (timingBuilder == null) {
                // The condition just above guarantees timingBuilder is null here, so the
                // SingleFieldBuilder is always seeded from the plain timing value.
                timingBuilder = new SingleFieldBuilder<HighResPosition2, HighResPositionBuilder2, BootloaderOrBuilder>((timingBuilder == null ? timing : (HighResPosition2) timingBuilder.getMessage()), getParentForChildren(), isClean());
                timing = null;
            }
            if (positionBuilder == null) {
                positionBuilder = new SingleFieldBuilder<Vector3_4, TripleFloatBuilder, BootloaderOrBuilder>((positionBuilder == null ? position : (Vector3_4) positionBuilder.getMessage()), getParentForChildren(), isClean());
                position = null;
            }
            if (velocityBuilder == null) {
                velocityBuilder = new SingleFieldBuilder<Vector3_4, TripleFloatBuilder, BootloaderOrBuilder>((velocityBuilder == null ? velocity : (Vector3_4) velocityBuilder.getMessage()), getParentForChildren(), isClean());
                velocity = null;
            }
            if (accelerationBuilder == null) {
                accelerationBuilder = new SingleFieldBuilder<Vector3_4, TripleFloatBuilder, BootloaderOrBuilder>((accelerationBuilder == null ? acceleration : (Vector3_4) accelerationBuilder.getMessage()), getParentForChildren(), isClean());
                acceleration = null;
            }
            if (limitsBuilder == null) {
                limitsBuilder = new SingleFieldBuilder<VehicleState, FloatParamsBuilder, BootloaderOrBuilder>((limitsBuilder == null ? limits : (VehicleState) limitsBuilder.getMessage()), getParentForChildren(), isClean());
                limits = null;
            }
            if (calibrationBuilder == null) {
                calibrationBuilder = new SingleFieldBuilder<Calibration, CalibrationBuilder, BootloaderOrBuilder>((calibrationBuilder == null ? calibration : (Calibration) calibrationBuilder.getMessage()), getParentForChildren(), isClean());
                calibration = null;
            }
        }
    }

    /**
     * Each message field is reset in whichever form is active: the plain field goes back to its
     * type's default instance, or the SingleFieldBuilder is cleared. Each bit is then dropped, so
     * the field reads as absent after clear.
     */
    private ConfigBuilder4 clearFields() {
        super.clear();

        if (timingBuilder == null) {
            timing = HighResPosition2.getDefaultInstance();
        } else {
            timingBuilder.clear();
        }
        bits &= ~0x00000001;

        // Floats reset to 0F, and their bits are cleared too, so a later buildPartial reports them
        // absent rather than set to zero.
        speed = 0F;
        bits &= ~0x00000002;

        gain = 0F;
        bits &= ~0x00000004;

        limit = 0F;
        bits &= ~0x00000008;

        if (positionBuilder == null) {
            position = Vector3_4.getDefaultInstance();
        } else {
            positionBuilder.clear();
        }
        bits &= ~0x00000010;

        if (velocityBuilder == null) {
            velocity = Vector3_4.getDefaultInstance();
        } else {
            velocityBuilder.clear();
        }
        bits &= ~0x00000020;

        if (accelerationBuilder == null) {
            acceleration = Vector3_4.getDefaultInstance();
        } else {
            accelerationBuilder.clear();
        }
        bits &= ~0x00000040;

        if (limitsBuilder == null) {
            limits = VehicleState.getDefaultInstance();
        } else {
            limitsBuilder.clear();
        }
        bits &= ~0x00000080;

        if (calibrationBuilder == null) {
            calibration = Calibration.getDefaultInstance();
        } else {
            calibrationBuilder.clear();
        }
        bits &= ~0x00000100;

        return this;
    }

    @Override
    public ConfigBuilder4 clear() {
        return clearFields();
    }

    @Override
    public ConfigBuilder4 clone() {
        // Copies this builder by building a partial message and merging it into a new builder, so
        // the copy has the same values and presence bits. It does not share any SingleFieldBuilder
        // with this one.
        return create().mergeConfig(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ControlDescriptors.feedbackDescriptor;
    }

    @Override
    public Config4 getDefaultInstanceForType() {
        return Config4.getDefaultInstance();
    }

    @Override
    public Config4 build() {
        // build differs from buildPartial only by the isInitialized check, which throws if the
        // message is incomplete.
        Config4 result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Config4 buildPartial() {
        // Every value is copied into the result whether or not its bit is set. An unset field
        // therefore carries its default, and the result's presence bits decide whether it counts
        // as present.
        Config4 result = new Config4(this, (byte) 0);
        // The builder's bit layout matches the message's: 0x001 header, 0x002 minSpeed, 0x004
        // maxSpeed, 0x008 ramp, 0x010 primaryProfile, 0x020 secondaryProfile, 0x040
        // tertiaryProfile, 0x080 filter, 0x100 monitor. Each set bit is copied one for one.
        int from_bitField0_ = bits;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        if (timingBuilder == null) {
            result.header = this.timing;
        } else {
            // When a SingleFieldBuilder is active, the value comes from its build rather than from
            // the plain field, which initFieldBuilders has set to null.
            result.header = timingBuilder.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.minSpeed = this.speed;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        result.maxSpeed = this.gain;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
        }
        result.ramp = this.limit;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
        }
        if (positionBuilder == null) {
            result.primaryProfile = this.position;
        } else {
            result.primaryProfile = positionBuilder.build();
        }
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
            to_bitField0_ |= 0x00000020;
        }
        if (velocityBuilder == null) {
            result.secondaryProfile = this.velocity;
        } else {
            result.secondaryProfile = velocityBuilder.build();
        }
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
            to_bitField0_ |= 0x00000040;
        }
        if (accelerationBuilder == null) {
            result.tertiaryProfile = this.acceleration;
        } else {
            result.tertiaryProfile = accelerationBuilder.build();
        }
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
            to_bitField0_ |= 0x00000080;
        }
        if (limitsBuilder == null) {
            result.filter = this.limits;
        } else {
            result.filter = limitsBuilder.build();
        }
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
            to_bitField0_ |= 0x00000100;
        }
        if (calibrationBuilder == null) {
            result.monitor = this.calibration;
        } else {
            result.monitor = calibrationBuilder.build();
        }
        // Presence bits are assigned last, after all values are in place.
        result.presenceBits = to_bitField0_;
        // onBuilt tells the base class that a message was produced from this builder.
        onBuilt();
        return result;
    }

    /**
     * Config4 values take the typed merge path; any other message type goes through the generic
     * descriptor-based merge.
     */
    @Override
    public ConfigBuilder4 mergeFrom(Message other) {
        if (other instanceof Config4) {
            return mergeConfig((Config4) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public ConfigBuilder4 mergeConfig(Config4 other) {
        // Merging the shared default instance changes nothing, so it returns at once by identity
        // check.
        if (other == Config4.getDefaultInstance())
            return this;
        if (other.hasHeader()) {
            HighResPosition2 value = other.header;
            if (timingBuilder == null) {
                // An existing non-default value that is marked present is field-merged with the
                // incoming one. Otherwise the incoming value simply replaces it: for example,
                // merging into a builder whose header bit is clear just stores other.header.
                if (((bits & 0x00000001) == 0x00000001) && timing != HighResPosition2.getDefaultInstance()) {
                    timing = HighResPosition2.newBuilder(timing).mergeFrom(value).buildPartial();
                } else {
                    timing = value;
                }
                onChanged();
            } else {
                // With a SingleFieldBuilder active, the merge is delegated to it, and onChanged is
                // not called here.
                timingBuilder.mergeFrom(value);
            }
            bits |= 0x00000001;
        }
        // Scalar floats are overwritten, not combined: merging minSpeed 2.5 into a builder holding
        // 1.0 leaves 2.5 with bit 0x002 set.
        if (other.hasMinSpeed()) {
            float value = other.minSpeed;
            bits |= 0x00000002;
            speed = value;
            onChanged();
        }
        if (other.hasMaxSpeed()) {
            float value = other.maxSpeed;
            bits |= 0x00000004;
            gain = value;
            onChanged();
        }
        if (other.hasRamp()) {
            float value = other.ramp;
            bits |= 0x00000008;
            limit = value;
            onChanged();
        }
        if (other.hasPrimaryProfile()) {
            Vector3_4 value = other.primaryProfile;
            if (positionBuilder == null) {
                if (((bits & 0x00000010) == 0x00000010) && position != Vector3_4.getDefaultInstance()) {
                    position = Vector3_4.newBuilder(position).mergeTriple(value).buildPartial();
                } else {
                    position = value;
                }
                onChanged();
            } else {
                positionBuilder.mergeFrom(value);
            }
            bits |= 0x00000010;
        }
        if (other.hasSecondaryProfile()) {
            Vector3_4 value = other.secondaryProfile;
            if (velocityBuilder == null) {
                if (((bits & 0x00000020) == 0x00000020) && velocity != Vector3_4.getDefaultInstance()) {
                    velocity = Vector3_4.newBuilder(velocity).mergeTriple(value).buildPartial();
                } else {
                    velocity = value;
                }
                onChanged();
            } else {
                velocityBuilder.mergeFrom(value);
            }
            bits |= 0x00000020;
        }
        if (other.hasTertiaryProfile()) {
            Vector3_4 value = other.tertiaryProfile;
            if (accelerationBuilder == null) {
                if (((bits & 0x00000040) == 0x00000040) && acceleration != Vector3_4.getDefaultInstance()) {
                    acceleration = Vector3_4.newBuilder(acceleration).mergeTriple(value).buildPartial();
                } else {
                    acceleration = value;
                }
                onChanged();
            } else {
                accelerationBuilder.mergeFrom(value);
            }
            bits |= 0x00000040;
        }
        if (other.hasFilter()) {
            VehicleState value = other.filter;
            if (limitsBuilder == null) {
                if (((bits & 0x00000080) == 0x00000080) && limits != VehicleState.getDefaultInstance()) {
                    limits = VehicleState.newBuilder(limits).mergeFromParams(value).buildPartial();
                } else {
                    limits = value;
                }
                onChanged();
            } else {
                limitsBuilder.mergeFrom(value);
            }
            bits |= 0x00000080;
        }
        if (other.hasMonitor()) {
            Calibration value = other.monitor;
            if (calibrationBuilder == null) {
                if (((bits & 0x00000100) == 0x00000100) && calibration != Calibration.getDefaultInstance()) {
                    // Calibration is merged through its own builder, using mergeFromPartsMessage,
                    // so each of its present SectionSet fields is combined with the existing ones.
                    calibration = Calibration.newBuilder(calibration).mergeFromPartsMessage(value).buildPartial();
                } else {
                    calibration = value;
                }
                onChanged();
            } else {
                calibrationBuilder.mergeFrom(value);
            }
            bits |= 0x00000100;
        }
        // Unknown fields are merged last, whichever fields above were present.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * No field here is required, so the builder always reports itself initialized.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public ConfigBuilder4 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Config4 parsedMessage = null;
        try {
            // The stream is parsed partially into a Config4 first and then merged, so the merge
            // rules above also apply to stream input.
            parsedMessage = Config4.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException err) {
            // On a parse error the partly read message is still merged in the finally block before
            // the error is rethrown, so fields read before the failure remain in this builder.
            parsedMessage = (Config4) err.getUnfinishedMessage();
            throw err;
        } finally {
            if (parsedMessage != null) {
                mergeConfig(parsedMessage);
            }
        }
        return this;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ControlDescriptors.feedbackFieldAccessorTable.ensureFieldAccessorsInitialized(Config4.class, ConfigBuilder4.class);
    }

    /**
     * Presence mask, laid out as described at buildPartial.
     */
    private int bits;
    /**
     * Each message field starts as its type's default instance, so a builder that never set it
     * still yields a non-null value.
     */
    private HighResPosition2 timing = HighResPosition2.getDefaultInstance();
    /**
     * Null until initFieldBuilders creates it; once it exists, timing is null and this builder
     * holds the value.
     */
    private SingleFieldBuilder<HighResPosition2, HighResPositionBuilder2, BootloaderOrBuilder> timingBuilder;
    /**
     * speed, gain and limit hold minSpeed, maxSpeed and ramp; they default to 0F, and the matching
     * bits, not their values, decide whether they are present.
     */
    private float speed;
    private float gain;
    private float limit;
    private Vector3_4 position = Vector3_4.getDefaultInstance();
    private SingleFieldBuilder<Vector3_4, TripleFloatBuilder, BootloaderOrBuilder> positionBuilder;
    private Vector3_4 velocity = Vector3_4.getDefaultInstance();
    private SingleFieldBuilder<Vector3_4, TripleFloatBuilder, BootloaderOrBuilder> velocityBuilder;
    private Vector3_4 acceleration = Vector3_4.getDefaultInstance();
    private SingleFieldBuilder<Vector3_4, TripleFloatBuilder, BootloaderOrBuilder> accelerationBuilder;
    private VehicleState limits = VehicleState.getDefaultInstance();
    private SingleFieldBuilder<VehicleState, FloatParamsBuilder, BootloaderOrBuilder> limitsBuilder;
    private Calibration calibration = Calibration.getDefaultInstance();
    private SingleFieldBuilder<Calibration, CalibrationBuilder, BootloaderOrBuilder> calibrationBuilder;

}
