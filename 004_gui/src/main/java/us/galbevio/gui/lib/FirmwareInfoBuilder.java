/*
 * Mutable builder for FirmwareInfo4 holding the same four string fields and one enum field, all
 * starting at their defaults with no presence bits. Values arrive by merging another message or
 * parsing a stream; each merged field sets its bit and calls onChanged. buildPartial hands values
 * and bits to a new message through its package-private constructor, and build adds an
 * isInitialized check. clear returns every field to its default and clears every bit.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

/**
 * Mutable builder for FirmwareInfo4; its bitField0_ uses the same bit per field as the message.
 */
public final class FirmwareInfoBuilder extends GeneratedMessage.Builder<FirmwareInfoBuilder>
    implements BootloaderOrBuilder {

  @Override
  protected final GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return CoreDescriptors.firmwareInfoFieldAccessorTable
        .ensureFieldAccessorsInitialized(FirmwareInfo4.class, FirmwareInfoBuilder.class);
  }

  /**
   * Used by create(); a builder made this way has no parent.
   */
  FirmwareInfoBuilder() {
    boolean alwaysUseFieldBuilders = BuilderAccess.alwaysUseFieldBuilders();
  }

  private FirmwareInfoBuilder(
      BuilderAccess.Parent parent) {
    super(parent);
    boolean alwaysUseFieldBuilders = BuilderAccess.alwaysUseFieldBuilders();
  }
  static FirmwareInfoBuilder create() {
    return new FirmwareInfoBuilder();
  }

  /**
   * Uses the same defaults as FirmwareInfo4.initFields and clears each field's presence bit.
   */
  public final FirmwareInfoBuilder clear() {
    super.clear();
    name = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    version = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    buildId = "";
    bitField0_ = (bitField0_ & ~0x00000004);
    hardwareId = "";
    bitField0_ = (bitField0_ & ~0x00000008);
    type = FirmwareType3_4.OTHER;
    bitField0_ = (bitField0_ & ~0x00000010);
    return this;
  }

  public final FirmwareInfoBuilder clone() {
    // Snapshots via buildPartial and merges into a fresh builder, so only present fields carry
    // over and unset ones sit at defaults.
    return create().mergeFromInfo(buildPartial());
  }

  @Override
  public final Descriptors.Descriptor
      getDescriptorForType() {
    return CoreDescriptors.firmwareInfoDescriptor;
  }

  @Override
  public final Message getDefaultInstanceForType() {
    return FirmwareInfo4.getDefaultInstance();
  }

  public final Message build() {
    FirmwareInfo4 result = buildPartial();
    // FirmwareInfo4.isInitialized always returns true, so this check does not throw.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public final FirmwareInfo4 buildPartial() {
    FirmwareInfo4 result = new FirmwareInfo4(this, (byte) 0);
    // Values are copied whether set or not; presence travels only through the bits, e.g.
    // bitField0_ 0x5 yields a message where only name and buildId are present.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.name = name;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.version = version;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.buildId = buildId;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.hardwareId = hardwareId;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.type = type;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public final FirmwareInfoBuilder mergeFrom(Message other) {
    if (other instanceof FirmwareInfo4) {
      return mergeFromInfo((FirmwareInfo4)other);
    } else {
      // Messages of other types go through the superclass's descriptor-based merge.
      super.mergeFrom(other);
      return this;
    }
  }

  public final FirmwareInfoBuilder mergeFromInfo(FirmwareInfo4 other) {
    // Identity check against the default instance, which has nothing present.
    if (other == FirmwareInfo4.getDefaultInstance()) return this;
    // A field present in other overwrites this builder's value and an absent one is left alone;
    // the String or ByteString object is shared, not re-encoded.
    if (other.hasName()) {
      bitField0_ |= 0x00000001;
      name = other.name;
      onChanged();
    }
    if (other.hasVersion()) {
      bitField0_ |= 0x00000002;
      version = other.version;
      onChanged();
    }
    if (other.hasBuildId()) {
      bitField0_ |= 0x00000004;
      buildId = other.buildId;
      onChanged();
    }
    if (other.hasHardwareId()) {
      bitField0_ |= 0x00000008;
      hardwareId = other.hardwareId;
      onChanged();
    }
    if (other.hasType()) {
      FirmwareType3_4 value = other.type;
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
      type = value;
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public final FirmwareInfoBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    // On a parse error the partial message is merged in the finally block before the exception
    // propagates, so fields read before the error stay in the builder.
    FirmwareInfo4 parsedMessage = null;
    try {
      parsedMessage = FirmwareInfo4.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (FirmwareInfo4) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFromInfo(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Starts at 0, so nothing is present until a merge sets a bit.
   */
  private int bitField0_;

  // optional string name = 1 [default = ""];
  private Object name = "";

  // optional string version = 2 [default = ""];
  private Object version = "";

  // optional string build_id = 3 [default = ""];
  private Object buildId = "";

  // optional string hardware_id = 4 [default = ""];
  private Object hardwareId = "";

  // optional FirmwareType3_4 type = 10 [default = OTHER];
  private FirmwareType3_4 type = FirmwareType3_4.OTHER;

  // Package-private entry point used by the message class.
  FirmwareInfoBuilder(BuilderAccess.Parent parent, byte unused) {
    this(parent);
  }

}
