/*
 * Holds a settings message of nine float values, one nested DatabaseResponse, nine EntryList
 * values written as strings and a repeated list of byte payloads, each tracked by one bit in
 * bitField. mergeFrom(CodedInput) fills fields from a tagged binary stream and sets their bits.
 * writeTo(CodedOutput) and getSerializedSize emit and measure the same set fields in bit order,
 * and writeTo(StructWriter) emits them under the SettingKeys names. equals, clear and clearDeep
 * also go by bitField, so writing, sizing and comparing see a value only while its bit is on,
 * whatever the field holds.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class DebugSettings extends BaseMessage<DebugSettings>
        implements Cloneable {

    /**
     * Debug values start as NaN. Presence comes from bits 0x1 for debug1 up to 0x100 for debug9.
     * Assigning a public field directly leaves its bit unchanged, so writeTo, getSerializedSize
     * and equals ignore the new value until the bit is set.
     */
    public float debug1Value = Float.NaN;

    public float debug2Value = Float.NaN;

    public float debug3Value = Float.NaN;

    public float debug4Value = Float.NaN;

    public float debug5Value = Float.NaN;

    public float debug6Value = Float.NaN;

    public float debug7Value = Float.NaN;

    public float debug8Value = Float.NaN;

    public float debug9Value = Float.NaN;

    /**
     * The nested response uses bit 0x200. It is final, so reading, merging and clearing change
     * this one object in place rather than replacing it.
     */
    private final DatabaseResponse databaseAccess = new DatabaseResponse();

    /**
     * The unit lists use bits 0x400 for unit1 through 0x40000 for unit9; being final, they are
     * filled, copied and emptied in place.
     */
    public final EntryList unit1Config = new EntryList();

    public final EntryList unit2Config = new EntryList();

    public final EntryList unit3Config = new EntryList();

    public final EntryList unit4Config = new EntryList();

    public final EntryList unit5Config = new EntryList();

    public final EntryList unit6Config = new EntryList();

    public final EntryList unit7Config = new EntryList();

    public final EntryList unit8Config = new EntryList();

    public final EntryList unit9Config = new EntryList();

    /**
     * This repeated list uses bit 0x80000, and each entry is written behind its own tag.
     */
    public final StringList bytesPayloads = StringList.newEmptyInstance();


  /**
   * Package-private; copy uses it to build the fresh instance that mergeFrom(DebugSettings) then
   * fills.
   */
  DebugSettings() {
    super((byte) 0);
  }

    /**
     * Fetching the nested response sets its bit 0x200 (512) first. Merely calling this marks the
     * response present, so it is then serialized and compared even if the caller changes nothing.
     */
    public final DatabaseResponse getDatabaseAccess() {
        bitField |= 512;
        return databaseAccess;
    }

  /**
   * Overwrites rather than combines. When either side has any bit set, this takes other's bitField
   * and every value, passing the nested response and lists to their own mergeFrom and copyFrom.
   * For example, merging an other with bits 0x1 into a this with bits 0x3 leaves bitField at 0x1,
   * so debug2 is no longer written. When both sides are empty, only cachedSize changes.
   */
  public final DebugSettings mergeFrom(DebugSettings other) {
    // cachedSize is copied even when no field is, so this reports other's cached size afterwards.
    cachedSize = other.cachedSize;

    if ((bitField | other.bitField) != 0) {
      bitField = other.bitField;
      debug1Value = other.debug1Value;
      debug2Value = other.debug2Value;
      debug3Value = other.debug3Value;
      debug4Value = other.debug4Value;
      debug5Value = other.debug5Value;
      debug6Value = other.debug6Value;
      debug7Value = other.debug7Value;
      debug8Value = other.debug8Value;
      debug9Value = other.debug9Value;
      databaseAccess.mergeFrom(other.databaseAccess);
      unit1Config.copyFrom(other.unit1Config);
      unit2Config.copyFrom(other.unit2Config);
      unit3Config.copyFrom(other.unit3Config);
      unit4Config.copyFrom(other.unit4Config);
      unit5Config.copyFrom(other.unit5Config);
      unit6Config.copyFrom(other.unit6Config);
      unit7Config.copyFrom(other.unit7Config);
      unit8Config.copyFrom(other.unit8Config);
      unit9Config.copyFrom(other.unit9Config);
      bytesPayloads.copyFrom(other.bytesPayloads);
    }

    return this;
  }

  @Override
  public final DebugSettings clear() {
    // An already empty message returns at once and keeps its current cachedSize.
    if (bitField == 0) return this;

    cachedSize = -1;
    bitField = 0;

    // Floats return to NaN, the same start value a fresh instance has, so no stale number survives
    // if a bit is later set directly.
    debug1Value = Float.NaN;

    debug2Value = Float.NaN;

    debug3Value = Float.NaN;

    debug4Value = Float.NaN;

    debug5Value = Float.NaN;

    debug6Value = Float.NaN;

    debug7Value = Float.NaN;

    debug8Value = Float.NaN;

    debug9Value = Float.NaN;

    // The nested response and lists are emptied in place; callers holding them through
    // getDatabaseAccess or the public fields see the emptied objects.
    databaseAccess.clear();

    unit1Config.clear();

    unit2Config.clear();

    unit3Config.clear();

    unit4Config.clear();

    unit5Config.clear();

    unit6Config.clear();

    unit7Config.clear();

    unit8Config.clear();

    unit9Config.clear();

    bytesPayloads.clear();
    return this;
  }

  /**
   * A lighter reset than clear. It drops all bits and empties the lists but leaves the nine float
   * values as they were, and only asks the nested response to clear its bits. writeTo,
   * getSerializedSize and equals check bitField first, so the leftover floats stay hidden until
   * overwritten or until their bit is set again.
   */
  public final DebugSettings clearDeep() {
    if (bitField == 0) return this;

    cachedSize = -1;
    bitField = 0;

    databaseAccess.clearBits();

    unit1Config.clear();

    unit2Config.clear();

    unit3Config.clear();

    unit4Config.clear();

    unit5Config.clear();

    unit6Config.clear();

    unit7Config.clear();

    unit8Config.clear();

    unit9Config.clear();

    bytesPayloads.clear();
    return this;
  }

  /**
   * Two messages are equal only with identical bitField. Only fields whose bit is set are then
   * compared, so differing leftover values in absent fields do not matter.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DebugSettings)) return false;
    final DebugSettings that = (DebugSettings) o;

    // Floats compare through Float.floatToIntBits, so NaN equals NaN and 0.0f differs from -0.0f,
    // unlike with ==.
    return bitField == that.bitField
              && (!((bitField & 0x1) != 0) || Float.floatToIntBits(debug1Value) == Float.floatToIntBits(that.debug1Value))
              && (!((bitField & 0x2) != 0) || Float.floatToIntBits(debug2Value) == Float.floatToIntBits(that.debug2Value))
              && (!((bitField & 0x4) != 0) || Float.floatToIntBits(debug3Value) == Float.floatToIntBits(that.debug3Value))
              && (!((bitField & 0x8) != 0) || Float.floatToIntBits(debug4Value) == Float.floatToIntBits(that.debug4Value))
              && (!((bitField & 0x10) != 0) || Float.floatToIntBits(debug5Value) == Float.floatToIntBits(that.debug5Value))
              && (!((bitField & 0x20) != 0) || Float.floatToIntBits(debug6Value) == Float.floatToIntBits(that.debug6Value))
              && (!((bitField & 0x40) != 0) || Float.floatToIntBits(debug7Value) == Float.floatToIntBits(that.debug7Value))
              && (!((bitField & 0x80) != 0) || Float.floatToIntBits(debug8Value) == Float.floatToIntBits(that.debug8Value))
              && (!((bitField & 0x100) != 0) || Float.floatToIntBits(debug9Value) == Float.floatToIntBits(that.debug9Value))
              && (!((bitField & 0x200) != 0) || databaseAccess.equals(that.databaseAccess))
              && (!((bitField & 0x400) != 0) || unit1Config.equals(that.unit1Config))
              && (!((bitField & 0x800) != 0) || unit2Config.equals(that.unit2Config))
              && (!((bitField & 0x1000) != 0) || unit3Config.equals(that.unit3Config))
              && (!((bitField & 0x2000) != 0) || unit4Config.equals(that.unit4Config))
              && (!((bitField & 0x4000) != 0) || unit5Config.equals(that.unit5Config))
              && (!((bitField & 0x8000) != 0) || unit6Config.equals(that.unit6Config))
              && (!((bitField & 0x10000) != 0) || unit7Config.equals(that.unit7Config))
              && (!((bitField & 0x20000) != 0) || this.unit8Config.equals(that.unit8Config))
              && (!((bitField & 0x40000) != 0) || unit9Config.equals(that.unit9Config))
              && (!((bitField & 0x80000) != 0) || bytesPayloads.equals(that.bytesPayloads));
  }

  /**
   * Writes each set field in bit order as its tag followed by its value. mergeFrom(CodedInput)
   * chains the nested response last, but it dispatches any out-of-chain tag through its switch, so
   * this order still parses.
   */
  @Override
  public final void writeTo(CodedOutput writer) throws IOException {
    if ((bitField & 0x1) != 0) {
      // The one raw byte is the whole tag. 13 matches case 13 in mergeFrom(CodedInput), and each
      // later float tag is 8 higher, up to 77.
      writer.writeRawByte((byte) 13);
      writer.writeFloat(debug1Value);
    }
    if ((bitField & 0x2) != 0) {
      writer.writeRawByte((byte) 21);
      writer.writeFloat(debug2Value);
    }
    if ((bitField & 0x4) != 0) {
      writer.writeRawByte((byte) 29);
      writer.writeFloat(debug3Value);
    }
    if ((bitField & 0x8) != 0) {
      writer.writeRawByte((byte) 37);
      writer.writeFloat(debug4Value);
    }
    if ((bitField & 0x10) != 0) {
      writer.writeRawByte((byte) 45);
      writer.writeFloat(debug5Value);
    }
    if ((bitField & 0x20) != 0) {
      writer.writeRawByte((byte) 53);
      writer.writeFloat(debug6Value);
    }
    if ((bitField & 0x40) != 0) {
      writer.writeRawByte((byte) 61);
      writer.writeFloat(debug7Value);
    }
    if ((bitField & 0x80) != 0) {
      writer.writeRawByte((byte) 69);
      writer.writeFloat(debug8Value);
    }
    if ((bitField & 0x100) != 0) {
      writer.writeRawByte((byte) 77);
      writer.writeFloat(debug9Value);
    }
    // two-byte tags are written as a single raw short
    if ((bitField & 0x200) != 0) {
      // The short packs the two bytes of the tag that mergeFrom reads, low byte first. Tag 2402
      // encodes as 0xE2 0x12, and 0x12E2 is 4834.
      writer.writeRawShort((short) 4834);
      writer.writeMessage(databaseAccess);
    }
    if ((bitField & 0x400) != 0) {
      // 506 is 0x01FA, from the bytes 0xFA 0x01 of tag 250. unit2 jumps to 642 because tag 258
      // carries into the second byte (0x82 0x02); after that each short rises by 8, like its tag.
      writer.writeRawShort((short) 506);
      writer.writeString(unit1Config);
    }
    if ((bitField & 0x800) != 0) {
      writer.writeRawShort((short) 642);
      writer.writeString(unit2Config);
    }
    if ((bitField & 0x1000) != 0) {
      writer.writeRawShort((short) 650);
      writer.writeString(unit3Config);
    }
    if ((bitField & 0x2000) != 0) {
      writer.writeRawShort((short) 658);
      writer.writeString(unit4Config);
    }
    if ((bitField & 0x4000) != 0) {
      writer.writeRawShort((short) 666);
      writer.writeString(unit5Config);
    }
    if ((bitField & 0x8000) != 0) {
      writer.writeRawShort((short) 674);
      writer.writeString(unit6Config);
    }
    if ((bitField & 0x10000) != 0) {
      writer.writeRawShort((short) 682);
      writer.writeString(unit7Config);
    }
    if ((bitField & 0x20000) != 0) {
      writer.writeRawShort((short) 690);
      writer.writeString(this.unit8Config);
    }
    if ((bitField & 0x40000) != 0) {
      writer.writeRawShort((short) 698);
      writer.writeString(unit9Config);
    }
    if ((bitField & 0x80000) != 0) {
      // Each entry gets its own tag, so n payloads write n tags; an empty list with bit 0x80000
      // set writes nothing.
      for (int i = 0; i < bytesPayloads.length(); i++) {
        // 1986 is 0x07C2, from the bytes 0xC2 0x07 of tag 962.
        writer.writeRawShort((short) 1986);
        writer.writeBytes(bytesPayloads.get(i));
      }
    }
  }

  @Override
  public final int getSerializedSize() {
    int size = 0;
    if ((bitField & 0x1) != 0) {
      // Five bytes: the one raw tag byte plus four for the float.
      size += 5;
    }
    if ((bitField & 0x2) != 0) {
      size += 5;
    }
    if ((bitField & 0x4) != 0) {
      size += 5;
    }
    if ((bitField & 0x8) != 0) {
      size += 5;
    }
    if ((bitField & 0x10) != 0) {
      size += 5;
    }
    if ((bitField & 0x20) != 0) {
      size += 5;
    }
    if ((bitField & 0x40) != 0) {
      size += 5;
    }
    if ((bitField & 0x80) != 0) {
      size += 5;
    }
    if ((bitField & 0x100) != 0) {
      size += 5;
    }
    if ((bitField & 0x200) != 0) {
      // The 2 counts the raw-short tag; computeMessageSize covers what writeMessage writes after
      // it.
      size += (2 + CodedOutput.computeMessageSize(databaseAccess));
    }
    if ((bitField & 0x400) != 0) {
      size += (2 + CodedOutput.computeStringSize(unit1Config));
    }
    if ((bitField & 0x800) != 0) {
      size += (2 + CodedOutput.computeStringSize(unit2Config));
    }
    if ((bitField & 0x1000) != 0) {
      size += (2 + CodedOutput.computeStringSize(unit3Config));
    }
    if ((bitField & 0x2000) != 0) {
      size += (2 + CodedOutput.computeStringSize(unit4Config));
    }
    if ((bitField & 0x4000) != 0) {
      size += (2 + CodedOutput.computeStringSize(unit5Config));
    }
    if ((bitField & 0x8000) != 0) {
      size += (2 + CodedOutput.computeStringSize(unit6Config));
    }
    if ((bitField & 0x10000) != 0) {
      size += (2 + CodedOutput.computeStringSize(unit7Config));
    }
    if ((bitField & 0x20000) != 0) {
      size += (2 + CodedOutput.computeStringSize(this.unit8Config));
    }
    if ((bitField & 0x40000) != 0) {
      size += (2 + CodedOutput.computeStringSize(unit9Config));
    }
    if ((bitField & 0x80000) != 0) {
      int dataSize = 0;
      final int length = bytesPayloads.length();
      for (int i = 0; i < length; i++) {
        dataSize += CodedOutput.computeBytesSize(bytesPayloads.get(i));
      }
      // Two tag bytes per entry plus each entry's own size. For example, three payloads sized 4, 4
      // and 10 by computeBytesSize give 3*2 + 18 = 24.
      size += (length * 2) + dataSize;
    }
    return size;
  }

    @Override
    public final void writeTo(StructWriter writer) throws IOException {
        writer.beginObject();
        if ((bitField & 0x1) != 0) {
            writer.writeField(SettingKeys.debug1Key, debug1Value);
        }
        if ((bitField & 0x2) != 0) {
            writer.writeField(SettingKeys.debug2Key, debug2Value);
        }
        if ((bitField & 0x4) != 0) {
            writer.writeField(SettingKeys.debug3Key, debug3Value);
        }
        if ((bitField & 0x8) != 0) {
            writer.writeField(SettingKeys.debug4Key, debug4Value);
        }
        if ((bitField & 0x10) != 0) {
            writer.writeField(SettingKeys.debug5Key, debug5Value);
        }
        if ((bitField & 0x20) != 0) {
            writer.writeField(SettingKeys.debug6Key, debug6Value);
        }
        if ((bitField & 0x40) != 0) {
            writer.writeField(SettingKeys.debug7Key, debug7Value);
        }
        if ((bitField & 0x80) != 0) {
            writer.writeField(SettingKeys.debug8Key, debug8Value);
        }
        if ((bitField & 0x100) != 0) {
            writer.writeField(SettingKeys.debug9Key, debug9Value);
        }
        if ((bitField & 0x200) != 0) {
            writer.writeField(SettingKeys.databaseAccessKey, databaseAccess);
        }
        if ((bitField & 0x400) != 0) {
            writer.writeField(SettingKeys.unit1Key, unit1Config);
        }
        if ((bitField & 0x800) != 0) {
            writer.writeField(SettingKeys.unit2Key, unit2Config);
        }
        if ((bitField & 0x1000) != 0) {
            writer.writeField(SettingKeys.unit3Key, unit3Config);
        }
        if ((bitField & 0x2000) != 0) {
            writer.writeField(SettingKeys.unit4Key, unit4Config);
        }
        if ((bitField & 0x4000) != 0) {
            writer.writeField(SettingKeys.unit5Key, unit5Config);
        }
        if ((bitField & 0x8000) != 0) {
            writer.writeField(SettingKeys.unit6Key, unit6Config);
        }
        if ((bitField & 0x10000) != 0) {
            writer.writeField(SettingKeys.unit7Key, unit7Config);
        }
        if ((bitField & 0x20000) != 0) {
            writer.writeField(SettingKeys.unit8Key, unit8Config);
        }
        if ((bitField & 0x40000) != 0) {
            writer.writeField(SettingKeys.unit9Key, unit9Config);
        }
        if ((bitField & 0x80000) != 0) {
            writer.writeField(SettingKeys.bytesPayloadsKey, bytesPayloads);
        }
        writer.endObject();
    }

    /**
     * Builds a fresh instance and copies this into it with mergeFrom(DebugSettings), so the result
     * has its own nested response and lists; clone and cloneMessage both return it.
     */
    private DebugSettings copy() {
    return new DebugSettings().mergeFrom(this);
  }

  @Override
  public final BaseMessage cloneMessage() throws CloneNotSupportedException {
    return copy();
  }

  @Override
  public final BaseMessage mergeFrom(CodedInput input) throws IOException {
    final CodedInput reader = input;
    final DebugSettings message = this;
    // fields are expected in tag order, so each case falls through to the next
    for (int tag = reader.readTag();; ) {
      // After storing a field, each case reads the next tag and falls into the following case only
      // if that tag is the expected one. Any other tag breaks out and is dispatched on the next
      // loop pass. For example, tags 13 then 29 read debug1, break because 29 is not 21, and
      // re-enter at case 29.
      switch (tag) {
        default: {
          // Unknown tags are skipped and parsing goes on; when skipField returns false, the
          // message is returned as read so far.
          if (reader.skipField(tag)) {
            tag = reader.readTag();
            break;
          } else {
            return message;
          }
        }
        case 0: {
          return message;
        }
        case 13: {
          message.debug1Value = reader.readFloat();
          message.bitField |= 0x1;

          tag = reader.readTag();
          if (tag != 21) break;
        }
        case 21: {
          message.debug2Value = reader.readFloat();
          message.bitField |= 0x2;

          tag = reader.readTag();
          if (tag != 29) break;
        }
        case 29: {
          message.debug3Value = reader.readFloat();
          message.bitField |= 0x4;

          tag = reader.readTag();
          if (tag != 37) break;
        }
        case 37: {
          message.debug4Value = reader.readFloat();
          message.bitField |= 0x8;

          tag = reader.readTag();
          if (tag != 45) break;
        }
        case 45: {
          message.debug5Value = reader.readFloat();
          message.bitField |= 0x10;

          tag = reader.readTag();
          if (tag != 53) break;
        }
        case 53: {
          message.debug6Value = reader.readFloat();
          message.bitField |= 0x20;

          tag = reader.readTag();
          if (tag != 61) break;
        }
        case 61: {
          message.debug7Value = reader.readFloat();
          message.bitField |= 0x40;

          tag = reader.readTag();
          if (tag != 69) break;
        }
        case 69: {
          message.debug8Value = reader.readFloat();
          message.bitField |= 0x80;

          tag = reader.readTag();
          if (tag != 77) break;
        }
        case 77: {
          message.debug9Value = reader.readFloat();
          message.bitField |= 0x100;

          tag = reader.readTag();
          // After debug9 the chain expects 250, the first unit list. The nested response comes
          // last in the chain, after the payloads.
          if (tag != 250) break;
        }
        case 250: {
          // The string is read into the existing list object rather than a new one.
          reader.readString(message.unit1Config);
          message.bitField |= 0x400;

          tag = reader.readTag();
          if (tag != 258) break;
        }
        case 258: {
          reader.readString(message.unit2Config);
          message.bitField |= 0x800;

          tag = reader.readTag();
          if (tag != 266) break;
        }
        case 266: {
          reader.readString(message.unit3Config);
          message.bitField |= 0x1000;

          tag = reader.readTag();
          if (tag != 274) break;
        }
        case 274: {
          reader.readString(message.unit4Config);
          message.bitField |= 0x2000;

          tag = reader.readTag();
          if (tag != 282) break;
        }
        case 282: {
          reader.readString(message.unit5Config);
          message.bitField |= 0x4000;

          tag = reader.readTag();
          if (tag != 290) break;
        }
        case 290: {
          reader.readString(message.unit6Config);
          message.bitField |= 0x8000;

          tag = reader.readTag();
          if (tag != 298) break;
        }
        case 298: {
          reader.readString(message.unit7Config);
          message.bitField |= 0x10000;

          tag = reader.readTag();
          if (tag != 306) break;
        }
        case 306: {
          reader.readString(message.unit8Config);
          message.bitField |= 0x20000;

          tag = reader.readTag();
          if (tag != 314) break;
        }
        case 314: {
          reader.readString(message.unit9Config);
          message.bitField |= 0x40000;

          tag = reader.readTag();
          if (tag != 962) break;
        }
        case 962: {
          do {
            // When the list has no spare slot, it reserves room for the number of 962 entries that
            // countRepeatedTags reports ahead, rather than growing one entry at a time.
            if (message.bytesPayloads.remainingCapacity() == 0) {
              final int capacity = CodedInput.countRepeatedTags(
                      reader, 962);
              message.bytesPayloads.reserve(capacity);
            }
            reader.readBytes(message.bytesPayloads.next());

            // The position is saved before peeking so a non-962 tag can be pushed back. The break
            // then leaves only the do loop, the bit is set, and the readTag below reads that same
            // tag again for the chain or the switch.
            final int mark = reader.getPosition();
            tag = reader.readTag();
            if (tag != 962) {
              reader.rewindToPosition(mark);
              break;
            }
          } while (true);
          message.bitField |= 0x80000;

          tag = reader.readTag();
          // After the payloads the chain expects 2402, the nested response.
          if (tag != 2402) break;
        }
        case 2402: {
          reader.readMessage(message.databaseAccess);
          message.bitField |= 0x200;

          tag = reader.readTag();
          // Whatever tag follows, control leaves the switch and the loop dispatches it, so tag 0
          // ends parsing through case 0.
          if (tag != 0) break;
        }
      }
    }
  }

  /**
   * Returns copy and never calls Object.clone, so this body does not itself throw
   * CloneNotSupportedException.
   */
  @Override
  public final Object clone() throws CloneNotSupportedException {
    return copy();
  }

}
