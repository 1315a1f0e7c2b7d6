/*
 * Groups eight NumericValues messages, pin1 to pin8, with one presence bit each in bitField0_. A
 * pin counts as present only after getPinN or a merge sets its bit; only then do equals,
 * getSerializedSize and both writeTo methods include it. Binary fields 1 to 8 use length-delimited
 * tags from 0x0a to 0x42 in steps of 8, and the keyed form uses the names in PinConfigKeys.
 * Readers OR bits in and merge into the existing nested objects, which are final and belong to
 * this message.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class PinConfig
  extends AbstractMessage
  implements Cloneable
{
    /**
     * Bit 1<<(n-1) marks pinN present, so pin1 and pin4 give 1 | 8 = 9. Zero means empty and makes
     * clearPins and resetPins return at once.
     */
    private int bitField0_;

  /**
   * Only reads the bit; unlike getPin1, it never marks the field.
   */
  public final boolean hasPin1() {
    return ((bitField0_ & 1) != 0);
  }

  /**
   * Public and final. Edits made through this field rather than through getPin1 leave bit 1 clear,
   * so they are neither written nor compared.
   */
  public final NumericValues pin1 = new NumericValues();

  /**
   * Marks pin1 present before returning it, so calling this just to read still makes pin1 count in
   * equals and in serialization.
   */
  public final NumericValues getPin1() {
    bitField0_ |= 1;
    return pin1;
  }

  public final boolean hasPin2() {
    return ((bitField0_ & 2) != 0);
  }

  public final NumericValues pin2 = new NumericValues();

  /**
   * Same pattern as getPin1 with bit 2 and binary tag 0x12; each call marks presence.
   */
  public final NumericValues getPin2() {
    bitField0_ |= 2;
    return pin2;
  }

  public final boolean hasPin3() {
    return ((bitField0_ & 4) != 0);
  }

  public final NumericValues pin3 = new NumericValues();

  public final NumericValues getPin3() {
    bitField0_ |= 4;
    return pin3;
  }

  public final boolean hasPin4() {
    return ((bitField0_ & 8) != 0);
  }

  public final NumericValues pin4 = new NumericValues();

  public final NumericValues getPin4() {
    bitField0_ |= 8;
    return pin4;
  }

  public final boolean hasPin5() {
    return ((bitField0_ & 16) != 0);
  }

  public final NumericValues pin5 = new NumericValues();

  /**
   * Bit 16, binary tag 0x2a; the mark stays set until a clear.
   */
  public final NumericValues getPin5() {
    bitField0_ |= 16;
    return pin5;
  }

  public final boolean hasPin6() {
    return ((bitField0_ & 32) != 0);
  }

  public final NumericValues pin6 = new NumericValues();

  public final NumericValues getPin6() {
    bitField0_ |= 32;
    return pin6;
  }

  public final boolean hasPin7() {
    return ((bitField0_ & 64) != 0);
  }

  public final NumericValues pin7 = new NumericValues();

  public final NumericValues getPin7() {
    bitField0_ |= 64;
    return pin7;
  }

  public final boolean hasPin8() {
    return ((bitField0_ & 128) != 0);
  }

  public final NumericValues pin8 = new NumericValues();

  /**
   * Highest bit, 128, so all eight bits fit in the low byte of bitField0_.
   */
  public final NumericValues getPin8() {
    bitField0_ |= 128;
    return pin8;
  }

  /**
   * Nested pins start fresh and no bits are set.
   */
  PinConfig() {
  }

  /**
   * Takes other's bit set as a whole, but merges all eight nested pins, present or not, through
   * NumericValues.mergeFrom. A pin present here but absent in other loses its bit. When neither
   * side has bits, only cachedSize is copied.
   */
  public final PinConfig mergeFrom(PinConfig other) {
    cachedSize = other.cachedSize;
    if ((bitField0_ | other.bitField0_) == 0) {
      return this;
    }
    // Assignment, not OR, so the result's presence mirrors other exactly.
    bitField0_ = other.bitField0_;
    pin1.mergeFrom(other.pin1);
    pin2.mergeFrom(other.pin2);
    pin3.mergeFrom(other.pin3);
    pin4.mergeFrom(other.pin4);
    pin5.mergeFrom(other.pin5);
    pin6.mergeFrom(other.pin6);
    pin7.mergeFrom(other.pin7);
    pin8.mergeFrom(other.pin8);
    return this;
  }

  /**
   * Drops all bits and calls clear on each pin; clearQuick routes here. It returns early when no
   * bit is set, leaving pins edited through the public fields untouched.
   */
  public final PinConfig clearPins() {
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    bitField0_ = 0;
    pin1.clear();
    pin2.clear();
    pin3.clear();
    pin4.clear();
    pin5.clear();
    pin6.clear();
    pin7.clear();
    pin8.clear();
    return this;
  }

  /**
   * Works like clearPins but calls clearBits on each pin instead of clear; clear routes here.
   */
  public final PinConfig resetPins() {
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    bitField0_ = 0;
    pin1.clearBits();
    pin2.clearBits();
    pin3.clearBits();
    pin4.clearBits();
    pin5.clearBits();
    pin6.clearBits();
    pin7.clearBits();
    pin8.clearBits();
    return this;
  }

  /**
   * Requires identical bit sets, then compares only the pins whose bits are set. For example, two
   * configs with only bit 2 set are equal whenever pin2 matches, however their pin1 objects
   * differ.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PinConfig)) {
      return false;
    }

    final PinConfig other = (PinConfig) o;

    if (this.bitField0_ != other.bitField0_) {
      return false;
    }

    if (hasPin1()) {
      if (!this.pin1.equals(other.pin1)) {
        return false;
      }
    }

    if (hasPin2()) {
      if (!this.pin2.equals(other.pin2)) {
        return false;
      }
    }

    if (hasPin3()) {
      if (!this.pin3.equals(other.pin3)) {
        return false;
      }
    }

    if (hasPin4()) {
      if (!this.pin4.equals(other.pin4)) {
        return false;
      }
    }

    if (hasPin5()) {
      if (!this.pin5.equals(other.pin5)) {
        return false;
      }
    }

    if (hasPin6()) {
      if (!this.pin6.equals(other.pin6)) {
        return false;
      }
    }

    if (hasPin7()) {
      if (!this.pin7.equals(other.pin7)) {
        return false;
      }
    }

    if (hasPin8()) {
      if (!this.pin8.equals(other.pin8)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Writes each present pin as a tag byte followed by a length-prefixed NumericValues. Each tag is
   * the field number times 8 plus wire type 2, so pin5 gets 0x2a = 5<<3 | 2 = 42.
   */
  @Override
  public final void writeTo(CodedOutput output)
    throws IOException
  {

    if ((bitField0_ & 1) != 0) {
      output.writeRawByte((byte) (0xa));
      output.writeMessageNoTag(this.pin1);
    }

    if ((bitField0_ & 2) != 0) {
      output.writeRawByte((byte) (0x12));
      output.writeMessageNoTag(this.pin2);
    }

    if ((bitField0_ & 4) != 0) {
      output.writeRawByte((byte) (0x1a));
      output.writeMessageNoTag(this.pin3);
    }

    if ((bitField0_ & 8) != 0) {
      output.writeRawByte((byte) (0x22));
      output.writeMessageNoTag(this.pin4);
    }

    if ((bitField0_ & 16) != 0) {
      output.writeRawByte((byte) (0x2a));
      output.writeMessageNoTag(this.pin5);
    }

    if ((bitField0_ & 32) != 0) {
      output.writeRawByte((byte) (0x32));
      output.writeMessageNoTag(this.pin6);
    }

    if ((bitField0_ & 64) != 0) {
      output.writeRawByte((byte) (0x3a));
      output.writeMessageNoTag(this.pin7);
    }

    if ((bitField0_ & 128) != 0) {
      output.writeRawByte((byte) (0x42));
      output.writeMessageNoTag(this.pin8);
    }

  }

  /**
   * Each present pin adds one tag byte plus computeMessageSizeNoTag. Every tag fits in one varint
   * byte, because field 8 gives 0x42 = 66, which is below 128.
   */
  @Override
  public final int getSerializedSize() {
    int size = 0;

    // NumericValues pin1 = 1;
    if ((bitField0_ & 1) != 0) {
      size += 1 + CodedOutput.computeMessageSizeNoTag(pin1);
    }

    // NumericValues pin2 = 2;
    if ((bitField0_ & 2) != 0) {
      size += 1 + CodedOutput.computeMessageSizeNoTag(pin2);
    }

    // NumericValues pin3 = 3;
    if ((bitField0_ & 4) != 0) {
      size += 1 + CodedOutput.computeMessageSizeNoTag(pin3);
    }

    // NumericValues pin4 = 4;
    if ((bitField0_ & 8) != 0) {
      size += 1 + CodedOutput.computeMessageSizeNoTag(pin4);
    }

    // NumericValues pin5 = 5;
    if ((bitField0_ & 16) != 0) {
      size += 1 + CodedOutput.computeMessageSizeNoTag(pin5);
    }

    // NumericValues pin6 = 6;
    if ((bitField0_ & 32) != 0) {
      size += 1 + CodedOutput.computeMessageSizeNoTag(pin6);
    }

    // NumericValues pin7 = 7;
    if ((bitField0_ & 64) != 0) {
      size += 1 + CodedOutput.computeMessageSizeNoTag(pin7);
    }

    // NumericValues pin8 = 8;
    if ((bitField0_ & 128) != 0) {
      size += 1 + CodedOutput.computeMessageSizeNoTag(pin8);
    }

    return size;
  }

  /**
   * Emits one object with an entry for each present pin, in pin order.
   */
  @Override
  public final void writeTo(final StructWriter struct)
    throws IOException
  {

    struct.beginObject();

    if ((bitField0_ & 1) != 0) {
      struct.writeMessage(PinConfigKeys.pin1Key, this.pin1);
    }

    if ((bitField0_ & 2) != 0) {
      struct.writeMessage(PinConfigKeys.pin2Key, this.pin2);
    }

    if ((bitField0_ & 4) != 0) {
      struct.writeMessage(PinConfigKeys.pin3Key, this.pin3);
    }

    if ((bitField0_ & 8) != 0) {
      struct.writeMessage(PinConfigKeys.pin4Key, this.pin4);
    }

    if ((bitField0_ & 16) != 0) {
      struct.writeMessage(PinConfigKeys.pin5Key, this.pin5);
    }

    if ((bitField0_ & 32) != 0) {
      struct.writeMessage(PinConfigKeys.pin6Key, this.pin6);
    }

    if ((bitField0_ & 64) != 0) {
      struct.writeMessage(PinConfigKeys.pin7Key, this.pin7);
    }

    if ((bitField0_ & 128) != 0) {
      struct.writeMessage(PinConfigKeys.pin8Key, this.pin8);
    }

    struct.endObject();

  }

  /**
   * Fills a fresh instance through mergeFrom, so the copy gets this config's bits, and its own pin
   * objects are filled by NumericValues.mergeFrom.
   */
  private PinConfig duplicate() {
    return new PinConfig().mergeFrom(this);
  }

  private boolean isEmpty() {
    return bitField0_ == 0;
  }

  @Override
  public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
    return duplicate();
  }

  /**
   * Reads one object. Each name-hash case is checked again with isAtField before reading, and
   * anything else is skipped. A matched pin merges into the existing object and ORs its bit in, so
   * pins missing from the input keep their state.
   */
  @Override
  public final AbstractMessage mergeFrom(final JsonReader struct)
    throws IOException
  {

    PinConfig message = this;

    // When no object begins, the config is returned unchanged.
    if (!struct.beginObject()) {
      return message;
    }

    while (!struct.isAtEnd()) {
      switch (struct.readFieldHash()) {
        case 3440956:
          if (struct.isAtField(PinConfigKeys.pin1Key)) {
            message.pin1.mergeFrom(struct);
            message.bitField0_ |= 1;
          } else {
            struct.skipUnknownField();
          }
          break;

        case 3440957:
          if (struct.isAtField(PinConfigKeys.pin2Key)) {
            message.pin2.mergeFrom(struct);
            message.bitField0_ |= 2;
          } else {
            struct.skipUnknownField();
          }
          break;

        case 3440958:
          if (struct.isAtField(PinConfigKeys.pin3Key)) {
            message.pin3.mergeFrom(struct);
            message.bitField0_ |= 4;
          } else {
            struct.skipUnknownField();
          }
          break;

        case 3440959:
          if (struct.isAtField(PinConfigKeys.pin4Key)) {
            message.pin4.mergeFrom(struct);
            message.bitField0_ |= 8;
          } else {
            struct.skipUnknownField();
          }
          break;

        case 3440960:
          if (struct.isAtField(PinConfigKeys.pin5Key)) {
            message.pin5.mergeFrom(struct);
            message.bitField0_ |= 16;
          } else {
            struct.skipUnknownField();
          }
          break;

        case 3440961:
          if (struct.isAtField(PinConfigKeys.pin6Key)) {
            message.pin6.mergeFrom(struct);
            message.bitField0_ |= 32;
          } else {
            struct.skipUnknownField();
          }
          break;

        case 3440962:
          if (struct.isAtField(PinConfigKeys.pin7Key)) {
            message.pin7.mergeFrom(struct);
            message.bitField0_ |= 64;
          } else {
            struct.skipUnknownField();
          }
          break;

        case 3440963:
          if (struct.isAtField(PinConfigKeys.pin8Key)) {
            message.pin8.mergeFrom(struct);
            message.bitField0_ |= 128;
          } else {
            struct.skipUnknownField();
          }
          break;

        default:
          struct.skipUnknownField();
          break;
      }
    }

    struct.endObject();
    return message;
  }

  /**
   * The fast path expects pins in field order: each case reads its pin, reads the next tag and
   * falls into the next case when it matches, so after 0xa a 0x12 goes straight to pin2. Any other
   * tag breaks back to the switch, so pins out of order or repeated still parse, each merging into
   * the same object.
   */
  @Override
  public final AbstractMessage mergeFrom(final CodedInput input)
    throws IOException
  {

    PinConfig message = this;

    int tag = input.readTag();
    while (true) {
      switch (tag) {
        default:
          // Unknown tags are skipped, and a false result ends the read with what has been parsed
          // so far.
          if (!input.skipField(tag)) return message;
          tag = input.readTag();
          break;

        case 0:
          return message;

        case (0xa):
          input.readMessage(message.pin1);
          message.bitField0_ |= 1;
          if ((tag = input.readTag()) != (0x12)) {
            break;
          }
        case (0x12):
          input.readMessage(message.pin2);
          message.bitField0_ |= 2;
          if ((tag = input.readTag()) != (0x1a)) {
            break;
          }
        case (0x1a):
          input.readMessage(message.pin3);
          message.bitField0_ |= 4;
          if ((tag = input.readTag()) != (0x22)) {
            break;
          }
        case (0x22):
          input.readMessage(message.pin4);
          message.bitField0_ |= 8;
          if ((tag = input.readTag()) != (0x2a)) {
            break;
          }
        case (0x2a):
          input.readMessage(message.pin5);
          message.bitField0_ |= 16;
          if ((tag = input.readTag()) != (0x32)) {
            break;
          }
        case (0x32):
          input.readMessage(message.pin6);
          message.bitField0_ |= 32;
          if ((tag = input.readTag()) != (0x3a)) {
            break;
          }
        case (0x3a):
          input.readMessage(message.pin7);
          message.bitField0_ |= 64;
          if ((tag = input.readTag()) != (0x42)) {
            break;
          }
        case (0x42):
          input.readMessage(message.pin8);
          message.bitField0_ |= 128;
          // Either way control goes back to the loop with tag set, so tag 0 reaches case 0 and
          // returns.
          if ((tag = input.readTag()) != 0) {
            break;
          }
      }
    }
  }

  /**
   * The full clear uses clearBits on the pins, while clearQuick uses their clear.
   */
  @Override
  public final AbstractMessage clear() {
    return resetPins();
  }

  @Override
  public final AbstractMessage clearQuick() {
    return clearPins();
  }

  /**
   * The cast throws ClassCastException when other is not a PinConfig.
   */
  @Override
  public final AbstractMessage mergeFrom(AbstractMessage other) {
    return mergeFrom((PinConfig) other);
  }

  /**
   * Returns the same kind of copy as cloneMessage and does not call Object.clone.
   */
  @Override
  public final Object clone() throws CloneNotSupportedException {
    return duplicate();
  }

}
