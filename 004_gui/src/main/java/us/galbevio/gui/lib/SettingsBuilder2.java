package us.galbevio.gui.lib;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;

/**
 * Builder for {@link FloatParams} messages.
 */
public final class SettingsBuilder2 extends GeneratedMessage.Builder<SettingsBuilder2>
        implements HighResPositionOrBuilder {

    /**
     * Holds the nested message directly until a field builder is created; once configBuilder
     * exists this is set to null and configBuilder owns the value.
     */
    private HighResPosition config = HighResPosition.getDefaultInstance();
    private float speed, accel, turnRate, brake, clutch;
    /**
     * Presence bits: 1 speed, 2 config, 4 accel, 8 turnRate, 16 brake, 32 clutch. A field counts
     * as set only when its bit is on, whatever value it holds.
     */
    private int bitField0; // Bit field to make presence information.
    private SingleFieldBuilder<HighResPosition, HighResPositionBuilder, HighResPositionOrBuilder> configBuilder;

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ControlDescriptors.actuatorCommandFieldAccessorTable.ensureFieldAccessorsInitialized(
                FloatParams.class, SettingsBuilder2.class);
    }

    SettingsBuilder2() {
        maybeForceBuilderInitialization();
    }

    private SettingsBuilder2(BuilderAccess.Parent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * Under alwaysUseFieldBuilders the nested message moves into a SingleFieldBuilder at once, so
     * config and configBuilder are never both in use.
     */
    private void maybeForceBuilderInitialization() {
        if (BuilderAccess.alwaysUseFieldBuilders()) {
            if (configBuilder == null) {
                configBuilder = new SingleFieldBuilder<>(
                        (configBuilder == null ? config : (HighResPosition) configBuilder.getMessage()), getParentForChildren(), isClean() );
                config = null;
            }
        }
    }

    /**
     * Every field goes back to its default and every presence bit is cleared, so a cleared builder
     * builds a message with no field present.
     */
    private SettingsBuilder2 resetFields() {
        super.clear();
        speed = 0.0F;
        bitField0 &= ~1;
        // Clearing goes through whichever holder currently owns the nested message; writing config
        // while configBuilder exists would have no effect on the build.
        if (configBuilder == null) {
            config = HighResPosition.getDefaultInstance();
        } else {
            configBuilder.clear();
        }
        bitField0 &= ~2;
        accel = 0.0F;
        bitField0 &= ~4;
        turnRate = 0.0F;
        bitField0 &= ~8;
        brake = 0.0F;
        bitField0 &= ~16;
        clutch = 0.0F;
        bitField0 &= ~32;
        return this;
    }

    /**
     * Copies by building a partial message and merging it into a new builder, so the copy gets
     * only fields whose presence bits are on, plus unknown fields.
     */
    private SettingsBuilder2 copyBuilder() {
        return new SettingsBuilder2().mergeSettings(buildPartial());
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return ControlDescriptors.actuatorCommandDescriptor;
    }

    /**
     * Throws instead of returning a message that fails isInitialized; buildPartial is the way to
     * get a message without that check.
     */
    private FloatParams buildChecked() {
        FloatParams result;
        if (!( result = buildPartial()).isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Values are copied whether or not they are set, while the bit field passes on only the
     * presence bits that are on. An unset field therefore carries its default value and reports as
     * absent.
     */
    @Override
    public final FloatParams buildPartial() {
        FloatParams result = new FloatParams(this, (byte) 0);
        int from_bitField = bitField0;
        int to_bitField = 0;
        if ((from_bitField & 1) == 1) {
            to_bitField |= 1;
        }
        result.speed = speed;
        if ((from_bitField & 2) == 2) {
            to_bitField |= 2;
        }
        // When a field builder exists, building it produces the nested message, so edits made
        // through it are included.
        if (configBuilder == null) {
            result.config = config;
        } else {
            result.config = configBuilder.build();
        }
        if ((from_bitField & 4) == 4) {
            to_bitField |= 4;
        }
        // Builder fields map to message fields by position: accel to pitch, turnRate to yaw, brake
        // to roll, clutch to gain.
        result.pitch = accel;
        if ((from_bitField & 8) == 8) {
            to_bitField |= 8;
        }
        result.yaw = turnRate;
        if ((from_bitField & 16) == 16) {
            to_bitField |= 16;
        }
        result.roll = brake;
        if ((from_bitField & 32) == 32) {
            to_bitField |= 32;
        }
        result.gain = clutch;
        result.bitField = to_bitField;
        onBuilt();
        return result;
    }

    /**
     * Messages of this same type take the typed field-by-field merge; any other Message goes to
     * the generic descriptor-based merge in the superclass.
     */
    private SettingsBuilder2 mergeFromMessage(Message other) {
        if (other instanceof FloatParams) {
            return mergeSettings((FloatParams) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Only fields present in other overwrite this builder, so an absent field in other never
     * clears a value here. The default instance has nothing to contribute, so it returns early.
     */
    public final SettingsBuilder2 mergeSettings(FloatParams other) {
        if (other == FloatParams.getDefaultInstance()) {
            return this;
        }
        if (other.hasSpeed()) {
            bitField0 |= 1;
            speed = other.speed;
            onChanged();
        }
        if (other.hasConfig()) {
            HighResPosition value = other.config;
            if (configBuilder == null) {
                // When config is already set to something other than the default, the incoming
                // value is merged into it field by field. Otherwise it simply replaces it, which
                // skips building a copy.
                if ((bitField0 & 2) == 2 && config != HighResPosition.getDefaultInstance()) {
                    config = HighResPosition.newBuilder(config).mergeFromPosition(value).buildPartial();
                } else {
                    config = value;
                }
                onChanged();
            } else {
                configBuilder.mergeFrom(value);
            }
            // Set after either path, so config counts as present even if the merged value equals
            // the default.
            bitField0 |= 2;
        }
        if (other.hasPitch()) {
            bitField0 |= 4;
            accel = other.pitch;
            onChanged();
        }
        if (other.hasYaw()) {
            bitField0 |= 8;
            turnRate = other.yaw;
            onChanged();
        }
        if (other.hasRoll()) {
            bitField0 |= 16;
            brake = other.roll;
            onChanged();
        }
        if (other.hasGain()) {
            bitField0 |= 32;
            clutch = other.gain;
            onChanged();
        }
        // Unknown fields from other are kept, so fields this builder does not recognise still
        // round-trip.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Whatever was parsed before a failure is merged in the finally block before the exception
     * propagates. A truncated stream therefore still changes this builder.
     */
    private SettingsBuilder2 mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        FloatParams partialSetting = null;
        try {
            partialSetting = FloatParams.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            partialSetting = (FloatParams) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (partialSetting != null) {
                mergeSettings(partialSetting);
            }
        }
        return this;
    }

    /**
     * These overrides all forward to one implementation per operation, so every builder interface
     * behaves the same way.
     */

    @Override
    public final Message build() {
        return this.buildChecked();
    }

    @Override
    public final SettingsBuilder2 mergeFrom(Message other) {
        return this.mergeFromMessage(other);
    }

    @Override
    public final SettingsBuilder2 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return this.mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final SettingsBuilder2 clear() {
        return this.resetFields();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return FloatParams.getDefaultInstance();
    }

    @Override
    public final SettingsBuilder2 clone() {
        return this.copyBuilder();
    }

    /**
     * The byte parameter is used only to pick this constructor; its value is ignored.
     */
    SettingsBuilder2(BuilderAccess.Parent parent, byte b) {
        this(parent);
    }

}
