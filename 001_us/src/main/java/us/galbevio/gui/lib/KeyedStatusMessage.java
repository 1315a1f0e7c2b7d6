/*
 * Holds a status code, a byte key and debug text, with one presence bit per field in bitField0_.
 * The key can be set only through mutableKey, which marks it present before returning the list;
 * status and debug are public fields. Binary output writes status, key and debug in that order,
 * while the parser's fall-through path expects key, status, debug; a mismatch only costs one more
 * switch dispatch. Both writers and getSerializedSize include only fields whose bit is set.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class KeyedStatusMessage extends BaseMessage implements Cloneable {
    /**
     * Presence bits are 0x1 status, 0x2 key and 0x4 debug.
     */
    private int bitField0_;
  // constructor
  KeyedStatusMessage(){
    super((byte) 0);
  }

  // getter/setter

  // .ResultCode status = 10;
  public int status;

  public boolean hasStatus(){ return (bitField0_ & 0x00000001) != 0; }

  // bytes key = 1;
  private final EntryList key = new EntryList();

  /**
   * Sets the key bit before returning the list, so the key is treated as present even if the
   * caller leaves the list empty.
   */
  public EntryList mutableKey(){
    bitField0_ |= 0x00000002;
    return key;
  }

  // string debug = 11;
  public final EntryList debug = new EntryList();

  /**
   * Replaces this message's state with m's whenever either side has any bit set. When neither
   * does, only cachedSize is copied.
   */
  public KeyedStatusMessage mergeFrom(KeyedStatusMessage m){
    cachedSize = m.cachedSize;

    if((bitField0_ | m.bitField0_) != 0){
      bitField0_ = m.bitField0_;
      status = m.status;
      key.copyFrom(m.key);
      debug.copyFrom(m.debug);
    }
    return this;
  }

  public KeyedStatusMessage clearAll(){
    if(bitField0_ == 0) return this;
    cachedSize = -1;
    bitField0_ = 0;
    status = 0;
    key.clear();
    debug.clear();
    return this;
  }

  /**
   * Differs from clearAll only in leaving status unzeroed; clearing its bit hides the old value.
   */
  public KeyedStatusMessage clearQuick(){
    if(bitField0_ == 0) return this;
    cachedSize = -1;
    bitField0_ = 0;
    key.clear();
    debug.clear();
    return this;
  }

  @Override
  public boolean equals(Object o){
    if(o == this){
      return true;
    }
    if(!(o instanceof KeyedStatusMessage)){
      return false;
    }
    final KeyedStatusMessage other = (KeyedStatusMessage) o;
    // Masks must match exactly, and only present fields are compared after that.
    if(bitField0_ != other.bitField0_){
      return false;
    }
    if(hasStatus() && status != other.status){
      return false;
    }
    if((bitField0_ & 0x00000002) != 0 && !key.equals(other.key)){
      return false;
    }
    if((bitField0_ & 0x00000004) != 0 && !debug.equals(other.debug)){
      return false;
    }

    return true;
  }

  @Override
  public void writeTo(CodedOutput output) throws IOException{
    // Tags are field number << 3 | wire type. Status is field 10 varint, so 0x50 (80). Key is
    // field 1 length-delimited, so 0xa (10). Debug is field 11 length-delimited, so 0x5a (90).
    if((bitField0_ & 0x00000001) != 0){
      output.writeRawByte((byte) 0x50);
      output.writeInt32NoTag(status);
    }
    if((bitField0_ & 0x00000002) != 0){
      output.writeRawByte((byte) 0xa);
      output.writeBytesNoTag(key);
    }
    if((bitField0_ & 0x00000004) != 0){
      output.writeRawByte((byte) 0x5a);
      output.writeStringNoTag(debug);
    }
  }

  @Override
  public int getSerializedSize(){
    int size = 0;
    if((bitField0_ & 0x00000001) != 0){
      size += 1 + CodedOutput.computeInt32SizeNoTag(status);
    }
    if((bitField0_ & 0x00000002) != 0){
      size += 1 + CodedOutput.computeBytesSizeNoTag(key);
    }
    if((bitField0_ & 0x00000004) != 0){
      size += 1 + CodedOutput.computeStringSizeNoTag(debug);
    }
    return size;
  }

  @Override
  public void writeTo(StructWriter writer) throws IOException{
    writer.beginObject();
    if((bitField0_ & 0x00000001) != 0){
      writer.writeEnum(KeyedStatusMessageKeys.statusKey, status, us.galbevio.gui.lib.ResultCode.lookup());
    }
    if((bitField0_ & 0x00000002) != 0){
      writer.writeBytes(KeyedStatusMessageKeys.keyKey, key);
    }
    if((bitField0_ & 0x00000004) != 0){
      writer.writeString(KeyedStatusMessageKeys.debugKey, debug);
    }
    writer.endObject();
  }

  private KeyedStatusMessage copy(){
    return new KeyedStatusMessage().mergeFrom(this);
  }

  @Override
  public BaseMessage cloneMessage() throws CloneNotSupportedException{
    return copy();
  }

  @Override
  public BaseMessage mergeFrom(CodedInput input) throws IOException{
    final CodedInput reader = input;
    final KeyedStatusMessage message = this;
    // Tags 10, 80, 90 in that order fall straight through. Any other order still parses, because
    // each mismatched tag goes back through the switch.
    int tag = reader.readTag();
    loop:
    while(true){
      switch(tag){
        case 0:
          break loop;
        default:{
          // Unknown fields are skipped. A false result from skipField stops parsing with the
          // fields read so far kept.
          if(!reader.skipField(tag)){
            break loop;
          }
          tag = reader.readTag();
          continue loop;
        }
        case 10:{
reader.readBytes(message.key);

          message.bitField0_ |= 0x00000002;
          tag = reader.readTag();
          if(tag != 80){
            continue loop;
          }
        }

        case 80:{
          int ___messageStatus2 = 0;
          // ResultCode.fromNumber returns null outside 0..2. A status of 3, for example, is read
          // but not stored, and its bit stays clear.
          if(us.galbevio.gui.lib.ResultCode.fromNumber(___messageStatus2 = reader.readInt32()) != null){
            message.status = ___messageStatus2;
            message.bitField0_ |= 0x00000001;
          }

          tag = reader.readTag();
          if(tag != 90){
            continue loop;
          }
        }

        case 90:{
reader.readString(message.debug);

          message.bitField0_ |= 0x00000004;
          tag = reader.readTag();
          // A 0 tag leaves the switch; the next pass through the loop ends parsing at case 0.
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
