/*
 * Holds one snapshot made of battery, altitude, an ArQuality2 number, a Quaternion2 orientation
 * and a Vector32 position, with bitField0_ recording which fields are present. Only present fields
 * are compared, sized and written, both to a binary tag stream and to a keyed object through
 * StructWriter. Both mergeFrom readers set a bit for each field they read. The binary writer emits
 * fields in bit order, while the binary reader's fall-through chain expects tag order, orientation
 * first; other orders still parse, with one switch dispatch per field.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class ArSnapshot
  extends AbstractMessage
  implements Cloneable
{
    /**
     * Presence bits: 1 is battery, 2 altitude, 4 arQuality, 8 arOrientation and 16 arPosition.
     * Zero means empty, which lets clear and clearTracking return early.
     */
    private int bitField0_;

  public final boolean hasArQuality() {
    return ((bitField0_ & 4) != 0);
  }

  /**
   * NaN until read. Assigning this public field directly does not set bit 1, and only the merges
   * set bits, so a direct assignment is neither written nor compared.
   */
  public float battery;

  public float altitude;

  /**
   * Holds the wire number of an ArQuality2 constant, 0 by default. The binary reader stores only
   * numbers that forNumber accepts.
   */
  public int arQuality;

  /**
   * Final and owned by this snapshot, so merges copy into it rather than replacing it.
   */
  public final Quaternion2 arOrientation = new Quaternion2();

  public final Vector32 arPosition = new Vector32();

  /**
   * Battery and altitude start as NaN, and bitField0_ starts at 0, so nothing is present.
   */
  ArSnapshot() {
    battery = Float.NaN;
    altitude = Float.NaN;
    arQuality = 0;
  }

  /**
   * Copies rather than combines: other's bits and all five values overwrite this snapshot's, so a
   * field present here but absent in other loses its bit. When neither side has any bits, only
   * cachedSize is copied.
   */
  public final ArSnapshot mergeFrom(ArSnapshot other) {
    // The inherited cachedSize is copied first, even when the early return below skips the rest.
    cachedSize = other.cachedSize;
    if ((bitField0_ | other.bitField0_) == 0) {
      return this;
    }
    bitField0_ = other.bitField0_;
    battery = other.battery;
    altitude = other.altitude;
    arQuality = other.arQuality;
    arOrientation.copyFrom(other.arOrientation);
    arPosition.copyFrom(other.arPosition);
    return this;
  }

  /**
   * Drops presence only. Battery, altitude and arQuality keep their values, and the nested
   * messages get clearUnknown instead of the clearAll that clear uses. clearQuick routes here.
   */
  public final ArSnapshot clearTracking() {
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    bitField0_ = 0;
    arOrientation.clearUnknown();
    arPosition.clearUnknown();
    return this;
  }

  /**
   * Restores the constructor defaults and calls clearAll on both nested messages. An already empty
   * snapshot returns at once, so values assigned directly to fields without a bit survive this
   * call.
   */
  @Override
  public final ArSnapshot clear() {
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    bitField0_ = 0;
    battery = Float.NaN;
    altitude = Float.NaN;
    arQuality = 0;
    arOrientation.clearAll();
    arPosition.clearAll();
    return this;
  }

  /**
   * Equal means the same bit set and matching values in every present field. Absent fields are
   * ignored, so a snapshot with stale values but no bits equals a fresh one. Floats are compared
   * through Strings.floatEquals.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ArSnapshot)) {
      return false;
    }

    final ArSnapshot other = (ArSnapshot) o;

    if (this.bitField0_ != other.bitField0_) {
      return false;
    }

    if ((bitField0_ & 1) != 0) {
      if (!Strings.floatEquals(this.battery, other.battery)) return false;
    }

    if ((bitField0_ & 2) != 0) {
      if (!Strings.floatEquals(this.altitude, other.altitude)) return false;
    }

    // hasArQuality tests bit 4, the same test the other branches write inline.
    if (hasArQuality()) {
      if (this.arQuality != other.arQuality) {
        return false;
      }
    }

    if ((bitField0_ & 8) != 0) {
      if (!this.arOrientation.equals(other.arOrientation)) return false;
    }

    if ((bitField0_ & 16) != 0) {
      if (!this.arPosition.equals(other.arPosition)) return false;
    }

    return true;
  }

  /**
   * Writes each present field as a one-byte tag followed by its value. A tag is the field number
   * shifted left 3 bits, plus the wire type. For example, battery is 0x25 = 4<<3 | 5 (32-bit),
   * arQuality is 0x18 = 3<<3 | 0 (varint) and arOrientation is 0xa = 1<<3 | 2 (length-delimited).
   */
  @Override
  public final void writeTo(CodedOutput output)
    throws IOException
  {

    if ((bitField0_ & 1) != 0) {
      output.writeRawByte((byte) (0x25));
      output.writeFloatNoTag(this.battery);
    }

    if ((bitField0_ & 2) != 0) {
      output.writeRawByte((byte) (0x2d));
      output.writeFloatNoTag(this.altitude);
    }

    if ((bitField0_ & 4) != 0) {
      output.writeRawByte((byte) (0x18));
      output.writeEnumNoTag(this.arQuality);
    }

    if ((bitField0_ & 8) != 0) {
      output.writeRawByte((byte) (0xa));
      output.writeMessageNoTag(this.arOrientation);
    }

    if ((bitField0_ & 16) != 0) {
      output.writeRawByte((byte) (0x12));
      output.writeMessageNoTag(this.arPosition);
    }

  }

  /**
   * Sums one tag byte plus the payload for each present field, using the same bits as writeTo.
   * Each float adds 1+4, so a snapshot with only battery and altitude gives 10.
   */
  @Override
  public final int getSerializedSize() {
    int size = 0;

    // float battery = 4;
    if ((bitField0_ & 1) != 0) {
      size += 1 + 4;
    }

    // float altitude = 5;
    if ((bitField0_ & 2) != 0) {
      size += 1 + 4;
    }

    // enum arQuality = 3;
    if ((bitField0_ & 4) != 0) {
      size += 1 + CodedOutput.computeEnumSizeNoTag(this.arQuality);
    }

    // Quaternion2 arOrientation = 1;
    if ((bitField0_ & 8) != 0) {
      size += 1 + CodedOutput.computeMessageSizeNoTag(arOrientation);
    }

    // Vector32 arPosition = 2;
    if ((bitField0_ & 16) != 0) {
      size += 1 + CodedOutput.computeMessageSizeNoTag(arPosition);
    }

    return size;
  }

  /**
   * Wraps the present fields in one object keyed by ArSnapshotKeys. arQuality is written with
   * ArQuality2's valueMap alongside its number.
   */
  @Override
  public final void writeTo(final StructWriter struct)
    throws IOException
  {

    struct.beginObject();

    if ((bitField0_ & 1) != 0) {
      struct.writeFloat(ArSnapshotKeys.batteryKey, this.battery);
    }

    if ((bitField0_ & 2) != 0) {
      struct.writeFloat(ArSnapshotKeys.altitudeKey, this.altitude);
    }

    if ((bitField0_ & 4) != 0) {
      struct.writeEnum(ArSnapshotKeys.arQualityKey, this.arQuality, ArQuality2.valueMap());
    }

    if ((bitField0_ & 8) != 0) {
      struct.writeMessage(ArSnapshotKeys.arOrientationKey, this.arOrientation);
    }

    if ((bitField0_ & 16) != 0) {
      struct.writeMessage(ArSnapshotKeys.arPositionKey, this.arPosition);
    }

    struct.endObject();

  }

  /**
   * Fills a fresh instance through mergeFrom, which copies this snapshot's bits and values. An
   * empty source takes the early return, so the copy keeps the constructor defaults.
   */
  private ArSnapshot duplicate() {
    return new ArSnapshot().mergeFrom(this);
  }

  private boolean isEmpty() {
    return bitField0_ == 0;
  }

  @Override
  public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
    return duplicate();
  }

  /**
   * Reads one object. Each field's name hash picks a case, isAtField then confirms the key before
   * reading, and anything unmatched is skipped. Unlike the object merge, this only ORs bits in, so
   * fields missing from the input keep their state.
   */
  @Override
  public final AbstractMessage mergeFrom(final JsonReader struct)
    throws IOException
  {

    ArSnapshot message = this;

    // When no object begins, the snapshot is returned unchanged.
    if (!struct.beginObject()) {
      return message;
    }

    while (!struct.isAtEnd()) {
      switch (struct.readFieldHash()) {
        case -331239923:
          if (struct.isAtField(ArSnapshotKeys.batteryKey)) {
            // Read as a double and narrowed to float; altitude is read the same way.
            message.battery = (float) struct.readDouble();
            message.bitField0_ |= 1;
          } else {
            struct.skipUnknownField();
          }
          break;

        case -96640114:
        case 1236120305:
          if (struct.isAtField(ArSnapshotKeys.arQualityKey)) {
            EnumValue temp;
            // An enum value that valueMap does not recognise is skipped, leaving arQuality and bit
            // 4 as they were.
            if ((temp = struct.readEnum(ArQuality2.valueMap())) != null) {
              message.arQuality = temp.getNumber();
              message.bitField0_ |= 4;
            } else {
              struct.skipUnknownEnumValue();
            }
          } else {
            struct.skipUnknownField();
          }
          break;

        case 2036550306:
          if (struct.isAtField(ArSnapshotKeys.altitudeKey)) {
            message.altitude = (float) struct.readDouble();
            message.bitField0_ |= 2;
          } else {
            struct.skipUnknownField();
          }
          break;

        case -631392033:
        case 1350672066:
          if (struct.isAtField(ArSnapshotKeys.arOrientationKey)) {
            // Merges into the existing nested message instead of replacing it.
            message.arOrientation.mergeFrom(struct);
            message.bitField0_ |= 8;
          } else {
            struct.skipUnknownField();
          }
          break;

        case -960870278:
        case 1699997047:
          if (struct.isAtField(ArSnapshotKeys.arPositionKey)) {
            message.arPosition.mergeFrom(struct);
            message.bitField0_ |= 16;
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
   * Loops on tags: tag 0 returns, unknown tags are skipped, and a false result from skipField also
   * ends the read. Known cases fall through in the order 0xa, 0x12, 0x18, 0x25, 0x2d. After a
   * field is read, the next tag is read; if it is the next expected tag, control drops straight
   * into that case. Otherwise break re-enters the switch with the tag already in hand.
   */
  @Override
  public final AbstractMessage mergeFrom(final CodedInput input)
    throws IOException
  {

    ArSnapshot message = this;

    int tag = input.readTag();
    while (true) {
      switch (tag) {
        default:
          if (!input.skipField(tag)) return message;
          tag = input.readTag();
          break;

        case 0:
          return message;

        case (0xa):
          input.readMessage(message.arOrientation);
          message.bitField0_ |= 8;
          if ((tag = input.readTag()) != (0x12)) {
            break;
          }
        case (0x12):
          input.readMessage(message.arPosition);
          message.bitField0_ |= 16;
          if ((tag = input.readTag()) != (0x18)) {
            break;
          }
        case (0x18):
          int temp;
          // Numbers outside 0..6 are consumed but dropped. For example, 9 leaves arQuality and bit
          // 4 unchanged.
          if (ArQuality2.forNumber(temp = input.readEnum()) != null) {
            message.arQuality = temp;
            message.bitField0_ |= 4;
          }
          if ((tag = input.readTag()) != (0x25)) {
            break;
          }
        case (0x25):
          message.battery = input.readFloat();
          message.bitField0_ |= 1;
          if ((tag = input.readTag()) != (0x2d)) {
            break;
          }
        case (0x2d):
          message.altitude = input.readFloat();
          message.bitField0_ |= 2;
          // Either way control goes back to the loop with tag set, so tag 0 reaches case 0 and
          // returns.
          if ((tag = input.readTag()) != 0) {
            break;
          }
      }
    }
  }

  /**
   * Maps the quick clear to clearTracking, which drops the bits but keeps the values.
   */
  @Override
  public final AbstractMessage clearQuick() {
    return clearTracking();
  }

  /**
   * The cast throws ClassCastException when other is not an ArSnapshot.
   */
  @Override
  public final AbstractMessage mergeFrom(AbstractMessage other) {
    return mergeFrom((ArSnapshot) other);
  }

  /**
   * Returns the same kind of copy as cloneMessage and does not call Object.clone.
   */
  @Override
  public final Object clone() throws CloneNotSupportedException {
    return duplicate();
  }

}
