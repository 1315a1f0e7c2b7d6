/*
 * Holds an immutable message of nine float fields, nine text fields, a repeated list of byte
 * strings and one nested StatusMessage4, and reads and writes it in the protocol buffer wire
 * format. The parsing constructor fills the fields from a CodedInputStream and records each field
 * it finds as a bit in bitField0. The has methods, writeTo, getSerializedSize, equals and hashCode
 * all consult those same bits, so a field counts only when its bit is set. Text fields are stored
 * as either String or ByteString and converted lazily in both directions. Builders come from
 * SampleBuilder, and parsing goes through the shared parser field.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Style
  extends GeneratedMessage
  implements BootloaderOrBuilder {

  /**
   * Builds from a builder's current values, and takes the builder's unknown fields as this
   * message's unknown fields.
   */
  private Style(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Used only for the default instance, which has no fields set and an empty unknown-field set;
   * the static block calls initFields afterwards.
   */
  private Style() {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Holds fields met while parsing that this message does not read. writeTo and getSerializedSize
   * append them after the known fields, so they survive a round trip.
   */
  private final UnknownFieldSet unknownFields;

  private static final Style defaultInstance;

  public static Style getDefaultInstance() {
    return defaultInstance;
  }

  static {
    // Created once at class load. Every field holds its default and bitField0 is zero, so every
    // has method returns false on this instance.
    defaultInstance = new Style();
    defaultInstance.initFields();
  }

  /**
   * Reads tags until end of input or an end-group tag. Each known tag stores its value and sets
   * its presence bit, and anything else is kept as an unknown field. A field repeated in the
   * stream keeps its last value, except offset, which merges, and items, which appends.
   */
  private Style(CodedInputStream stream, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
    // Defaults are set first, so a field missing from the stream reads as 0.0F, an empty string,
    // an empty list or the default StatusMessage4.
    this.initFields();
    // Local flags for lists allocated during this parse; bit 0x40000 marks that items now holds a
    // fresh ArrayList. It is a separate variable from bitField0, even though it uses the same bit
    // value as offset.
    int mutable = 0;
    UnknownFieldSet.Builder unknownBuilder = UnknownFieldSet.newBuilder();
    ByteString bytes;
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input, and case 0 then ends the loop.
        int tag = stream.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default:
            // Copies an unrecognised tag and its value into unknownBuilder. A false result, as for
            // an end-group tag, stops the loop.
            if (!this.parseUnknownField(stream, unknownBuilder
              , extensionRegistry, tag))
              done = true;
            break;
          // Tag 2402 is field 300 with wire type 2 (300 << 3 | 2). If offset was already read
          // once, the new message is handed to mergeFromStatus on a builder made from the earlier
          // value, and buildPartial's result is kept, so repeated occurrences combine instead of
          // replacing each other.
          case 2402: {
            StatusBuilder subBuilder;
            if ((this.bitField0 & 0x40000) == 262144)
              subBuilder = this.offset.toBuilder();
            else
              subBuilder = null;
            this.offset = stream.readMessage(StatusMessage4.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFromStatus(this.offset);
              this.offset = subBuilder.buildPartial();
            }
            this.bitField0 |= (0x40000);
            continue;
          }
          case 962: {
            // Tag 962 is field 120, length-delimited (120 << 3 | 2). The first occurrence swaps
            // the immutable empty list from initFields for a new ArrayList, and later occurrences
            // append, keeping stream order and duplicates.
            if ((mutable & 0x40000) != 262144) {
              this.items = new ArrayList<>();
              mutable |= (0x40000);
            }
            this.items.add(stream.readBytes());
            continue;
          }
          // Text fields 31 to 39 arrive as raw ByteString, with tags from 31 << 3 | 2 = 250 up to
          // 39 << 3 | 2 = 314. Decoding to String waits until a String getter asks for it, so
          // invalid UTF-8 does not fail the parse.
          case 314:
            bytes = stream.readBytes();
            this.bitField0 |= (0x20000);
            this.hint = bytes;
            continue;
          case 306:
            bytes = stream.readBytes();
            this.bitField0 |= (0x10000);
            this.unit = bytes;
            continue;
          case 298:
            bytes = stream.readBytes();
            this.bitField0 |= (0x8000);
            this.pattern = bytes;
            continue;
          case 290:
            bytes = stream.readBytes();
            this.bitField0 |= (0x4000);
            this.format = bytes;
            continue;
          case 282:
            bytes = stream.readBytes();
            this.bitField0 |= (0x2000);
            this.suffix = bytes;
            continue;
          case 274:
            bytes = stream.readBytes();
            this.bitField0 |= (0x1000);
            this.prefix = bytes;
            continue;
          case 266:
            bytes = stream.readBytes();
            this.bitField0 |= (0x800);
            this.subtitle = bytes;
            continue;
          case 258:
            bytes = stream.readBytes();
            this.bitField0 |= (0x400);
            this.title = bytes;
            continue;
          case 250:
            bytes = stream.readBytes();
            this.bitField0 |= (0x200);
            this.label = bytes;
            continue;
          // Float fields 1 to 9 use wire type 5, a fixed 32-bit value. Their tag is number << 3 |
          // 5, so field 9 is 77 and field 1 is 13.
          case 77:
            this.bitField0 |= (0x100);
            this.value9 = stream.readFloat();
            continue;
          case 69:
            this.bitField0 |= (0x80);
            this.value8 = stream.readFloat();
            continue;
          case 61:
            this.bitField0 |= (0x40);
            this.value7 = stream.readFloat();
            continue;
          case 53:
            this.bitField0 |= (0x20);
            this.value6 = stream.readFloat();
            continue;
          case 45:
            this.bitField0 |= (0x10);
            this.value5 = stream.readFloat();
            continue;
          case 37:
            this.bitField0 |= (0x8);
            this.value4 = stream.readFloat();
            continue;
          case 29:
            this.bitField0 |= (0x4);
            this.value3 = stream.readFloat();
            continue;
          case 21:
            this.bitField0 |= (0x2);
            this.value2 = stream.readFloat();
            continue;
          case 13:
            this.bitField0 |= (0x1);
            this.value1 = stream.readFloat();
            continue;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception, so a caller can see what was read
      // before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are rewrapped as the protocol buffer exception type, also carrying the
      // partial message.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike. It freezes items only if this parse allocated a new
      // list, and builds the unknown-field set, so a partial message attached to an exception
      // still holds an unmodifiable list.
      if ((mutable & 0x40000) == 262144)
        this.items = Collections.unmodifiableList(this.items);
      this.unknownFields = unknownBuilder.build();
      this.makeExtensionsImmutable();
    }
  }

  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    // Reflection access comes from the descriptor table in CoreDescriptors, bound to this class
    // and SampleBuilder; ensureFieldAccessorsInitialized is called on each request.
    return CoreDescriptors.debugMessageFieldAccessorTable.ensureFieldAccessorsInitialized(
      Style.class, SampleBuilder.class);
  }

  /**
   * Shared parser returned by getParserForType. It is a public non-final static, so reassigning it
   * changes what every later getParserForType call returns.
   */
  public static Parser<Style> parser = new RecordParser();

  @Override
  public final Parser<Style> getParserForType() {
    return parser;
  }

  /**
   * Presence bits: 0x1 to 0x100 for value1 to value9, 0x200 to 0x20000 for label through hint, and
   * 0x40000 (262144) for offset. items has no bit, and an empty list stands for absent.
   */
  int bitField0;

  public final boolean hasValue1() {
    return ((this.bitField0 & 0x1) == 0x1);
  }

  float value1;

  public final boolean hasValue2() {
    return ((this.bitField0 & 0x2) == 0x2);
  }

  float value2;

  public final boolean hasValue3() {
    return ((this.bitField0 & 0x4) == 0x4);
  }

  float value3;

  public final boolean hasValue4() {
    return ((this.bitField0 & 0x8) == 0x8);
  }

  float value4;

  public final boolean hasValue5() {
    return ((this.bitField0 & 0x10) == 0x10);
  }

  float value5;

  public final boolean hasValue6() {
    return ((this.bitField0 & 0x20) == 0x20);
  }

  float value6;

  public final boolean hasValue7() {
    return ((this.bitField0 & 0x40) == 0x40);
  }

  float value7;

  public final boolean hasValue8() {
    return ((this.bitField0 & 0x80) == 0x80);
  }

  float value8;

  public final boolean hasValue9() {
    return ((this.bitField0 & 0x100) == 0x100);
  }

  float value9;

  public final boolean hasLabel() {
    return ((this.bitField0 & 0x200) == 0x200);
  }

  /**
   * Holds either a String or a ByteString. The two private getters below switch the stored form to
   * whichever was asked for last.
   */
  Object label;

  /**
   * Caches the decoded String only when the bytes are valid UTF-8. Otherwise the ByteString stays
   * in place, so writeTo still emits the exact bytes that were read, while the caller gets a
   * decoded string with replacement characters.
   */
  private String getLabelString() {
    Object ref = this.label;
    if (ref instanceof String)
      return (String) ref;
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.label = s;
    }
    return s;
  }

  /**
   * Encodes a String once and caches the ByteString, so repeated getSerializedSize and writeTo
   * calls do not encode it again.
   */
  private ByteString getLabelBytes() {
    Object ref = this.label;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      this.label = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public final boolean hasTitle() {
    return ((this.bitField0 & 0x400) == 0x400);
  }

  /**
   * Uses the same String-or-ByteString storage and caching rules as label.
   */
  Object title;

  private String getTitleString() {
    Object ref = this.title;
    if (ref instanceof String)
      return (String) ref;
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.title = s;
    }
    return s;
  }

  private ByteString getTitleBytes() {
    Object ref = this.title;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      this.title = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public final boolean hasSubtitle() {
    return ((this.bitField0 & 0x800) == 0x800);
  }

  /**
   * Uses the same String-or-ByteString storage as label; the stored form flips only through the
   * two getters below.
   */
  Object subtitle;

  private String getSubtitleString() {
    Object ref = this.subtitle;
    if (ref instanceof String)
      return (String) ref;
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.subtitle = s;
    }
    return s;
  }

  private ByteString getSubtitleBytes() {
    Object ref = this.subtitle;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      this.subtitle = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public final boolean hasPrefix() {
    return ((this.bitField0 & 0x1000) == 0x1000);
  }

  /**
   * Uses the same lazy storage as label; equals and hashCode read it through getPrefixString.
   */
  Object prefix;

  private String getPrefixString() {
    Object ref = this.prefix;
    if (ref instanceof String)
      return (String) ref;
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.prefix = s;
    }
    return s;
  }

  private ByteString getPrefixBytes() {
    Object ref = this.prefix;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      this.prefix = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public final boolean hasSuffix() {
    return ((this.bitField0 & 0x2000) == 0x2000);
  }

  Object suffix;

  private String getSuffixString() {
    Object ref = this.suffix;
    if (ref instanceof String)
      return (String) ref;
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.suffix = s;
    }
    return s;
  }

  private ByteString getSuffixBytes() {
    Object ref = this.suffix;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      this.suffix = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public final boolean hasFormat() {
    return ((this.bitField0 & 0x4000) == 0x4000);
  }

  Object format;

  private String getFormatString() {
    Object ref = this.format;
    if (ref instanceof String)
      return (String) ref;
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.format = s;
    }
    return s;
  }

  private ByteString getFormatBytes() {
    Object ref = this.format;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      this.format = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public final boolean hasPattern() {
    return ((this.bitField0 & 0x8000) == 0x8000);
  }

  Object pattern;

  private String getPatternString() {
    Object ref = this.pattern;
    if (ref instanceof String)
      return (String) ref;
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.pattern = s;
    }
    return s;
  }

  private ByteString getPatternBytes() {
    Object ref = this.pattern;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      this.pattern = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public final boolean hasUnit() {
    return ((this.bitField0 & 0x10000) == 0x10000);
  }

  Object unit;

  private String getUnitString() {
    Object ref = this.unit;
    if (ref instanceof String)
      return (String) ref;
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.unit = s;
    }
    return s;
  }

  private ByteString getUnitBytes() {
    Object ref = this.unit;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      this.unit = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public final boolean hasHint() {
    return ((this.bitField0 & 0x20000) == 0x20000);
  }

  /**
   * Uses the same lazy storage as label, written under field 39 with tag 314.
   */
  Object hint;

  private String getHintString() {
    Object ref = this.hint;
    if (ref instanceof String)
      return (String) ref;
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.hint = s;
    }
    return s;
  }

  private ByteString getHintBytes() {
    Object ref = this.hint;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      this.hint = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Entries of field 120 in the order they were read. After construction the list is either the
   * immutable empty list or an unmodifiable wrapper.
   */
  List<ByteString> items;

  public final boolean hasOffset() {
    return ((this.bitField0 & 0x40000) == 0x40000);
  }

  /**
   * Nested message for field 300. It defaults to StatusMessage4's default instance, which is what
   * the field holds when hasOffset is false.
   */
  StatusMessage4 offset;

  /**
   * Resets every value to its default without touching bitField0. It is called before parsing and
   * for the default instance.
   */
  private void initFields() {
    this.value1 = 0.0F;
    this.value2 = 0.0F;
    this.value3 = 0.0F;
    this.value4 = 0.0F;
    this.value5 = 0.0F;
    this.value6 = 0.0F;
    this.value7 = 0.0F;
    this.value8 = 0.0F;
    this.value9 = 0.0F;
    this.label = "";
    this.title = "";
    this.subtitle = "";
    this.prefix = "";
    this.suffix = "";
    this.format = "";
    this.pattern = "";
    this.unit = "";
    this.hint = "";
    this.items = Collections.emptyList();
    this.offset = StatusMessage4.getDefaultInstance();
  }

  /**
   * Cache for isInitialized: -1 means unknown, 1 yes, 0 no. Nothing in this class sets it to 0 and
   * no field is checked, so the first call stores 1 and every call returns true.
   */
  private byte memoizedIsInitialized = -1;

  @Override
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // Computing the size first fills memoizedSize and, through computeMessageSize, the nested
    // message's size as well. writeMessage then uses that nested size for the length prefix.
    this.getSerializedSize();
    // Fields are written in ascending field number, each only when its presence bit is set. A
    // field holding its default value is still written if its bit is on.
    if (((this.bitField0 & 0x1) == 0x1)) {
      output.writeFloat(1, this.value1);
    }
    if (((this.bitField0 & 0x2) == 0x2)) {
      output.writeFloat(2, this.value2);
    }
    if (((this.bitField0 & 0x4) == 0x4)) {
      output.writeFloat(3, this.value3);
    }
    if (((this.bitField0 & 0x8) == 0x8)) {
      output.writeFloat(4, this.value4);
    }
    if (((this.bitField0 & 0x10) == 0x10)) {
      output.writeFloat(5, this.value5);
    }
    if (((this.bitField0 & 0x20) == 0x20)) {
      output.writeFloat(6, this.value6);
    }
    if (((this.bitField0 & 0x40) == 0x40)) {
      output.writeFloat(7, this.value7);
    }
    if (((this.bitField0 & 0x80) == 0x80)) {
      output.writeFloat(8, this.value8);
    }
    if (((this.bitField0 & 0x100) == 0x100)) {
      output.writeFloat(9, this.value9);
    }
    if (((this.bitField0 & 0x200) == 0x200)) {
      output.writeBytes(31, this.getLabelBytes());
    }
    if (((this.bitField0 & 0x400) == 0x400)) {
      output.writeBytes(32, this.getTitleBytes());
    }
    if (((this.bitField0 & 0x800) == 0x800)) {
      output.writeBytes(33, this.getSubtitleBytes());
    }
    if (((this.bitField0 & 0x1000) == 0x1000)) {
      output.writeBytes(34, this.getPrefixBytes());
    }
    if (((this.bitField0 & 0x2000) == 0x2000)) {
      output.writeBytes(35, this.getSuffixBytes());
    }
    if (((this.bitField0 & 0x4000) == 0x4000)) {
      output.writeBytes(36, this.getFormatBytes());
    }
    if (((this.bitField0 & 0x8000) == 0x8000)) {
      output.writeBytes(37, this.getPatternBytes());
    }
    if (((this.bitField0 & 0x10000) == 0x10000)) {
      output.writeBytes(38, this.getUnitBytes());
    }
    if (((this.bitField0 & 0x20000) == 0x20000)) {
      output.writeBytes(39, this.getHintBytes());
    }
    // Each entry gets its own tag and length prefix, so an empty entry is still written as a tag
    // plus a zero length.
    for (int i = 0; i < this.items.size(); i++)
      output.writeBytes(120, this.items.get(i));
    if (((this.bitField0 & 0x40000) == 0x40000)) {
      output.writeMessage(300, this.offset);
    }
    // Unknown fields go last, after all known fields.
    this.getUnknownFields().writeTo(output);
  }

  /**
   * Cached byte count, where -1 means not computed yet. The fields do not change after
   * construction, apart from the String or ByteString form of text fields, which leaves the
   * encoded bytes the same, so the first result is reused.
   */
  private int memoizedSize = -1;

  @Override
  public final int getSerializedSize() {
    int size = this.memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each float costs a one-byte tag plus four bytes, so value1 alone adds 5.
    if (((this.bitField0 & 0x1) == 0x1)) {
      size += CodedOutputStream.computeFloatSize(1, this.value1);
    }
    if (((this.bitField0 & 0x2) == 0x2)) {
      size += CodedOutputStream.computeFloatSize(2, this.value2);
    }
    if (((this.bitField0 & 0x4) == 0x4)) {
      size += CodedOutputStream.computeFloatSize(3, this.value3);
    }
    if (((this.bitField0 & 0x8) == 0x8)) {
      size += CodedOutputStream.computeFloatSize(4, this.value4);
    }
    if (((this.bitField0 & 0x10) == 0x10)) {
      size += CodedOutputStream.computeFloatSize(5, this.value5);
    }
    if (((this.bitField0 & 0x20) == 0x20)) {
      size += CodedOutputStream.computeFloatSize(6, this.value6);
    }
    if (((this.bitField0 & 0x40) == 0x40)) {
      size += CodedOutputStream.computeFloatSize(7, this.value7);
    }
    if (((this.bitField0 & 0x80) == 0x80)) {
      size += CodedOutputStream.computeFloatSize(8, this.value8);
    }
    if (((this.bitField0 & 0x100) == 0x100)) {
      size += CodedOutputStream.computeFloatSize(9, this.value9);
    }
    // computeBytesSize counts the tag, the length varint and the payload. A 3-byte label under
    // field 31 costs 2 + 1 + 3 = 6 bytes, because tag 250 needs two varint bytes.
    if (((this.bitField0 & 0x200) == 0x200)) {
      size += CodedOutputStream.computeBytesSize(31, this.getLabelBytes());
    }
    if (((this.bitField0 & 0x400) == 0x400)) {
      size += CodedOutputStream.computeBytesSize(32, this.getTitleBytes());
    }
    if (((this.bitField0 & 0x800) == 0x800)) {
      size += CodedOutputStream.computeBytesSize(33, this.getSubtitleBytes());
    }
    if (((this.bitField0 & 0x1000) == 0x1000)) {
      size += CodedOutputStream.computeBytesSize(34, this.getPrefixBytes());
    }
    if (((this.bitField0 & 0x2000) == 0x2000)) {
      size += CodedOutputStream.computeBytesSize(35, this.getSuffixBytes());
    }
    if (((this.bitField0 & 0x4000) == 0x4000)) {
      size += CodedOutputStream.computeBytesSize(36, this.getFormatBytes());
    }
    if (((this.bitField0 & 0x8000) == 0x8000)) {
      size += CodedOutputStream.computeBytesSize(37, this.getPatternBytes());
    }
    if (((this.bitField0 & 0x10000) == 0x10000)) {
      size += CodedOutputStream.computeBytesSize(38, this.getUnitBytes());
    }
    if (((this.bitField0 & 0x20000) == 0x20000)) {
      size += CodedOutputStream.computeBytesSize(39, this.getHintBytes());
    }
    {
      // Adds each payload with its length prefix, then two tag bytes per entry, because tag 962
      // takes two varint bytes. For example, entries of 3 and 0 bytes give (1+3) + (1+0) + 2*2 =
      // 9.
      int dataSize = 0;
      for (int i = 0; i < this.items.size(); i++)
        dataSize += CodedOutputStream.computeBytesSizeNoTag(this.items.get(i));
      size += dataSize;
      size += 2 * this.items.size();
    }
    if (((this.bitField0 & 0x40000) == 0x40000)) {
      // Tag 2402 also needs two bytes. computeMessageSize adds the tag, the length prefix and the
      // nested message's own size.
      size += CodedOutputStream.computeMessageSize(300, this.offset);
    }
    size += this.getUnknownFields().getSerializedSize();
    this.memoizedSize = size;
    return size;
  }

  @Override
  protected final Object writeReplace()
    throws ObjectStreamException {
    // Routes Java serialization through GeneratedMessage's replacement object.
    return super.writeReplace();
  }

  @Override
  public final boolean equals(final Object obj) {
    // Non-Style objects are passed to GeneratedMessage's equals. For two Style messages, each
    // field must agree on presence and, when present, on value; a field that is absent on both
    // sides is not compared.
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof Style)) {
      return super.equals(obj);
    }
    Style other = (Style) obj;

    boolean result = true;
    result = result && this.hasValue1() == other.hasValue1();
    if (this.hasValue1()) {
      // Floats compare by bit pattern, so NaN equals NaN while 0.0F and -0.0F differ.
      result = result && (Float.floatToIntBits(this.value1) == Float.floatToIntBits(
        other.value1));
    }
    result = result && this.hasValue2() == other.hasValue2();
    if (this.hasValue2()) {
      result = result && (Float.floatToIntBits(this.value2) == Float.floatToIntBits(
        other.value2));
    }
    result = result && this.hasValue3() == other.hasValue3();
    if (this.hasValue3()) {
      result = result && (Float.floatToIntBits(this.value3) == Float.floatToIntBits(
        other.value3));
    }
    result = result && this.hasValue4() == other.hasValue4();
    if (this.hasValue4()) {
      result = result && (Float.floatToIntBits(this.value4) == Float.floatToIntBits(
        other.value4));
    }
    result = result && this.hasValue5() == other.hasValue5();
    if (this.hasValue5()) {
      result = result && (Float.floatToIntBits(this.value5) == Float.floatToIntBits(
        other.value5));
    }
    result = result && this.hasValue6() == other.hasValue6();
    if (this.hasValue6()) {
      result = result && (Float.floatToIntBits(this.value6) == Float.floatToIntBits(
        other.value6));
    }
    result = result && this.hasValue7() == other.hasValue7();
    if (this.hasValue7()) {
      result = result && (Float.floatToIntBits(this.value7) == Float.floatToIntBits(
        other.value7));
    }
    result = result && this.hasValue8() == other.hasValue8();
    if (this.hasValue8()) {
      result = result && (Float.floatToIntBits(this.value8) == Float.floatToIntBits(
        other.value8));
    }
    result = result && this.hasValue9() == other.hasValue9();
    if (this.hasValue9()) {
      result = result && (Float.floatToIntBits(this.value9) == Float.floatToIntBits(
        other.value9));
    }
    result = result && this.hasLabel() == other.hasLabel();
    if (this.hasLabel()) {
      // Compares decoded strings. As a side effect, this may cache the String form in the fields
      // of both messages.
      result = result && this.getLabelString().equals(other.getLabelString());
    }
    result = result && this.hasTitle() == other.hasTitle();
    if (this.hasTitle()) {
      result = result && this.getTitleString().equals(other.getTitleString());
    }
    result = result && this.hasSubtitle() == other.hasSubtitle();
    if (this.hasSubtitle()) {
      result = result && this.getSubtitleString().equals(other.getSubtitleString());
    }
    result = result && this.hasPrefix() == other.hasPrefix();
    if (this.hasPrefix()) {
      result = result && this.getPrefixString().equals(other.getPrefixString());
    }
    result = result && this.hasSuffix() == other.hasSuffix();
    if (this.hasSuffix()) {
      result = result && this.getSuffixString().equals(other.getSuffixString());
    }
    result = result && this.hasFormat() == other.hasFormat();
    if (this.hasFormat()) {
      result = result && this.getFormatString().equals(other.getFormatString());
    }
    result = result && this.hasPattern() == other.hasPattern();
    if (this.hasPattern()) {
      result = result && this.getPatternString().equals(other.getPatternString());
    }
    result = result && this.hasUnit() == other.hasUnit();
    if (this.hasUnit()) {
      result = result && this.getUnitString().equals(other.getUnitString());
    }
    result = result && this.hasHint() == other.hasHint();
    if (this.hasHint()) {
      result = result && this.getHintString().equals(other.getHintString());
    }
    // items has no presence bit, so the two lists are compared directly, element by element in
    // order.
    result = result && this.items.equals(other.items);
    result = result && this.hasOffset() == other.hasOffset();
    if (this.hasOffset()) {
      result = result && this.offset.equals(other.offset);
    }
    result = result && this.getUnknownFields().equals(other.getUnknownFields());
    return result;
  }

  @Override
  public final int hashCode() {
    // memoizedHashCode is inherited, and 0 means not computed. A message whose hash comes out as 0
    // is therefore recomputed on every call.
    if (this.memoizedHashCode != 0) {
      return this.memoizedHashCode;
    }
    int number = 41;
    // Starts from the message type's descriptor, so the type itself is part of the hash.
    number = (19 * number) + this.getDescriptorForType().hashCode();
    if (this.hasValue1()) {
      // Each present field mixes in its field number and then its value, so the same value in two
      // different fields hashes differently. With value1 = 1.0F, the second step adds
      // Float.floatToIntBits(1.0F) = 1065353216.
      number = (37 * number) + 1;
      number = (53 * number) + Float.floatToIntBits(this.value1);
    }
    if (this.hasValue2()) {
      number = (37 * number) + 2;
      number = (53 * number) + Float.floatToIntBits(this.value2);
    }
    if (this.hasValue3()) {
      number = (37 * number) + 3;
      number = (53 * number) + Float.floatToIntBits(this.value3);
    }
    if (this.hasValue4()) {
      number = (37 * number) + 4;
      number = (53 * number) + Float.floatToIntBits(this.value4);
    }
    if (this.hasValue5()) {
      number = (37 * number) + 5;
      number = (53 * number) + Float.floatToIntBits(this.value5);
    }
    if (this.hasValue6()) {
      number = (37 * number) + 6;
      number = (53 * number) + Float.floatToIntBits(this.value6);
    }
    if (this.hasValue7()) {
      number = (37 * number) + 7;
      number = (53 * number) + Float.floatToIntBits(this.value7);
    }
    if (this.hasValue8()) {
      number = (37 * number) + 8;
      number = (53 * number) + Float.floatToIntBits(this.value8);
    }
    if (this.hasValue9()) {
      number = (37 * number) + 9;
      number = (53 * number) + Float.floatToIntBits(this.value9);
    }
    if (this.hasLabel()) {
      number = (37 * number) + 31;
      number = (53 * number) + this.getLabelString().hashCode();
    }
    if (this.hasTitle()) {
      number = (37 * number) + 32;
      number = (53 * number) + this.getTitleString().hashCode();
    }
    if (this.hasSubtitle()) {
      number = (37 * number) + 33;
      number = (53 * number) + this.getSubtitleString().hashCode();
    }
    if (this.hasPrefix()) {
      number = (37 * number) + 34;
      number = (53 * number) + this.getPrefixString().hashCode();
    }
    if (this.hasSuffix()) {
      number = (37 * number) + 35;
      number = (53 * number) + this.getSuffixString().hashCode();
    }
    if (this.hasFormat()) {
      number = (37 * number) + 36;
      number = (53 * number) + this.getFormatString().hashCode();
    }
    if (this.hasPattern()) {
      number = (37 * number) + 37;
      number = (53 * number) + this.getPatternString().hashCode();
    }
    if (this.hasUnit()) {
      number = (37 * number) + 38;
      number = (53 * number) + this.getUnitString().hashCode();
    }
    if (this.hasHint()) {
      number = (37 * number) + 39;
      number = (53 * number) + this.getHintString().hashCode();
    }
    // An empty items list adds nothing, matching equals, which treats two empty lists as equal.
    if (this.items.size() > 0) {
      number = (37 * number) + 120;
      number = (53 * number) + this.items.hashCode();
    }
    if (this.hasOffset()) {
      number = (37 * number) + 300;
      number = (53 * number) + this.offset.hashCode();
    }
    // Unknown fields are mixed in last with a separate multiplier, matching their place in equals.
    number = (29 * number) + this.getUnknownFields().hashCode();
    this.memoizedHashCode = number;
    return number;
  }

  public static SampleBuilder newBuilder(Style prototype) {
    // Starts a fresh builder and copies the prototype's fields into it.
    return SampleBuilder.create().mergeFrom(prototype);
  }

  @Override
  public final SampleBuilder toBuilder() {
    return SampleBuilder.create().mergeFrom(this);
  }

  @Override
  protected final Message.Builder newBuilderForType(BuilderParent parent) {
    // Passes the parent's markDirty as the builder's callback.
    SampleBuilder builder = new SampleBuilder(parent::markDirty, (byte) 0);
    return builder;
  }

  @Override
  public final Message.Builder newBuilderForType() {
    return SampleBuilder.create();
  }

  @Override
  public final Message getDefaultInstanceForType() {
    // Every instance reports the single shared default instance.
    return Style.defaultInstance;
  }

  /**
   * Package-level route to the private parsing constructor; the byte argument is ignored and only
   * sets this signature apart from the private one.
   */
  Style(CodedInputStream stream, ExtensionRegistryLite extensionRegistry, byte ignored)
    throws InvalidProtocolBufferException {
    this(stream, extensionRegistry);
  }

  /**
   * Package-level route to the private builder constructor; the byte argument is ignored.
   */
  Style(GeneratedMessage.Builder builder, byte ignored) {
    this(builder);
  }
}
