/*
 * Carries a packet with a transmit time, a sequence number and a byte payload, each present only
 * while its bit in bitField (0x1, 0x2, 0x4) is set. The setters set the bits for the two numbers;
 * the payload bit is set only by mergeFrom(CodedInput) or copied by mergeFrom(PacketMessage).
 * writeTo(CodedOutput) and getSerializedSize emit and measure the set fields, and
 * writeTo(StructWriter) emits them under the PacketKeys names. equals, clear and clearDeep follow
 * the same bits.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class PacketMessage extends BaseMessage<PacketMessage>
        implements Cloneable {

  /**
   * Assigning txTime directly, unlike calling setTxTime, leaves bit 0x1 off, so the value is
   * neither written nor compared.
   */
  public long txTime;

  public long sequenceNumber;

  private final EntryList payload = new EntryList();

  PacketMessage() {
    super((byte) 0);
  }

  public final boolean hasTxTime() {
    return (bitField & 0x1) != 0;
  }

  public final PacketMessage setTxTime(final long value) {
    bitField |= 0x1;
    txTime = value;
    return this;
  }

  public final boolean hasSequenceNumber() {
    return (bitField & 0x2) != 0;
  }

  public final PacketMessage setSequenceNumber(final long value) {
    bitField |= 0x2;
    sequenceNumber = value;
    return this;
  }

  /**
   * Copies other wholesale when either side has a bit set, taking its bitField, both numbers and
   * its payload; otherwise only cachedSize changes.
   */
  public final PacketMessage mergeFrom(PacketMessage other) {
    cachedSize = other.cachedSize;

    if ((bitField | other.bitField) != 0) {
      bitField = other.bitField;
      txTime = other.txTime;
      sequenceNumber = other.sequenceNumber;
      payload.copyFrom(other.payload);
    }

    return this;
  }

  @Override
  public final PacketMessage clear() {
    if (bitField == 0) return this;

    cachedSize = -1;
    bitField = 0;

    txTime = 0L;

    sequenceNumber = 0L;

    payload.clear();
    return this;
  }

  /**
   * Drops all bits and empties the payload but keeps both numbers. They stay hidden from writeTo
   * and equals until set again.
   */
  public final PacketMessage clearDeep() {
    if (bitField == 0) return this;

    cachedSize = -1;
    bitField = 0;

    payload.clear();
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PacketMessage)) return false;
    final PacketMessage that = (PacketMessage) o;

    return bitField == that.bitField
              && (!hasTxTime() || txTime == that.txTime)
              && (!hasSequenceNumber() || sequenceNumber == that.sequenceNumber)
              && (!((bitField & 0x4) != 0) || payload.equals(that.payload));
  }

  @Override
  public final void writeTo(CodedOutput writer) throws IOException {
    if ((bitField & 0x1) != 0) {
      writer.writeRawByte((byte) 8);
      writer.writeUInt64(txTime);
    }
    if ((bitField & 0x2) != 0) {
      writer.writeRawByte((byte) 16);
      writer.writeUInt64(sequenceNumber);
    }
    if ((bitField & 0x4) != 0) {
      // 1698 is 0x06A2, from the bytes 0xA2 0x06 of tag 802, which case 802 reads.
      writer.writeRawShort((short) 1698);
      writer.writeBytes(payload);
    }
  }

  @Override
  public final int getSerializedSize() {
    int size = 0;
    if ((bitField & 0x1) != 0) {
      // One byte for the raw tag written by writeTo, plus what computeUInt64Size gives for the
      // value.
      size += (1 + CodedOutput.computeUInt64Size(txTime));
    }
    if ((bitField & 0x2) != 0) {
      size += (1 + CodedOutput.computeUInt64Size(sequenceNumber));
    }
    if ((bitField & 0x4) != 0) {
      size += (2 + CodedOutput.computeBytesSize(payload));
    }
    return size;
  }

    @Override
    public final void writeTo(StructWriter writer) throws IOException {
        writer.beginObject();
        if ((bitField & 0x1) != 0) {
            writer.writeField(PacketKeys.txTimeKey, txTime);
        }
        if ((bitField & 0x2) != 0) {
            writer.writeField(PacketKeys.sequenceNumberKey, sequenceNumber);
        }
        if ((bitField & 0x4) != 0) {
            writer.writeField(PacketKeys.payloadKey, payload);
        }
        writer.endObject();
    }

    private PacketMessage copy() {
    return new PacketMessage().mergeFrom(this);
  }

  @Override
  public final BaseMessage cloneMessage() throws CloneNotSupportedException {
    return copy();
  }

  @Override
  public final BaseMessage mergeFrom(CodedInput input) throws IOException {
    final CodedInput reader = input;
    final PacketMessage message = this;
    // Each case falls into the next only when the following tag is 16 or 802. Other known tags
    // re-enter through the switch, unknown ones are skipped, and tag 0 returns the message.
    for (int tag = reader.readTag();; ) {
      switch (tag) {
        default: {
          if (reader.skipField(tag)) {
            tag = reader.readTag();
            break;
          } else {
            return message;
          }
        }
        case 0: {
          return message;
        }
        case 8: {
          message.txTime = reader.readUInt64();
          message.bitField |= 0x1;

          tag = reader.readTag();
          if (tag != 16) break;
        }
        case 16: {
          message.sequenceNumber = reader.readUInt64();
          message.bitField |= 0x2;

          tag = reader.readTag();
          if (tag != 802) break;
        }
        case 802: {
          reader.readBytes(message.payload);
          message.bitField |= 0x4;

          tag = reader.readTag();
          if (tag != 0) break;
        }
      }
    }
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    return copy();
  }

}
