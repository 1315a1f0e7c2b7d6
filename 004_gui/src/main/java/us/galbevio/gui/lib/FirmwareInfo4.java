/*
 * Immutable protocol buffer message holding four optional string fields and one optional
 * FirmwareType3_4 field, with each field's presence tracked by one bit of bitField0_. Instances
 * come either from PARSER, whose parsePartialFrom calls the package-private parsing constructor,
 * or from FirmwareInfoBuilder.buildPartial, which copies builder values and presence bits straight
 * into a new instance. String fields are stored as Object and switch lazily between ByteString and
 * String as they are compared, hashed or written. getSerializedSize, hashCode and isInitialized
 * memoize their results, since public methods change only how a string is represented, never its
 * value.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

public final class FirmwareInfo4 extends GeneratedMessage
    implements BootloaderOrBuilder {
  /**
   * Copies only the builder's unknown fields; buildPartial assigns the field values and bitField0_
   * after this returns.
   */
  private FirmwareInfo4(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only for DEFAULT_INSTANCE; its field values come from initFields in the static block.
   */
  private FirmwareInfo4() { unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final FirmwareInfo4 DEFAULT_INSTANCE;
  public static FirmwareInfo4 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  private final UnknownFieldSet unknownFields;
  /**
   * initFields runs first, so any field missing from the input keeps its default and its presence
   * bit stays clear. Reading stops at tag 0, which readTag returns at end of input, or when
   * parseUnknownField reports an end-group tag.
   */
  private FirmwareInfo4(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    // This local shadows the field of the same name; it gathers unrecognized fields and is built
    // into this.unknownFields in the finally block.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // A tag is (field number << 3) | wire type: 10, 18, 26 and 34 are fields 1 to 4 as
        // length-delimited bytes, and 80 is field 10 as a varint. The default case is listed first
        // but still takes only tags that match no other case.
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFields,
                extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            ByteString bs = input.readBytes();
            // The raw ByteString is stored and decoding is left to the getters, so invalid UTF-8
            // does not fail the parse.
            bitField0_ |= 0x00000001;
            name = bs;
            break;
          }
          case 18: {
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000002;
            version = bs;
            break;
          }
          case 26: {
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000004;
            buildId = bs;
            break;
          }
          case 34: {
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000008;
            hardwareId = bs;
            break;
          }
          case 80: {
            int value = input.readEnum();
            // An enum number with no constant, e.g. 7, is kept as unknown varint field 10 so
            // writeTo emits it again, and hasType stays false.
            FirmwareType3_4 fieldValue = FirmwareType3_4.forNumber(value);
            if (fieldValue == null) {
              unknownFields.mergeVarintField(10, value);
            } else {
              bitField0_ |= 0x00000010;
              type = fieldValue;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches this partly filled instance; FirmwareInfoBuilder.mergeFrom merges it into the
      // builder before rethrowing.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so an unfinished message attached to an exception still
      // holds the unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return CoreDescriptors.firmwareInfoDescriptor;
  }

  @Override
  protected final FieldAccessorTable
      internalGetFieldAccessorTable() {
    return CoreDescriptors.firmwareInfoFieldAccessorTable
        .ensureFieldAccessorsInitialized(FirmwareInfo4.class, FirmwareInfoBuilder.class);
  }

  /**
   * One shared parser, also returned by getParserForType.
   */
  public static Parser<FirmwareInfo4> PARSER =
      new FirmwareInfoParser();

  static {
    // The default instance holds all defaults with no presence bits; mergeFromInfo recognizes it
    // by identity and returns at once.
    DEFAULT_INSTANCE = new FirmwareInfo4();
    DEFAULT_INSTANCE.initFields();
  }

  @Override
  public final Parser<FirmwareInfo4> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 name, 0x2 version, 0x4 buildId, 0x8 hardwareId, 0x10 type. They decide what
   * writeTo emits, what equals and hashCode compare and what a builder merge copies.
   */
  int bitField0_;
  // optional string name = 1 [default = ""];
  Object name;
  public final boolean hasName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Decodes the stored ByteString and caches the String only when the bytes are valid UTF-8, so
   * malformed bytes are decoded again on each call and keep their exact bytes for writeTo.
   */
  private String getNameString() {
    Object ref = name;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        name = s;
      }
      return s;
    }
  }

  /**
   * Encodes a String once and caches the ByteString so repeated size and write calls reuse it; a
   * later string read then decodes again.
   */
  private ByteString getNameBytes() {
    Object ref = name;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      name = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  // optional string version = 2 [default = ""];
  Object version;
  public final boolean hasVersion() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  private String getVersionString() {
    Object ref = version;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        version = s;
      }
      return s;
    }
  }

  private ByteString getVersionBytes() {
    Object ref = version;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      version = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  // optional string build_id = 3 [default = ""];
  Object buildId;
  public final boolean hasBuildId() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * Public getter with the same lazy ByteString-to-String caching as getNameString.
   */
  public final String getBuildId() {
    Object ref = buildId;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        buildId = s;
      }
      return s;
    }
  }

  private ByteString getBuildIdBytes() {
    Object ref = buildId;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      buildId = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  // optional string hardware_id = 4 [default = ""];
  Object hardwareId;
  public final boolean hasHardwareId() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public final String getHardwareId() {
    Object ref = hardwareId;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        hardwareId = s;
      }
      return s;
    }
  }

  private ByteString getHardwareIdBytes() {
    Object ref = hardwareId;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      hardwareId = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  // optional FirmwareType3_4 type = 10 [default = OTHER];
  FirmwareType3_4 type;
  public final boolean hasType() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }

  /**
   * These defaults match the builder's field initializers and its clear method.
   */
  private void initFields() {
    name = "";
    version = "";
    buildId = "";
    hardwareId = "";
    type = FirmwareType3_4.OTHER;
  }
  private byte memoizedIsInitialized = -1;
  /**
   * No field is required and memoizedIsInitialized is only ever set to 1, so every call returns
   * true.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  public final void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Fills the memoized size before writing; the returned value is not used here.
    getSerializedSize();
    // Fields are written in ascending field number, each only when its bit is set, followed by
    // unknown fields; a field holding its default is still written if its bit is set.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getNameBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getVersionBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getBuildIdBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeBytes(4, getHardwareIdBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeEnum(10, type.getNumber());
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  /**
   * -1 marks a size not yet computed. Example: with only name "ab" present, computeBytesSize gives
   * 1 tag byte + 1 length byte + 2 data bytes = 4, plus the unknown-field bytes.
   */
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, getNameBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getVersionBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBytesSize(3, getBuildIdBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeBytesSize(4, getHardwareIdBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeEnumSize(10, type.getNumber());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected final Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  @Override
  public final boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof FirmwareInfo4)) {
      // A non-FirmwareInfo4 falls back to the superclass comparison rather than returning false.
      return super.equals(obj);
    }
    FirmwareInfo4 other = (FirmwareInfo4) obj;

    // Each field must match in presence and, when present, in value, so a field absent from both
    // sides is equal whatever is stored. type is compared by identity because enum constants are
    // singletons.
    boolean result = true;
    result = result && (hasName() == other.hasName());
    if (hasName()) {
      result = result && getNameString()
          .equals(other.getNameString());
    }
    result = result && (hasVersion() == other.hasVersion());
    if (hasVersion()) {
      result = result && getVersionString()
          .equals(other.getVersionString());
    }
    result = result && (hasBuildId() == other.hasBuildId());
    if (hasBuildId()) {
      result = result && getBuildId()
          .equals(other.getBuildId());
    }
    result = result && (hasHardwareId() == other.hasHardwareId());
    if (hasHardwareId()) {
      result = result && getHardwareId()
          .equals(other.getHardwareId());
    }
    result = result && (hasType() == other.hasType());
    if (hasType()) {
      result = result && (type == other.type);
    }
    result = result && getUnknownFields().equals(other.getUnknownFields());
    return result;
  }

  @Override
  public final int hashCode() {
    // memoizedHashCode is inherited and 0 means not computed, so a hash that comes out as 0 is
    // recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Example with only version present: hash = 53 * (37 * (19 * 41 + d) + 2) + v, where d is the
    // descriptor hash and v the string hash, before the final unknown-field step.
    int hash = 41;
    hash = (19 * hash) + getDescriptorForType().hashCode();
    if (hasName()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getNameString().hashCode();
    }
    if (hasVersion()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getVersionString().hashCode();
    }
    if (hasBuildId()) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getBuildId().hashCode();
    }
    if (hasHardwareId()) {
      hash = (37 * hash) + 4;
      hash = (53 * hash) + getHardwareId().hashCode();
    }
    if (hasType()) {
      hash = (37 * hash) + 10;
      hash = (53 * hash) + Internal.hashEnum(type);
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static FirmwareInfoBuilder newBuilder(FirmwareInfo4 prototype) {
    // Copies only the prototype's present fields and its unknown fields into a fresh builder.
    return FirmwareInfoBuilder.create().mergeFromInfo(prototype);
  }
  @Override
  public final FirmwareInfoBuilder toBuilder() { return newBuilder(this); }

  @Override
  protected final Message.Builder newBuilderForType(
      BuilderParent parent) {
    // Passes the parent's markDirty as the builder's parent callback, so changes in this builder
    // are reported to the enclosing one.
    FirmwareInfoBuilder builder = new FirmwareInfoBuilder(parent::markDirty, (byte) 0);
    return builder;
  }

  @Override
  public final Message.Builder newBuilderForType() {
    return FirmwareInfoBuilder.create();
  }

  @Override
  public final Message getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  // Package-private entry point used by the parser.
  FirmwareInfo4(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      byte unused)
      throws InvalidProtocolBufferException {
    // The extra byte argument only separates this signature from the private constructor it
    // delegates to.
    this(input, extensionRegistry);
  }

  // Package-private entry point used by the builder.
  FirmwareInfo4(GeneratedMessage.Builder builder, byte unused) {
    this(builder);
  }

}
