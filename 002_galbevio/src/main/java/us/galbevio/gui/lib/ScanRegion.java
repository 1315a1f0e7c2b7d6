/*
 * Holds a scan region of two counts and two float lists and converts it between the tagged binary
 * wire format, JsonReader input and StructWriter output. As in ImageSample, presenceBits decides
 * what every writer, size count and equals check touches, and clearBits leaves old counts behind a
 * zero mask. Unlike ImageSample, numX and numZ go over the wire as fixed 4-byte values, so their
 * size is constant. The binary reader accepts each list both in packed form and as single fixed32
 * elements.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Message with numX (0x01), numZ (0x02), xRec (0x04) and zRec (0x08) as presence bits of presenceBits.
 */
public final class ScanRegion extends AbstractMessage implements Cloneable {
	private int presenceBits;

  public int numX;

  public int numZ;

  public final FloatList xRec = FloatList.newInstance();

  public final FloatList zRec = FloatList.newInstance();

  ScanRegion() {
  }

  /**
   * Like ImageSample's copy, takes other's mask and all values when either mask is non-zero; the
   * lists are filled with copyFrom, so this message keeps its own two list objects.
   */
  public final ScanRegion mergeFrom(final ScanRegion other) {
    cachedSize = other.cachedSize;
    if ((presenceBits | other.presenceBits) != 0) {
      presenceBits = other.presenceBits;
      numX = other.numX;
      numZ = other.numZ;
      xRec.copyFrom(other.xRec);
      zRec.copyFrom(other.zRec);
    }
    return this;
  }

  @Override
  public final ScanRegion clear() {
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    presenceBits = 0;
    numX = 0;
    numZ = 0;
    xRec.clear();
    zRec.clear();
    return this;
  }

  /**
   * Drops the mask and empties both lists but leaves numX and numZ; used by clearQuick.
   */
  public final ScanRegion clearBits() {
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    presenceBits = 0;
    xRec.clear();
    zRec.clear();
    return this;
  }

