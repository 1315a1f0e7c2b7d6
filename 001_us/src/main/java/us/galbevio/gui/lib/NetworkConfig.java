/*
 * Holds a network configuration message: a MAC address, proximal and first distal ids, an address,
 * netmask and gateway as fixed 32-bit ints, a static-IP flag, and a list of further distal ids.
 * Each field has one presence bit in bitField0_. The parser sets bits as it reads, while writeTo,
 * getSerializedSize, equals and writeTo(StructWriter) act only on fields whose bit is set. Every
 * tag except macAddress's needs two varint bytes, which writeTo emits as one little-endian short.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class NetworkConfig extends BaseMessage<NetworkConfig> implements Cloneable {
    /**
     * The bits are 1 macAddress, 2 proximalId, 4 firstDistalId, 8 ipAddress, 16 netmask, 32
     * gateway, 64 isStaticIp and 128 moreDistalIds.
     */
    private int bitField0_;
  
  NetworkConfig() {
    super((byte) 0);
  }

  /**
   * The public fields can be written directly, but a value without its bit is neither written nor
   * compared. The bits come from the setters, the parser and mergeFrom.
   */
  public long macAddress;

  public final boolean hasMacAddress() {
    return (bitField0_ & 1) != 0;
  }

  public long proximalId;

  public final boolean hasProximalId() {
    return (bitField0_ & 2) != 0;
  }

  public long firstDistalId;

  public final boolean hasFirstDistalId() {
    return (bitField0_ & 4) != 0;
  }

  public int ipAddress;

  /**
   * Setting bit 8 here is what makes ipAddress appear in both output forms.
   */
  public final NetworkConfig setIpAddress(int ipAddress) {
    bitField0_ |= 8;
    this.ipAddress = ipAddress;
    return this;
  }

  public int netmask;

  public final NetworkConfig setNetmask(int netmask) {
    bitField0_ |= 16;
    this.netmask = netmask;
    return this;
  }

  /**
   * gateway has no setter or has-accessor here. Its bit, 32, is set only by the parser or copied
   * in by mergeFrom.
   */
  public int gateway;
        
  public boolean isStaticIp;

  public final boolean hasIsStaticIp() {
    return (bitField0_ & 64) != 0;
  }

  /**
   * The list grows on demand through reserve in the parser. copyFrom and clear work on it in
   * place, since the reference is final.
   */
  public final LongList moreDistalIds = LongList.newEmptyInstance();

  /**
   * This overwrites rather than merges: the bits and every field, including the list, are taken
   * from other. When neither side has any bit set, only cachedSize changes.
   */
  public final NetworkConfig mergeFrom(NetworkConfig other) {
    cachedSize = other.cachedSize;
    if ((bitField0_ | other.bitField0_) != 0) {
      bitField0_ = other.bitField0_;
      macAddress = other.macAddress;
      proximalId = other.proximalId;
      firstDistalId = other.firstDistalId;
      ipAddress = other.ipAddress;
      netmask = other.netmask;
      gateway = other.gateway;
      isStaticIp = other.isStaticIp;
      moreDistalIds.copyFrom(other.moreDistalIds);
    }
    return this;
  }

  @Override
  public final NetworkConfig clear() {
    // Returns early when no bit is set, leaving the field values and cachedSize untouched.
    if (bitField0_ == 0) {
      return this;
    }
    cachedSize = -1;
    bitField0_ = 0;
    macAddress = 0L;
    proximalId = 0L;
    firstDistalId = 0L;
    ipAddress = 0;
    netmask = 0;
    gateway = 0;
    isStaticIp = false;
    moreDistalIds.clear();
    return this;
  }

  /**
   * Resets only the presence bit for moreDistalIds, while the other fields stay as they are.
   */
  public final NetworkConfig clearMoreDistalIds() {
    // With no bits set at all, this returns without touching the list, even if values were added
    // to it directly.
    if (bitField0_ == 0) {
      return this;
    }
    cachedSize = -1;
    bitField0_ &= ~128;
    moreDistalIds.clear();
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof NetworkConfig)) {
      return false;
    }
    NetworkConfig other = (NetworkConfig)o;
    // The bitfields must match first; after that, only fields whose bit is set are compared.
    return bitField0_ == other.bitField0_
       && (!hasMacAddress() || macAddress == other.macAddress) && (!hasProximalId() || proximalId == other.proximalId)
       && (!hasFirstDistalId() || firstDistalId == other.firstDistalId) && ((bitField0_ & 8) == 0 || ipAddress == other.ipAddress)
       && ((bitField0_ & 16) == 0 || netmask == other.netmask) && ((bitField0_ & 32) == 0 || gateway == other.gateway)
       && (!hasIsStaticIp() || isStaticIp == other.isStaticIp) && ((bitField0_ & 128) == 0 || moreDistalIds.equals(other.moreDistalIds));

  }

  @Override
  public final void writeTo(CodedOutput writer) throws IOException {
    // macAddress's tag 80 fits in one byte, so it is the only field written with writeRawByte.
    if ((bitField0_ & 1) != 0) {  // optional int64 macAddress
      writer.writeRawByte((byte)80);
      writer.writeInt64NoTag(macAddress);
    }
    if ((bitField0_ & 2) != 0) {  // optional int64 proximalId
      // Each two-byte tag is packed into a short holding its varint bytes. For example, 704 is the
      // bytes 0xC0 0x02, the varint 320 that mergeFrom reads as proximalId. Likewise 712 gives
      // 328, 421 gives 165, 429 gives 173, 437 gives 181, 440 gives 184 and 722 gives 338.
      writer.writeRawLittleEndian16((short)704);
      writer.writeInt64NoTag(proximalId);
    }
    if ((bitField0_ & 4) != 0) {  // optional int64 firstDistalId
      writer.writeRawLittleEndian16((short)712);
      writer.writeInt64NoTag(firstDistalId);
    }
    if ((bitField0_ & 8) != 0) {  // optional fixed32 ipAddress
      writer.writeRawLittleEndian16((short)421);
      writer.writeFixed32NoTag(ipAddress);
    }
    if ((bitField0_ & 16) != 0) {  // optional fixed32 netmask
      writer.writeRawLittleEndian16((short)429);
      writer.writeFixed32NoTag(netmask);
    }
    if ((bitField0_ & 32) != 0) {  // optional fixed32 gateway
      writer.writeRawLittleEndian16((short)437);
      writer.writeFixed32NoTag(gateway);
    }
    if ((bitField0_ & 64) != 0) {  // optional bool isStaticIp
      writer.writeRawLittleEndian16((short)440);
      writer.writeBoolNoTag(isStaticIp);
    }
    // The list always goes out packed under one tag, even when it was read element by element
    // under tag 336. An empty list with bit 128 set still writes its tag and a zero length.
    if ((bitField0_ & 128) != 0) {  // repeated int64 moreDistalIds
      // align is the total byte length of the packed values, written as the length prefix before
      // them. It must equal dataSize in getSerializedSize.
      int align = 0;
      for (int i = 0; i < moreDistalIds.length(); i++) {
        align += CodedOutput.computeInt64SizeNoTag(moreDistalIds.array[i]);
      }
      writer.writeRawLittleEndian16((short)722);
      writer.writeUInt32NoTag(align);
      for (int i = 0; i < moreDistalIds.length(); i++) {
        writer.writeInt64NoTag(moreDistalIds.array[i]);
      }
    }
  }

  @Override
  public final int getSerializedSize() {
    // The costs mirror writeTo: one tag byte for macAddress and two for every other field. A
    // fixed32 field takes 2 + 4 = 6 bytes, and the bool takes 2 + 1 = 3.
    int size = 0;
    if ((bitField0_ & 1) != 0) {
      size += (1 + CodedOutput.computeInt64SizeNoTag(macAddress));
    }
    if ((bitField0_ & 2) != 0) {
      size += (2 + CodedOutput.computeInt64SizeNoTag(proximalId));
    }
    if ((bitField0_ & 4) != 0) {
      size += (2 + CodedOutput.computeInt64SizeNoTag(firstDistalId));
    }
    if ((bitField0_ & 8) != 0) {
      size += 6;
    }
    if ((bitField0_ & 16) != 0) {
      size += 6;
    }
    if ((bitField0_ & 32) != 0) {
      size += 6;
    }
    if ((bitField0_ & 64) != 0) {
      size += 3;
    }
    if ((bitField0_ & 128) != 0) {
      int dataSize = 0;
      int length = moreDistalIds.length();
      for (int i = 0; i < length; ++i) {
        dataSize += CodedOutput.computeInt64SizeNoTag(moreDistalIds.array[i]);
      }
      // The packed list costs two tag bytes, plus the varint of the length, plus the data. For
      // example, values 1 and 300 take 1 + 2 = 3 data bytes, so the total is 3 + 2 + 1 = 6.
      size += dataSize + 2 + CodedOutput.computeUInt32SizeNoTag(dataSize);
    }
    return size;
  }

  @Override
  public final void writeTo(StructWriter fieldWriter) throws IOException {
    // Present fields are emitted under the NetworkConfigKeys names. The three fixed32 fields go
    // through writeInt32, and the list is written as one repeated value.
    fieldWriter.beginObject();
    if ((bitField0_ & 1) != 0) {
      fieldWriter.writeInt64(NetworkConfigKeys.macAddressKey, macAddress);
    }
    if ((bitField0_ & 2) != 0) {
      fieldWriter.writeInt64(NetworkConfigKeys.proximalIdKey, proximalId);
    }
    if ((bitField0_ & 4) != 0) {
      fieldWriter.writeInt64(NetworkConfigKeys.firstDistalIdKey, firstDistalId);
    }
    if ((bitField0_ & 8) != 0) {
      fieldWriter.writeInt32(NetworkConfigKeys.ipAddressKey, ipAddress);
    }
    if ((bitField0_ & 16) != 0) {
      fieldWriter.writeInt32(NetworkConfigKeys.netmaskKey, netmask);
    }
    if ((bitField0_ & 32) != 0) {
      fieldWriter.writeInt32(NetworkConfigKeys.gatewayKey, gateway);
    }
    if ((bitField0_ & 64) != 0) {
      fieldWriter.writeBool(NetworkConfigKeys.isStaticIpKey, isStaticIp);
    }
    if ((bitField0_ & 128) != 0) {
      fieldWriter.writeRepeatedInt64(NetworkConfigKeys.moreDistalIdsKey, moreDistalIds);
    }
    fieldWriter.endObject();
  }

  private NetworkConfig duplicate() {
    // A fresh instance has no bits, so mergeFrom copies every bit, value and list element from
    // this one. Both clone paths use it.
    return new NetworkConfig().mergeFrom(this);
  }

  @Override
  public final BaseMessage cloneMessage() throws CloneNotSupportedException {
    return duplicate();
  }

  @Override
  public final BaseMessage mergeFrom(CodedInput input) throws IOException {
    // The fall-through order is 80, 165, 173, 181, 184, 320, 328, 338, 336, unlike the write
    // order. A next tag that does not match the case below goes back through the switch via
    // continue. Read fields OR their bits in, so fields absent from the input keep their prior
    // values.
    NetworkConfig networkConfig = this;
    int tag = input.readTag();
    while (true) {
      switch (tag) {
      case 0:
        return networkConfig;
      case 80:  // int64 macAddress
        networkConfig.macAddress = input.readInt64();
        networkConfig.bitField0_ |= 1;
        tag = input.readTag();
        if (tag != 165) {
          continue;
        }
      case 165:  // fixed32 ipAddress
        networkConfig.ipAddress = input.readFixed32();
        networkConfig.bitField0_ |= 8;
        tag = input.readTag();
        if (tag != 173) {
          continue;
        }
      case 173:  // fixed32 netmask
        networkConfig.netmask = input.readFixed32();
        networkConfig.bitField0_ |= 16;
        tag = input.readTag();
        if (tag != 181) {
          continue;
        }
      case 181:  // fixed32 gateway
        networkConfig.gateway = input.readFixed32();
        networkConfig.bitField0_ |= 32;
        tag = input.readTag();
        if (tag != 184) {
          continue;
        }
      case 184:  // bool isStaticIp
        networkConfig.isStaticIp = input.readBool();
        networkConfig.bitField0_ |= 64;
        tag = input.readTag();
        if (tag != 320) {
          continue;
        }
      case 320:  // int64 proximalId
        networkConfig.proximalId = input.readInt64();
        networkConfig.bitField0_ |= 2;
        tag = input.readTag();
        if (tag != 328) {
          continue;
        }
      case 328:  // int64 firstDistalId
        networkConfig.firstDistalId = input.readInt64();
        networkConfig.bitField0_ |= 4;
        tag = input.readTag();
        if (tag != 338) {
          continue;
        }
      case 338: {  // packed list of int64 moreDistalIds
        int size = input.readRawVarint32();
        // pushLimit confines reads to the packed block's size bytes, so getBytesUntilLimit reaches
        // 0 at the block's end. popLimit below restores the outer limit.
        int limit = input.pushLimit(size);
        while (input.getBytesUntilLimit() > 0) {
          if (networkConfig.moreDistalIds.remainingCapacity() == 0) {  // no room left - count the packed values and reserve space
            // The scan reads every remaining value once just to count them, then rewinds so the
            // same bytes are read again into the list.
            int start = input.getPosition();
            int count = 0;
            while (input.getBytesUntilLimit() > 0) {
              input.readInt64();
              count++;
            }
            input.rewindToPosition(start);
            networkConfig.moreDistalIds.reserve(count);
          }
          // Values are appended, so a second packed block or any unpacked entries add to the list
          // rather than replacing it.
          networkConfig.moreDistalIds.add(input.readInt64());
        }
        input.popLimit(limit);
        networkConfig.bitField0_ |= 128;
        tag = input.readTag();
        if (tag != 336) {
          continue;
        }
      }
      case 336: {  // list of int64 moreDistalIds
        int currentPos;
        do {
          if (networkConfig.moreDistalIds.remainingCapacity() == 0) {  // no room left - reserve space for the following values
            // Room is reserved for the length that getRepeatedFieldArrayLength reports for tag 336
            // before further values are added.
            int arrayLength = CodedInput.getRepeatedFieldArrayLength(input, 336);
            networkConfig.moreDistalIds.reserve(arrayLength);
          }
          networkConfig.moreDistalIds.add(input.readInt64());
          // The position after each value is saved because the loop condition consumes the next
          // tag. When that tag is not 336, the input is rewound so the outer readTag sees it
          // again. For example, with three 336 entries followed by tag 80, three values are added,
          // 80 is read, rewound and re-read, and continue dispatches it to case 80.
          currentPos = input.getPosition();
        } while (input.readTag() == 336);
        input.rewindToPosition(currentPos);
        networkConfig.bitField0_ |= 128;
        tag = input.readTag();
        continue;
      }
      default:
        // If skipField cannot skip the tag, parsing ends and the message read so far is returned.
        if (!input.skipField(tag)) {
          return networkConfig;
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
