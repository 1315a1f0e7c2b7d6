/*
 * Holds one chunk's offset, length, partition, status, data bytes and debug text, with one bit of
 * bitField0_ per field recording which fields are present. Setters and mergeFrom set those bits.
 * Both writers, getSerializedSize and equals look only at fields whose bit is set, so a field with
 * no bit is never written, even if its value is nonzero. writeTo(CodedOutput) puts a one-byte tag
 * before each field, mergeFrom(CodedInput) dispatches on those same tags, and getSerializedSize
 * must add up exactly what writeTo writes. writeTo(StructWriter) emits the same fields by name,
 * using ChunkMessageKeys.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class ChunkMessage extends BaseMessage implements Cloneable {
    /**
     * Presence bits are 0x1 offset, 0x2 length, 0x4 partition, 0x8 status, 0x10 data and 0x20
     * debug. These masks must agree across the setters, equals, both writeTo methods,
     * getSerializedSize and mergeFrom.
     */
    private int bitField0_;
  // constructor
  ChunkMessage(){
    super((byte) 0);
  }

  // getter/setter

  // offset = 2;
  public int offset;

  public ChunkMessage setOffset(int value){
    bitField0_ |= 0x00000001;
    offset = value;
    return this;
  }

  // length = 3;
  public int length;

  public ChunkMessage setLength(int value){
    bitField0_ |= 0x00000002;
    length = value;
    return this;
  }

  // .ImageType partition = 1;
  private int partition;

  /**
   * Stores the Tier's number rather than the constant, so partition is compared, sized and written
   * as a plain int.
   */
  public ChunkMessage setPartition(us.galbevio.gui.lib.Tier value){
    bitField0_ |= 0x00000004;
    partition = value.number;
    return this;
  }

  // .ResultCode status = 10;
  public int status;

  public boolean hasStatus(){ return (bitField0_ & 0x00000008) != 0; }

  // bytes data = 8;
  public final EntryList data = new EntryList();

  // string debug = 11;
  public final EntryList debug = new EntryList();

  public boolean hasDebug(){ return (bitField0_ & 0x00000020) != 0; }

  /**
   * Replaces this message's state with m's rather than combining them. When either side has any
   * bit set, all bits, scalars and both lists are taken from m. When neither does, only cachedSize
   * is taken.
   */
  public ChunkMessage mergeFrom(ChunkMessage m){
    cachedSize = m.cachedSize;

    if((bitField0_ | m.bitField0_) != 0){
      bitField0_ = m.bitField0_;
      offset = m.offset;
      length = m.length;
      partition = m.partition;
      status = m.status;
      data.copyFrom(m.data);
      debug.copyFrom(m.debug);
    }
    return this;
  }

  /**
   * Returns early when no bit is set, so cachedSize and any values assigned straight to the public
   * fields are left as they are.
   */
  public ChunkMessage clearAll(){
    if(bitField0_ == 0) return this;
    cachedSize = -1;
    bitField0_ = 0;
    offset = 0;
    length = 0;
    partition = 0;
    status = 0;
    data.clear();
    debug.clear();
    return this;
  }

  /**
   * Unlike clearAll, leaves the scalar fields holding their old values. They stay hidden because
   * every reader checks the presence bits first, and those bits are zeroed here.
   */
  public ChunkMessage clearQuick(){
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
    if(!(o instanceof ChunkMessage)){
      return false;
    }
    final ChunkMessage other = (ChunkMessage) o;
    // Different presence masks mean the messages are unequal. With equal masks, only present
    // fields are compared, so stale values behind cleared bits never matter.
    if(bitField0_ != other.bitField0_){
      return false;
    }
    if((bitField0_ & 0x00000001) != 0 && offset != other.offset){
      return false;
    }
    if((bitField0_ & 0x00000002) != 0 && length != other.length){
      return false;
    }
    if((bitField0_ & 0x00000004) != 0 && partition != other.partition){
      return false;
    }
    if(hasStatus() && status != other.status){
      return false;
    }
    if((bitField0_ & 0x00000010) != 0 && !data.equals(other.data)){
      return false;
    }
    if(hasDebug() && !debug.equals(other.debug)){
      return false;
    }

    return true;
  }

  @Override
  public void writeTo(CodedOutput output) throws IOException{
    // Each tag byte is the field number shifted left three bits, ORed with the protobuf wire type.
    // Offset is field 2, varint type 0, so 2<<3|0 = 0x10. Data is field 8, length-delimited type
    // 2, so 8<<3|2 = 0x42.
    if((bitField0_ & 0x00000001) != 0){
      output.writeRawByte((byte) 0x10);
      output.writeInt32NoTag(offset);
    }
    if((bitField0_ & 0x00000002) != 0){
      output.writeRawByte((byte) 0x18);
      output.writeInt32NoTag(length);
    }
    if((bitField0_ & 0x00000004) != 0){
      output.writeRawByte((byte) 0x8);
      output.writeInt32NoTag(partition);
    }
    if((bitField0_ & 0x00000008) != 0){
      output.writeRawByte((byte) 0x50);
      output.writeInt32NoTag(status);
    }
    if((bitField0_ & 0x00000010) != 0){
      output.writeRawByte((byte) 0x42);
      output.writeBytesNoTag(data);
    }
    if((bitField0_ & 0x00000020) != 0){
      output.writeRawByte((byte) 0x5a);
      output.writeStringNoTag(debug);
    }
  }

  @Override
  public int getSerializedSize(){
    // Counts one tag byte plus the encoded value for each present field, branch for branch with
    // writeTo. A field added to one method must be added to the other.
    int size = 0;
    if((bitField0_ & 0x00000001) != 0){
      size += 1 + CodedOutput.computeInt32SizeNoTag(offset);
    }
    if((bitField0_ & 0x00000002) != 0){
      size += 1 + CodedOutput.computeInt32SizeNoTag(length);
    }
    if((bitField0_ & 0x00000004) != 0){
      size += 1 + CodedOutput.computeInt32SizeNoTag(partition);
    }
    if((bitField0_ & 0x00000008) != 0){
      size += 1 + CodedOutput.computeInt32SizeNoTag(status);
    }
    if((bitField0_ & 0x00000010) != 0){
      size += 1 + CodedOutput.computeBytesSizeNoTag(data);
    }
    if((bitField0_ & 0x00000020) != 0){
      size += 1 + CodedOutput.computeStringSizeNoTag(debug);
    }
    return size;
  }

  @Override
  public void writeTo(StructWriter writer) throws IOException{
    writer.beginObject();
    if((bitField0_ & 0x00000001) != 0){
      writer.writeInt32(ChunkMessageKeys.offsetKey, offset);
    }
    if((bitField0_ & 0x00000002) != 0){
      writer.writeInt32(ChunkMessageKeys.lengthKey, length);
    }
    if((bitField0_ & 0x00000004) != 0){
      writer.writeEnum(ChunkMessageKeys.partitionKey, partition, us.galbevio.gui.lib.Tier.getLookup());
    }
    if((bitField0_ & 0x00000008) != 0){
      writer.writeEnum(ChunkMessageKeys.statusKey, status, us.galbevio.gui.lib.ResultCode.lookup());
    }
    if((bitField0_ & 0x00000010) != 0){
      writer.writeBytes(ChunkMessageKeys.dataKey, data);
    }
    if((bitField0_ & 0x00000020) != 0){
      writer.writeString(ChunkMessageKeys.debugKey, debug);
    }
    writer.endObject();
  }

  private ChunkMessage copy(){
    // Builds the copy by running mergeFrom on a fresh instance, so the result carries this
    // message's bits, scalars, lists and cachedSize.
    return new ChunkMessage().mergeFrom(this);
  }

  @Override
  public BaseMessage cloneMessage() throws CloneNotSupportedException{
    return copy();
  }

  @Override
  public BaseMessage mergeFrom(CodedInput input) throws IOException{
    final CodedInput reader = input;
    final ChunkMessage message = this;
    // Each case reads its field and then the next tag. If that tag belongs to the following case,
    // control falls through without another switch; otherwise continue loop dispatches it again.
    // Tags in the order 8, 16, 24, 66, 80, 90 take the fall-through path all the way.
    int tag = reader.readTag();
    loop:
    while(true){
      switch(tag){
        // Tag 0 ends the message.
        case 0:
          break loop;
        default:{
          // Unknown tags are skipped. When skipField returns false, parsing stops and the message
          // keeps whatever it has read so far.
          if(!reader.skipField(tag)){
            break loop;
          }
          tag = reader.readTag();
          continue loop;
        }
        case 8:{
          int ___messagePartition1 = 0;
          // A number that Tier.forNumber does not recognise is consumed but dropped, so neither
          // partition nor its bit changes.
          if(us.galbevio.gui.lib.Tier.forNumber(___messagePartition1 = reader.readInt32()) != null){
            message.partition = ___messagePartition1;
            message.bitField0_ |= 0x00000004;
          }

          tag = reader.readTag();
          if(tag != 16){
            continue loop;
          }
        }

        case 16:{

          message.offset = reader.readInt32();
          message.bitField0_ |= 0x00000001;
          tag = reader.readTag();
          if(tag != 24){
            continue loop;
          }
        }

        case 24:{

          message.length = reader.readInt32();
          message.bitField0_ |= 0x00000002;
          tag = reader.readTag();
          if(tag != 66){
            continue loop;
          }
        }

        case 66:{
reader.readBytes(message.data);

          message.bitField0_ |= 0x00000010;
          tag = reader.readTag();
          if(tag != 80){
            continue loop;
          }
        }

        case 80:{
          int ___messageStatus2 = 0;
          if(us.galbevio.gui.lib.ResultCode.fromNumber(___messageStatus2 = reader.readInt32()) != null){
            message.status = ___messageStatus2;
            message.bitField0_ |= 0x00000008;
          }

          tag = reader.readTag();
          if(tag != 90){
            continue loop;
          }
        }

        case 90:{
reader.readString(message.debug);

          message.bitField0_ |= 0x00000020;
          tag = reader.readTag();
          // When the tag is 0, control leaves the switch, the while loop runs again, and case 0
          // ends it.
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
