/*
 * Message with no fields. In binary form it writes nothing and reports size zero, it writes an
 * empty object through StructWriter, and any two instances are equal. Parsing skips every field it
 * meets until tag 0 arrives or skipField returns false, so input written for a message with fields
 * can be read and discarded.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class EmptyMessage extends BaseMessage implements Cloneable {
    private int bitField0_;
  // constructor
  private EmptyMessage(){
    super((byte) 0);
  }

  @Override
  public boolean equals(Object o){
    if(o == this){
      return true;
    }
    if(!(o instanceof EmptyMessage)){
      return false;
    }

    return true;
  }

  @Override
  public void writeTo(CodedOutput output) throws IOException{
  }

  @Override
  public int getSerializedSize(){
    return 0;
  }

  @Override
  public void writeTo(StructWriter writer) throws IOException{
    writer.beginObject();
    writer.endObject();
  }

  // only the cached size is carried over, there are no fields
  private EmptyMessage copy(){
    final EmptyMessage copy = new EmptyMessage();
    copy.cachedSize = cachedSize;
    return copy;
  }

  @Override
  public BaseMessage cloneMessage() throws CloneNotSupportedException{
    return copy();
  }

  @Override
  public BaseMessage mergeFrom(CodedInput input) throws IOException{
    final CodedInput reader = input;
    final EmptyMessage message = this;
    int tag = reader.readTag();
    loop:
    while(true){
      switch(tag){
        case 0:
          break loop;
        default:{
          if(!reader.skipField(tag)){
            break loop;
          }
          tag = reader.readTag();
          continue loop;
        }
      }
    }

    return message;
  }

  @Override
  public BaseMessage clear(){
    if(bitField0_ == 0) return this;
    cachedSize = -1;
    return this;
  }

  @Override
  public Object clone() throws CloneNotSupportedException{
    return copy();
  }
}
