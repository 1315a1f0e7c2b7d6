/*
 * Holds a device search request and converts it to and from the binary tag format, JSON and
 * structured output. Each field has a bit in the inherited bitField (updateRate 1, type 2,
 * networkedDeviceCommand 4, robotHrdf 8, deviceFamily 16, deviceNames 32), and writing, size,
 * equality and clearing look only at fields whose bit is set. Setters and both parsers set the bit
 * along with the value. mergeFrom(DeviceSearchRequest) replaces values and bits and backs copy,
 * clone and cloneMessage. Unset fields still hold their defaults, 100.0 and "MAPS", but are
 * neither written nor compared.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class DeviceSearchRequest extends AbstractMessage implements Cloneable
{

  // float update_rate = 5;
  
  private float updateRate = 100.0f;
  
  // DeviceTarget type = 1;
  
  private int type;

  /**
   * Stores the constant's wire value, not the constant, so type holds an int the writers use
   * directly; passing null throws NullPointerException on value.wireValue.
   */
  public final DeviceSearchRequest setType(final DeviceTarget value) { bitField |= 2; type = value.wireValue; return this; }

  // CommandType networked_device_command = 6;
  
  private int networkedDeviceCommand;

  // string robot_hrdf = 2;
  
  public final EntryList robotHrdf = new EntryList();
  
  /**
   * True once setRobotHrdf or a parse has set bit 8, even if the stored text is empty.
   */
  public final boolean hasRobotHrdf() { return ((bitField & 8) != 0); }
  public final DeviceSearchRequest setRobotHrdf(final CharSequence value) { bitField |= 8; robotHrdf.setText(value); return this; }
  
  // string device_family = 3;
  
  private final EntryList deviceFamily = new EntryList().setText("MAPS");
  
  public final DeviceSearchRequest setDeviceFamily(final CharSequence value) { bitField |= 16; deviceFamily.setText(value); return this; }
  
  // repeated string device_names = 4;
  
  private final StringList deviceNames = StringList.newEmptyInstance();

  
  /**
   * Appends rather than replaces, and sets bit 32 even when called with no values, in which case
   * the binary writer emits nothing for the field.
   */
  public final DeviceSearchRequest addDeviceNames(final CharSequence... values) {
    bitField |= 32;
    deviceNames.reserve(values.length);
    for (int i = 0; i < values.length; i++) {
      deviceNames.add(values[i]);
    }
    return this;
  }
  
  public final DeviceSearchRequest mergeFrom(final DeviceSearchRequest other) {
    // The size cache is copied even when both sides are empty and nothing else changes.
    cachedSize = other.cachedSize;
    // Every field and the bit mask take the other message's values rather than being combined, so
    // copy() yields an equal message; the check skips the work when neither side has a field set.
    if ((bitField | other.bitField) != 0) {
      bitField = other.bitField;
      updateRate = other.updateRate;
      type = other.type;
      networkedDeviceCommand = other.networkedDeviceCommand;
      robotHrdf.copyFrom(other.robotHrdf);
      deviceFamily.copyFrom(other.deviceFamily);
      deviceNames.copyFrom(other.deviceNames);
    }
    return this;
  }
  
  @Override
  public final DeviceSearchRequest clear() {
    // An empty mask means no field is written or compared, so the reset is skipped.
    if (isEmpty())
      return this;
    
    cachedSize = -1;
    bitField = 0;
    updateRate = 100.0f;
    type = 0;
    networkedDeviceCommand = 0;
    robotHrdf.clear();
    // Restores the default family text rather than emptying it, matching the field's initializer.
    deviceFamily.setText("MAPS");
    deviceNames.clear();
    return this;
  }
  
  /**
   * Unlike clear, scalar fields keep their values and deviceFamily is cleared rather than reset to
   * "MAPS"; with the mask zeroed they are ignored until set again.
   */
  public final DeviceSearchRequest clearLists() {
    if (isEmpty())
      return this;
    
    cachedSize = -1;
    bitField = 0;
    robotHrdf.clear();
    deviceFamily.clear();
    deviceNames.clear();
    return this;
  }

  @Override
  public final boolean equals(final Object o) {
    if (o == this)
      return true;
    
    if (!(o instanceof DeviceSearchRequest))
      return false;

    final DeviceSearchRequest other = (DeviceSearchRequest)o;
    // Equal only with identical masks; each field is then compared only if its bit is set, and
    // updateRate goes through Strings.floatsEqual rather than ==.
    return 
       bitField == other.bitField && ((((bitField & 1) == 0) || (Strings.floatsEqual(updateRate, other.updateRate))) && 
              (((bitField & 2) == 0) || (type == other.type)) && 
              (((bitField & 4) == 0) || (networkedDeviceCommand == other.networkedDeviceCommand)) && 
              ( ! hasRobotHrdf() || (robotHrdf.equals(other.robotHrdf))) && 
              (((bitField & 16) == 0) || (deviceFamily.equals(other.deviceFamily))) && 
              (((bitField & 32) == 0) || (deviceNames.equals(other.deviceNames))));
  }
  
  @Override
  public final void writeTo(final CodedOutput output) throws IOException {
    
    // Fields go out in bit order, not field-number order. Each tag byte is the field number
    // shifted left three bits plus the wire type: 45 is (5 << 3) | 5 for the fixed 32-bit float, 8
    // is (1 << 3) | 0 for a varint enum.
    if ((bitField & 1) != 0) {
      output.writeRawByte((byte)45);
      output.writeFloatNoTag(updateRate);
    }

    
    if ((bitField & 2) != 0) {
      output.writeRawByte((byte)8);
      output.writeEnumNoTag(type);
    }

    
    if ((bitField & 4) != 0) {
      output.writeRawByte((byte)48);
      output.writeEnumNoTag(networkedDeviceCommand);
    }

    
    // 18, 26 and 34 are fields 2, 3 and 4 with wire type 2, length-delimited.
    if ((bitField & 8) != 0) {
      output.writeRawByte((byte)18);
      output.writeStringNoTag(robotHrdf);
    }

    
    if ((bitField & 16) != 0) {
      output.writeRawByte((byte)26);
      output.writeStringNoTag(deviceFamily);
    }

    
    if ((bitField & 32) != 0) {
      // Each name gets its own tag byte, so the field repeats once per entry.
      for (int i = 0; i < deviceNames.length(); i++) {
        output.writeRawByte((byte)34);
        output.writeCharSequenceNoTag(deviceNames.get(i));
      }
    }
  }
  
  @Override
  public final int getSerializedSize() {
    int size = 0;
    
    if ((bitField & 1) != 0) {
      // One tag byte plus the float's fixed four bytes.
      size += 1 + 4;
    }

    if ((bitField & 2) != 0) {
      size += 1 + CodedOutput.computeEnumSizeNoTag(type);
    }

    if ((bitField & 4) != 0) {
      size += 1 + CodedOutput.computeEnumSizeNoTag(networkedDeviceCommand);
    }

    if ((bitField & 8) != 0) {
      size += 1 + CodedOutput.computeStringSizeNoTag(robotHrdf);
    }

    if ((bitField & 16) != 0) {
      size += 1 + CodedOutput.computeStringSizeNoTag(deviceFamily);
    }

    if ((bitField & 32) != 0) {
      // One tag byte per entry plus the entries' combined untagged size; three names add three tag
      // bytes.
      size += 1 * deviceNames.length() + CodedOutput.computeRepeatedStringSizeNoTag(deviceNames);
    }
    return size;
  }
  
  @Override
  public final void writeTo(final StructWriter writer) throws IOException {
    // Same fields and bits as the binary writer, but keyed by DeviceSearchFields, with each enum
    // paired with its converter.
    writer.beginObject();
    
    if ((bitField & 1) != 0)
      writer.writeFloat(DeviceSearchFields.updateRateKey, updateRate);

    if ((bitField & 2) != 0)
      writer.writeEnum(DeviceSearchFields.typeKey, type, DeviceTarget.getConverter());

    if ((bitField & 4) != 0)
      writer.writeEnum(DeviceSearchFields.networkedDeviceCommandKey, networkedDeviceCommand, CommandType.getConverter());

    if ((bitField & 8) != 0)
      writer.writeString(DeviceSearchFields.robotHrdfKey, robotHrdf);

    if ((bitField & 16) != 0)
      writer.writeString(DeviceSearchFields.deviceFamilyKey, deviceFamily);

    if ((bitField & 32) != 0)
      writer.writeRepeatedString(DeviceSearchFields.deviceNamesKey, deviceNames);
    writer.endObject();
  }
  
  private DeviceSearchRequest copy() {
    final DeviceSearchRequest clone = new DeviceSearchRequest();
    clone.mergeFrom(this);
    return clone;
  }
  
  private boolean isEmpty() {
    return bitField == 0;
  }
  
   @Override
   public final AbstractMessage cloneMessage() throws CloneNotSupportedException { return copy(); }

   @Override
   public final AbstractMessage mergeFrom(final JsonReader in) throws IOException {
      return mergeFrom(in, this); 
   }

   private static AbstractMessage mergeFrom(final JsonReader in, final DeviceSearchRequest self) throws IOException {
      // If beginObject reports no object, the message is returned unchanged.
      if (!in.beginObject())
        return self;

      while (!in.isAtEnd()) {
        // The hash only narrows the candidates; isAtField confirms the name, and a mismatch falls
        // to skipUnknownField.
        switch (in.readFieldHash()) {
          case 3575610:
            if (in.isAtField(DeviceSearchFields.typeKey)) {
                final EnumValue value = in.readEnum(DeviceTarget.getConverter());
                // An enum value the converter doesn't know is skipped and leaves type and its bit
                // as they were.
                if (value == null) {
                  in.skipUnknownEnumValue();
                }
                else {
                  self.type = value.getNumber();
                  self.bitField |= 2;
                }
              }
            else {
              in.skipUnknownField();
            }
          break;
          case 355309718:
          case -1849344063:
            if (in.isAtField(DeviceSearchFields.robotHrdfKey)) {
                in.readString(self.robotHrdf);
                self.bitField |= 8;;
              }
            else {
              in.skipUnknownField();
            }
          break;
          case -1317941926:
          case -1356558995:
            if (in.isAtField(DeviceSearchFields.deviceFamilyKey)) {
                in.readString(self.deviceFamily);
                self.bitField |= 0x10;;
              }
            else {
              in.skipUnknownField();
            }
          break;
          case -590561249:
          case -1559146862:
            if (in.isAtField(DeviceSearchFields.deviceNamesKey)) {
                in.readRepeatedString(self.deviceNames);
                self.bitField |= 0x20;;
              }
            else {
              in.skipUnknownField();
            }
          break;
          case -1744646712:
          case -2097142380:
            if (in.isAtField(DeviceSearchFields.networkedDeviceCommandKey)) {
                final EnumValue value = in.readEnum(CommandType.getConverter());
                if (value == null) {
                  in.skipUnknownEnumValue();
                }
                else {
                  self.networkedDeviceCommand = value.getNumber();
                  self.bitField |= 4;
                }
              }
            else {
              in.skipUnknownField();
            }
          break;
          case -573513066:
          case -295998135:
            if (in.isAtField(DeviceSearchFields.updateRateKey)) {
                // The JSON number is read as a double and narrowed to float, so precision beyond
                // float is lost.
                self.updateRate = (float)in.readDouble();
                self.bitField |= 1;
              }
            else {
              in.skipUnknownField();
            }
          break;
          default:
            // Unrecognised names are skipped so later fields are still read.
            in.skipUnknownField();
          break;
        }
      }
      in.endObject();
      return self;
    }

  @Override
  public final AbstractMessage mergeFrom(final CodedInput in) throws IOException {
    
    DeviceSearchRequest self = this;
    int tag = in.readTag();
    
    while (true) {
      switch (tag) {
      default:
        // A tag that cannot be skipped ends parsing, keeping what was read so far.
        if (!in.skipField(tag)) {
          return self;
        }
        tag = in.readTag();
        break;
      case 0:
        return self;
      case 45:
        self.updateRate = in.readFloat();
        self.bitField |= 1;
        tag = in.readTag();
        break;
      case 8: {
        // Numbers outside DeviceTarget's 0..3, say 7, are read and dropped: forNumber returns
        // null, so type and bit 2 stay as they were.
        int value = in.readEnum();
        if (DeviceTarget.forNumber(value) != null) {
          self.type = value; 
          self.bitField |= 2;
        }
        tag = in.readTag();
        break;
      }
      case 48: {
        // CommandType accepts only 0..2; anything else is dropped the same way.
        int value = in.readEnum();
        if (CommandType.forNumber(value) != null) {
          self.networkedDeviceCommand = value; 
          self.bitField |= 4;
        }
        tag = in.readTag();
        break;
      }
      case 18:
        in.readString(self.robotHrdf);
        self.bitField |= 8;
        tag = in.readTag();
        break;
      case 26:
        in.readString(self.deviceFamily);
        self.bitField |= 0x10;
        tag = in.readTag();
        break;
      case 34:
        // reads the consecutive entries and returns the tag that follows them
        tag = in.readRepeatedString(self.deviceNames, tag);
        self.bitField |= 0x20;
        break;
      }
    }
  }
  
  public final AbstractMessage newBuilderForType() {
    return newInstance();
  }
  
  @Override
  public final AbstractMessage mergeFrom(final AbstractMessage other) {
    // Throws ClassCastException if other is a different message type.
    final DeviceSearchRequest that = (DeviceSearchRequest) other;
    return mergeFrom(that);
  }
  

  @Override
  public final Object clone() throws CloneNotSupportedException {
    return copy();
  }

  public static DeviceSearchRequest newInstance() {
      return new DeviceSearchRequest();
  }

  DeviceSearchRequest() {}


}
