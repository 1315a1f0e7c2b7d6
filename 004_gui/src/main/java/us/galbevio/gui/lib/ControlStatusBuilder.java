/*
 * Builds ControlStatus messages, which carry only unknown fields, so building, merging, clearing
 * and cloning all come down to handling the unknown field set held by the base builder. Typed
 * merges, generic Message merges and stream parsing all end in mergeFromStatus, and build differs
 * from buildPartial only by the initialization check.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class ControlStatusBuilder
    extends GeneratedMessage.Builder<ControlStatusBuilder>
    implements HighResPositionOrBuilder {

  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return SettingsProto.controlStrategiesFieldAccessorTable
        .ensureFieldAccessorsInitialized(ControlStatus.class, ControlStatusBuilder.class);
  }

  ControlStatusBuilder() {
    maybeForceBuilderInitialization();
  }

  private ControlStatusBuilder(BuilderAccess.Parent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }

  // the message has no sub-message fields, so there is nothing to initialize
  private void maybeForceBuilderInitialization() {
    if (BuilderAccess.alwaysUseFieldBuilders()) {
    }
  }

  private ControlStatusBuilder copyBuilder() {
    // Cloning builds a message from the current state and merges it into a fresh builder.
    return new ControlStatusBuilder().mergeFromStatus(buildUnchecked());
  }

  @Override
  public final Descriptors.Descriptor getDescriptorForType() {
    return SettingsProto.controlStrategiesDescriptor;
  }

  @Override
  public final ControlStatus getDefaultInstanceForType() {
    return ControlStatus.getDefaultInstance();
  }

  private ControlStatus buildChecked() {
    ControlStatus result = buildUnchecked();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  private ControlStatus buildUnchecked() {
    // The message constructor takes its unknown fields from this builder.
    ControlStatus result = new ControlStatus(this, (byte) 0);
    onBuilt();
    return result;
  }

  private ControlStatusBuilder mergeFromMessage(Message other) {
    // Only a ControlStatus takes the typed path; other messages go through the reflective base
    // merge.
    if (other instanceof ControlStatus) {
      return mergeFromStatus((ControlStatus) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public final ControlStatusBuilder mergeFromStatus(ControlStatus other) {
    // The shared default instance is detected by identity and merging it changes nothing.
    if (other == ControlStatus.getDefaultInstance()) {
      return this;
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized() {
    // No field is checked, so the builder always reports itself initialized.
    return true;
  }

  private ControlStatusBuilder mergeFromStream(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    ControlStatus parsedMessage = null;
    try {
      // On a parse error, the partly read message from the exception is merged in the finally
      // block before the exception propagates, so fields read before the error are kept.
      parsedMessage = ControlStatus.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (ControlStatus) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFromStatus(parsedMessage);
      }
    }
    return this;
  }

  @Override
  public final ControlStatusBuilder clear() {
    super.clear();
    return this;
  }

  @Override
  public final ControlStatusBuilder clone() {
    return copyBuilder();
  }

  @Override
  public final ControlStatus buildPartial() {
    return buildUnchecked();
  }

  @Override
  public final ControlStatus build() {
    return buildChecked();
  }

  @Override
  public final ControlStatusBuilder mergeFrom(Message other) {
    return mergeFromMessage(other);
  }

  @Override
  public final ControlStatusBuilder mergeFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return mergeFromStream(input, extensionRegistry);
  }

  static ControlStatusBuilder create() {
    return new ControlStatusBuilder();
  }

  /**
   * The byte parameter only gives this constructor a distinct signature and is ignored.
   */
  ControlStatusBuilder(BuilderAccess.Parent parent, byte b) {
    this(parent);
  }
}
