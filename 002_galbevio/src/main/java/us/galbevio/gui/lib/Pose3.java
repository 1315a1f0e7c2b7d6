/*
 * Holds a message of three optional parts: a Point3D2 position, a Quaternion orientation and an
 * EntryList stored as the name field, marked present by bits 0x1, 0x2 and 0x4 of bitField. The
 * nested objects are created once and kept for the life of the instance; copying, clearing and
 * parsing work on them in place. Binary output writes tags 18, 26 and 10 in that order, which is
 * also the fallthrough chain in mergeFrom(CodedInput), and the structured form uses the keys in
 * PoseFields.
 */
package us.galbevio.gui.lib;

public final class Pose3 extends AbstractMessage implements Cloneable {

  /**
   * Never null; bit 0x1 decides whether position's content counts as present.
   */
  private final Point3D2 position = new Point3D2();
  private final Quaternion orientation = new Quaternion();
  /**
   * Written and read as the name field under bit 0x4, through writeEntries and readEntries.
   */
  private final EntryList unknownFields = new EntryList();

  Pose3() {
  }

  /**
   * Fills the nested parts in place through position.mergeFrom, orientation.mergeFrom and
   * unknownFields.setFrom; the fields are final, so the objects themselves are never swapped.
   */
  public final Pose3 copyFrom(final Pose3 other) {
    cachedSize = other.cachedSize;
    // Returns early only when both sides are empty; otherwise bitField becomes other's.
    if ((bitField | other.bitField) == 0) {
      return this;
    }
    bitField = other.bitField;
    position.mergeFrom(other.position);
    orientation.mergeFrom(other.orientation);
    unknownFields.setFrom(other.unknownFields);
    return this;
  }

  @Override
  public final Pose3 clear() {
    // Fully resets each nested part through its own clear, unlike clearPresence below.
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    bitField = 0;
    position.clear();
    orientation.clear();
    unknownFields.clear();
    return this;
  }

  public final Pose3 clearPresence() {
    // Drops presence here and asks the nested parts to drop theirs through clearPresenceBits and
    // clearFlags, while the list is emptied by both clear paths.
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    bitField = 0;
    position.clearPresenceBits();
    orientation.clearFlags();
    unknownFields.clear();
    return this;
  }

  @Override
  public final boolean equals(final Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof Pose3)) {
      return false;
    }
    final Pose3 other = (Pose3) object;
    // Nested parts are compared only when their bit is set, so content left in them after
    // clearPresence does not count.
    if (bitField != other.bitField) {
      return false;
    }
    if ((bitField & 0x1) != 0 && !position.equals(other.position)) {
      return false;
    }
    if ((bitField & 0x2) != 0 && !orientation.equals(other.orientation)) {
      return false;
    }
    if ((bitField & 0x4) != 0 && !unknownFields.equals(other.unknownFields)) {
      return false;
    }
    return true;
  }

  @Override
  public final void writeTo(final CodedOutput output) throws java.io.IOException {
    // Each present part is one raw tag byte followed by the part written without its own tag
    // through writeMessageNoTag or writeEntriesNoTag.
    if ((bitField & 0x1) != 0) {
      output.writeRawByte((byte) 18);
      output.writeMessageNoTag(position);
    }
    if ((bitField & 0x2) != 0) {
      output.writeRawByte((byte) 26);
      output.writeMessageNoTag(orientation);
    }
    if ((bitField & 0x4) != 0) {
      output.writeRawByte((byte) 10);
      output.writeEntriesNoTag(unknownFields);
    }
  }

  @Override
  public final int getSerializedSize() {
    // Must agree with writeTo: one byte per tag plus the nested size that CodedOutput computes, so
    // a change to either method needs the same change in the other.
    int size = 0;
    if ((bitField & 0x1) != 0) {
      size += 1 + CodedOutput.computeMessageSizeNoTag(position);
    }
    if ((bitField & 0x2) != 0) {
      size += 1 + CodedOutput.computeMessageSizeNoTag(orientation);
    }
    if ((bitField & 0x4) != 0) {
      size += 1 + CodedOutput.computeEntriesSizeNoTag(unknownFields);
    }
    return size;
  }

  @Override
  public final void writeTo(final StructWriter output) throws java.io.IOException {
    // Present parts are written under their PoseFields keys; absent parts are omitted.
    output.beginObject();
    if ((bitField & 0x1) != 0) {
      output.writeMessage(PoseFields.positionField, position);
    }
    if ((bitField & 0x2) != 0) {
      output.writeMessage(PoseFields.orientationField, orientation);
    }
    if ((bitField & 0x4) != 0) {
      output.writeEntries(PoseFields.nameField, unknownFields);
    }
    output.endObject();
  }

  private Pose3 copy() {
    return new Pose3().copyFrom(this);
  }

  private boolean isEmpty() {
    return bitField == 0;
  }

  @Override
  public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
    return copy();
  }

  @Override
  public final AbstractMessage mergeFrom(final JsonReader input) throws java.io.IOException {
    // Merges into the existing nested objects, so parts not named in the input keep their content
    // and bits.
    if (!input.beginObject()) {
      return this;
    }
    while (!input.isAtEnd()) {
      // cases are hashes of the accepted field names
      switch (input.readFieldHash()) {

        // The hash only picks a candidate; isAtField confirms the name before the nested object
        // reads its value.
        case 747804969:
          if (input.isAtField(PoseFields.positionField)) {
            position.mergeFrom(input);
            bitField |= 0x1;
            break;
          } else {
            input.skipUnknownField();
            break;
          }

        case -1439500848:
          if (input.isAtField(PoseFields.orientationField)) {
            orientation.mergeFrom(input);
            bitField |= 0x2;
            break;
          } else {
            input.skipUnknownField();
            break;
          }

        case 3373707:
          if (input.isAtField(PoseFields.nameField)) {
            input.readEntries(unknownFields);
            bitField |= 0x4;
            break;
          } else {
            input.skipUnknownField();
            break;
          }

        default:
          input.skipUnknownField();
      }
    }
    input.endObject();
    return this;
  }

  @Override
  public final AbstractMessage mergeFrom(final CodedInput input) throws java.io.IOException {
    // The chain 18, 26, 10, 0 follows writeTo's order; a tag out of that order breaks back to the
    // switch and is dispatched from there, so parts can arrive in any order.
    int tag = input.readTag();
    while (true) {
      switch (tag) {
        case 18:
          input.readMessage(position);
          bitField |= 0x1;
          tag = input.readTag();
          if (tag != 26) {
            break;
          }
          // intentional fallthrough
        case 26:
          input.readMessage(orientation);
          bitField |= 0x2;
          tag = input.readTag();
          if (tag != 10) {
            break;
          }
          // intentional fallthrough
        case 10:
          input.readEntries(unknownFields);
          bitField |= 0x4;
          tag = input.readTag();
          if (tag != 0) {
            break;
          }
          // intentional fallthrough
        case 0:
          return this;
        default:
          // An unknown tag is skipped, and if skipField reports false, parsing stops with what was
          // read so far.
          if (!input.skipField(tag)) {
            return this;
          }
          tag = input.readTag();
      }
    }
  }

  @Override
  public final AbstractMessage clearQuick() {
    return clearPresence();
  }

  @Override
  public final AbstractMessage mergeFrom(AbstractMessage other) {
    return copyFrom((Pose3) other);
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    return copy();
  }

}
