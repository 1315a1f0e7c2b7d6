/*
 * Chunk message that also carries a sequence number and a last-packet flag, with one presence bit
 * per field in bitField0_. Setters and mutableData set the bits, and mergeFrom(CodedInput) sets a
 * bit for each field it accepts. The writers, getSerializedSize and equals consider only present
 * fields. Binary output follows bit order, while the parser's fall-through path follows
 * field-number order; parsing accepts either, since each mismatched tag is dispatched again.
 * writeTo(StructWriter) names fields through SequencedChunkMessageKeys.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class SequencedChunkMessage extends BaseMessage implements Cloneable {
    /**
     * Presence bits are 0x1 sequenceNumber, 0x2 offset, 0x4 length, 0x8 partition, 0x10 status,
     * 0x20 lastPacket, 0x40 data and 0x80 debug. Bit order is not field-number order.
     */
    private int bitField0_;
  // constructor
  SequencedChunkMessage(){
    super((byte) 0);
  }

  // getter/setter

  // sequenceNumber = 1;
  private int sequenceNumber;

  public SequencedChunkMessage setSequenceNumber(int value){
    bitField0_ |= 0x00000001;
    sequenceNumber = value;
    return this;
  }

  // offset = 2;
  private int offset;

  public SequencedChunkMessage setOffset(int value){
    bitField0_ |= 0x00000002;
    offset = value;
    return this;
  }

  // length = 3;
  private int length;

  public SequencedChunkMessage setLength(int value){
    bitField0_ |= 0x00000004;
    length = value;
    return this;
  }

  // .ImageType partition = 5;
  private int partition;

  /**
   * Stores the Tier's number, so partition is handled as a plain int everywhere else.
   */
  public SequencedChunkMessage setPartition(us.galbevio.gui.lib.Tier value){
    bitField0_ |= 0x00000008;
    partition = value.number;
    return this;
  }

  // .ResultCode status = 10;
  public int status;

  public boolean hasStatus(){ return (bitField0_ & 0x00000010) != 0; }

  // bool lastPacket = 4;
  private boolean lastPacket;

  /**
   * Marks the flag present even when value is false, so an explicit false is still written and
   * compared.
   */
  public SequencedChunkMessage setLastPacket(boolean value){
    bitField0_ |= 0x00000020;
    lastPacket = value;
    return this;
  }

  // bytes data = 8;
  private final EntryList data = new EntryList();

  /**
   * Sets the data bit before returning the list, so the data counts as present even if the caller
   * adds nothing.
   */
  public EntryList mutableData(){
    bitField0_ |= 0x00000040;
    return data;
  }

  // string debug = 11;
  public final EntryList debug = new EntryList();

  /**
   * Replaces, rather than combines, when either side has any bit set: all bits, scalars and both
   * lists come from m. When neither does, only cachedSize is copied.
   */
  public SequencedChunkMessage mergeFrom(SequencedChunkMessage m){
    cachedSize = m.cachedSize;

    if((bitField0_ | m.bitField0_) != 0){
      bitField0_ = m.bitField0_;
      sequenceNumber = m.sequenceNumber;
      offset = m.offset;
      length = m.length;
      partition = m.partition;
      status = m.status;
      lastPacket = m.lastPacket;
      data.copyFrom(m.data);
      debug.copyFrom(m.debug);
    }
    return this;
  }

  public SequencedChunkMessage clearAll(){
    if(bitField0_ == 0) return this;
    cachedSize = -1;
    bitField0_ = 0;
    sequenceNumber = 0;
    offset = 0;
    length = 0;
    partition = 0;
    status = 0;
    lastPacket = false;
    data.clear();
    debug.clear();
    return this;
  }

  /**
   * Leaves the six scalar fields unzeroed; clearing the presence bits is what hides them.
   */
  public SequencedChunkMessage clearQuick(){
    if(bitField0_ == 0) return this;
    cachedSize = -1;
    bitField0_ = 0;
    data.clear();
    debug.clear();
    return this;
  }

  @Override
  public boolean equals(Object o){
    if(o == this){
      return true;
    }
    if(!(o instanceof SequencedChunkMessage)){
      return false;
    }
    final SequencedChunkMessage other = (SequencedChunkMessage) o;
    // Unequal masks mean unequal messages. Otherwise only fields whose bit is set are compared.
    if(bitField0_ != other.bitField0_){
      return false;
    }
    if((bitField0_ & 0x00000001) != 0 && sequenceNumber != other.sequenceNumber){
      return false;
    }
    if((bitField0_ & 0x00000002) != 0 && offset != other.offset){
      return false;
    }
    if((bitField0_ & 0x00000004) != 0 && length != other.length){
      return false;
    }
    if((bitField0_ & 0x00000008) != 0 && partition != other.partition){
      return false;
    }
    if(hasStatus() && status != other.status){
      return false;
    }
    if((bitField0_ & 0x00000020) != 0 && lastPacket != other.lastPacket){
      return false;
    }
    if((bitField0_ & 0x00000040) != 0 && !data.equals(other.data)){
      return false;
    }
    if((bitField0_ & 0x00000080) != 0 && !debug.equals(other.debug)){
      return false;
    }

    return true;
  }

  @Override
  public void writeTo(CodedOutput output) throws IOException{
    if((bitField0_ & 0x00000001) != 0){
      // Tags are field << 3 | wire type. sequenceNumber is field 1, giving 0x8. lastPacket is
      // field 4, giving 0x20 (32). Partition is field 5, giving 0x28 (40). All three are varints.
      output.writeRawByte((byte) 0x8);
      output.writeInt32NoTag(sequenceNumber);
    }
    if((bitField0_ & 0x00000002) != 0){
      output.writeRawByte((byte) 0x10);
      output.writeInt32NoTag(offset);
    }
    if((bitField0_ & 0x00000004) != 0){
      output.writeRawByte((byte) 0x18);
      output.writeInt32NoTag(length);
    }
    if((bitField0_ & 0x00000008) != 0){
      output.writeRawByte((byte) 0x28);
      output.writeInt32NoTag(partition);
    }
    if((bitField0_ & 0x00000010) != 0){
      output.writeRawByte((byte) 0x50);
      output.writeInt32NoTag(status);
    }
    if((bitField0_ & 0x00000020) != 0){
      output.writeRawByte((byte) 0x20);
      output.writeBoolNoTag(lastPacket);
    }
    if((bitField0_ & 0x00000040) != 0){
      output.writeRawByte((byte) 0x42);
      output.writeBytesNoTag(data);
    }
    if((bitField0_ & 0x00000080) != 0){
      output.writeRawByte((byte) 0x5a);
      output.writeStringNoTag(debug);
    }
  }

  @Override
  public int getSerializedSize(){
    // Adds one tag byte plus the value size for each present field, matching writeTo branch for
    // branch.
    int size = 0;
    if((bitField0_ & 0x00000001) != 0){
      size += 1 + CodedOutput.computeInt32SizeNoTag(sequenceNumber);
    }
    if((bitField0_ & 0x00000002) != 0){
      size += 1 + CodedOutput.computeInt32SizeNoTag(offset);
    }
    if((bitField0_ & 0x00000004) != 0){
      size += 1 + CodedOutput.computeInt32SizeNoTag(length);
    }
    if((bitField0_ & 0x00000008) != 0){
      size += 1 + CodedOutput.computeInt32SizeNoTag(partition);
    }
    if((bitField0_ & 0x00000010) != 0){
      size += 1 + CodedOutput.computeInt32SizeNoTag(status);
    }
    if((bitField0_ & 0x00000020) != 0){
      // A bool always encodes as one byte, so the flag costs its tag byte plus 1 without calling a
      // size helper.
      size += 1 + 0x00000001;
    }
    if((bitField0_ & 0x00000040) != 0){
      size += 1 + CodedOutput.computeBytesSizeNoTag(data);
    }
    if((bitField0_ & 0x00000080) != 0){
      size += 1 + CodedOutput.computeStringSizeNoTag(debug);
    }
    return size;
  }

  @Override
  public void writeTo(StructWriter writer) throws IOException{
    writer.beginObject();
    if((bitField0_ & 0x00000001) != 0){
      writer.writeInt32(SequencedChunkMessageKeys.sequenceNumberKey, sequenceNumber);
    }
    if((bitField0_ & 0x00000002) != 0){
      writer.writeInt32(SequencedChunkMessageKeys.offsetKey, offset);
    }
    if((bitField0_ & 0x00000004) != 0){
      writer.writeInt32(SequencedChunkMessageKeys.lengthKey, length);
    }
    if((bitField0_ & 0x00000008) != 0){
      writer.writeEnum(SequencedChunkMessageKeys.partitionKey, partition, us.galbevio.gui.lib.Tier.getLookup());
    }
    if((bitField0_ & 0x00000010) != 0){
      writer.writeEnum(SequencedChunkMessageKeys.statusKey, status, us.galbevio.gui.lib.ResultCode.lookup());
    }
    if((bitField0_ & 0x00000020) != 0){
      // The structured key for this field is isLastPacket, not the field name.
      writer.writeBool(SequencedChunkMessageKeys.lastPacketKey, lastPacket);
    }
    if((bitField0_ & 0x00000040) != 0){
      writer.writeBytes(SequencedChunkMessageKeys.dataKey, data);
    }
    if((bitField0_ & 0x00000080) != 0){
      writer.writeString(SequencedChunkMessageKeys.debugKey, debug);
    }
    writer.endObject();
  }

  private SequencedChunkMessage copy(){
    return new SequencedChunkMessage().mergeFrom(this);
  }

  @Override
  public BaseMessage cloneMessage() throws CloneNotSupportedException{
    return copy();
  }

  @Override
  public BaseMessage mergeFrom(CodedInput input) throws IOException{
    final CodedInput reader = input;
    final SequencedChunkMessage message = this;
    // Tags in the order 8, 16, 24, 32, 40, 66, 80, 90 fall through case by case; a tag out of that
    // order re-enters the switch.
    int tag = reader.readTag();
    loop:
    while(true){
      switch(tag){
        case 0:
          break loop;
        default:{
          // Skips unknown fields. If skipField returns false, parsing stops with what has been
          // read so far.
          if(!reader.skipField(tag)){
            break loop;
          }
          tag = reader.readTag();
          continue loop;
        }
        case 8:{

          message.sequenceNumber = reader.readInt32();
          message.bitField0_ |= 0x00000001;
          tag = reader.readTag();
          if(tag != 16){
            continue loop;
          }
        }

        case 16:{

          message.offset = reader.readInt32();
          message.bitField0_ |= 0x00000002;
          tag = reader.readTag();
          if(tag != 24){
            continue loop;
          }
        }

        case 24:{

          message.length = reader.readInt32();
          message.bitField0_ |= 0x00000004;
          tag = reader.readTag();
          if(tag != 32){
            continue loop;
          }
        }

        case 32:{

          message.lastPacket = reader.readBool();
          message.bitField0_ |= 0x00000020;
          tag = reader.readTag();
          if(tag != 40){
            continue loop;
          }
        }

        case 40:{
          int ___messagePartition6 = 0;
          // A partition number that Tier.forNumber rejects is consumed but neither stored nor
          // marked present.
          if(us.galbevio.gui.lib.Tier.forNumber(___messagePartition6 = reader.readInt32()) != null){
            message.partition = ___messagePartition6;
            message.bitField0_ |= 0x00000008;
          }

          tag = reader.readTag();
          if(tag != 66){
            continue loop;
          }
        }

        case 66:{
reader.readBytes(message.data);

          message.bitField0_ |= 0x00000040;
          tag = reader.readTag();
          if(tag != 80){
            continue loop;
          }
        }

        case 80:{
          int ___messageStatus10 = 0;
          // A status outside 0..2 gets a null from fromNumber, so it is consumed and dropped.
          if(us.galbevio.gui.lib.ResultCode.fromNumber(___messageStatus10 = reader.readInt32()) != null){
            message.status = ___messageStatus10;
            message.bitField0_ |= 0x00000010;
          }

          tag = reader.readTag();
          if(tag != 90){
            continue loop;
          }
        }

        case 90:{
reader.readString(message.debug);

          message.bitField0_ |= 0x00000080;
          tag = reader.readTag();
          // A 0 tag drops out of the switch, and case 0 ends the loop on the next pass.
          if(tag != 0){
            continue loop;
          }
        }

      }
    }

    return message;
  }

  @Override
  public BaseMessage clear(){
    return clearAll();
  }

  @Override
  public Object clone() throws CloneNotSupportedException{
    return copy();
  }
}