  @Override
  public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ScanRegion)) {
      return false;
    }
    ScanRegion other = (ScanRegion) o;
    // Exact mask match first, then only the fields whose bit is set are compared.
    if (presenceBits != other.presenceBits) return false;
    if ((presenceBits & 0x00000001) != 0) {
      if (numX != other.numX) return false;
    }
    if ((presenceBits & 0x00000002) != 0) {
      if (numZ != other.numZ) return false;
    }
    if ((presenceBits & 0x00000004) != 0) {
      if (!xRec.equals(other.xRec)) return false;
    }
    if ((presenceBits & 0x00000008) != 0) {
      if (!zRec.equals(other.zRec)) return false;
    }
    return true;
  }

  @Override
  public final void writeTo(final CodedOutput _output_) throws IOException {
    if ((presenceBits & 0x00000001) != 0) {
      // 0x0d = 1 << 3 | 5 is field 1 as fixed 32-bit; 0x15 is field 2 the same way.
      _output_.writeRawByte((byte) 0x0d);
      int numX;
      _output_.writeFixed32NoTag(numX = this.numX);
    }
    if ((presenceBits & 0x00000002) != 0) {
      _output_.writeRawByte((byte) 0x15);
      int numZ;
      _output_.writeFixed32NoTag(numZ = this.numZ);
    }
    if ((presenceBits & 0x00000004) != 0) {
      // 0x1a and 0x22 are fields 3 and 4 length-delimited, matching reader cases 26 and 34.
      _output_.writeRawByte((byte) 0x1a);
      _output_.writePackedFloatNoTag(xRec);
    }
    if ((presenceBits & 0x00000008) != 0) {
      _output_.writeRawByte((byte) 0x22);
      _output_.writePackedFloatNoTag(zRec);
    }
  }

  @Override
  public final int getSerializedSize() {
    int _total = 0;
    if ((presenceBits & 0x00000001) != 0) {
      // One tag byte plus four fixed32 bytes, whatever numX holds.
      _total += 5;
    }
    if ((presenceBits & 0x00000002) != 0) {
      _total += 5;
    }
    if ((presenceBits & 0x00000004) != 0) {
      int _dataSize = 0;
      int xRecCount = xRec.length();
      // Example: 200 floats give 800 data bytes and a 2-byte varint length, since 800 is above
      // 127, so the field adds 1 + 2 + 800 = 803.
      _dataSize += 4 * xRecCount;
      _total += 1
        + CodedOutput.computeUInt32SizeNoTag(_dataSize) + _dataSize;
    }
    if ((presenceBits & 0x00000008) != 0) {
      int _dataSize = 0;
      int zRecCount = zRec.length();
      _dataSize += 4 * zRecCount;
      _total += 1
        + CodedOutput.computeUInt32SizeNoTag(_dataSize) + _dataSize;
    }
    return _total;
  }

  @Override
  public final void writeTo(final StructWriter writer) throws IOException {
    writer.beginObject();

    if ((presenceBits & 0x00000001) != 0) {
      writer.writeFixed32(ScanRegionFields.numXField, numX);
    }

    if ((presenceBits & 0x00000002) != 0) {
      writer.writeFixed32(ScanRegionFields.numZField, numZ);
    }

    if ((presenceBits & 0x00000004) != 0) {
      writer.writeFloats(ScanRegionFields.xRecField, xRec);
    }

    if ((presenceBits & 0x00000008) != 0) {
      writer.writeFloats(ScanRegionFields.zRecField, zRec);
    }

    writer.endObject();
  }

  private ScanRegion copy() {
    return new ScanRegion().mergeFrom(this);
  }

  /**
   * True when no bit is set, whatever values remain in the fields.
   */
  public final boolean isEmpty() {
    return (presenceBits == 0);
  }

  @Override
  public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
    return copy();
  }

  @Override
  public final AbstractMessage mergeFrom(final JsonReader r)
          throws IOException {
    ScanRegion message = this;
    if (!r.beginObject()) {
      return message;
    }
    while (!r.isAtEnd()) {
      switch (r.readFieldHash()) {
        case 3392914:
        case 105180671:
          if (r.isAtField(ScanRegionFields.numXField)) {
            message.numX = r.readUInt32();
            message.presenceBits |= 0x00000001;
            break;
          }
          r.skipUnknownField();
          break;

        case 3392916:
        case 105180673:
          if (r.isAtField(ScanRegionFields.numZField)) {
            message.numZ = r.readUInt32();
            message.presenceBits |= 0x00000002;
            break;
          }
          r.skipUnknownField();
          break;

        case 3656952:
        case 113765449:
          if (r.isAtField(ScanRegionFields.xRecField)) {
            r.readFloats(message.xRec);
            message.presenceBits |= 0x00000004;
            break;
          }
          r.skipUnknownField();
          break;

        case 3716534:
        case 115612491:
          if (r.isAtField(ScanRegionFields.zRecField)) {
            r.readFloats(message.zRec);
            message.presenceBits |= 0x00000008;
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
  public final AbstractMessage mergeFrom(final CodedInput _input_)
            throws IOException {
    ScanRegion message = this;
    int _tag_ = _input_.readTag();
    while (true) {
      switch (_tag_) {
        case 0:

          return message;
        default: {
          if (!_input_.skipField(_tag_)) {

            return message;
          }
          _tag_ = _input_.readTag();
          break;
        }
        case 13: {
          message.numX = _input_.readFixed32();
          message.presenceBits |= 0x00000001;
          _tag_ = _input_.readTag();
          // Falls into case 21 only when numZ directly follows numX.
          if (_tag_ != 21) { break; }
        }
        case 21: {
          message.numZ = _input_.readFixed32();
          message.presenceBits |= 0x00000002;
          _tag_ = _input_.readTag();
          if (_tag_ != 26) { break; }
        }
        case 26: {
          // length-delimited form of xRec
          _input_.readPackedFloat(message.xRec);
          message.presenceBits |= 0x00000004;
          _tag_ = _input_.readTag();
          if (_tag_ != 29) { break; }
        }
        case 29: {
          // single-value form of xRec; returns the next tag
          _tag_ = _input_.readRepeatedFloat(message.xRec,
                         _tag_);
          message.presenceBits |= 0x00000004;
          // readRepeatedFloat has already read the next tag, so this case goes back to the switch
          // instead of falling into case 34.
          break;
        }
        case 34: {
          // length-delimited form of zRec
          _input_.readPackedFloat(message.zRec);
          message.presenceBits |= 0x00000008;
          _tag_ = _input_.readTag();
          if (_tag_ != 37) { break; }
        }
        case 37: {
          // single-value form of zRec; returns the next tag
          _tag_ = _input_.readRepeatedFloat(message.zRec,
                         _tag_);
          message.presenceBits |= 0x00000008;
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
    return mergeFrom((ScanRegion) other);
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    return copy();
  }

}
