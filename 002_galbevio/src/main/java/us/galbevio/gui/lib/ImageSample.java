/*
 * Holds one image sample of eight optional fields and converts it between three forms: the tagged
 * binary wire format (tag = field number << 3 | wire type) through CodedOutput and CodedInput,
 * JsonReader input, and StructWriter output. Every writer, size count and equals check tests
 * presenceBits first, so a field whose bit is clear is skipped even if its value is non-zero. The
 * binary writer emits fields in ascending field-number order, which is the order the binary
 * reader's fall-through chain takes without going back through the switch. clear, clearBits and
 * the copying mergeFrom reset or replace that shared mask together with cachedSize.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Message with eight optional fields; bit n of presenceBits records whether field n is present, in
 * declaration order from encoder1Count (0x01) to imageData (0x80).
 */
public final class ImageSample extends AbstractMessage implements Cloneable {
	/**
	 * Shared by every method; a set bit, not a non-default value, is what marks a field as
	 * present.
	 */
	private int presenceBits;

  private long encoder1Count;

  private long encoder2Count;

  private long hardwareId;

  private long measurementId;

  private long sequenceId;

  /**
   * Public, so code can assign it directly; such an assignment leaves bit 0x20 as it was, so the
   * writers ignore the value until a parser or mergeFrom sets the bit.
   */
  public int numX;

  public int numZ;

  /**
   * Final and created once; clear and the parsers work on this same list in place instead of
   * replacing it.
   */
  public final FloatList imageData = FloatList.newInstance();

  ImageSample() {
  }

  /**
   * Copies rather than adds: when either side has any bit set, this message takes other's mask and
   * all eight values, including values behind clear bits. Example: this has bits 0x01 and other
   * has 0x20; afterwards the mask is 0x20 and encoder1Count holds other's value. When both masks
   * are 0 only cachedSize is copied.
   */
  public final ImageSample mergeFrom(final ImageSample other) {
    cachedSize = other.cachedSize;
    if ((presenceBits | other.presenceBits) != 0) {
      presenceBits = other.presenceBits;
      encoder1Count = other.encoder1Count;
      encoder2Count = other.encoder2Count;
      hardwareId = other.hardwareId;
      measurementId = other.measurementId;
      sequenceId = other.sequenceId;
      numX = other.numX;
      numZ = other.numZ;
      imageData.copyFrom(other.imageData);
    }
    return this;
  }

  @Override
  public final ImageSample clear() {
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    presenceBits = 0;
    encoder1Count = 0L;
    encoder2Count = 0L;
    hardwareId = 0L;
    measurementId = 0L;
    sequenceId = 0L;
    numX = 0;
    numZ = 0;
    imageData.clear();
    return this;
  }

  /**
   * Cheaper reset used by clearQuick: drops the mask and the list contents but leaves the seven
   * scalar values, which every reader of presenceBits then ignores.
   */
  public final ImageSample clearBits() {
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    presenceBits = 0;
    imageData.clear();
    return this;
  }

