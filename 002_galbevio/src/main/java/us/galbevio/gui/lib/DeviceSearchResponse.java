/*
 * Holds a search result, a status enum and a list of PowerReport messages, and converts it to and
 * from the binary tag format, JSON and structured output. Bit 1 of the inherited bitField marks
 * status and bit 2 marks devices; writing, size, equality and clearing skip fields whose bit is
 * clear. mergeFrom(DeviceSearchResponse) replaces both fields and the mask and backs copy, clone
 * and cloneMessage.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class DeviceSearchResponse extends AbstractMessage implements Cloneable
{

  // SearchStatus status = 1;
  
  private int status;
  
  // repeated PowerReport devices = 2;
  
  private final RepeatedField<PowerReport> devices = RepeatedField.create(PowerReportFactory.INSTANCE);
  
  public final DeviceSearchResponse mergeFrom(final DeviceSearchResponse other) {
    cachedSize = other.cachedSize;
    // The mask and status are replaced by the other's, and devices is copied from the other's list
    // rather than appended to.
    if ((bitField | other.bitField) != 0) {
      bitField = other.bitField;
      status = other.status;
      devices.copyFrom(other.devices);
    }
    return this;
  }
  
  @Override
  public final DeviceSearchResponse clear() {
    if (isEmpty())
      return this;
    
    cachedSize = -1;
    bitField = 0;
    status = 0;
    devices.clear();
    return this;
  }
  
  public final DeviceSearchResponse clearLists() {
    if (isEmpty())
      return this;
    
    cachedSize = -1;
    bitField = 0;
    // Only the mask and the list are reset here; status keeps its value but is ignored while bit 1
    // is clear.
    devices.clearQuick();
    return this;
  }

  @Override
  public final boolean equals(final Object o) {
    if (o == this)
      return true;
    
    if (!(o instanceof DeviceSearchResponse))
      return false;

    final DeviceSearchResponse other = (DeviceSearchResponse)o;
    return 
       bitField == other.bitField && ((((bitField & 1) == 0) || (status == other.status)) && 
              (((bitField & 2) == 0) || devices.equals(other.devices)));
  }
  
  @Override
  public final void writeTo(final CodedOutput output) throws IOException {
    
    if ((bitField & 1) != 0) {
      // Tag 8 is field 1 as a varint; tag 18 below is field 2, length-delimited, written once per
      // report.
      output.writeRawByte((byte)8);
      output.writeEnumNoTag(status);
    }

    
    if ((bitField & 2) != 0) {
      for (int i = 0; i < devices.length(); i++) {
        output.writeRawByte((byte)18);
        output.writeMessageNoTag(devices.get(i));
      }
    }
  }
  
  @Override
  public final int getSerializedSize() {
    int size = 0;
    
    if ((bitField & 1) != 0) {
      size += 1 + CodedOutput.computeEnumSizeNoTag(status);
    }

    
    if ((bitField & 2) != 0) {
      // Each report costs one tag byte on top of its untagged size, so two reports add 2.
      size += 1 * devices.length() + CodedOutput.computeRepeatedMessageSizeNoTag(devices);
    }
    return size;
  }
  
  @Override
  public final void writeTo(final StructWriter writer) throws IOException {
    writer.beginObject();
    
    // Status is written with SearchStatus's converter alongside the number.
    if ((bitField & 1) != 0)
      writer.writeEnum(DeviceSearchResponseFields.statusKey, status, SearchStatus.getConverter());

    if ((bitField & 2) != 0)
      writer.writeRepeatedMessage(DeviceSearchResponseFields.devicesKey, devices);
    writer.endObject();
  }
  
  private DeviceSearchResponse copy() {
    final DeviceSearchResponse clone = new DeviceSearchResponse();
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

   private static AbstractMessage mergeFrom(final JsonReader in, final DeviceSearchResponse self) throws IOException {
      if (!in.beginObject())
        return self;

      while (!in.isAtEnd()) {
        switch (in.readFieldHash()) {
          case 1559801053:
            // As in the request parser, the hash only picks a candidate and isAtField confirms the
            // name.
            if (in.isAtField(DeviceSearchResponseFields.devicesKey)) {
                in.readRepeatedMessage(self.devices);
                self.bitField |= 2;;
              }
            else {
              in.skipUnknownField();
            }
          break;
          case -892481550:
            if (in.isAtField(DeviceSearchResponseFields.statusKey)) {
                final EnumValue value = in.readEnum(SearchStatus.getConverter());
                // An unknown status leaves status and bit 1 unchanged.
                if (value == null) {
                  in.skipUnknownEnumValue();
                }
                else {
                  self.status = value.getNumber();
                  self.bitField |= 1;
                }
              }
            else {
              in.skipUnknownField();
            }
          break;
          default:
            in.skipUnknownField();
          break;
        }
      }
      in.endObject();
      return self;
    }

  @Override
  public final AbstractMessage mergeFrom(final CodedInput in) throws IOException {
    
    DeviceSearchResponse self = this;
    int tag = in.readTag();
    
    while (true) {
      switch (tag) {
      default:
        // A tag that can't be skipped stops parsing and returns what was read.
        if (!in.skipField(tag)) {
          return self;
        }
        tag = in.readTag();
        break;
      case 0:
        return self;
      case 8: {
        // Numbers SearchStatus.forNumber doesn't map are read and dropped, leaving status and bit
        // 1 unchanged.
        int value = in.readEnum();
        if (SearchStatus.forNumber(value) != null) {
          self.status = value; 
          self.bitField |= 1;
        }
        tag = in.readTag();
        break;
      }
      case 18:
        // reads the consecutive entries and returns the tag that follows them
        tag = in.readRepeatedMessage(self.devices, tag);
        self.bitField |= 2;
        break;
      }
    }
  }
  
  public final AbstractMessage newBuilderForType() {
    // Returns a new empty response, not a copy.
    return new DeviceSearchResponse();
  }
  
  @Override
  public final AbstractMessage mergeFrom(final AbstractMessage other) {
    // A non-response argument throws ClassCastException.
    final DeviceSearchResponse that = (DeviceSearchResponse) other;
    return mergeFrom(that);
  }
  

  @Override
  public final Object clone() throws CloneNotSupportedException {
    return copy();
  }

  DeviceSearchResponse() {}


}
