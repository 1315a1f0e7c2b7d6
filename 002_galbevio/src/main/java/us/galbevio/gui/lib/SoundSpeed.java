/*
 * Holds a message with one float, soundVelocity under bit 0x1, and an EntryList written as the
 * name field under bit 0x2, converting it to and from a tagged binary form and a named-field
 * structured form. Binary output writes tag 21 and then tag 10, and mergeFrom(CodedInput) chains
 * its cases in that order. copyFrom backs clone, cloneMessage and mergeFrom(AbstractMessage).
 */
package us.galbevio.gui.lib;

public final class SoundSpeed extends AbstractMessage implements Cloneable {

  /**
   * Counts only while bit 0x1 is set; clearPresence keeps the old value here.
   */
  private float soundVelocity;
  private final EntryList unknownFields = new EntryList();

  SoundSpeed() {
  }

  /**
   * Replaces this message's bits, value and list with other's; it returns early only when neither
   * side has any bit set.
   */
  public final SoundSpeed copyFrom(final SoundSpeed other) {
    cachedSize = other.cachedSize;
    if ((bitField | other.bitField) == 0) {
      return this;
    }
    bitField = other.bitField;
    soundVelocity = other.soundVelocity;
    unknownFields.setFrom(other.unknownFields);
    return this;
  }

  @Override
  public final SoundSpeed clear() {
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    bitField = 0;
    soundVelocity = 0f;
    unknownFields.clear();
    return this;
  }

  /**
   * Unlike clear, this leaves soundVelocity in place but empties the list; equals and the writers
   * ignore the float once its bit is gone.
   */
  public final SoundSpeed clearPresence() {
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    bitField = 0;
    unknownFields.clear();
    return this;
  }

  @Override
  public final boolean equals(final Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof SoundSpeed)) {
      return false;
    }
    final SoundSpeed other = (SoundSpeed) object;
    if (bitField != other.bitField) {
      return false;
    }
    // Absent fields are skipped, so a stale soundVelocity never affects equality.
    if ((bitField & 0x1) != 0 && !Strings.floatsEqual(soundVelocity, other.soundVelocity)) {
      return false;
    }
    if ((bitField & 0x2) != 0 && !unknownFields.equals(other.unknownFields)) {
      return false;
    }
    return true;
  }

  @Override
  public final void writeTo(final CodedOutput output) throws java.io.IOException {
    if ((bitField & 0x1) != 0) {
      output.writeRawByte((byte) 21);
      output.writeFloatNoTag(soundVelocity);
    }
    if ((bitField & 0x2) != 0) {
      output.writeRawByte((byte) 10);
      output.writeEntriesNoTag(unknownFields);
    }
  }

  @Override
  public final int getSerializedSize() {
    // A present float costs 5 bytes, one tag byte plus four for the value; the list adds its tag
    // byte plus computeEntriesSizeNoTag, so with both present the total is 6 plus the list size.
    int size = 0;
    if ((bitField & 0x1) != 0) {
      size += 5;
    }
    if ((bitField & 0x2) != 0) {
      size += 1 + CodedOutput.computeEntriesSizeNoTag(unknownFields);
    }
    return size;
  }

  @Override
  public final void writeTo(final StructWriter output) throws java.io.IOException {
    // Present fields are written under their SoundSpeedFields keys; absent ones are omitted.
    output.beginObject();
    if ((bitField & 0x1) != 0) {
      output.writeFloat(SoundSpeedFields.soundVelocityField, soundVelocity);
    }
    if ((bitField & 0x2) != 0) {
      output.writeEntries(SoundSpeedFields.nameField, unknownFields);
    }
    output.endObject();
  }

  private SoundSpeed copy() {
    return new SoundSpeed().copyFrom(this);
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
    if (!input.beginObject()) {
      return this;
    }
    while (!input.isAtEnd()) {
      // cases are hashes of the accepted field names
      switch (input.readFieldHash()) {

        // The JSON value is read as a double and narrowed to float, so only float precision
        // survives, the same as on the binary path's readFloat; the two labels go with the aliased
        // key.
        case 1362257421:
        case -322770164:
          if (input.isAtField(SoundSpeedFields.soundVelocityField)) {
            soundVelocity = (float) input.readDouble();
            bitField |= 0x1;
            break;
          } else {
            input.skipUnknownField();
            break;
          }

        // The hash only picks a candidate; isAtField confirms the name before the entries are
        // read.
        case 3373707:
          if (input.isAtField(SoundSpeedFields.nameField)) {
            input.readEntries(unknownFields);
            bitField |= 0x2;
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
    // Tags 21, 10, 0 form the fallthrough chain; any other order breaks back to the switch, and an
    // unknown tag is skipped or, if skipField reports false, ends parsing.
    int tag = input.readTag();
    while (true) {
      switch (tag) {
        case 21:
          soundVelocity = input.readFloat();
          bitField |= 0x1;
          tag = input.readTag();
          if (tag != 10) {
            break;
          }
          // intentional fallthrough
        case 10:
          input.readEntries(unknownFields);
          bitField |= 0x2;
          tag = input.readTag();
          if (tag != 0) {
            break;
          }
          // intentional fallthrough
        case 0:
          return this;
        default:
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
    return copyFrom((SoundSpeed) other);
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    return copy();
  }

}
