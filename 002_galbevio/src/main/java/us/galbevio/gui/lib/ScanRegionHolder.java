/*
 * Wraps one ScanRegion as an optional nested message, tracked by bit 0x01 of its own presenceBits,
 * and converts it between the binary wire format, JsonReader input and StructWriter output. The
 * inner region object is final and reused: clearing, copying and parsing all act on it in place.
 * In JSON and struct output it appears under the name pixels from PixelsFields, not under the name
 * region.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class ScanRegionHolder extends AbstractMessage implements Cloneable {
	private int presenceBits;

  /**
   * Always allocated, so an absent region is a ScanRegion behind a clear 0x01 bit, never null.
   */
  public final ScanRegion region = new ScanRegion();

  ScanRegionHolder() {
  }

  /**
   * When either mask is non-zero, takes other's mask and copies other.region into region by
   * ScanRegion's own copy rules.
   */
  public final ScanRegionHolder mergeFrom(final ScanRegionHolder other) {
    cachedSize = other.cachedSize;
    if ((presenceBits | other.presenceBits) != 0) {
      presenceBits = other.presenceBits;
      region.mergeFrom(other.region);
    }
    return this;
  }

  @Override
  public final ScanRegionHolder clear() {
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    presenceBits = 0;
    region.clear();
    return this;
  }

  public final ScanRegionHolder clearBits() {
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    presenceBits = 0;
    // Uses region.clearBits, so the nested counts stay behind just as in ScanRegion's own quick
    // reset.
    region.clearBits();
    return this;
  }

  @Override
  public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ScanRegionHolder)) {
      return false;
    }
    ScanRegionHolder other = (ScanRegionHolder) o;
    if (presenceBits != other.presenceBits) return false;
    if ((presenceBits & 0x00000001) != 0) {
      if (!region.equals(other.region)) return false;
    }
    return true;
  }

  @Override
  public final void writeTo(final CodedOutput _output_) throws IOException {
    if ((presenceBits & 0x00000001) != 0) {
      // 0x0a = 1 << 3 | 2 is field 1 length-delimited, the form readMessage takes at case 10.
      _output_.writeRawByte((byte) 0x0a);
      _output_.writeMessageNoTag(region);
    }
  }

  @Override
  public final int getSerializedSize() {
    int _total = 0;
    if ((presenceBits & 0x00000001) != 0) {
      // One tag byte plus what computeMessageSizeNoTag returns for region.
      _total += 1
        + CodedOutput.computeMessageSizeNoTag(region);
    }
    return _total;
  }

  @Override
  public final void writeTo(final StructWriter writer) throws IOException {
    writer.beginObject();

    if ((presenceBits & 0x00000001) != 0) {
      writer.writeMessage(PixelsFields.pixelsField, region);
    }

    writer.endObject();
  }

  private ScanRegionHolder copy() {
    return new ScanRegionHolder().mergeFrom(this);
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
    ScanRegionHolder message = this;
    if (!r.beginObject()) {
      return message;
    }
    while (!r.isAtEnd()) {
      switch (r.readFieldHash()) {
        // A single case label, since pixels has only one spelling.
        case -987857235:
          if (r.isAtField(PixelsFields.pixelsField)) {
            // The nested object is parsed by ScanRegion's JSON reader into the existing region.
            message.region.mergeFrom(r);
            message.presenceBits |= 0x00000001;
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
    ScanRegionHolder message = this;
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
        case 10: {
          // Parses the nested bytes into the existing region rather than a new object.
          _input_.readMessage(message.region);
          message.presenceBits |= 0x00000001;
          _tag_ = _input_.readTag();
          // No case follows to fall into, so a non-zero next tag goes back to the switch and tag 0
          // ends the parse here.
          if (_tag_ != 0) { break; }
          return message;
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
    return mergeFrom((ScanRegionHolder) other);
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    return copy();
  }

}
