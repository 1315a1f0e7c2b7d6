/*
 * Carries one record of integer and boolean fields plus two EntryList payloads, data and debug,
 * with presence tracked in bitField bits 0x1 through 0x80. Setters and getData set bits, while
 * status and debug are public fields that gain their bits only through parsing or copying. The
 * bits decide what both writeTo methods emit, what getSerializedSize counts and what equals
 * compares. Input arrives by copy from another Packet, by JSON field names or by binary tags. In
 * both parsers, partition and status are kept only when the Tier or Result2 lookup recognizes the
 * number.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Packet
  extends AbstractMessage
  implements Cloneable
{
  /**
   * These private scalars change only through setters, which also set their presence bit. Only
   * sequenceNumber has a getter.
   */
  private int sequenceNumber;
  private int offset;
  private int length;
  /**
   * Stores a Tier number, not the Tier object: setPartition saves value.number.
   */
  private int partition;
  /**
   * Assigning status directly does not set bit 0x10, so writeTo skips it until a parse or a copy
   * sets the bit.
   */
  public int status;
  private boolean isLastPacket;
  /**
   * Both lists are final and reused: reset, clearQuick and mergeFrom change their contents in
   * place.
   */
  private final EntryList data = new EntryList();
  /**
   * debug gets bit 0x80 only from parsing or mergeFrom. Nothing here sets that bit on access.
   */
  public final EntryList debug = new EntryList();
  
  Packet() {}
  
  public final int getSequenceNumber()
  {
    return sequenceNumber;
  }

  public final Packet setSequenceNumber(int value)
  {
    bitField |= 1;
    sequenceNumber = value;
    return this;
  }
  
  public final Packet setOffset(int value)
  {
    bitField |= 2;
    offset = value;
    return this;
  }
  
  public final Packet setLength(int value)
  {
    bitField |= 4;
    length = value;
    return this;
  }
  
  public final Packet setPartition(Tier value)
  {
    bitField |= 8;
    partition = value.number;
    return this;
  }
  
  public final boolean hasStatus()
  {
    return (bitField & 0x10) != 0;
  }
  
  public final Packet setIsLastPacket(boolean value)
  {
    bitField |= 0x20;
    isLastPacket = value;
    return this;
  }
  
  /**
   * Calling this marks data present, so it is serialized afterwards even if it stays empty.
   */
  public final EntryList getData()
  {
    bitField |= 0x40;
    return data;
  }
  
  /**
   * Overwrites rather than combines: bitField, the scalars and both lists are replaced from other.
   * When both sides are empty, nothing changes.
   */
  public final Packet mergeFrom(Packet other)
  {
    cachedSize = other.cachedSize;
    if ((bitField | other.bitField) != 0)
    {
      bitField = other.bitField;
      
      sequenceNumber = other.sequenceNumber;
      
      offset = other.offset;
      
      length = other.length;
      partition = other.partition;
      status = other.status;
      isLastPacket = other.isLastPacket;
      data.copyFrom(other.data);
      debug.copyFrom(other.debug);
    }
    return this;
  }
  
  public final Packet reset()
  {
    // With no bit set, returns early and leaves the scalars and list contents untouched, including
    // a directly assigned status.
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    bitField = 0;
    
    sequenceNumber = 0;
    
    offset = 0;
    
    length = 0;
    partition = 0;
    status = 0;
    isLastPacket = false;
    data.clear();
    debug.clear();
    return this;
  }
  
  /**
   * Leaves the scalars in place but clears both lists. The stale scalars stay hidden because every
   * reader checks the bits first.
   */
  @Override
  public final Packet clearQuick()
  {
    if (isEmpty()) {
      return this;
    }
    cachedSize = -1;
    bitField = 0;
    data.clear();
    debug.clear();
    return this;
  }
  
  @Override
  public final boolean equals(Object o)
  {
    if (o == this) {
      return true;
    }
    if (!(o instanceof Packet)) {
      return false;
    }
    Packet other = (Packet)o;
    // Compares the masks, then each field only where its bit is set, so values behind clear bits
    // never affect the result.
    return (bitField == other.bitField) && ((((bitField & 0x1) == 0) || (sequenceNumber == other.sequenceNumber))) && ((((bitField & 0x2) == 0) || (offset == other.offset))) && ((((bitField & 0x4) == 0) || (length == other.length))) && ((((bitField & 0x8) == 0) || (partition == other.partition))) && ((!hasStatus()) || (status == other.status)) && ((((bitField & 0x20) == 0) || (isLastPacket == other.isLastPacket))) && ((((bitField & 0x40) == 0) || (data.equals(other.data)))) && ((((bitField & 0x80) == 0) || (debug.equals(other.debug))));
  }
  
  @Override
  public final void writeTo(CodedOutput out)
    throws IOException
  {
    // Fields are written in the order sequenceNumber, offset, length, partition, status,
    // isLastPacket, data, debug, each after one tag byte. The parser's expected order differs, and
    // its break path handles that.
    if ((bitField & 0x1) != 0)
    {
      out.writeRawByte((byte)8);
      out.writeInt32NoTag(sequenceNumber);
    }
    if ((bitField & 0x2) != 0)
    {
      out.writeRawByte((byte)16);
      out.writeInt32NoTag(offset);
    }
    if ((bitField & 0x4) != 0)
    {
      out.writeRawByte((byte)24);
      out.writeInt32NoTag(length);
    }
    if ((bitField & 0x8) != 0)
    {
      out.writeRawByte((byte)40);
      out.writeInt32NoTag(partition);
    }
    if ((bitField & 0x10) != 0)
    {
      out.writeRawByte((byte)80);
      out.writeInt32NoTag(status);
    }
    if ((bitField & 0x20) != 0)
    {
      out.writeRawByte((byte)32);
      out.writeBoolNoTag(isLastPacket);
    }
    if ((bitField & 0x40) != 0)
    {
      out.writeRawByte((byte)66);
      out.writeBytesNoTag(data);
    }
    if ((bitField & 0x80) != 0)
    {
      out.writeRawByte((byte)90);
      out.writeEntriesNoTag(debug);
    }
  }
  
  @Override
  public final int getSerializedSize()
  {
    // Each int field costs one tag byte plus computeInt32SizeNoTag of its value. isLastPacket is a
    // fixed 2: the tag plus one byte. Example: with only sequenceNumber and isLastPacket set, the
    // size is 1 + computeInt32SizeNoTag(sequenceNumber) + 2.
    int size = 0;
    if ((bitField & 0x1) != 0) {
      size += 1 + CodedOutput.computeInt32SizeNoTag(sequenceNumber);
    }
    if ((bitField & 0x2) != 0) {
      size += 1 + CodedOutput.computeInt32SizeNoTag(offset);
    }
    if ((bitField & 0x4) != 0) {
      size += 1 + CodedOutput.computeInt32SizeNoTag(length);
    }
    if ((bitField & 0x8) != 0) {
      size += 1 + CodedOutput.computeInt32SizeNoTag(partition);
    }
    if ((bitField & 0x10) != 0) {
      size += 1 + CodedOutput.computeInt32SizeNoTag(status);
    }
    if ((bitField & 0x20) != 0) {
      size += 2;
    }
    if ((bitField & 0x40) != 0) {
      size += 1 + CodedOutput.computeBytesSizeNoTag(data);
    }
    if ((bitField & 0x80) != 0) {
      size += 1 + CodedOutput.computeEntriesSizeNoTag(debug);
    }
    return size;
  }
  
  @Override
  public final void writeTo(StructWriter out)
    throws IOException
  {
    out.beginObject();
    if ((bitField & 0x1) != 0) {
      out.writeInt32(PacketFields.sequenceNumber, sequenceNumber);
    }
    if ((bitField & 0x2) != 0) {
      out.writeInt32(PacketFields.offset, offset);
    }
    if ((bitField & 0x4) != 0) {
      out.writeInt32(PacketFields.length, length);
    }
    if ((bitField & 0x8) != 0) {
      out.writeEnum(PacketFields.partition, partition, Tier.getLookup());
    }
    if ((bitField & 0x10) != 0) {
      out.writeEnum(PacketFields.status, status, Result2.getLookup());
    }
    if ((bitField & 0x20) != 0) {
      out.writeBool(PacketFields.isLastPacket, isLastPacket);
    }
    if ((bitField & 0x40) != 0) {
      out.writeBytes(PacketFields.data, data);
    }
    if ((bitField & 0x80) != 0) {
      out.writeEntries(PacketFields.debug, debug);
    }
    out.endObject();
  }
  
  private Packet copy()
  {
    return new Packet().mergeFrom(this);
  }
  
  private boolean isEmpty()
  {
    return bitField == 0;
  }
  
  @Override
  public final AbstractMessage cloneMessage()
    throws CloneNotSupportedException
  {
    return copy();
  }
  
  @Override
  public final AbstractMessage mergeFrom(JsonReader in)
    throws IOException
  {
    // Returns unchanged when the reader reports no object to enter. A hash match is then confirmed
    // with isAtField before any value is read.
    if (!in.beginObject()) {
      return this;
    }
    while (!in.isAtEnd())
    {
      // cases are hashes of the accepted field names
      switch (in.readFieldHash())
      {
      case -1799810326: 
        if (in.isAtField(PacketFields.partition))
        {
          // readEnum returns null for a value the Tier lookup does not know. That value is
          // skipped, and partition and its bit keep their earlier state.
          EnumValue value = in.readEnum(Tier.getLookup());
          if (value != null)
          {
            partition = value.getNumber();
            bitField |= 0x8;
          }
          else
          {
            in.skipUnknownEnumValue();
          }
        }
        else
        {
          in.skipUnknownField();
        }
        break;
      case -1353995670: 
      case -1309190777: 
        if (in.isAtField(PacketFields.sequenceNumber))
        {
          sequenceNumber = in.readInt32();
          bitField |= 0x1;
        }
        else
        {
          in.skipUnknownField();
        }
        break;
      case -1106363674: 
        if (in.isAtField(PacketFields.length))
        {
          length = in.readInt32();
          bitField |= 0x4;
        }
        else
        {
          in.skipUnknownField();
        }
        break;
      case -1019779949: 
        if (in.isAtField(PacketFields.offset))
        {
          offset = in.readInt32();
          bitField |= 0x2;
        }
        else
        {
          in.skipUnknownField();
        }
        break;
      case -892481550: 
        if (in.isAtField(PacketFields.status))
        {
          EnumValue value = in.readEnum(Result2.getLookup());
          if (value != null)
          {
            status = value.getNumber();
            bitField |= 0x10;
          }
          else
          {
            in.skipUnknownEnumValue();
          }
        }
        else
        {
          in.skipUnknownField();
        }
        break;
      case -287834232: 
      case 384417468: 
        if (in.isAtField(PacketFields.isLastPacket))
        {
          isLastPacket = in.readBool();
          bitField |= 0x20;
        }
        else
        {
          in.skipUnknownField();
        }
        break;
      case 3076010: 
        if (in.isAtField(PacketFields.data))
        {
          in.readBytes(data);
          bitField |= 0x40;
        }
        else
        {
          in.skipUnknownField();
        }
        break;
      case 95458899: 
        if (in.isAtField(PacketFields.debug))
        {
          in.readEntries(debug);
          bitField |= 0x80;
        }
        else
        {
          in.skipUnknownField();
        }
        break;
      default: 
        in.skipUnknownField();
        break;
      }
    }
    in.endObject();
    return this;
  }
  
  @Override
  public final AbstractMessage mergeFrom(CodedInput in)
    throws IOException
  {
    // Each case reads the next tag and falls through when it matches the next tag in the expected
    // order 8, 16, 24, 32, 40, 66, 80, 90. Otherwise break sends the tag back through the switch.
    // Example with writeTo's order: after 24 comes 40, not 32, so the code breaks and case 40
    // runs. After 40 comes 80, not 66, so it breaks again.
    int tag = in.readTag();
    while (true)
    {
      // fields usually arrive in tag order, so each case falls through to the next expected tag
      switch (tag)
      {
      case 0: 
        return this;
      case 8: 
        sequenceNumber = in.readInt32();
        bitField |= 0x1;
        tag = in.readTag(); if (tag != 16) break;
      case 16: 
        offset = in.readInt32();
        bitField |= 0x2;
        tag = in.readTag(); if (tag != 24) break;
      case 24: 
        length = in.readInt32();
        bitField |= 0x4;
        tag = in.readTag(); if (tag != 32) break;
      case 32: 
        isLastPacket = in.readBool();
        bitField |= 0x20;
        tag = in.readTag(); if (tag != 40) break;
      case 40: 
        int partitionValue = in.readInt32();
        // An unknown Tier number is consumed but not stored, so partition and bit 0x8 keep their
        // earlier state.
        if (Tier.forNumber(partitionValue) != null)
        {
          partition = partitionValue;
          bitField |= 0x8;
        }
        tag = in.readTag(); if (tag != 66) {
          break;
        }
      case 66: 
        in.readBytes(data);
        bitField |= 0x40;
        tag = in.readTag(); if (tag != 80) {
          break;
        }
      case 80: 
        int statusValue = in.readInt32();
        // As with partition, a number Result2 does not recognize is consumed but dropped.
        if (Result2.forNumber(statusValue) != null)
        {
          status = statusValue;
          bitField |= 0x10;
        }
        tag = in.readTag(); if (tag != 90) {
          break;
        }
      case 90: 
        in.readEntries(debug);
        bitField |= 0x80;
        tag = in.readTag(); if (tag == 0) {
          return this;
        }
        break;
      default: 
        // When skipField returns false, parsing ends and keeps what was read so far.
        if (!in.skipField(tag)) {
          return this;
        }
        tag = in.readTag();
        break;
      }
    }
  }
  
  @Override
  public final AbstractMessage clear()
  {
    // Delegates to reset, which also zeroes the scalars, unlike clearQuick.
    return reset();
  }
  
  @Override
  public final AbstractMessage mergeFrom(AbstractMessage other)
  {
    // The cast throws ClassCastException for any other message type.
    return mergeFrom((Packet)other);
  }
  
  @Override
  public final Object clone()
    throws CloneNotSupportedException
  {
    // Copies through mergeFrom into a fresh Packet, whose own EntryList objects are filled by
    // copyFrom.
    return copy();
  }
}
