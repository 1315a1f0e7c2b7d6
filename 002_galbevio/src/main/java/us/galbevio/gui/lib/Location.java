/*
 * Holds an optional record of five doubles and one int, each marked present by its own bit in
 * bitField, and converts it to and from a tagged binary form (CodedOutput/CodedInput) and a
 * named-field structured form (StructWriter/JsonReader). Every reader and writer tests the same
 * bit for a field: 0x1 latitude, 0x2 longitude, 0x4 altitude, 0x8 horizontalAccuracy, 0x10
 * verticalAccuracy, 0x20 buildingFloor. writeTo emits fields in bit order, and
 * mergeFrom(CodedInput) chains its cases in that same order, so it parses its own output in one
 * pass. copyFrom backs clone, cloneMessage and mergeFrom(AbstractMessage).
 */
package us.galbevio.gui.lib;

public final class Location extends AbstractMessage implements Cloneable {

  /**
   * A value counts only while its bit in bitField is set; clearPresence leaves old values here,
   * and they stay unseen until a merge sets the bit again and overwrites them.
   */
  private double latitude;
  private double longitude;
  private double altitude;
  private double horizontalAccuracy;
  private double verticalAccuracy;
  private int buildingFloor;

  /**
   * Package-private; copy() uses it to build the blank target that copyFrom fills.
   */
  Location() {
  }

  /**
   * Replaces this message's bits and values with other's rather than merging, so a field present
   * here but absent in other ends up absent.
   */
  public final Location copyFrom(final Location other) {
    cachedSize = other.cachedSize;
    // Returns early only when both sides are empty; if only this side had bits, for example
    // this=0x3 and other=0, the copy still runs and leaves bitField at 0.
    if ((bitField | other.bitField) == 0) {
      return this;
    }
    bitField = other.bitField;
    latitude = other.latitude;
    longitude = other.longitude;
    altitude = other.altitude;
    horizontalAccuracy = other.horizontalAccuracy;
    verticalAccuracy = other.verticalAccuracy;
    buildingFloor = other.buildingFloor;
    return this;
  }

  @Override
  public final Location clear() {
    // With no bit set there is no present field, so the zeroing below is skipped.
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    bitField = 0;
    latitude = 0d;
    longitude = 0d;
    altitude = 0d;
    horizontalAccuracy = 0d;
    verticalAccuracy = 0d;
    buildingFloor = 0;
    return this;
  }

  /**
   * Marks every field absent but keeps the stored values; equals, both writeTo methods and
   * getSerializedSize read a field only when its bit is set, so the leftovers never show.
   */
  public final Location clearPresence() {
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    bitField = 0;
    return this;
  }

