/*
 * Holds a firmware description message with an enum mode and four string fields, each marked
 * present by one bit in bitField0_, and moves it between binary and named-object form.
 * mergeFrom(CodedInput) fills fields and sets their bits as tags arrive. writeTo(CodedOutput),
 * getSerializedSize and writeTo(StructWriter) then act only on fields whose bit is set. clear,
 * clearCollections, equals and the copy path through mergeFrom(FirmwareInfo) key off the same
 * bits.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class FirmwareInfo extends BaseMessage<FirmwareInfo> implements Cloneable {
    /**
     * Presence bits are 1 mode, 2 revision, 4 type, 8 applicationHash and 16 bootloaderHash. A
     * field's value only counts in equals and in output while its bit is set.
     */
    private int bitField0_;
  
  FirmwareInfo() {
    super((byte) 0);
  }

  /**
   * The default 2 is the index of OTHER in FirmwareTypeConverter's table. clear restores it, but
   * clearCollections leaves mode as it is.
   */
  public int mode = 2;

  public final boolean hasMode() {
    return (bitField0_ & 1) != 0;
  }

  /**
   * The string fields are final containers filled in place by readString and copyFrom, so they are
   * cleared or overwritten but never reassigned.
   */
  public final EntryList revision = new EntryList();
        
  public final EntryList type = new EntryList();
        
  public final EntryList applicationHash = new EntryList();
        
  public final EntryList bootloaderHash = new EntryList();

  /**
   * This copies rather than merges: other's bits replace this message's bits and every field is
   * overwritten. When neither side has any bit set, nothing but cachedSize is copied.
   */
  public final FirmwareInfo mergeFrom(FirmwareInfo other) {
    cachedSize = other.cachedSize;
    if ((bitField0_ | other.bitField0_) != 0) {
      bitField0_ = other.bitField0_;
      mode = other.mode;
      revision.copyFrom(other.revision);
      type.copyFrom(other.type);
      applicationHash.copyFrom(other.applicationHash);
      bootloaderHash.copyFrom(other.bootloaderHash);
    }
    return this;
  }

  @Override
  public final FirmwareInfo clear() {
    // With no bit set this returns at once, so a value put straight into a public field without
    // its bit stays, and cachedSize is not reset.
    if (bitField0_ == 0) {
      return this;
    }
    cachedSize = -1;
    bitField0_ = 0;
    mode = 2;
    revision.clear();
    type.clear();
    applicationHash.clear();
    bootloaderHash.clear();
    return this;
  }

  /**
   * This works like clear, except that mode keeps its value; only its presence bit is dropped
   * along with the others.
   */
  public final FirmwareInfo clearCollections() {
    if (bitField0_ == 0) {
      return this;
    }
    cachedSize = -1;
    bitField0_ = 0;
    revision.clear();
    type.clear();
    applicationHash.clear();
    bootloaderHash.clear();
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FirmwareInfo)) {
      return false;
    }
    FirmwareInfo other = (FirmwareInfo)o;
    // The bitfields must match first, so a message with a field set never equals one without it.
    // After that, only fields whose bit is set are compared, and values behind clear bits are
    // ignored.
    return bitField0_ == other.bitField0_
       && (!hasMode() || mode == other.mode) && ((bitField0_ & 2) == 0 || revision.equals(other.revision))
       && ((bitField0_ & 4) == 0 || type.equals(other.type)) && ((bitField0_ & 8) == 0 || applicationHash.equals(other.applicationHash))
       && ((bitField0_ & 16) == 0 || bootloaderHash.equals(other.bootloaderHash));
  }

  @Override
  public final void writeTo(CodedOutput writer) throws IOException {
    // Fields go out in bit order, so mode is written before the strings even though its tag 80 is
    // the largest. Each tag here fits in one raw byte.
    if ((bitField0_ & 1) != 0) {  // optional enum mode (us.galbevio.gui.lib.FirmwareType)
      writer.writeRawByte((byte)80);
      writer.writeUInt32NoTag(mode);
    }
    if ((bitField0_ & 2) != 0) {  // optional string revision
      writer.writeRawByte((byte)10);
      writer.writeStringNoTag(revision);
    }
    if ((bitField0_ & 4) != 0) {  // optional string type
      writer.writeRawByte((byte)18);
      writer.writeStringNoTag(type);
    }
    if ((bitField0_ & 8) != 0) {  // optional string applicationHash
      writer.writeRawByte((byte)26);
      writer.writeStringNoTag(applicationHash);
    }
    if ((bitField0_ & 16) != 0) {  // optional string bootloaderHash
      writer.writeRawByte((byte)34);
      writer.writeStringNoTag(bootloaderHash);
    }
  }

  @Override
  public final int getSerializedSize() {
    // Each present field adds one tag byte plus its payload size, matching the single writeRawByte
    // per field in writeTo(CodedOutput). A change to either method must be made in both.
    int size = 0;
    if ((bitField0_ & 1) != 0) {
      size += (1 + CodedOutput.computeUInt32SizeNoTag(mode));
    }
    if ((bitField0_ & 2) != 0) {
      size += (1 + CodedOutput.computeStringSizeNoTag(revision));
    }
    if ((bitField0_ & 4) != 0) {
      size += (1 + CodedOutput.computeStringSizeNoTag(type));
    }
    if ((bitField0_ & 8) != 0) {
      size += (1 + CodedOutput.computeStringSizeNoTag(applicationHash));
    }
    if ((bitField0_ & 16) != 0) {
      size += (1 + CodedOutput.computeStringSizeNoTag(bootloaderHash));
    }
    return size;
  }

  @Override
  public final void writeTo(StructWriter fieldWriter) throws IOException {
    // Present fields are emitted under the names in FirmwareInfoKeys. mode goes through
    // FirmwareType's converter rather than being written as a bare number.
    fieldWriter.beginObject();
    if ((bitField0_ & 1) != 0) {
      fieldWriter.writeEnum(FirmwareInfoKeys.modeKey, mode, FirmwareType.getConverter());
    }
    if ((bitField0_ & 2) != 0) {
      fieldWriter.writeString(FirmwareInfoKeys.revisionKey, revision);
    }
    if ((bitField0_ & 4) != 0) {
      fieldWriter.writeString(FirmwareInfoKeys.typeKey, type);
    }
    if ((bitField0_ & 8) != 0) {
      fieldWriter.writeString(FirmwareInfoKeys.applicationHashKey, applicationHash);
    }
    if ((bitField0_ & 16) != 0) {
      fieldWriter.writeString(FirmwareInfoKeys.bootloaderHashKey, bootloaderHash);
    }
    fieldWriter.endObject();
  }

  private FirmwareInfo duplicate() {
    // A fresh instance starts with no bits set, so mergeFrom gives it this message's bits and
    // values exactly. clone and cloneMessage both go through here.
    return new FirmwareInfo().mergeFrom(this);
  }

  @Override
  public final BaseMessage cloneMessage() throws CloneNotSupportedException {
    return duplicate();
  }

  @Override
  public final BaseMessage mergeFrom(CodedInput input) throws IOException {
    // Tags are read until tag 0, and bits are ORed in, so fields absent from the input keep their
    // current values and bits.
    FirmwareInfo firmwareInfo = this;
    int tag = input.readTag();
    while (true) {
      switch (tag) {
      case 0:
        return firmwareInfo;
      // The cases are ordered to fall through. After a field is read, if the next tag belongs to
      // the case below, control drops straight into it; otherwise continue sends the tag back
      // through the switch. The read order 10, 18, 26, 34, 80 differs from the write order, where
      // 80 comes first.
      case 10:  // string revision
        input.readString(firmwareInfo.revision);
        firmwareInfo.bitField0_ |= 2;
        tag = input.readTag();
        if (tag != 18) {
          continue;
        }
      case 18:  // string type
        input.readString(firmwareInfo.type);
        firmwareInfo.bitField0_ |= 4;
        tag = input.readTag();
        if (tag != 26) {
          continue;
        }
      case 26:  // string applicationHash
        input.readString(firmwareInfo.applicationHash);
        firmwareInfo.bitField0_ |= 8;
        tag = input.readTag();
        if (tag != 34) {
          continue;
        }
      case 34:  // string bootloaderHash
        input.readString(firmwareInfo.bootloaderHash);
        firmwareInfo.bitField0_ |= 16;
        tag = input.readTag();
        if (tag != 80) {
          continue;
        }
      case 80: {  // enum mode (us.galbevio.gui.lib.FirmwareType)
        int number = input.readRawVarint32();
        // forNumber returns null for any number outside 0 to 2. For example, 7 is consumed from
        // the input and dropped, and the mode bit is left as it was.
        FirmwareType type = FirmwareType.forNumber(number);
        if (type != null) {  // do not include unknown enum into message
          firmwareInfo.mode = number;
          firmwareInfo.bitField0_ |= 1;
        }
      }
        // Tag 0 ends the input, and returning here saves one more pass through the switch.
        tag = input.readTag();
        if (tag == 0) {
          return firmwareInfo;
        }
        continue;
      default:
        // When skipField reports that it cannot skip this tag, parsing stops and the message read
        // so far is returned.
        if (!input.skipField(tag)) {
          return firmwareInfo;
        }
        tag = input.readTag();
      }
    }
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    return duplicate();
  }
}
