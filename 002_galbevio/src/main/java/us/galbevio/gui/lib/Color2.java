/*
 * Holds an RGBA colour as four optional int32 channels, each with a presence bit in bitField0 (1
 * red, 2 green, 4 blue, 8 alpha). Setters and the preset methods raise bits, and writeTo,
 * getSerializedSize and equals consult only channels whose bit is set. Both mergeFrom parsers
 * raise a bit as each channel is read. Binary output uses one tag byte per channel, and JSON
 * output uses the single-letter keys in ColorFields. clear resets values and bits, while
 * clearQuick drops only the bits and the cached size.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Color2 extends AbstractMessage implements Cloneable {
    private int bitField0;

  public int red;

  public final boolean hasRed() {
    return (bitField0 & 1) != 0;
  }

  /**
   * Marks all four channels present in one step; the values are stored as given, with nothing
   * limiting them to 0..255.
   */
  public final Color2 setColor(final int red, final int green, final int blue, final int alpha) {
    bitField0 |= 1 | 2 | 4 | 8;
    this.red = red;
    this.green = green;
    this.blue = blue;
    this.alpha = alpha;
    return this;
  }

  public final Color2 setRed(final int value) {
    bitField0 |= 1;
    red = value;
    return this;
  }

  /**
   * Overrides the module's LED with red.
   */
  public final Color2 enable() {
    bitField0 |= 1 | 2 | 4 | 8;
    red = 255;
    green = 0;
    blue = 0;
    alpha = 255;
    return this;
  }

  /**
   * Writes the value into the three colour channels with alpha 0, which hands the LED back to the
   * module.
   */
  public final Color2 set(final int value) {
    // All four bits are raised even though alpha is 0, so alpha is still written and compared.
    bitField0 |= 1 | 2 | 4 | 8;
    red = value;
    green = value;
    blue = value;
    alpha = 0;
    return this;
  }

  public int green;

  public final boolean hasGreen() {
    return (bitField0 & 2) != 0;
  }

  public int blue;

  public final boolean hasBlue() {
    return (bitField0 & 4) != 0;
  }

  public int alpha;

  public final boolean hasAlpha() {
    return (bitField0 & 8) != 0;
  }

  /**
   * Replaces rather than combines: when either side has a bit set, this takes the source's
   * bitField0 and all four values, so a channel set only here loses its bit. Example: this has
   * red, the source has only green, and the result has only green marked. If both are empty, only
   * cachedSize is copied.
   */
  public final Color2 mergeFrom(final Color2 message) {
    cachedSize = message.cachedSize;
    if (((bitField0 | message.bitField0) != 0)) {
      bitField0 = message.bitField0;
      red = message.red;
      green = message.green;
      blue = message.blue;
      alpha = message.alpha;
    }
    return this;
  }

  public final Color2 clearAllFields() {
    // Returns early when no bit is set, leaving cachedSize and the raw values as they are.
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    bitField0 = 0;
    red = 0;
    green = 0;
    blue = 0;
    alpha = 0;
    return this;
  }

  @Override
  public final Color2 clearQuick() {
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    bitField0 = 0;
    return this;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof Color2)) {
      return false;
    }

    final Color2 that = (Color2) obj;
    // Presence must match exactly before any value is compared, and unset channels are ignored, so
    // two colours that differ only in an unset channel are equal.
    if (this.bitField0 != that.bitField0) return false;
    if (hasRed()) if (!(this.red == that.red)) return false;
    if (hasGreen()) if (!(this.green == that.green)) return false;
    if (hasBlue()) if (!(this.blue == that.blue)) return false;
    if (hasAlpha()) if (!(this.alpha == that.alpha)) return false;
    return true;
  }

  @Override
  public final void writeTo(final CodedOutput output) throws IOException {
    if ((bitField0 & 1) != 0) {
      // Each tag byte is the field number shifted left three bits with varint wire type 0, so 16,
      // 24, 32 and 40 stand for fields 2 to 5, matching the cases in the binary mergeFrom.
      output.writeRawByte((byte) 16);
      output.writeInt32NoTag(red);
    }
    if ((bitField0 & 2) != 0) {
      output.writeRawByte((byte) 24);
      output.writeInt32NoTag(green);
    }
    if ((bitField0 & 4) != 0) {
      output.writeRawByte((byte) 32);
      output.writeInt32NoTag(blue);
    }
    if ((bitField0 & 8) != 0) {
      output.writeRawByte((byte) 40);
      output.writeInt32NoTag(alpha);
    }
  }

  @Override
  public final int getSerializedSize() {
    int size;
    size = 0;
    if ((bitField0 & 1) != 0) {
      // One tag byte plus the varint length reported for the value; this must stay in step with
      // writeTo.
      size += 1 + CodedOutput.computeInt32SizeNoTag(red);
    }
    if ((bitField0 & 2) != 0) {
      size += 1 + CodedOutput.computeInt32SizeNoTag(green);
    }
    if ((bitField0 & 4) != 0) {
      size += 1 + CodedOutput.computeInt32SizeNoTag(blue);
    }
    if ((bitField0 & 8) != 0) {
      size += 1 + CodedOutput.computeInt32SizeNoTag(alpha);
    }
    return size;
  }

  @Override
  public final void writeTo(final StructWriter output) throws IOException {
    output.beginObject();
    if ((bitField0 & 1) != 0) {
      output.writeInt32(ColorFields.redKey, red);
    }
    if ((bitField0 & 2) != 0) {
      output.writeInt32(ColorFields.greenKey, green);
    }
    if ((bitField0 & 4) != 0) {
      output.writeInt32(ColorFields.blueKey, blue);
    }
    if ((bitField0 & 8) != 0) {
      output.writeInt32(ColorFields.alphaKey, alpha);
    }
    output.endObject();
  }

  private Color2 copy() {
    return new Color2().mergeFrom(this);
  }

  private boolean isEmpty() {
    return bitField0 == 0;
  }

  @Override
  public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
    return copy();
  }

  @Override
  public final AbstractMessage mergeFrom(final JsonReader input) throws IOException {
    // If beginObject reports false, nothing is read and the message is returned unchanged.
    if (!input.beginObject()) {
      return this;
    }
    while (true) {
      if (input.isAtEnd()) {
        break;
      }
      // The hash only narrows the choice: isAtField confirms the actual key before a channel is
      // read and its bit raised, and any mismatch is skipped.
      switch (input.readFieldHash()) {
      case 114:
      if (input.isAtField(ColorFields.redKey)) {
      red = input.readInt32();
      bitField0 |= 1;
      } else {
      input.skipUnknownField();
      }
      break;
      case 103:
      if (input.isAtField(ColorFields.greenKey)) {
      green = input.readInt32();
      bitField0 |= 2;
      } else {
      input.skipUnknownField();
      }
      break;
      case 98:
      if (input.isAtField(ColorFields.blueKey)) {
      blue = input.readInt32();
      bitField0 |= 4;
      } else {
      input.skipUnknownField();
      }
      break;
      case 97:
      if (input.isAtField(ColorFields.alphaKey)) {
      alpha = input.readInt32();
      bitField0 |= 8;
      } else {
      input.skipUnknownField();
      }
      break;
      default: {
      input.skipUnknownField();
      break;
      }
      }
    }

    input.endObject();
    return this;
  }

  @Override
  public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
    // Loops until tag 0. Example: tags 16, 24, 0 read red, fall straight into green, then return
    // from the zero check at the top. A next tag other than the following channel's goes back
    // through the switch.
    int tag = input.readTag();
    while (true) {
      switch (tag) {
        case 0:
          return this;
        // When the next tag is the following field, fall through to it directly
        case 16:
          red = input.readInt32();
          bitField0 |= 1;
          if ((tag = input.readTag()) != 24) {
            break;
          }
        case 24:
          green = input.readInt32();
          bitField0 |= 2;
          if ((tag = input.readTag()) != 32) {
            break;
          }
        case 32:
          blue = input.readInt32();
          bitField0 |= 4;
          if ((tag = input.readTag()) != 40) {
            break;
          }
        case 40:
          alpha = input.readInt32();
          bitField0 |= 8;
          if ((tag = input.readTag()) == 0) {
            return this;
          }
          break;
        default:
          // Unknown tags are skipped; when skipField returns false, parsing stops and keeps what
          // was read so far.
          if (!input.skipField(tag)) {
            return this;
          }
          tag = input.readTag();
          break;
      }
    }
  }

  @Override
  public final AbstractMessage clear() {
    return clearAllFields();
  }

  @Override
  public final AbstractMessage mergeFrom(final AbstractMessage message) {
    return mergeFrom((Color2) message);
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    return copy();
  }
}
