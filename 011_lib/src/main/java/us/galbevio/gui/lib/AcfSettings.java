/*
 * Holds the settings for one ACF run as a message of optional fields, each marked present by one
 * bit of the inherited bitField. Only fields whose bit is set are written, counted in the size,
 * compared or merged, and merges and parses set the bit when they store a value. writeTo emits
 * one-byte tags that mergeFromBinary switches on, and writeJsonTo uses the AcfFieldKeys names that
 * mergeFromJson matches first by hash, then by key. Copy, merge, reset and clear also reach into
 * the four nested SeriesSettings.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class AcfSettings extends BaseMessage implements Cloneable {

  /**
   * Empty means no presence bit is set; clearValues can leave old scalar values behind in an empty
   * message.
   */
  @Override
  public final boolean isEmpty() { return this.bitField == 0; }

  private boolean hasAcfMinRatio() { return (this.bitField & 0x00000001) != 0; }
  /**
   * This field is public, but assigning it sets no bit, so the value is not written or compared
   * until a merge or parse sets 0x01.
   */
  public float acfMinRatio;

  private boolean hasAlgorithm() { return (this.bitField & 0x00000002) != 0; }
  private int algorithm = 0;

  /**
   * Reads the stored number whether or not bit 0x02 is set, and falls back to EchoToEcho for a
   * number that has no constant.
   */
  public final Algorithm getAlgorithm() {
    return Algorithm.forNumberOrDefault(this.algorithm, Algorithm.EchoToEcho);
  }

  private boolean hasMockFunction() { return (this.bitField & 0x00000004) != 0; }
  private int mockFunction = 0;

  private boolean hasIsRelative() { return (this.bitField & 0x00000008) != 0; }
  /**
   * Defaults to true, and reset restores that; as with acfMinRatio, assigning it directly sets no
   * presence bit.
   */
  public boolean isRelative = true;

  private boolean hasSeriesA() { return (this.bitField & 0x00000010) != 0; }
  /**
   * The nested messages are final, so copy, merge, reset and parse change them in place; seriesA
   * counts only while bit 0x10 is set.
   */
  public final SeriesSettings seriesA = SeriesSettings.newInstance();

  private boolean hasSeriesB() { return (this.bitField & 0x00000020) != 0; }
  public final SeriesSettings seriesB = SeriesSettings.newInstance();

  private boolean hasSeriesC() { return (this.bitField & 0x00000040) != 0; }
  public final SeriesSettings seriesC = SeriesSettings.newInstance();

  private boolean hasAcf() { return (this.bitField & 0x00000080) != 0; }
  public final SeriesSettings acf = SeriesSettings.newInstance();

  AcfSettings() {}

  /**
   * Copies the bits, every value and the cached size; nested messages are copied in place. When
   * both sides are empty the values are left alone, because with no bits set writeTo and equals
   * skip them.
   */
  public final AcfSettings copyFrom(final AcfSettings other) {
    this.cachedSize = other.cachedSize;
    if ((this.bitField | other.bitField) != 0) {
      this.bitField = other.bitField;
      this.acfMinRatio = other.acfMinRatio;
      this.algorithm = other.algorithm;
      this.mockFunction = other.mockFunction;
      this.isRelative = other.isRelative;
      this.seriesA.copyFrom(other.seriesA);
      this.seriesB.copyFrom(other.seriesB);
      this.seriesC.copyFrom(other.seriesC);
      this.acf.copyFrom(other.acf);
    }
    return this;
  }

  /**
   * Overlays only the fields present in other: scalars are overwritten, nested messages merge
   * recursively, and absent fields keep their own value and bit. For example, acfMinRatio 0.5
   * merged with an other holding only isRelative false keeps 0.5 and gains false.
   */
  public final AcfSettings mergeFrom(final AcfSettings other) {
    if (other.isEmpty()) {
      return this;
    }
    this.cachedSize = 0xFFFFFFFF;
    if (other.hasAcfMinRatio()) {
      bitField |= 0x00000001;
      this.acfMinRatio = other.acfMinRatio;
    }
    if (other.hasAlgorithm()) {
      bitField |= 0x00000002;
      this.algorithm = other.algorithm;
    }
    if (other.hasMockFunction()) {
      bitField |= 0x00000004;
      this.mockFunction = other.mockFunction;
    }
    if (other.hasIsRelative()) {
      bitField |= 0x00000008;
      this.isRelative = other.isRelative;
    }
    if (other.hasSeriesA()) {
      bitField |= 0x00000010;
      this.seriesA.mergeFrom(other.seriesA);
    }
    if (other.hasSeriesB()) {
      bitField |= 0x00000020;
      this.seriesB.mergeFrom(other.seriesB);
    }
    if (other.hasSeriesC()) {
      bitField |= 0x00000040;
      this.seriesC.mergeFrom(other.seriesC);
    }
    if (other.hasAcf()) {
      bitField |= 0x00000080;
      this.acf.mergeFrom(other.acf);
    }
    return this;
  }

  /**
   * Restores the defaults (0, EchoToEcho, isRelative true) and resets the nested messages; it
   * returns at once when no bit is set.
   */
  public final AcfSettings reset() {
    if (isEmpty()) {
      return this;
    }

    // Reset self
    this.cachedSize = 0xFFFFFFFF;
    this.bitField = 0;

    // Reset members
    this.acfMinRatio = 0.0f;
    this.algorithm = 0;
    this.mockFunction = 0;
    this.isRelative = true;
    this.seriesA.resetMessage();
    this.seriesB.resetMessage();
    this.seriesC.resetMessage();
    this.acf.resetMessage();

    return this;
  }

  /**
   * Drops all bits and clears the nested messages but leaves the scalar values, which writeTo,
   * writeJsonTo and equals then ignore.
   */
  public final AcfSettings clearValues() {
    if (isEmpty()) {
      return this;
    }
    this.cachedSize = 0xFFFFFFFF;
    this.bitField = 0;
    this.seriesA.clearMessageValues();
    this.seriesB.clearMessageValues();
    this.seriesC.clearMessageValues();
    this.acf.clearMessageValues();
    return this;
  }

  /**
   * Requires identical presence bits and compares values only for present fields, so a hidden
   * leftover value never affects the result; floats are compared with MessageUtils.floatEquals.
   */
  public final boolean equals(final Object o) {
    if (o == this) { return true; }
    if (!(o instanceof AcfSettings)) { return false; }
    final AcfSettings other = (AcfSettings) o;
    return this.bitField == other.bitField
      && (!hasAcfMinRatio() || MessageUtils.floatEquals(this.acfMinRatio, other.acfMinRatio))
      && (!hasAlgorithm() || this.algorithm == other.algorithm)
      && (!hasMockFunction() || this.mockFunction == other.mockFunction)
      && (!hasIsRelative() || this.isRelative == other.isRelative)
      && (!hasSeriesA() || this.seriesA.equals(other.seriesA))
      && (!hasSeriesB() || this.seriesB.equals(other.seriesB))
      && (!hasSeriesC() || this.seriesC.equals(other.seriesC))
      && (!hasAcf() || this.acf.equals(other.acf))
    ;
  }

  /**
   * Must match writeTo byte for byte, and every tag here is one byte. A float costs tag plus four
   * fixed bytes (5) and a bool tag plus one (2), so a message holding only acfMinRatio and
   * isRelative sizes to 7.
   */
  public final int computeSerializedSize() {
    int size = 0;

    if ((this.bitField & 0x00000001) != 0) {
      size += 5;
    }

    if ((this.bitField & 0x00000002) != 0) {
      // The enum's width comes from BinaryOutput because it depends on the number.
      size += 1 + BinaryOutput.computeEnumSize(algorithm);
    }

    if ((this.bitField & 0x00000004) != 0) {
      size += 1 + BinaryOutput.computeEnumSize(mockFunction);
    }

    if ((this.bitField & 0x00000008) != 0) {
      size += 2;
    }

    if ((this.bitField & 0x00000010) != 0) {
      size += 1 + BinaryOutput.computeMessageSize(this.seriesA);
    }

    if ((this.bitField & 0x00000020) != 0) {
      size += 1 + BinaryOutput.computeMessageSize(this.seriesB);
    }

    if ((this.bitField & 0x00000040) != 0) {
      size += 1 + BinaryOutput.computeMessageSize(this.seriesC);
    }

    if ((this.bitField & 0x00000080) != 0) {
      size += 1 + BinaryOutput.computeMessageSize(this.acf);
    }

    return size;
  }

  /**
   * Fields go out in bit order, not tag-number order; the parser accepts any order because it
   * switches on each tag.
   */
  public final void writeTo(final BinaryOutput out) throws IOException {

    if ((this.bitField & 0x00000001) != 0) {
      // Each tag is the field number shifted left three bits, ORed with the wire type: 0x35 is (6
      // << 3) | 5, a fixed 32-bit value, which is tag 53 in mergeFromBinary.
      out.writeRawByte((byte) 0x35);
      out.writeFloat(this.acfMinRatio);
    }

    if ((this.bitField & 0x00000002) != 0) {
      // 0x08 is field 1 as a varint; the same way, 0x50 is field 10 and 0x40 is field 8.
      out.writeRawByte((byte) 0x08);
      out.writeEnum(this.algorithm);
    }

    if ((this.bitField & 0x00000004) != 0) {
      out.writeRawByte((byte) 0x50);
      out.writeEnum(this.mockFunction);
    }

    if ((this.bitField & 0x00000008) != 0) {
      out.writeRawByte((byte) 0x40);
      out.writeBool(this.isRelative);
    }

    if ((this.bitField & 0x00000010) != 0) {
      // 0x12, 0x1A, 0x22 and 0x2A are fields 2 to 5 with wire type 2, length-delimited, one for
      // each nested series.
      out.writeRawByte((byte) 0x12);
      out.writeMessage(this.seriesA);
    }

    if ((this.bitField & 0x00000020) != 0) {
      out.writeRawByte((byte) 0x1A);
      out.writeMessage(this.seriesB);
    }

    if ((this.bitField & 0x00000040) != 0) {
      out.writeRawByte((byte) 0x22);
      out.writeMessage(this.seriesC);
    }

    if ((this.bitField & 0x00000080) != 0) {
      out.writeRawByte((byte) 0x2A);
      out.writeMessage(this.acf);
    }

  }

  /**
   * Writes one object holding only the present fields; each key carries both spellings, and
   * JsonOutput picks which one appears.
   */
  public final void writeJsonTo(final JsonOutput o) throws IOException {
    o.beginObject();

    if ((this.bitField & 0x00000001) != 0) {
      o.writeFloat(AcfFieldKeys.acfMinRatioKey, acfMinRatio);
    }

    if ((this.bitField & 0x00000002) != 0) {
      o.writeEnum(AcfFieldKeys.algorithmKey, algorithm, Algorithm.getValueHelper());
    }

    if ((this.bitField & 0x00000004) != 0) {
      o.writeEnum(AcfFieldKeys.mockFunctionKey, mockFunction, MockFunctionType.getValueHelper());
    }

    if ((this.bitField & 0x00000008) != 0) {
      o.writeBool(AcfFieldKeys.isRelativeKey, isRelative);
    }

    if ((this.bitField & 0x00000010) != 0) {
      o.writeMessage(AcfFieldKeys.seriesAKey, seriesA);
    }

    if ((this.bitField & 0x00000020) != 0) {
      o.writeMessage(AcfFieldKeys.seriesBKey, seriesB);
    }

    if ((this.bitField & 0x00000040) != 0) {
      o.writeMessage(AcfFieldKeys.seriesCKey, seriesC);
    }

    if ((this.bitField & 0x00000080) != 0) {
      o.writeMessage(AcfFieldKeys.acfKey, acf);
    }

    o.endObject();
  }

  private AcfSettings copy() {
    return new AcfSettings().copyFrom(this);
  }

  @Override public final BaseMessage copyMessage() { return copy(); }

  @Override public final BaseMessage resetMessage() { return reset(); }

  @Override public final BaseMessage clearMessageValues() { return clearValues(); }

  /**
   * The cast is unchecked, so passing any other BaseMessage type throws ClassCastException.
   */
  @Override public final BaseMessage copyMessageFrom(final BaseMessage other) { return copyFrom((AcfSettings) other); }

  @Override public final BaseMessage mergeMessageFrom(final BaseMessage other) { return mergeFrom((AcfSettings) other); }

  @Override public final Object clone() throws CloneNotSupportedException { return copy(); }

  /**
   * Merges one JSON object into this message, so fields not named in the input keep their values.
   * Each name is routed by hash, then confirmed by isAtField in case another name shares that
   * hash; anything unmatched is skipped.
   */
  @Override
  public final BaseMessage mergeFromJson(final JsonInput input) throws IOException {
    AcfSettings self = this;
    input.beginObject();
    while (!input.isAtEnd()) {
      // cases are the hash codes of the JSON and proto field names
      switch (input.readFieldHash()) {
        // There are two cases for each two-name field, one hash per spelling, and acfMinRatioKey
        // accepts both.
        case 1941271011:
        case -1478363779: {
          if (input.isAtField(AcfFieldKeys.acfMinRatioKey)) {
            // JSON numbers are read as double and narrowed to float, which drops the extra
            // precision.
            self.acfMinRatio = (float) input.readDouble();
            self.bitField |= 0x00000001;
          }
          else {
            input.skipUnknownField();
          }
          continue;
        }
        case 225490031: {
          if (input.isAtField(AcfFieldKeys.algorithmKey)) {
            // A name or number with no constant gives null; the value is skipped, and algorithm
            // keeps its earlier value and bit.
            final EnumValue value = input.readEnum(Algorithm.getValueHelper());
            if (value != null) {
              self.algorithm = value.getNumber();
              self.bitField |= 0x00000002;
            }
            else {
              input.skipUnknownEnumValue();
            }
          }
          else {
            input.skipUnknownField();
          }
          continue;
        }
        case -1661474942:
        case -358054163: {
          if (input.isAtField(AcfFieldKeys.mockFunctionKey)) {
            final EnumValue value = input.readEnum(MockFunctionType.getValueHelper());
            if (value != null) {
              self.mockFunction = value.getNumber();
              self.bitField |= 0x00000004;
            }
            else {
              input.skipUnknownEnumValue();
            }
          }
          else {
            input.skipUnknownField();
          }
          continue;
        }
        case -1347706346:
        case -1289466303: {
          if (input.isAtField(AcfFieldKeys.isRelativeKey)) {
            self.isRelative = input.readBoolean();
            self.bitField |= 0x00000008;
          }
          else {
            input.skipUnknownField();
          }
          continue;
        }
        // A single letter hashes to its character code, so "a" is 97; the 96388 below is "acf":
        // 97·961 + 99·31 + 102.
        case 97: {
          if (input.isAtField(AcfFieldKeys.seriesAKey)) {
            self.seriesA.mergeFromJson(input);
            self.bitField |= 0x00000010;
          }
          else {
            input.skipUnknownField();
          }
          continue;
        }
        case 98: {
          if (input.isAtField(AcfFieldKeys.seriesBKey)) {
            self.seriesB.mergeFromJson(input);
            self.bitField |= 0x00000020;
          }
          else {
            input.skipUnknownField();
          }
          continue;
        }
        case 99: {
          if (input.isAtField(AcfFieldKeys.seriesCKey)) {
            self.seriesC.mergeFromJson(input);
            self.bitField |= 0x00000040;
          }
          else {
            input.skipUnknownField();
          }
          continue;
        }
        case 96388: {
          if (input.isAtField(AcfFieldKeys.acfKey)) {
            self.acf.mergeFromJson(input);
            self.bitField |= 0x00000080;
          }
          else {
            input.skipUnknownField();
          }
          continue;
        }
        default: {
          input.skipUnknownField();
          continue;
        }
      }
    }
    input.endObject();
    return self;
  }

  /**
   * Reads tagged fields into this message until it meets tag 0 or skipField returns false; a
   * scalar that appears twice in the input keeps its last value.
   */
  @Override
  public final BaseMessage mergeFromBinary(final BinaryInput input) throws IOException {
    AcfSettings self = this;
    while (true) {
      final int tag = input.readTag();
      switch (tag) {
        case 0:
          return self;
        case 53: {
          self.acfMinRatio = input.readFloat();
          self.bitField |= 0x00000001;
          continue;
        }
        case 8: {
          final int value = input.readEnum();
          // Numbers outside 0 to 4 have no Algorithm and are dropped, so a 7 on the wire leaves
          // both the value and the bit as they were.
          final Algorithm valueEnum = Algorithm.forNumber(value);
          if (valueEnum != null) {
            self.algorithm = value;
            self.bitField |= 0x00000002;
          }
          continue;
        }
        case 80: {
          final int value = input.readEnum();
          final MockFunctionType valueEnum = MockFunctionType.forNumber(value);
          if (valueEnum != null) {
            self.mockFunction = value;
            self.bitField |= 0x00000004;
          }
          continue;
        }
        case 64: {
          self.isRelative = input.readBool();
          self.bitField |= 0x00000008;
          continue;
        }
        case 18: {
          input.readMessage(self.seriesA);
          self.bitField |= 0x00000010;
          continue;
        }
        case 26: {
          input.readMessage(self.seriesB);
          self.bitField |= 0x00000020;
          continue;
        }
        case 34: {
          input.readMessage(self.seriesC);
          self.bitField |= 0x00000040;
          continue;
        }
        case 42: {
          input.readMessage(self.acf);
          self.bitField |= 0x00000080;
          continue;
        }
        default: {
          // Unknown tags are skipped; a false return ends parsing, keeping whatever has been read.
          if (!input.skipField(tag)) {
            return self;
          }
          continue;
        }
      }
    }
  }
}
