/*
 * Collects values for a Style message and produces it through buildPartial or build. It holds nine
 * float fields, nine Object fields that start as empty strings, a repeated list of byte strings
 * and a nested StatusMessage4. Values arrive by merging another Style, a generic Message or a
 * parsed stream, and a merge only overwrites fields present in the source. The nested value lives
 * in offset_ until initFieldBuilders creates positionBuilder. From then on offset_ is null and the
 * field builder alone holds it.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SampleBuilder
        extends GeneratedMessage.Builder<SampleBuilder>
        implements HighResPositionOrBuilder {
  /**
   * Bits 0-8 mark the float fields in declaration order and bits 9-17 the Object fields. Bit 18
   * (262144) means items is an ArrayList owned by this builder, and bit 19 (524288) means the
   * nested offset message is set.
   */
  private int bitField0;
  private float speed;
  private float gain;
  private float offset;
  private float threshold;
  private float maxValue;
  private float minValue;
  private float ratio;
  private float delay;
  private float timeout;
  private Object label = "";
  private Object title = "";
  private Object subtitle = "";
  private Object prefix = "";
  private Object suffix = "";
  private Object format = "";
  private Object pattern = "";
  private Object unit = "";
  private Object hint = "";
  /**
   * Starts as the shared empty list. It is copied into a mutable ArrayList only when a merge must
   * append to a non-empty list.
   */
  private List<ByteString> items = Collections.emptyList();
  private StatusMessage4 offset_ = StatusMessage4.getDefaultInstance();
  /**
   * Null unless initFieldBuilders created it.
   */
  private SingleFieldBuilder<StatusMessage4, StatusBuilder, HighResPositionOrBuilder> positionBuilder;

  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    // Reflection table bound to Style and this builder, used by the generic merge path.
    return CoreDescriptors.debugMessageFieldAccessorTable.ensureFieldAccessorsInitialized(Style.class, SampleBuilder.class);
  }

  SampleBuilder() {
    this.initFieldBuilders();
  }

  /**
   * Builder nested in a parent builder; the base class uses parent for change notifications.
   */
  private SampleBuilder(BuilderAccess.Parent parent) {
    super(parent);
    this.initFieldBuilders();
  }

  /**
   * Only when BuilderAccess.alwaysUseFieldBuilders() is true is the nested value moved into a
   * SingleFieldBuilder. That builder is seeded with the current offset_ and tied to this builder
   * as its parent. Otherwise offset_ keeps holding the message directly.
   */
  private void initFieldBuilders() {
    if (BuilderAccess.alwaysUseFieldBuilders()) {
      if (this.positionBuilder == null) {
        this.positionBuilder = new SingleFieldBuilder<>(this.positionBuilder == null ? this.offset_ : (StatusMessage4)this.positionBuilder.getMessage(), this.getParentForChildren(), this.isClean());
        this.offset_ = null;
      }
    }
  }

  /**
   * Resets every field to its default and clears its bit. Each negative mask is the complement of
   * one bit: -2 is ~1, and -262145 is ~262144, which drops only the list-ownership bit. Afterwards
   * items is the shared empty list again, and the nested message is either the default instance or
   * an emptied field builder.
   */
  private SampleBuilder clear_() {
    super.clear();
    this.speed = 0.0F;
    this.bitField0 &= -2;
    this.gain = 0.0F;
    this.bitField0 &= -3;
    this.offset = 0.0F;
    this.bitField0 &= -5;
    this.threshold = 0.0F;
    this.bitField0 &= -9;
    this.maxValue = 0.0F;
    this.bitField0 &= -17;
    this.minValue = 0.0F;
    this.bitField0 &= -33;
    this.ratio = 0.0F;
    this.bitField0 &= -65;
    this.delay = 0.0F;
    this.bitField0 &= -129;
    this.timeout = 0.0F;
    this.bitField0 &= -257;
    this.label = "";
    this.bitField0 &= -513;
    this.title = "";
    this.bitField0 &= -1025;
    this.subtitle = "";
    this.bitField0 &= -2049;
    this.prefix = "";
    this.bitField0 &= -4097;
    this.suffix = "";
    this.bitField0 &= -8193;
    this.format = "";
    this.bitField0 &= -16385;
    this.pattern = "";
    this.bitField0 &= -32769;
    this.unit = "";
    this.bitField0 &= -65537;
    this.hint = "";
    this.bitField0 &= -131073;
    this.items = Collections.emptyList();
    this.bitField0 &= -262145;
    if (this.positionBuilder == null) {
      this.offset_ = StatusMessage4.getDefaultInstance();
    } else {
      this.positionBuilder.clear();
    }

    this.bitField0 &= -524289;
    return this;
  }

  /**
   * Copies by building a partial Style and merging it into a fresh builder. A side effect is that
   * buildPartial freezes this builder's items list, so the next append here copies it first.
   */
  private SampleBuilder cloneBuilder() {
    return (new SampleBuilder()).mergeFrom(this.buildPartial());
  }

  @Override
  public final Descriptors.Descriptor getDescriptorForType() {
    return CoreDescriptors.debugMessageDescriptor;
  }

  /**
   * Throws the library's uninitialized-message exception if the built Style reports that it is not
   * initialized; build goes through here.
   */
  private Style buildChecked() {
    Style style;
    if (!(style = this.buildPartial()).isInitialized()) {
      throw newUninitializedMessageException(style);
    } else {
      return style;
    }
  }

  @Override
  public final Style buildPartial() {
    Style builder = new Style(this, (byte)0);
    // Every value is copied whether or not its bit is set; a field that is not set passes its
    // default. Example: bitField0 = 1 | 524288 (speed and offset set) gives message bits 1 |
    // 262144.
    int builderBits = bitField0;
    int builderBits3 = 0;
    if ((builderBits & 1) == 1) {
      builderBits3 = 1;
    }

    builder.value1 = speed;
    if ((builderBits & 2) == 2) {
      builderBits3 |= 2;
    }

    builder.value2 = gain;
    if ((builderBits & 4) == 4) {
      builderBits3 |= 4;
    }

    builder.value3 = offset;
    if ((builderBits & 8) == 8) {
      builderBits3 |= 8;
    }

    builder.value4 = threshold;
    if ((builderBits & 16) == 16) {
      builderBits3 |= 16;
    }

    builder.value5 = maxValue;
    if ((builderBits & 32) == 32) {
      builderBits3 |= 32;
    }

    builder.value6 = minValue;
    if ((builderBits & 64) == 64) {
      builderBits3 |= 64;
    }

    builder.value7 = ratio;
    if ((builderBits & 128) == 128) {
      builderBits3 |= 128;
    }

    builder.value8 = delay;
    if ((builderBits & 256) == 256) {
      builderBits3 |= 256;
    }

    builder.value9 = timeout;
    if ((builderBits & 512) == 512) {
      builderBits3 |= 512;
    }

    builder.label = this.label;
    if ((builderBits & 1024) == 1024) {
      builderBits3 |= 1024;
    }

    builder.title = this.title;
    if ((builderBits & 2048) == 2048) {
      builderBits3 |= 2048;
    }

    builder.subtitle = this.subtitle;
    if ((builderBits & 4096) == 4096) {
      builderBits3 |= 4096;
    }

    builder.prefix = this.prefix;
    if ((builderBits & 8192) == 8192) {
      builderBits3 |= 8192;
    }

    builder.suffix = this.suffix;
    if ((builderBits & 16384) == 16384) {
      builderBits3 |= 16384;
    }

    builder.format = this.format;
    if ((builderBits & 32768) == 32768) {
      builderBits3 |= 32768;
    }

    builder.pattern = this.pattern;
    if ((builderBits & 65536) == 65536) {
      builderBits3 |= 65536;
    }

    builder.unit = this.unit;
    if ((builderBits & 131072) == 131072) {
      builderBits3 |= 131072;
    }

    builder.hint = this.hint;
    // Hands the list to the message as an unmodifiable view and drops ownership, so the builder
    // and the message share it. A later merge that appends will then copy the list instead of
    // changing the built message.
    if ((this.bitField0 & 262144) == 262144) {
      this.items = Collections.unmodifiableList(this.items);
      this.bitField0 &= -262145;
    }

    builder.items = this.items;
    // the repeated items field has no presence bit in the message, so the offset bit moves down
    if ((builderBits & 524288) == 524288) {
      builderBits3 |= 262144;
    }

    // Takes the nested value from whichever holder is active; with a field builder, build() makes
    // the message from its current state.
    if (this.positionBuilder == null) {
      builder.offset = this.offset_;
    } else {
      builder.offset = (StatusMessage4)this.positionBuilder.build();
    }

    builder.bitField0 = builderBits3;
    this.onBuilt();
    return builder;
  }

  /**
   * A Style argument takes the field-by-field merge below; any other Message goes to the
   * superclass's generic merge.
   */
  private SampleBuilder mergeFromMessage(Message other) {
    if (other instanceof Style) {
      return this.mergeFrom((Style)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public final SampleBuilder mergeFrom(Style other) {
    // Identity check: merging the default instance changes nothing, so the method returns at once
    // without calling onChanged.
    if (other == Style.getDefaultInstance()) {
      return this;
    } else {
      // Each present field of other overwrites the value here and sets the matching bit; absent
      // fields leave this builder as it is. For example, merging a Style with only gain set
      // changes only gain and bit 2.
      if (other.hasValue1()) {
        this.bitField0 |= 1;
        this.speed = other.value1;
        this.onChanged();
      }

      if (other.hasValue2()) {
        this.bitField0 |= 2;
        this.gain = other.value2;
        this.onChanged();
      }

      if (other.hasValue3()) {
        this.bitField0 |= 4;
        this.offset = other.value3;
        this.onChanged();
      }

      if (other.hasValue4()) {
        this.bitField0 |= 8;
        this.threshold = other.value4;
        this.onChanged();
      }

      if (other.hasValue5()) {
        this.bitField0 |= 16;
        this.maxValue = other.value5;
        this.onChanged();
      }

      if (other.hasValue6()) {
        this.bitField0 |= 32;
        this.minValue = other.value6;
        this.onChanged();
      }

      if (other.hasValue7()) {
        this.bitField0 |= 64;
        this.ratio = other.value7;
        this.onChanged();
      }

      if (other.hasValue8()) {
        this.bitField0 |= 128;
        this.delay = other.value8;
        this.onChanged();
      }

      if (other.hasValue9()) {
        this.bitField0 |= 256;
        this.timeout = other.value9;
        this.onChanged();
      }

      if (other.hasLabel()) {
        this.bitField0 |= 512;
        this.label = other.label;
        this.onChanged();
      }

      if (other.hasTitle()) {
        this.bitField0 |= 1024;
        this.title = other.title;
        this.onChanged();
      }

      if (other.hasSubtitle()) {
        this.bitField0 |= 2048;
        this.subtitle = other.subtitle;
        this.onChanged();
      }

      if (other.hasPrefix()) {
        this.bitField0 |= 4096;
        this.prefix = other.prefix;
        this.onChanged();
      }

      if (other.hasSuffix()) {
        this.bitField0 |= 8192;
        this.suffix = other.suffix;
        this.onChanged();
      }

      if (other.hasFormat()) {
        this.bitField0 |= 16384;
        this.format = other.format;
        this.onChanged();
      }

      if (other.hasPattern()) {
        this.bitField0 |= 32768;
        this.pattern = other.pattern;
        this.onChanged();
      }

      if (other.hasUnit()) {
        this.bitField0 |= 65536;
        this.unit = other.unit;
        this.onChanged();
      }

      if (other.hasHint()) {
        this.bitField0 |= 131072;
        this.hint = other.hint;
        this.onChanged();
      }

      // An empty source list is skipped. If this list is empty, the source list is taken by
      // reference without copying, and the ownership bit is cleared so a later append will copy
      // it. Example: [a] merged with [b, c] copies [a] into an ArrayList, sets bit 18 and ends as
      // [a, b, c].
      if (!other.items.isEmpty()) {
        if (this.items.isEmpty()) {
          this.items = other.items;
          this.bitField0 &= -262145;
        } else {
          // copy into a mutable list before appending
          if ((this.bitField0 & 262144) != 262144) {
            this.items = new ArrayList<>(this.items);
            this.bitField0 |= 262144;
          }

          this.items.addAll(other.items);
        }

        this.onChanged();
      }

      // A set nested message is merged field by field into an existing non-default value;
      // otherwise it replaces the value. With a field builder the merge is handed to that builder.
      // Either way bit 19 is set.
      if (other.hasOffset()) {
        StatusMessage4 value = other.offset;
        if (this.positionBuilder == null) {
          if ((this.bitField0 & 524288) == 524288 && this.offset_ != StatusMessage4.getDefaultInstance()) {
            this.offset_ = StatusMessage4.builderFrom(this.offset_).mergeFrom(value).buildPartial();
          } else {
            this.offset_ = value;
          }

          this.onChanged();
        } else {
          this.positionBuilder.mergeFrom(value);
        }

        this.bitField0 |= 524288;
      }

      this.mergeUnknownFields(other.getUnknownFields());
      return this;
    }
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  /**
   * Parses a complete Style from the stream and merges it. If parsing throws
   * InvalidProtocolBufferException, the finally block merges any partial message carried by the
   * exception before the exception propagates, so fields read before the error are kept. If no
   * partial message is available, nothing is merged.
   */
  private SampleBuilder mergeFromStream(CodedInputStream strmIn, ExtensionRegistryLite extIn) throws IOException {
    Style parsedMessage = null;

    try {
      parsedMessage = (Style)Style.parser.parsePartialFrom(strmIn, extIn);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Style)e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        this.mergeFrom(parsedMessage);
      }

    }

    return this;
  }

  @Override
  public final Message build() {
    return this.buildChecked();
  }

  @Override
  public final SampleBuilder mergeFrom(Message other) {
    return this.mergeFromMessage(other);
  }

  @Override
  public final SampleBuilder mergeFrom(CodedInputStream strmIn, ExtensionRegistryLite extIn) throws IOException {
    return this.mergeFromStream(strmIn, extIn);
  }

  @Override
  public final SampleBuilder clear() {
    return this.clear_();
  }

  @Override
  public final Message getDefaultInstanceForType() {
    return Style.getDefaultInstance();
  }

  @Override
  public final SampleBuilder clone() {
    return this.cloneBuilder();
  }

  /**
   * Factory for a builder without a parent.
   */
  static SampleBuilder create() {
    return new SampleBuilder();
  }

  /**
   * Package-visible route to the private parent constructor; the unused byte only keeps the
   * signatures apart.
   */
  SampleBuilder(BuilderAccess.Parent parent, byte unused) {
    this(parent);
  }
}
