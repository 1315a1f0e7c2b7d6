/*
 * Defines a message type with no declared fields. Everything read from the wire is kept as unknown
 * fields, and serialization, size, equality and hashing are all computed from that unknown field
 * set alone. Instances come from the default instance, from ControlStatusBuilder, or from the
 * parsing constructor that ControlStatusParser reaches through PARSER. Size, hash and
 * initialization results are cached after the first computation, which holds because unknownFields
 * is final.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class ControlStatus extends
    GeneratedMessage implements
    HighResPositionOrBuilder {

  private static final ControlStatus DEFAULT_INSTANCE;
  private final UnknownFieldSet unknownFields;
  public static Parser<ControlStatus> PARSER =
      new ControlStatusParser();
  /**
   * -1 means not yet computed; 1 and 0 record a true or false result.
   */
  private byte memoizedIsInitialized = -1;
  private int memoizedSize = -1;

  static {
    DEFAULT_INSTANCE = new ControlStatus();
  }

  private ControlStatus(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  private ControlStatus() {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public static ControlStatus getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Reads tags until tag 0 marks the end of input or parseUnknownField returns false, storing
   * every field as unknown. On failure the exception carries this partly built message, and other
   * IOExceptions are wrapped in InvalidProtocolBufferException. The finally block stores the
   * collected fields even on failure, so the unfinished message holds what was read.
   */
  private ControlStatus(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default:
            if (!parseUnknownField(input, unknownFields,
                extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return SettingsProto.controlStrategiesDescriptor;
  }

  @Override
  protected final FieldAccessorTable
      internalGetFieldAccessorTable() {
    return SettingsProto.controlStrategiesFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ControlStatus.class, ControlStatusBuilder.class);
  }

  @Override
  public final Parser<ControlStatus> getParserForType() {
    return PARSER;
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }

    if (isInitialized == 0) {
      return false;
    }

    // The first call stores 1 and returns true, since there are no required fields to check.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // Computing the size first fills memoizedSize before any bytes are written.
    getSerializedSize();
    getUnknownFields().writeTo(output);
  }

  @Override
  public final int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  protected final Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }

  @Override
  public final boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    // Objects of another type fall back to the base class equality.
    if (!(obj instanceof ControlStatus)) {
      return super.equals(obj);
    }
    ControlStatus other = (ControlStatus) obj;

    if (!getUnknownFields().equals(other.getUnknownFields())) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 0 marks the hash as not yet computed; the result is 29 * (779 + descriptor hash) +
    // unknown-fields hash.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 779 + getDescriptorForType().hashCode();
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  private ControlStatusBuilder toBuilderCopy() {
    return ControlStatusBuilder.create().mergeFromStatus(this);
  }

  @Override
  protected final Message.Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    // The parent is adapted through its markDirty method reference, so the new builder reports
    // changes back to that parent.
    return new ControlStatusBuilder(parent::markDirty, (byte) 0);
  }

  @Override
  public final ControlStatusBuilder toBuilder() {
    return toBuilderCopy();
  }

  @Override
  public final ControlStatusBuilder newBuilderForType() {
    return ControlStatusBuilder.create();
  }

  @Override
  public final ControlStatus getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The byte parameter only gives this constructor a distinct signature for the parser to call and
   * is ignored.
   */
  ControlStatus(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry,
      byte b) throws InvalidProtocolBufferException {
    this(input, extensionRegistry);
  }

  ControlStatus(GeneratedMessage.Builder builder, byte b) {
    this(builder);
  }
}
