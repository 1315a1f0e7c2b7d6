/*
 * Holds an immutable protocol buffer message with eleven optional scalar settings (nine booleans
 * and two floats) and two repeated float lists, with each scalar's presence tracked by a bit in
 * bitField0. Parsing goes through SettingsParser2, which calls the stream constructor; that
 * constructor reads tags until end of input, sets presence bits and collects list elements, then
 * freezes the lists. writeTo and getSerializedSize emit and measure only the scalars whose bit is
 * set, plus every list element. equals and hashCode use the same presence-aware view, and builders
 * come from ConfigBuilder2.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SettingsMessage2
     extends GeneratedMessage
  implements BootloaderOrBuilder {


  /**
   * Presence bits, one per scalar: 0x1 flag1, 0x2 flag3, 0x4 flag10, 0x8 flag4, 0x10 value5, 0x20
   * flag8, 0x40 value9, 0x80 flag6, 0x100 flag21, 0x200 flag23, 0x400 flag7. The two lists have no
   * bit here and count as present when non-empty.
   */
  int bitField0;

  boolean flag1;

  boolean flag3;

  boolean flag10;

  boolean flag4;

  float value5;

  boolean flag8;

  float value9;

  boolean flag6;

  boolean flag21;

  /**
   * Elements of field 22; an empty list by default and an unmodifiable list once parsing finishes.
   */
  List<Float> values22;

  boolean flag23;

  List<Float> values24;

  boolean flag7;

  /**
   * -1 means not yet computed and 1 means initialized; 0 is tested but never stored by this class.
   */
  private byte memoizedIsInitialized = -1;

  /**
   * Byte count cached by getSerializedSize; -1 until its first call.
   */
  private int memoizedSerializedSize = -1;

  private SettingsMessage2(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Keeps the unknown fields collected by the builder so writeTo, equals and hashCode still see
    // them.
    this.unknownFields = builder.getUnknownFields();
  }

  private SettingsMessage2() {
    // Used for the default instance, which carries no unknown fields.
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  private static final SettingsMessage2 defaultInstance;

  static {
    defaultInstance = new SettingsMessage2();
    // Sets every field to its zero or empty default; bitField0 stays 0, so every has method
    // returns false on the default instance.
    defaultInstance.initFields();
  }

  public static SettingsMessage2 getDefaultInstance() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;

  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  private SettingsMessage2(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults come first, so fields absent from the input keep their zero or empty values.
    initFields();
    // Records which lists were replaced by a mutable ArrayList during this parse: 0x200 for
    // values22 and 0x800 for values24. These bits are separate from bitField0.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag is field number << 3 | wire type; for example, 8 is field 1 varint, 45 is field
        // 5 fixed 32-bit, and 178 is field 22 length-delimited. readTag returns 0 at end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unrecognized tags are kept in unknownFields; a false return means an end-group tag,
            // which also stops the loop.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            // If the same tag appears twice, the later value overwrites the earlier one, and the
            // presence bit is simply ORed in again.
            bitField0 |= 0x00000001;
            flag1 = input.readBool();
            break;
          }
          case 24: {
            bitField0 |= 0x00000002;
            flag3 = input.readBool();
            break;
          }
          case 32: {
            bitField0 |= 0x00000008;
            flag4 = input.readBool();
            break;
          }
          case 45: {
            bitField0 |= 0x00000010;
            value5 = input.readFloat();
            break;
          }
          case 48: {
            bitField0 |= 0x00000080;
            flag6 = input.readBool();
            break;
          }
          case 56: {
            bitField0 |= 0x00000400;
            flag7 = input.readBool();
            break;
          }
          case 64: {
            bitField0 |= 0x00000020;
            flag8 = input.readBool();
            break;
          }
          case 77: {
            bitField0 |= 0x00000040;
            value9 = input.readFloat();
            break;
          }
          case 80: {
            bitField0 |= 0x00000004;
            flag10 = input.readBool();
            break;
          }
          case 168: {
            bitField0 |= 0x00000100;
            flag21 = input.readBool();
            break;
          }
          case 178: {
            // Packed form: a length prefix followed by raw 4-byte floats, read until the pushed
            // limit is used up, so a length of 8 appends two floats. The list is allocated only
            // when bytes remain, so a zero-length block leaves the default empty list in place.
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if (((mutable_bitField0_ & 0x00000200) != 0x00000200) &&
                input.getBytesUntilLimit() > 0) {
              values22 = new ArrayList<Float>();
              mutable_bitField0_ |= 0x00000200;
            }
            while (input.getBytesUntilLimit() > 0) {
              values22.add(input.readFloat());
            }
            // Restores the outer limit so the loop goes on reading the following tags.
            input.popLimit(limit);
            break;
          }
          case 181: {
            // Unpacked form (181 = 22 << 3 | 5): one float per tag. Both forms append to the same
            // list, so mixed encodings accumulate in input order.
            if (!((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
              values22 = new ArrayList<Float>();
              mutable_bitField0_ |= 0x00000200;
            }
            values22.add(input.readFloat());
            break;
          }
          case 184: {
            bitField0 |= 0x00000200;
            flag23 = input.readBool();
            break;
          }
          case 194: {
            // Same packed handling as field 22, here for field 24 (194 = 24 << 3 | 2).
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if (((mutable_bitField0_ & 0x00000800) != 0x00000800) &&
                input.getBytesUntilLimit() > 0) {
              values24 = new ArrayList<Float>();
              mutable_bitField0_ |= 0x00000800;
            }
            while (input.getBytesUntilLimit() > 0) {
              values24.add(input.readFloat());
            }
            input.popLimit(limit);
            break;
          }
          case 197: {
            // Unpacked field 24 (197 = 24 << 3 | 5), sharing the list with the packed case above.
            if (!((mutable_bitField0_ & 0x00000800) == 0x00000800)) {
              values24 = new ArrayList<Float>();
              mutable_bitField0_ |= 0x00000800;
            }
            values24.add(input.readFloat());
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly built message so callers can see what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are rewrapped so callers only ever catch
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even a partial message exposes read-only lists and
      // built unknown fields.
      if (((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
        values22 = Collections.unmodifiableList(values22);
      }
      if (((mutable_bitField0_ & 0x00000800) == 0x00000800)) {
        values24 = Collections.unmodifiableList(values24);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  protected final FieldAccessorTable internalGetFieldAccessorTable() {
    // Reflection uses the field accessor table from RemoteServicesProto, bound to this class and
    // ConfigBuilder2.
    return RemoteServicesProto.calibrateFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            SettingsMessage2.class, ConfigBuilder2.class);
  }
  /**
   * Returned by getParserForType; each parse builds a new SettingsMessage2 through the stream
   * constructor.
   */
  public static Parser<SettingsMessage2> PARSER =
      new SettingsParser2();

  public final Parser<SettingsMessage2> getParserForType() {
    return PARSER;
  }

  /**
   * Each has method tests one presence bit; see bitField0 for the mapping.
   */
  public final boolean hasFlag1() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }

  public final boolean hasFlag3() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }

  public final boolean hasFlag10() {
    return ((bitField0 & 0x00000004) == 0x00000004);
  }

  public final boolean hasFlag4() {
    return ((bitField0 & 0x00000008) == 0x00000008);
  }

  public final boolean hasValue5() {
    return ((bitField0 & 0x00000010) == 0x00000010);
  }

  public final boolean hasFlag8() {
    return ((bitField0 & 0x00000020) == 0x00000020);
  }

  public final boolean hasValue9() {
    return ((bitField0 & 0x00000040) == 0x00000040);
  }

  public final boolean hasFlag6() {
    return ((bitField0 & 0x00000080) == 0x00000080);
  }

  public final boolean hasFlag21() {
    return ((bitField0 & 0x00000100) == 0x00000100);
  }

  public final boolean hasFlag23() {
    return ((bitField0 & 0x00000200) == 0x00000200);
  }

  public final boolean hasFlag7() {
    return ((bitField0 & 0x00000400) == 0x00000400);
  }

  private void initFields() {
    flag1 = false;
    flag3 = false;
    flag10 = false;
    flag4 = false;
    value5 = 0F;
    flag8 = false;
    value9 = 0F;
    flag6 = false;
    flag21 = false;
    values22 = Collections.emptyList();
    flag23 = false;
    values24 = Collections.emptyList();
    flag7 = false;
  }

  public final boolean isInitialized() {
    // No required fields are checked, so the first call stores 1 and every later call returns true
    // from the cache.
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

  public final void writeTo(CodedOutputStream output)
      throws IOException {
    // Fills memoizedSerializedSize before any bytes are written; the returned value is not used
    // here.
    getSerializedSize();
    // Fields are written in ascending field number (1, 3, 4, 5, 6, 7, 8, 9, 10, 21, 22, 23, 24),
    // not in bit order, and each scalar only when its presence bit is set.
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeBool(1, flag1);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeBool(3, flag3);
    }
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      output.writeBool(4, flag4);
    }
    if (((bitField0 & 0x00000010) == 0x00000010)) {
      output.writeFloat(5, value5);
    }
    if (((bitField0 & 0x00000080) == 0x00000080)) {
      output.writeBool(6, flag6);
    }
    if (((bitField0 & 0x00000400) == 0x00000400)) {
      output.writeBool(7, flag7);
    }
    if (((bitField0 & 0x00000020) == 0x00000020)) {
      output.writeBool(8, flag8);
    }
    if (((bitField0 & 0x00000040) == 0x00000040)) {
      output.writeFloat(9, value9);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      output.writeBool(10, flag10);
    }
    if (((bitField0 & 0x00000100) == 0x00000100)) {
      output.writeBool(21, flag21);
    }
    // List elements are written unpacked, a tag plus a float for each; an empty list writes
    // nothing.
    for (int i = 0; i < values22.size(); i++) {
      output.writeFloat(22, values22.get(i));
    }
    if (((bitField0 & 0x00000200) == 0x00000200)) {
      output.writeBool(23, flag23);
    }
    for (int i = 0; i < values24.size(); i++) {
      output.writeFloat(24, values24.get(i));
    }
    // Unknown fields kept from parsing are written last.
    getUnknownFields().writeTo(output);
  }

  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    // After the first call, the cached value is returned unchanged.
    if (size != -1) {
      return size;
    }

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBoolSize(1, flag1);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBoolSize(3, flag3);
    }
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeBoolSize(4, flag4);
    }
    if (((bitField0 & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeFloatSize(5, value5);
    }
    if (((bitField0 & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
        .computeBoolSize(6, flag6);
    }
    if (((bitField0 & 0x00000400) == 0x00000400)) {
      size += CodedOutputStream
        .computeBoolSize(7, flag7);
    }
    if (((bitField0 & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeBoolSize(8, flag8);
    }
    if (((bitField0 & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeFloatSize(9, value9);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBoolSize(10, flag10);
    }
    if (((bitField0 & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream
        .computeBoolSize(21, flag21);
    }
    {
      int dataSize = 0;
      // Each element costs 4 float bytes plus 2 tag bytes, because tag 181 needs two varint bytes;
      // three elements give 3 * 4 + 3 * 2 = 18 bytes. This matches the unpacked output of writeTo.
      dataSize = 4 * values22.size();
      size += dataSize;
      size += 2 * values22.size();
    }
    if (((bitField0 & 0x00000200) == 0x00000200)) {
      size += CodedOutputStream
        .computeBoolSize(23, flag23);
    }
    {
      int dataSize = 0;
      // Same count for field 24, whose tag 197 also takes two bytes.
      dataSize = 4 * values24.size();
      size += dataSize;
      size += 2 * values24.size();
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  protected final Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }


  @Override
  public final boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Objects of other types fall back to the superclass comparison.
    if (!(obj instanceof SettingsMessage2)) {
      return super.equals(obj);
    }
    SettingsMessage2 other = (SettingsMessage2) obj;

    boolean result = true;
    // Two messages match only when the same scalars are present and the present ones hold equal
    // values; the stored value of an absent field is ignored.
    result = result && (hasFlag1() == other.hasFlag1());
    if (hasFlag1()) {
      result = result && (flag1
          == other.flag1);
    }
    result = result && (hasFlag3() == other.hasFlag3());
    if (hasFlag3()) {
      result = result && (flag3
          == other.flag3);
    }
    result = result && (hasFlag10() == other.hasFlag10());
    if (hasFlag10()) {
      result = result && (flag10
          == other.flag10);
    }
    result = result && (hasFlag4() == other.hasFlag4());
    if (hasFlag4()) {
      result = result && (flag4
          == other.flag4);
    }
    result = result && (hasValue5() == other.hasValue5());
    if (hasValue5()) {
      // Floats are compared by bit pattern, so a NaN equals an identical NaN, while 0.0 and -0.0
      // differ.
      result = result && (Float.floatToIntBits(value5)
          == Float.floatToIntBits(
              other.value5));
    }
    result = result && (hasFlag8() == other.hasFlag8());
    if (hasFlag8()) {
      result = result && (flag8
          == other.flag8);
    }
    result = result && (hasValue9() == other.hasValue9());
    if (hasValue9()) {
      result = result && (Float.floatToIntBits(value9)
          == Float.floatToIntBits(
              other.value9));
    }
    result = result && (hasFlag6() == other.hasFlag6());
    if (hasFlag6()) {
      result = result && (flag6
          == other.flag6);
    }
    result = result && (hasFlag21() == other.hasFlag21());
    if (hasFlag21()) {
      result = result && (flag21
          == other.flag21);
    }
    // Lists are compared element by element, so order matters.
    result = result && values22
        .equals(other.values22);
    result = result && (hasFlag23() == other.hasFlag23());
    if (hasFlag23()) {
      result = result && (flag23
          == other.flag23);
    }
    result = result && values24
        .equals(other.values24);
    result = result && (hasFlag7() == other.hasFlag7());
    if (hasFlag7()) {
      result = result && (flag7
          == other.flag7);
    }
    result = result && getUnknownFields().equals(other.getUnknownFields());
    return result;
  }

  @Override
  public final int hashCode() {
    // 0 marks a hash that has not been computed yet; the result is cached in the inherited
    // memoizedHashCode.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixes in the descriptor, then each present field's number and value, so the same value under
    // different fields hashes differently.
    hash = (19 * hash) + getDescriptorForType().hashCode();
    if (hasFlag1()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + Internal.hashBoolean(flag1);
    }
    if (hasFlag3()) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + Internal.hashBoolean(flag3);
    }
    if (hasFlag10()) {
      hash = (37 * hash) + 10;
      hash = (53 * hash) + Internal.hashBoolean(flag10);
    }
    if (hasFlag4()) {
      hash = (37 * hash) + 4;
      hash = (53 * hash) + Internal.hashBoolean(flag4);
    }
    if (hasValue5()) {
      hash = (37 * hash) + 5;
      hash = (53 * hash) + Float.floatToIntBits(
          value5);
    }
    if (hasFlag8()) {
      hash = (37 * hash) + 8;
      hash = (53 * hash) + Internal.hashBoolean(flag8);
    }
    if (hasValue9()) {
      hash = (37 * hash) + 9;
      hash = (53 * hash) + Float.floatToIntBits(
          value9);
    }
    if (hasFlag6()) {
      hash = (37 * hash) + 6;
      hash = (53 * hash) + Internal.hashBoolean(flag6);
    }
    if (hasFlag21()) {
      hash = (37 * hash) + 21;
      hash = (53 * hash) + Internal.hashBoolean(flag21);
    }
    // Lists contribute only when non-empty, which agrees with equals, where two empty lists are
    // equal.
    if (values22.size() > 0) {
      hash = (37 * hash) + 22;
      hash = (53 * hash) + values22.hashCode();
    }
    if (hasFlag23()) {
      hash = (37 * hash) + 23;
      hash = (53 * hash) + Internal.hashBoolean(flag23);
    }
    if (values24.size() > 0) {
      hash = (37 * hash) + 24;
      hash = (53 * hash) + values24.hashCode();
    }
    if (hasFlag7()) {
      hash = (37 * hash) + 7;
      hash = (53 * hash) + Internal.hashBoolean(flag7);
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static ConfigBuilder2 newBuilder(SettingsMessage2 prototype) {
    // Starts an empty builder and copies the prototype's fields into it with mergeConfig.
    return new ConfigBuilder2().mergeConfig(prototype);
  }
  public final ConfigBuilder2 toBuilder() { return new ConfigBuilder2().mergeConfig(this); }

  @Override
  protected final Message.Builder newBuilderForType(
      BuilderParent parent) {
    // Hands the parent's markDirty callback to the new builder.
    return new ConfigBuilder2(parent::markDirty, (byte) 0);
  }
  
  public final Message.Builder newBuilderForType() { return new ConfigBuilder2(); }
  
  public final Message getDefaultInstanceForType() { return defaultInstance; }

  // Package-visible entry points for the parser and builder classes.
  SettingsMessage2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
      throws InvalidProtocolBufferException {
    // The byte argument only gives these constructors a signature distinct from the private ones
    // they call.
    this(input, extensionRegistry);
  }

  SettingsMessage2(GeneratedMessage.Builder builder, byte unused) {
    this(builder);
  }
}
