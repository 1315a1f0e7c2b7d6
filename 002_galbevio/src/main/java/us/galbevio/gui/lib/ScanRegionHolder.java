package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Wraps one ScanRegion as field 1; presence bit 0x01 marks it.
 */
public final class ScanRegionHolder extends bkz implements Cloneable {

  public final ScanRegion region = new ScanRegion();

  ScanRegionHolder() {
  }

  public final ScanRegionHolder mergeFrom(final ScanRegionHolder other) {
    eM = other.eM;
    if ((eN | other.eN) != 0) {
      eN = other.eN;
      // Merges into the existing final region rather than replacing it.
      region.mergeFrom(other.region);
    }
    return this;
  }

  @Override
  public final ScanRegionHolder a() {
    if (isEmpty()) {
      return this;
    }
    eM = -1;
    eN = 0;
    region.a();
    return this;
  }

  public final ScanRegionHolder clearBits() {
    if (isEmpty()) {
      return this;
    }
    eM = -1;
    eN = 0;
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
    if (eN != other.eN) return false;
    if ((eN & 0x00000001) != 0) {
      if (!region.equals(other.region)) return false;
    }
    return true;
  }

  @Override
  public final void a(final bla _output_) throws IOException {
    if ((eN & 0x00000001) != 0) {
      // 0x0a = 1 << 3 | 2 writes region as a length-delimited nested message; bla.a adds its
      // length prefix to the size.
      _output_.b((byte) 0x0a);
      _output_.d(region);
    }
  }

  @Override
  public final int Y() {
    int _total = 0;
    if ((eN & 0x00000001) != 0) {
      _total += 1
        + bla.a(region);
    }
    return _total;
  }

  @Override
  public final void a(final bkp writer) throws IOException {
    writer.c();

    if ((eN & 0x00000001) != 0) {
      // In text form the region is named "pixels", and that name is also the one matched when
      // reading.
      writer.a(PixelsFields.pixelsField, region);
    }

    writer.d();
  }

  private ScanRegionHolder copy() {
    return new ScanRegionHolder().mergeFrom(this);
  }

  private boolean isEmpty() {
    return (eN == 0);
  }

  @Override
  public final bkz b() throws CloneNotSupportedException {
    return copy();
  }

  @Override
  public final bkz a(final bkr r)
          throws IOException {
    ScanRegionHolder message = this;
    if (!r.cF()) {
      return message;
    }
    while (!r.cC()) {
      switch (r.ai()) {
        // Only a single hash is matched, as the field has one name.
        case -987857235:
          if (r.a(PixelsFields.pixelsField)) {
            message.region.a(r);
            message.eN |= 0x00000001;
            break;
          }
          r.bD();
          break;

        default: r.bD();
      }
    }
    r.bG();
    return message;
  }

  @Override
  public final bkz a(final blc _input_)
            throws IOException {
    ScanRegionHolder message = this;
    int _tag_ = _input_.am();
    while (true) {
      switch (_tag_) {
        case 0:

          return message;
        default: {
          if (!_input_.o(_tag_)) {

            return message;
          }
          _tag_ = _input_.am();
          break;
        }
        case 10: {
          // Reads the nested region in place into the final field.
          _input_.e(message.region);
          message.eN |= 0x00000001;
          _tag_ = _input_.am();
          // Returns at once on end of input; any other tag goes back through the switch.
          if (_tag_ != 0) { break; }
          return message;
        }
      }
    }
  }

  @Override
  public final bkz c() {
    return clearBits();
  }

  @Override
  public final bkz a_2(final bkz other) {
    return mergeFrom((ScanRegionHolder) other);
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    return copy();
  }

}