  @Override
  public final boolean equals(final Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof Location)) {
      return false;
    }
    final Location other = (Location) object;
    // Different present sets make the messages unequal, which lets each check below test only this
    // side's bits.
    if (bitField != other.bitField) {
      return false;
    }
    // Absent fields are skipped, so values left behind by clearPresence never affect equality.
    if ((bitField & 0x1) != 0 && !Strings.isEqual(latitude, other.latitude)) {
      return false;
    }
    if ((bitField & 0x2) != 0 && !Strings.isEqual(longitude, other.longitude)) {
      return false;
    }
    if ((bitField & 0x4) != 0 && !Strings.isEqual(altitude, other.altitude)) {
      return false;
    }
    if ((bitField & 0x8) != 0 && !Strings.isEqual(horizontalAccuracy, other.horizontalAccuracy)) {
      return false;
    }
    if ((bitField & 0x10) != 0 && !Strings.isEqual(verticalAccuracy, other.verticalAccuracy)) {
      return false;
    }
    if ((bitField & 0x20) != 0 && !(buildingFloor == other.buildingFloor)) {
      return false;
    }
    return true;
  }

  @Override
  public final void writeTo(final CodedOutput output) throws java.io.IOException {
    if ((bitField & 0x1) != 0) {
      output.writeRawByte((byte) 9);
      output.writeDoubleNoTag(latitude);
    }
    if ((bitField & 0x2) != 0) {
      output.writeRawByte((byte) 17);
      output.writeDoubleNoTag(longitude);
    }
    if ((bitField & 0x4) != 0) {
      output.writeRawByte((byte) 25);
      output.writeDoubleNoTag(altitude);
    }
    if ((bitField & 0x8) != 0) {
      output.writeRawByte((byte) 33);
      output.writeDoubleNoTag(horizontalAccuracy);
    }
    if ((bitField & 0x10) != 0) {
      output.writeRawByte((byte) 41);
      output.writeDoubleNoTag(verticalAccuracy);
    }
    if ((bitField & 0x20) != 0) {
      output.writeRawByte((byte) 48);
      output.writeInt32NoTag(buildingFloor);
    }
  }

  @Override
  public final int getSerializedSize() {
    // Must stay in step with writeTo: each present double costs 9 bytes, the one tag byte plus
    // eight for the value, so all five give 45, and the int adds one tag byte plus whatever
    // computeInt32SizeNoTag reports.
    int size = 0;
    if ((bitField & 0x1) != 0) {
      size += 9;
    }
    if ((bitField & 0x2) != 0) {
      size += 9;
    }
    if ((bitField & 0x4) != 0) {
      size += 9;
    }
    if ((bitField & 0x8) != 0) {
      size += 9;
    }
    if ((bitField & 0x10) != 0) {
      size += 9;
    }
    if ((bitField & 0x20) != 0) {
      size += 1 + CodedOutput.computeInt32SizeNoTag(buildingFloor);
    }
    return size;
  }

  @Override
  public final void writeTo(final StructWriter output) throws java.io.IOException {
    // Writes present fields by their LocationFields key in the same bit order as the binary form;
    // absent fields are left out entirely rather than written as zero.
    output.beginObject();
    if ((bitField & 0x1) != 0) {
      output.writeDouble(LocationFields.latitudeField, latitude);
    }
    if ((bitField & 0x2) != 0) {
      output.writeDouble(LocationFields.longitudeField, longitude);
    }
    if ((bitField & 0x4) != 0) {
      output.writeDouble(LocationFields.altitudeField, altitude);
    }
    if ((bitField & 0x8) != 0) {
      output.writeDouble(LocationFields.horizontalAccuracyField, horizontalAccuracy);
    }
    if ((bitField & 0x10) != 0) {
      output.writeDouble(LocationFields.verticalAccuracyField, verticalAccuracy);
    }
    if ((bitField & 0x20) != 0) {
      output.writeInt32(LocationFields.buildingFloorField, buildingFloor);
    }
    output.endObject();
  }

  /**
   * Both clone and cloneMessage go through here, so neither actually throws the
   * CloneNotSupportedException they declare.
   */
  private Location copy() {
    return new Location().copyFrom(this);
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
    // When beginObject reports false nothing is read and the message comes back unchanged.
    if (!input.beginObject()) {
      return this;
    }
    // Fields already present and not named in the input keep their values and bits; each matched
    // field overwrites its value and sets its bit.
    while (!input.isAtEnd()) {
      // cases are hashes of the accepted field names
      switch (input.readFieldHash()) {

        // A hash match is only a candidate: isAtField confirms the name, and a different name with
        // the same hash is skipped instead of being read into this field.
        case -1439978388:
          if (input.isAtField(LocationFields.latitudeField)) {
            latitude = input.readDouble();
            bitField |= 0x1;
            break;
          } else {
            input.skipUnknownField();
            break;
          }

        case 137365935:
          if (input.isAtField(LocationFields.longitudeField)) {
            longitude = input.readDouble();
            bitField |= 0x2;
            break;
          } else {
            input.skipUnknownField();
            break;
          }

        case 2036550306:
          if (input.isAtField(LocationFields.altitudeField)) {
            altitude = input.readDouble();
            bitField |= 0x4;
            break;
          } else {
            input.skipUnknownField();
            break;
          }

        // This field has two labels, as do the other fields that LocationFields declares with
        // namedWithAlias; isAtField decides which names are accepted.
        case -210647372:
        case -1730919107:
          if (input.isAtField(LocationFields.horizontalAccuracyField)) {
            horizontalAccuracy = input.readDouble();
            bitField |= 0x8;
            break;
          } else {
            input.skipUnknownField();
            break;
          }

        case 1924902543:
        case 1450674082:
          if (input.isAtField(LocationFields.verticalAccuracyField)) {
            verticalAccuracy = input.readDouble();
            bitField |= 0x10;
            break;
          } else {
            input.skipUnknownField();
            break;
          }

        case -403263048:
        case 1093845697:
          if (input.isAtField(LocationFields.buildingFloorField)) {
            buildingFloor = input.readInt32();
            bitField |= 0x20;
            break;
          } else {
            input.skipUnknownField();
            break;
          }

        // Names that hash to none of the cases are skipped, so unknown input fields are ignored.
        default:
          input.skipUnknownField();
      }
    }
    input.endObject();
    return this;
  }

  @Override
  public final AbstractMessage mergeFrom(final CodedInput input) throws java.io.IOException {
    // Each case reads its value, reads the next tag and falls into the following case only if that
    // tag is the one writeTo emits next; otherwise break returns to the switch with the tag
    // already in hand. Example with tags 9, 25, 0: case 9 reads latitude and sees 25, breaks, the
    // switch jumps to 25, reads altitude, sees 0, breaks, and case 0 returns.
    int tag = input.readTag();
    while (true) {
      switch (tag) {
        case 9:
          latitude = input.readDouble();
          bitField |= 0x1;
          tag = input.readTag();
          if (tag != 17) {
            break;
          }
          // intentional fallthrough
        case 17:
          longitude = input.readDouble();
          bitField |= 0x2;
          tag = input.readTag();
          if (tag != 25) {
            break;
          }
          // intentional fallthrough
        case 25:
          altitude = input.readDouble();
          bitField |= 0x4;
          tag = input.readTag();
          if (tag != 33) {
            break;
          }
          // intentional fallthrough
        case 33:
          horizontalAccuracy = input.readDouble();
          bitField |= 0x8;
          tag = input.readTag();
          if (tag != 41) {
            break;
          }
          // intentional fallthrough
        case 41:
          verticalAccuracy = input.readDouble();
          bitField |= 0x10;
          tag = input.readTag();
          if (tag != 48) {
            break;
          }
          // intentional fallthrough
        case 48:
          buildingFloor = input.readInt32();
          bitField |= 0x20;
          tag = input.readTag();
          if (tag != 0) {
            break;
          }
          // intentional fallthrough
        case 0:
          // A tag of 0 ends this message; it is the loop's normal exit.
          return this;
        // Unknown tags are skipped; if skipField reports false, parsing stops and keeps whatever
        // was read so far.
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
    return copyFrom((Location) other);
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    return copy();
  }

}
