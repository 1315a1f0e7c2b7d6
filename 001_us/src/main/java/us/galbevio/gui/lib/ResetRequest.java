/*
 * Holds a reset request message with a boolean clear and two string fields, flags and log, each
 * marked present by a bit in bitField0_ and kept private. mergeFrom(CodedInput) fills fields and
 * sets bits. writeTo(CodedOutput) and getSerializedSize emit and measure only fields whose bit is
 * set. equals, clear, clearCollections and the copy via mergeFrom(ResetRequest) all key off the
 * same bits.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class ResetRequest extends BaseMessage<ResetRequest> implements Cloneable {
    /**
     * The bits are 1 clear, 2 flags and 4 log.
     */
    private int bitField0_;
  
  ResetRequest() {
    super((byte) 0);
  }

  private boolean clear;

  private final EntryList flags = new EntryList();
        
  private final EntryList log = new EntryList();

  /**
   * Overwrites this message with other's bits and values. When neither side has a bit set, only
   * cachedSize is copied.
   */
  public final ResetRequest mergeFrom(ResetRequest other) {
    cachedSize = other.cachedSize;
    if ((bitField0_ | other.bitField0_) != 0) {
      bitField0_ = other.bitField0_;
      clear = other.clear;
      flags.copyFrom(other.flags);
      log.copyFrom(other.log);
    }
    return this;
  }

  @Override
  public final ResetRequest clear() {
    // Returns at once when no bit is set, leaving cachedSize and the field values as they were.
    if (bitField0_ == 0) {
      return this;
    }
    cachedSize = -1;
    bitField0_ = 0;
    // This assigns the boolean field named clear, not the method.
    clear = false;
    flags.clear();
    log.clear();
    return this;
  }

  /**
   * Works like clear() but keeps the boolean field's value; only its bit is dropped with the
   * others.
   */
  public final ResetRequest clearCollections() {
    if (bitField0_ == 0) {
      return this;
    }
    cachedSize = -1;
    bitField0_ = 0;
    flags.clear();
    log.clear();
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ResetRequest)) {
      return false;
    }
    ResetRequest other = (ResetRequest)o;
    // The bitfields must match first; then only fields with their bit set are compared.
    return bitField0_ == other.bitField0_
       && ((bitField0_ & 1) == 0 || clear == other.clear) && ((bitField0_ & 2) == 0 || flags.equals(other.flags))
       && ((bitField0_ & 4) == 0 || log.equals(other.log));
  }

  @Override
  public final void writeTo(CodedOutput writer) throws IOException {
    // The bool goes out first even though its tag 24 is the largest. Its size is always one tag
    // byte plus one value byte, which is the fixed 2 in getSerializedSize.
    if ((bitField0_ & 1) != 0) {  // optional bool clear
      writer.writeRawByte((byte)24);
      writer.writeBoolNoTag(clear);
    }
    if ((bitField0_ & 2) != 0) {  // optional string flags
      writer.writeRawByte((byte)10);
      writer.writeStringNoTag(flags);
    }
    if ((bitField0_ & 4) != 0) {  // optional string log
      writer.writeRawByte((byte)18);
      writer.writeStringNoTag(log);
    }
  }

  @Override
  public final int getSerializedSize() {
    int size = 0;
    if ((bitField0_ & 1) != 0) {
      size += 2;
    }
    if ((bitField0_ & 2) != 0) {
      // Each string costs one tag byte plus the length-prefixed size from computeStringSizeNoTag,
      // matching the single writeRawByte in writeTo.
      size += (1 + CodedOutput.computeStringSizeNoTag(flags));
    }
    if ((bitField0_ & 4) != 0) {
      size += (1 + CodedOutput.computeStringSizeNoTag(log));
    }
    return size;
  }

  @Override
  public final void writeTo(StructWriter fieldWriter) throws IOException {
    // Present fields are emitted under the ResetRequestKeys names, in the same order as the binary
    // writer.
    fieldWriter.beginObject();
    if ((bitField0_ & 1) != 0) {
      fieldWriter.writeBool(ResetRequestKeys.clearKey, clear);
    }
    if ((bitField0_ & 2) != 0) {
      fieldWriter.writeString(ResetRequestKeys.flagsKey, flags);
    }
    if ((bitField0_ & 4) != 0) {
      fieldWriter.writeString(ResetRequestKeys.logKey, log);
    }
    fieldWriter.endObject();
  }

  private ResetRequest duplicate() {
    // A new instance has no bits, so mergeFrom copies everything into it. Both clone and
    // cloneMessage use it.
    return new ResetRequest().mergeFrom(this);
  }

  @Override
  public final BaseMessage cloneMessage() throws CloneNotSupportedException {
    return duplicate();
  }

  @Override
  public final BaseMessage mergeFrom(CodedInput input) throws IOException {
    ResetRequest resetRequest = this;
    // The fall-through order is 10, 18, 24, which differs from the write order 24, 10, 18. A next
    // tag that does not match the case below goes back through the switch. Bits are ORed in, so
    // fields absent from the input keep their values.
    int tag = input.readTag();
    while (true) {
      switch (tag) {
      case 0:
        return resetRequest;
      case 10:  // string flags
        input.readString(resetRequest.flags);
        resetRequest.bitField0_ |= 2;
        tag = input.readTag();
        if (tag != 18) {
          continue;
        }
      case 18:  // string log
        input.readString(resetRequest.log);
        resetRequest.bitField0_ |= 4;
        tag = input.readTag();
        if (tag != 24) {
          continue;
        }
      case 24:  // bool clear
        resetRequest.clear = input.readBool();
        resetRequest.bitField0_ |= 1;
        tag = input.readTag();
        // Tag 0 ends the input, so the message is returned without another pass through the
        // switch.
        if (tag == 0) {
          return resetRequest;
        }
        continue;
      default:
        // When skipField reports failure, parsing stops and returns what was read so far.
        if (!input.skipField(tag)) {
          return resetRequest;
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