  @Override
  public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ImageSample)) {
      return false;
    }
    ImageSample other = (ImageSample) o;
    // Masks must match exactly, so a field present with value 0 differs from the same field
    // absent.
    if (presenceBits != other.presenceBits) return false;
    // Only fields whose bit is set are compared, so stale values left by clearBits do not affect
    // equality.
    if ((presenceBits & 0x00000001) != 0) {
      if (encoder1Count != other.encoder1Count) return false;
    }
    if ((presenceBits & 0x00000002) != 0) {
      if (encoder2Count != other.encoder2Count) return false;
    }
    if ((presenceBits & 0x00000004) != 0) {
      if (hardwareId != other.hardwareId) return false;
    }
    if ((presenceBits & 0x00000008) != 0) {
      if (measurementId != other.measurementId) return false;
    }
    if ((presenceBits & 0x00000010) != 0) {
      if (sequenceId != other.sequenceId) return false;
    }
    if ((presenceBits & 0x00000020) != 0) {
      if (numX != other.numX) return false;
    }
    if ((presenceBits & 0x00000040) != 0) {
      if (numZ != other.numZ) return false;
    }
    if ((presenceBits & 0x00000080) != 0) {
      if (!imageData.equals(other.imageData)) return false;
    }
    return true;
  }

  @Override
  public final void writeTo(final CodedOutput output) throws IOException {
    // 0x28 = 5 << 3 | 0 is field 5 as a varint; the five int64 fields use fields 5 to 9 in this
    // order.
    if ((presenceBits & 0x00000001) != 0) {
      output.writeRawByte((byte) 0x28);
      output.writeInt64NoTag(encoder1Count);
    }
    if ((presenceBits & 0x00000002) != 0) {
      output.writeRawByte((byte) 0x30);
      output.writeInt64NoTag(encoder2Count);
    }
    if ((presenceBits & 0x00000004) != 0) {
      output.writeRawByte((byte) 0x38);
      output.writeInt64NoTag(hardwareId);
    }
    if ((presenceBits & 0x00000008) != 0) {
      output.writeRawByte((byte) 0x40);
      output.writeInt64NoTag(measurementId);
    }
    if ((presenceBits & 0x00000010) != 0) {
      output.writeRawByte((byte) 0x48);
      output.writeInt64NoTag(sequenceId);
    }
    if ((presenceBits & 0x00000020) != 0) {
      // 0x50 and 0x58 are fields 10 and 11 as varints, written as unsigned 32-bit values.
      output.writeRawByte((byte) 0x50);
      output.writeUInt32NoTag(numX);
    }
    if ((presenceBits & 0x00000040) != 0) {
      output.writeRawByte((byte) 0x58);
      output.writeUInt32NoTag(numZ);
    }
    if ((presenceBits & 0x00000080) != 0) {
      // 0x62 = 12 << 3 | 2 is field 12 length-delimited, the packed form the binary reader takes
      // at case 98.
      output.writeRawByte((byte) 0x62);
      output.writePackedFloatNoTag(imageData);
    }
  }

  @Override
  public final int getSerializedSize() {
    int _total = 0;
    if ((presenceBits & 0x00000001) != 0) {
      _total += 1
        + CodedOutput.computeInt64SizeNoTag(encoder1Count);
    }
    if ((presenceBits & 0x00000002) != 0) {
      _total += 1
        + CodedOutput.computeInt64SizeNoTag(encoder2Count);
    }
    if ((presenceBits & 0x00000004) != 0) {
      _total += 1
        + CodedOutput.computeInt64SizeNoTag(hardwareId);
    }
    if ((presenceBits & 0x00000008) != 0) {
      _total += 1
        + CodedOutput.computeInt64SizeNoTag(measurementId);
    }
    if ((presenceBits & 0x00000010) != 0) {
      _total += 1
        + CodedOutput.computeInt64SizeNoTag(sequenceId);
    }
    if ((presenceBits & 0x00000020) != 0) {
      _total += 1
        + CodedOutput.computeUInt32SizeNoTag(numX);
    }
    if ((presenceBits & 0x00000040) != 0) {
      _total += 1
        + CodedOutput.computeUInt32SizeNoTag(numZ);
    }
    if ((presenceBits & 0x00000080) != 0) {
      int _dataSize = 0;
      int imageDataCount = imageData.length();
      // Each float takes 4 bytes, and the length prefix is the varint size of that byte count.
      // Example: 3 floats give 12 data bytes and a 1-byte length, so the field adds 1 + 1 + 12 =
      // 14.
      _dataSize += 4 * imageDataCount;
      _total += 1
        + CodedOutput.computeUInt32SizeNoTag(_dataSize) + _dataSize;
    }
    return _total;
  }

  @Override
  public final void writeTo(final StructWriter writer) throws IOException {
    writer.beginObject();

    if ((presenceBits & 0x00000001) != 0) {
      writer.writeInt64(ImageSampleFields.encoder1CountField, encoder1Count);
    }

    if ((presenceBits & 0x00000002) != 0) {
      writer.writeInt64(ImageSampleFields.encoder2CountField, encoder2Count);
    }

    if ((presenceBits & 0x00000004) != 0) {
      writer.writeInt64(ImageSampleFields.hardwareIdField, hardwareId);
    }

    if ((presenceBits & 0x00000008) != 0) {
      writer.writeInt64(ImageSampleFields.measurementIdField, measurementId);
    }

    if ((presenceBits & 0x00000010) != 0) {
      writer.writeInt64(ImageSampleFields.sequenceIdField, sequenceId);
    }

    if ((presenceBits & 0x00000020) != 0) {
      writer.writeUInt32(ImageSampleFields.numXField, numX);
    }

    if ((presenceBits & 0x00000040) != 0) {
      writer.writeUInt32(ImageSampleFields.numZField, numZ);
    }

    if ((presenceBits & 0x00000080) != 0) {
      writer.writeFloats(ImageSampleFields.imageDataField, imageData);
    }

    writer.endObject();
  }

  /**
   * A fresh instance has an empty mask, so mergeFrom copies every value whenever this message has
   * any bit set.
   */
  private ImageSample copy() {
    return new ImageSample().mergeFrom(this);
  }

  private boolean isEmpty() {
    return (presenceBits == 0);
  }

  @Override
  public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
    return copy();
  }

  @Override
  public final AbstractMessage mergeFrom(final JsonReader r)
          throws IOException {
    ImageSample message = this;
    if (!r.beginObject()) {
      return message;
    }
    while (!r.isAtEnd()) {
      switch (r.readFieldHash()) {
        // Each field has two case labels so that both names given in ImageSampleFields are
        // matched; r.isAtField confirms the name after the hash match.
        case -1259726982:
        case 393531109:
          if (r.isAtField(ImageSampleFields.encoder1CountField)) {
            message.encoder1Count = r.readInt64();
            message.presenceBits |= 0x00000001;
            break;
          }
          r.skipUnknownField();
          break;

        case -1231097831:
        case 1281034790:
          if (r.isAtField(ImageSampleFields.encoder2CountField)) {
            message.encoder2Count = r.readInt64();
            message.presenceBits |= 0x00000002;
            break;
          }
          r.skipUnknownField();
          break;

        case -366157102:
        case 680924451:
          if (r.isAtField(ImageSampleFields.hardwareIdField)) {
            message.hardwareId = r.readInt64();
            message.presenceBits |= 0x00000004;
            break;
          }
          r.skipUnknownField();
          break;

        case -223204226:
        case 1655367159:
          if (r.isAtField(ImageSampleFields.measurementIdField)) {
            message.measurementId = r.readInt64();
            message.presenceBits |= 0x00000008;
            break;
          }
          r.skipUnknownField();
          break;

        case -805218727:
        case -164522820:
          if (r.isAtField(ImageSampleFields.sequenceIdField)) {
            message.sequenceId = r.readInt64();
            message.presenceBits |= 0x00000010;
            break;
          }
          r.skipUnknownField();
          break;

        case 3392914:
        case 105180671:
          if (r.isAtField(ImageSampleFields.numXField)) {
            message.numX = r.readUInt32();
            message.presenceBits |= 0x00000020;
            break;
          }
          r.skipUnknownField();
          break;

        case 3392916:
        case 105180673:
          if (r.isAtField(ImageSampleFields.numZField)) {
            message.numZ = r.readUInt32();
            message.presenceBits |= 0x00000040;
            break;
          }
          r.skipUnknownField();
          break;

        case -1443258354:
        case -878647387:
          if (r.isAtField(ImageSampleFields.imageDataField)) {
            r.readFloats(message.imageData);
            message.presenceBits |= 0x00000080;
            break;
          }
          r.skipUnknownField();
          break;

        default: r.skipUnknownField();
      }
    }
    r.endObject();
    return message;
  }

  @Override
  public final AbstractMessage mergeFrom(final CodedInput input)
            throws IOException {
    ImageSample message = this;
    int tag = input.readTag();
    while (true) {
      switch (tag) {
        case 0:

          return message;
        default: {
          // Unknown tags are skipped; when skipField returns false the message ends here.
          if (!input.skipField(tag)) {

            return message;
          }
          tag = input.readTag();
          break;
        }
        // 40 = 5 << 3 | 0 is encoder1Count as a varint; cases 48 to 72 follow the same pattern for
        // fields 6 to 9.
        case 40: {
          message.encoder1Count = input.readInt64();
          message.presenceBits |= 0x00000001;
          tag = input.readTag();
          if (tag != 48) { break; }
        }
        case 48: {
          message.encoder2Count = input.readInt64();
          message.presenceBits |= 0x00000002;
          tag = input.readTag();
          if (tag != 56) { break; }
        }
        case 56: {
          message.hardwareId = input.readInt64();
          message.presenceBits |= 0x00000004;
          tag = input.readTag();
          if (tag != 64) { break; }
        }
        case 64: {
          message.measurementId = input.readInt64();
          message.presenceBits |= 0x00000008;
          tag = input.readTag();
          if (tag != 72) { break; }
        }
        case 72: {
          message.sequenceId = input.readInt64();
          message.presenceBits |= 0x00000010;
          tag = input.readTag();
          if (tag != 80) { break; }
        }
        case 80: {
          // Read as raw 32-bit varints, matching writeUInt32NoTag on the writing side.
          message.numX = input.readRawVarint32();
          message.presenceBits |= 0x00000020;
          tag = input.readTag();
          if (tag != 88) { break; }
        }
        case 88: {
          message.numZ = input.readRawVarint32();
          message.presenceBits |= 0x00000040;
          tag = input.readTag();
          if (tag != 98) { break; }
        }
        case 98: {
          // length-delimited form of imageData
          input.readPackedFloat(message.imageData);
          message.presenceBits |= 0x00000080;
          tag = input.readTag();
          // Tag 101 = 12 << 3 | 5 is imageData as one fixed 32-bit element, and the tag after it
          // is read inside input.readRepeatedFloat.
          if (tag != 101) { break; }
        }
        case 101: {
          // single-value form of imageData; returns the next tag
          tag = input.readRepeatedFloat(message.imageData,
                         tag);
          // The bit is set here as well because this case can be reached straight from the switch,
          // not only through case 98.
          message.presenceBits |= 0x00000080;
          break;
        }
      }
    }
  }

  @Override
  public final AbstractMessage clearQuick() {
    return clearBits();
  }

  @Override
  public final AbstractMessage mergeFrom(final AbstractMessage other) {
    return mergeFrom((ImageSample) other);
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    return copy();
  }

}
