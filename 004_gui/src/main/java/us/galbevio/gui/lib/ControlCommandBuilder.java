/*
 * Accumulates the fields of a DeviceSettings4 message and turns them into an immutable message: a
 * mode, a repeated list of modes, three FloatSettings gain groups, a float scale and two
 * HighResPosition limit groups. Each message-typed field is held either as a plain value or, once
 * its field builder has been requested, inside a SingleFieldBuilder that then owns it, so every
 * read or write branches on whether that builder exists. Values come in through
 * mergeDeviceSettings, which both the generic Message merge and stream parsing call. They go out
 * through buildPartial, which both build and clone use.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for DeviceSettings4; bitField0_ tracks which fields were set, one bit per field in
 * declaration order, with bit 0x2 meaning modes_ is a private mutable copy rather than a presence
 * bit.
 */
public final class ControlCommandBuilder
    extends GeneratedMessage.Builder<ControlCommandBuilder>
    implements HighResPositionOrBuilder {

  private int bitField0_;
  /**
   * OFF is the enum constant with number 0; a cleared bit 0x1 together with OFF is the unset
   * state.
   */
  private ControlMode4 mode_ = ControlMode4.OFF;
  /**
   * Starts as the shared immutable empty list; ensureModesIsMutable copies it into an ArrayList
   * before the first in-place add.
   */
  private List<ControlMode4> modes_ = Collections.emptyList();
  /**
   * While gainsBuilder_ is null the value lives in gains_. Once the builder is created, gains_ is
   * set to null and the builder is the single owner. The gains2_, gains3_, limits_ and limits2_
   * pairs follow the same pattern.
   */
  private FloatSettings gains_ = FloatSettings.getDefaultInstance();
  private SingleFieldBuilder<
      FloatSettings, SettingsBuilder3, HighResPositionOrBuilder> gainsBuilder_;
  private FloatSettings gains2_ = FloatSettings.getDefaultInstance();
  private SingleFieldBuilder<
      FloatSettings, SettingsBuilder3, HighResPositionOrBuilder> gains2Builder_;
  private FloatSettings gains3_ = FloatSettings.getDefaultInstance();
  private SingleFieldBuilder<
      FloatSettings, SettingsBuilder3, HighResPositionOrBuilder> gains3Builder_;
  /**
   * Copied into the message's scale field and tracked by bit 0x20.
   */
  private float stick_;
  private HighResPosition limits_ = HighResPosition.getDefaultInstance();
  private SingleFieldBuilder<
      HighResPosition, HighResPositionBuilder, HighResPositionOrBuilder> limitsBuilder_;
  private HighResPosition limits2_ = HighResPosition.getDefaultInstance();
  private SingleFieldBuilder<
      HighResPosition, HighResPositionBuilder, HighResPositionOrBuilder> limits2Builder_;

  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return SettingsProto.actuatorFieldAccessorTable
        .ensureFieldAccessorsInitialized(DeviceSettings4.class, ControlCommandBuilder.class);
  }

  ControlCommandBuilder() {
    maybeForceBuilderInitialization();
  }

  private ControlCommandBuilder(BuilderAccess.Parent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }

  /**
   * When the runtime asks for field builders to always be used, all five sub-builders are created
   * up front; otherwise each is created lazily the first time its getter is called.
   */
  private void maybeForceBuilderInitialization() {
    if (BuilderAccess.alwaysUseFieldBuilders()) {
      getGainsFieldBuilder();
      getGains2FieldBuilder();
      getGains3FieldBuilder();
      getLimitsFieldBuilder();
      getLimits2FieldBuilder();
    }
  }

  /**
   * Restores every field to its default and clears its bit. A message field that already has a
   * field builder is cleared inside that builder rather than replaced, so the builder stays
   * attached with this builder as its parent.
   */
  private ControlCommandBuilder clearFields() {
    super.clear();
    mode_ = ControlMode4.OFF;
    bitField0_ = (bitField0_ & ~0x00000001);
    modes_ = Collections.emptyList();
    // Clearing bit 0x2 marks the empty list as not owned, so the next add makes a fresh copy.
    bitField0_ = (bitField0_ & ~0x00000002);
    if (gainsBuilder_ == null) {
      gains_ = FloatSettings.getDefaultInstance();
    } else {
      gainsBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    if (gains2Builder_ == null) {
      gains2_ = FloatSettings.getDefaultInstance();
    } else {
      gains2Builder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    if (gains3Builder_ == null) {
      gains3_ = FloatSettings.getDefaultInstance();
    } else {
      gains3Builder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000010);
    stick_ = 0F;
    bitField0_ = (bitField0_ & ~0x00000020);
    if (limitsBuilder_ == null) {
      limits_ = HighResPosition.getDefaultInstance();
    } else {
      limitsBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000040);
    if (limits2Builder_ == null) {
      limits2_ = HighResPosition.getDefaultInstance();
    } else {
      limits2Builder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000080);
    return this;
  }

  private SingleFieldBuilder<
      FloatSettings, SettingsBuilder3, HighResPositionOrBuilder>
      getGainsFieldBuilder() {
    // Wraps the current gains_ value in a field builder tied to this builder through
    // getParentForChildren, passing isClean as the child's initial clean state; gains_ is then
    // nulled because the builder now owns the value.
    if (gainsBuilder_ == null) {
      gainsBuilder_ = new SingleFieldBuilder<
          FloatSettings, SettingsBuilder3, HighResPositionOrBuilder>(
              gains_,
              getParentForChildren(),
              isClean());
      gains_ = null;
    }
    return gainsBuilder_;
  }

  private SingleFieldBuilder<
      FloatSettings, SettingsBuilder3, HighResPositionOrBuilder>
      getGains2FieldBuilder() {
    if (gains2Builder_ == null) {
      gains2Builder_ = new SingleFieldBuilder<
          FloatSettings, SettingsBuilder3, HighResPositionOrBuilder>(
              gains2_,
              getParentForChildren(),
              isClean());
      gains2_ = null;
    }
    return gains2Builder_;
  }

  private SingleFieldBuilder<
      FloatSettings, SettingsBuilder3, HighResPositionOrBuilder>
      getGains3FieldBuilder() {
    if (gains3Builder_ == null) {
      gains3Builder_ = new SingleFieldBuilder<
          FloatSettings, SettingsBuilder3, HighResPositionOrBuilder>(
              gains3_,
              getParentForChildren(),
              isClean());
      gains3_ = null;
    }
    return gains3Builder_;
  }

  private SingleFieldBuilder<
      HighResPosition, HighResPositionBuilder, HighResPositionOrBuilder>
      getLimitsFieldBuilder() {
    if (limitsBuilder_ == null) {
      limitsBuilder_ = new SingleFieldBuilder<
          HighResPosition, HighResPositionBuilder, HighResPositionOrBuilder>(
              limits_,
              getParentForChildren(),
              isClean());
      limits_ = null;
    }
    return limitsBuilder_;
  }

  private SingleFieldBuilder<
      HighResPosition, HighResPositionBuilder, HighResPositionOrBuilder>
      getLimits2FieldBuilder() {
    if (limits2Builder_ == null) {
      limits2Builder_ = new SingleFieldBuilder<
          HighResPosition, HighResPositionBuilder, HighResPositionOrBuilder>(
              limits2_,
              getParentForChildren(),
              isClean());
      limits2_ = null;
    }
    return limits2Builder_;
  }

  private ControlCommandBuilder copyBuilder() {
    // Cloning goes through a built message: buildPartial snapshots the fields and, as a side
    // effect, freezes modes_. A fresh builder then merges that snapshot, so the clone shares the
    // frozen modes list until either side adds to it.
    return new ControlCommandBuilder().mergeDeviceSettings(buildPartial());
  }

  @Override
  public final Descriptors.Descriptor getDescriptorForType() {
    return SettingsProto.actuatorDescriptor;
  }

  private DeviceSettings4 buildChecked() {
    DeviceSettings4 result = buildPartial();
    // This check is the only difference between build and buildPartial; a message that fails it is
    // reported through the exception built by newUninitializedMessageException.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public final DeviceSettings4 buildPartial() {
    DeviceSettings4 result = new DeviceSettings4(this, (byte) 0);
    // The bits are read once here, before the modes step below changes bitField0_, and the
    // message's presence word is assembled separately in to_bitField0_.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // the repeated modes field has no presence bit in the message, so later bits shift down by one
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ = 0x00000001;
    }
    result.mode = mode_;
    // Freezing modes_ and dropping its owned bit lets the built message and this builder share one
    // list; a later add in this builder first copies it through ensureModesIsMutable, so the
    // message never sees the change.
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      modes_ = Collections.unmodifiableList(modes_);
      bitField0_ = (bitField0_ & ~0x00000002);
    }
    result.modes = modes_;
    // For example, builder bits 0x25 (mode, gains, scale) become presence bits 0x01 | 0x02 | 0x10
    // = 0x13.
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000002;
    }
    // A message field is taken from the plain value when no field builder exists, otherwise from
    // the builder's build; each message field below branches the same way.
    if (gainsBuilder_ == null) {
      result.primaryGains = gains_;
    } else {
      result.primaryGains = gainsBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000004;
    }
    if (gains2Builder_ == null) {
      result.secondaryGains = gains2_;
    } else {
      result.secondaryGains = gains2Builder_.build();
    }
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000008;
    }
    if (gains3Builder_ == null) {
      result.tertiaryGains = gains3_;
    } else {
      result.tertiaryGains = gains3Builder_.build();
    }
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000010;
    }
    result.scale = stick_;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000020;
    }
    if (limitsBuilder_ == null) {
      result.limits = limits_;
    } else {
      result.limits = limitsBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000040;
    }
    if (limits2Builder_ == null) {
      result.limitsOverride = limits2_;
    } else {
      result.limitsOverride = limits2Builder_.build();
    }
    result.presenceBits = to_bitField0_;
    onBuilt();
    return result;
  }

  private ControlCommandBuilder mergeFromMessage(Message other) {
    // Only a DeviceSettings4 takes the typed field-by-field path; any other message goes through
    // the reflective base merge.
    if (other instanceof DeviceSettings4) {
      return mergeDeviceSettings((DeviceSettings4) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public final ControlCommandBuilder mergeDeviceSettings(DeviceSettings4 other) {
    // Merging the shared default instance does nothing, checked by identity; a different but empty
    // message still walks every branch below and contributes only its unknown fields.
    if (other == DeviceSettings4.getDefault()) return this;
    // Scalars that are set in other overwrite ours, and unset ones leave ours untouched; a null
    // mode with its has-bit set raises a NullPointerException before this builder is changed.
    if (other.hasMode()) {
      ControlMode4 value = other.mode;
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      mode_ = value;
      onChanged();
    }
    if (!other.modes.isEmpty()) {
      // An empty list here adopts the other message's list without copying and marks it not owned.
      // Otherwise ours is made mutable and the other's elements are appended, so merging [OFF]
      // into [DIRECT_PWM] gives [DIRECT_PWM, OFF].
      if (modes_.isEmpty()) {
        modes_ = other.modes;
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        ensureModesIsMutable();
        modes_.addAll(other.modes);
      }
      onChanged();
    }
    if (other.hasPrimaryGains()) {
      FloatSettings value = other.primaryGains;
      if (gainsBuilder_ == null) {
        // A field that is already set to something other than the default instance is merged field
        // by field with the incoming value; an unset or default field is simply replaced by it.
        // When a field builder exists the merge is delegated to it, and either way the presence
        // bit ends up set. The remaining gains and limits fields follow the same steps.
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            gains_ != FloatSettings.getDefaultInstance()) {
          gains_ =
            FloatSettings.newBuilder(gains_).mergeSettings(value).buildPartial();
        } else {
          gains_ = value;
        }
        onChanged();
      } else {
        gainsBuilder_.mergeFrom(value);
      }
      bitField0_ |= 0x00000004;
    }
    if (other.hasSecondaryGains()) {
      FloatSettings value = other.secondaryGains;
      if (gains2Builder_ == null) {
        if (((bitField0_ & 0x00000008) == 0x00000008) &&
            gains2_ != FloatSettings.getDefaultInstance()) {
          gains2_ =
            FloatSettings.newBuilder(gains2_).mergeSettings(value).buildPartial();
        } else {
          gains2_ = value;
        }
        onChanged();
      } else {
        gains2Builder_.mergeFrom(value);
      }
      bitField0_ |= 0x00000008;
    }
    if (other.hasTertiaryGains()) {
      FloatSettings value = other.tertiaryGains;
      if (gains3Builder_ == null) {
        if (((bitField0_ & 0x00000010) == 0x00000010) &&
            gains3_ != FloatSettings.getDefaultInstance()) {
          gains3_ =
            FloatSettings.newBuilder(gains3_).mergeSettings(value).buildPartial();
        } else {
          gains3_ = value;
        }
        onChanged();
      } else {
        gains3Builder_.mergeFrom(value);
      }
      bitField0_ |= 0x00000010;
    }
    if (other.hasScale()) {
      float value = other.scale;
      bitField0_ |= 0x00000020;
      stick_ = value;
      onChanged();
    }
    if (other.hasLimits()) {
      HighResPosition value = other.limits;
      if (limitsBuilder_ == null) {
        if (((bitField0_ & 0x00000040) == 0x00000040) &&
            limits_ != HighResPosition.getDefaultInstance()) {
          limits_ =
            HighResPosition.newBuilder(limits_).mergeFromPosition(value).buildPartial();
        } else {
          limits_ = value;
        }
        onChanged();
      } else {
        limitsBuilder_.mergeFrom(value);
      }
      bitField0_ |= 0x00000040;
    }
    if (other.hasLimitsOverride()) {
      HighResPosition value = other.limitsOverride;
      if (limits2Builder_ == null) {
        if (((bitField0_ & 0x00000080) == 0x00000080) &&
            limits2_ != HighResPosition.getDefaultInstance()) {
          limits2_ =
            HighResPosition.newBuilder(limits2_).mergeFromPosition(value).buildPartial();
        } else {
          limits2_ = value;
        }
        onChanged();
      } else {
        limits2Builder_.mergeFrom(value);
      }
      bitField0_ |= 0x00000080;
    }
    // Unknown fields of the other message are merged last, after every known field.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    // No field is checked here, so the builder always reports itself initialized.
    return true;
  }

  private ControlCommandBuilder mergeFromStream(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    DeviceSettings4 parsedMessage = null;
    try {
      // If parsing fails, the partly read message attached to the exception is still merged in the
      // finally block before the exception propagates, so this builder keeps whatever fields were
      // read before the error.
      parsedMessage = DeviceSettings4.parser.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (DeviceSettings4) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeDeviceSettings(parsedMessage);
      }
    }
    return this;
  }

  /**
   * Copies modes_ into a private ArrayList only when bit 0x2 is clear, so a run of adds copies at
   * most once until buildPartial or a merge hands the list out again.
   */
  private void ensureModesIsMutable() {
    if (!((bitField0_ & 0x00000002) == 0x00000002)) {
      modes_ = new ArrayList<ControlMode4>(modes_);
      bitField0_ |= 0x00000002;
     }
  }

  @Override
  public final ControlCommandBuilder clear() {
    return clearFields();
  }

  @Override
  public final ControlCommandBuilder clone() {
    return copyBuilder();
  }

  @Override
  public final ControlCommandBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return mergeFromStream(input, extensionRegistry);
  }

  @Override
  public final ControlCommandBuilder mergeFrom(Message other) {
    return mergeFromMessage(other);
  }

  @Override
  public final DeviceSettings4 build() {
    return buildChecked();
  }

  @Override
  public final DeviceSettings4 getDefaultInstanceForType() {
    return DeviceSettings4.getDefault();
  }

  static ControlCommandBuilder create() {
    return new ControlCommandBuilder();
  }

  /**
   * The byte parameter only gives this package-visible constructor a distinct signature and is
   * ignored.
   */
  ControlCommandBuilder(BuilderAccess.Parent parent, byte b) {
    this(parent);
  }
}
