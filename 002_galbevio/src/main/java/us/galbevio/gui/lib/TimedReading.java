/*
 * Carries one reading as an optional 64-bit timestamp and an optional float value, with presence
 * bits 1 and 2 in bitField0. Setters raise a bit, clearTimestamp lowers one, and writeTo,
 * getSerializedSize and equals use only present fields. The binary form zigzag-encodes the
 * timestamp under tag 8 and writes the value as a fixed four-byte float under tag 21. The JSON
 * form uses two keys from MotionKeys. clear resets values as well as bits, and clearQuick resets
 * only the bits.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class TimedReading extends AbstractMessage implements Cloneable {
    private int bitField0;

  public final boolean hasTimestamp() {
    return (bitField0 & 1) != 0;
  }

  /**
   * Lowers bit 1 and zeroes the stored timestamp; value and its bit are untouched.
   */
  public final TimedReading clearTimestamp() {
    bitField0 &= ~1;
    timestamp = 0L;
    return this;
  }

  public final TimedReading setTimestamp(final long value) {
    bitField0 |= 1;
    timestamp = value;
    return this;
  }

  public long timestamp;

  public final boolean hasValue() {
    return (bitField0 & 2) != 0;
  }

  public final TimedReading setValue(final float value) {
    bitField0 |= 2;
    this.value = value;
    return this;
  }

  /**
   * Starts as NaN and clearAllFields restores NaN, so an unset value reads as NaN unless
   * clearQuick left an old one in place.
   */
  public float value = Float.NaN;

  /**
   * Copies the bits and both values wholesale when either side has a bit set, so a field present
   * only here loses its bit; otherwise only cachedSize is taken.
   */
  public final TimedReading mergeFrom(final TimedReading message) {
    cachedSize = message.cachedSize;
    if (((bitField0 | message.bitField0) != 0)) {
      bitField0 = message.bitField0;
      timestamp = message.timestamp;
      value = message.value;
    }
    return this;
  }

  public final TimedReading clearAllFields() {
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    bitField0 = 0;
    timestamp = 0L;
    value = Float.NaN;
    return this;
  }

  public final TimedReading clearShallowFields() {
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
    if (!(obj instanceof TimedReading)) {
      return false;
    }

    final TimedReading that = (TimedReading) obj;
    if (this.bitField0 != that.bitField0) return false;
    if (hasTimestamp()) if (!(this.timestamp == that.timestamp)) return false;
    // Float values are compared through Strings.floatEquals instead of ==.
    if (hasValue()) if (!Strings.floatEquals(this.value, that.value)) return false;
    return true;
  }

  @Override
  public final void writeTo(final CodedOutput output) throws IOException {
    if ((bitField0 & 1) != 0) {
      // Tag 8 is field 1 with varint type 0. The sint64 write zigzag-encodes, so small negatives
      // stay short: -1 becomes 1 and fits in one byte.
      output.writeRawByte((byte) 8);
      output.writeSInt64NoTag(timestamp);
    }
    if ((bitField0 & 2) != 0) {
      // Tag 21 is field 2 with wire type 5, a fixed 32-bit value.
      output.writeRawByte((byte) 21);
      output.writeFloatNoTag(value);
    }
  }

  @Override
  public final int getSerializedSize() {
    int size;
    size = 0;
    if ((bitField0 & 1) != 0) {
      // Must mirror writeTo: one tag byte plus the varint length of the zigzag-encoded timestamp.
      size += 1 + CodedOutput.computeRawVarint64Size(CodedOutput.encodeZigZag64(timestamp));
    }
    if ((bitField0 & 2) != 0) {
      // One tag byte plus four float bytes, whatever the value.
      size += 5;
    }
    return size;
  }

  @Override
  public final void writeTo(final StructWriter output) throws IOException {
    output.beginObject();
    if ((bitField0 & 1) != 0) {
      output.writeInt64(MotionKeys.revolutionsKey, timestamp);
    }
    if ((bitField0 & 2) != 0) {
      output.writeFloat(MotionKeys.offsetKey, value);
    }
    output.endObject();
  }

  private TimedReading copy() {
    return new TimedReading().mergeFrom(this);
  }

  private boolean isEmpty() {
    return bitField0 == 0;
  }

  @Override
  public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
    return copy();
  }

  @Override
  public final AbstractMessage mergeFrom(
      final JsonReader input) throws IOException {
    if (!input.beginObject()) {
      return this;
    }
    while (true) {
      if (input.isAtEnd()) {
        break;
      }
      // Each hash case is confirmed by isAtField before reading. The value is read as a double and
      // narrowed to float, so any precision beyond float is dropped.
      switch (input.readFieldHash()) {
      case 811264586: {
        if (input.isAtField(MotionKeys.revolutionsKey)) {
          timestamp = input.readInt64();
          bitField0 |= 1;
        } else {
          input.skipUnknownField();
        }
        break;
      }
      case -1019779949: {
        if (input.isAtField(MotionKeys.offsetKey)) {
          value = (float) input.readDouble();
          bitField0 |= 2;
        } else {
          input.skipUnknownField();
        }
        break;
      }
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
  public final AbstractMessage mergeFrom(
      final CodedInput input) throws IOException {
    int tag = input.readTag();
    while (true) {
      switch (tag) {
      case 0:
        return this;
      // When the next tag is the following field, fall through to it directly
      case 8:
        // The timestamp is read as a raw varint and zigzag-decoded, mirroring writeSInt64NoTag; a
        // following tag 21 then falls straight into the value case.
        timestamp = CodedInput.decodeZigZag64(input.readRawVarint64());
        bitField0 |= 1;
        if ((tag = input.readTag()) != 21) {
          break;
        }
      case 21:
        value = input.readFloat();
        bitField0 |= 2;
        if ((tag = input.readTag()) == 0) {
          return this;
        }
        break;
      default:
        // Other tags are skipped; a false result from skipField ends parsing early.
        if (!input.skipField(tag)) {
          return this;
        }
        tag = input.readTag();
        break;
      }
    }
  }

  @Override
  public final AbstractMessage clearQuick() {
    return clearShallowFields();
  }

  @Override
  public final AbstractMessage clear() {
    return clearAllFields();
  }

  @Override
  public final AbstractMessage mergeFrom(final AbstractMessage message) {
    return mergeFrom((TimedReading) message);
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    return copy();
  }
}
