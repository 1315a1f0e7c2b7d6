/*
 * Carries a transmit time and a sequence number as 64-bit values and moves them to and from the
 * tagged binary form and the named-field structured form. The setters store a value and set its
 * hasBits bit, 0x1 for txTime and 0x2 for sequenceNumber. Only fields with a set bit are written,
 * counted or compared. clear drops the bits and zeroes the values, while clearHasBits and
 * clearQuick drop only the bits.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class TransmitHeader extends AbstractMessage
    implements Cloneable
{
    private int hasBits;
    private long txTime;
    
    private long sequenceNumber;
    
    TransmitHeader() {}
    
    /**
     * Setting the bit is what makes txTime part of writes and equality; the chained return allows
     * setTxTime(t).setSequenceNumber(n).
     */
    public final TransmitHeader setTxTime(final long txTime) {
        hasBits |= 0x1;
        this.txTime = txTime;
        return this;
    }
    
    /**
     * Returns the stored value whether or not bit 0x2 is set, so after clearHasBits it still
     * returns the old number.
     */
    public final long getSequenceNumber() {
        return sequenceNumber;
    }

    public final TransmitHeader setSequenceNumber(final long sequenceNumber) {
        hasBits |= 0x2;
        this.sequenceNumber = sequenceNumber;
        return this;
    }
    
    /**
     * A copy, not a combination: this ends up with other's bits and values. A negative
     * cachedSize, such as the -1 set by clear, counts as unknown.
     */
    public final TransmitHeader mergeFrom(final TransmitHeader other) {
        cachedSize = other.cachedSize;
        if ((hasBits | other.hasBits) != 0) {
            hasBits = other.hasBits;
            txTime = other.txTime;
            sequenceNumber = other.sequenceNumber;
        }
        return this;
    }
    
    @Override
    public final TransmitHeader clear() {
        // When no bit is set the values are left as they are, so calling clear after clearHasBits
        // keeps the old numbers.
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        hasBits = 0;
        txTime = 0L;
        sequenceNumber = 0L;
        return this;
    }
    
    public final TransmitHeader clearHasBits() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        hasBits = 0;
        return this;
    }
    
    @Override
    public final boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TransmitHeader)) {
            return false;
        }
        final TransmitHeader that = (TransmitHeader)other;
        // Values behind clear bits are ignored, so headers with the same bits and equal present
        // values are equal.
        return hasBits == that.hasBits && (((hasBits & 0x1) == 0x0 || txTime == that.txTime) && ((hasBits & 0x2) == 0x0 || sequenceNumber == that.sequenceNumber));
    }
    
    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((hasBits & 0x1) != 0x0) {
            output.writeRawByte((byte)8);
            output.writeInt64(txTime);
        }
        if ((hasBits & 0x2) != 0x0) {
            output.writeRawByte((byte)16);
            output.writeInt64(sequenceNumber);
        }
    }
    
    @Override
    public final int getSerializedSize() {
        // Each field adds one tag byte plus computeInt64Size of its value; this must track
        // writeTo(CodedOutput) byte for byte.
        int size = 0;
        if ((hasBits & 0x1) != 0x0) {
            size += 1 + CodedOutput.computeInt64Size(txTime);
        }
        if ((hasBits & 0x2) != 0x0) {
            size += 1 + CodedOutput.computeInt64Size(sequenceNumber);
        }
        return size;
    }
    
    @Override
    public final void writeTo(final StructWriter writer) throws IOException {
        writer.beginObject();
        if ((hasBits & 0x1) != 0x0) {
            writer.writeLong(TransmitHeaderFields.txTime, txTime);
        }
        if ((hasBits & 0x2) != 0x0) {
            writer.writeLong(TransmitHeaderFields.sequenceNumber, sequenceNumber);
        }
        writer.endObject();
    }
    
    private TransmitHeader copy() {
        // Builds an independent header holding this one's bits, values and cachedSize; both clone
        // methods return it.
        return new TransmitHeader().mergeFrom(this);
    }
    
    private boolean isEmpty() {
        return hasBits == 0;
    }
    
    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return this.copy();
    }
    
    @Override
    public final AbstractMessage mergeFrom(final JsonReader reader) throws IOException {
        final TransmitHeader message = this;
        // A false beginMessage leaves the header unchanged; fields missing from the input keep
        // their current values and bits.
        if (!reader.beginMessage()) {
            return message;
        }
        while (!reader.isAtEnd()) {
            final int fieldHash = reader.nextFieldHash();
            // Each field has two hash labels, one per spelling in TransmitHeaderFields;
            // matchesField confirms the name, so a colliding hash is skipped rather than misread.
            switch (fieldHash) {
                case -860556431:
                case -896962648: {
                    if (reader.matchesField(TransmitHeaderFields.txTime)) {
                        message.txTime = reader.readLong();
                        // The alias is the same object as message, so this sets the bit on this
                        // header.
                        final TransmitHeader transmitHeader = message;
                        transmitHeader.hasBits |= 0x1;
                        break;
                    }
                    reader.skipUnknown();
                    break;
                }
                case -1309190777:
                case -1353995670: {
                    if (reader.matchesField(TransmitHeaderFields.sequenceNumber)) {
                        message.sequenceNumber = reader.readLong();
                        final TransmitHeader transmitHeader = message;
                        transmitHeader.hasBits |= 0x2;
                        break;
                    }
                    reader.skipUnknown();
                    break;
                }
                default: {
                    reader.skipUnknown();
                    break;
                }
            }
        }
        reader.endMessage();
        return message;
    }
    
    @Override
    public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
        final TransmitHeader message = this;
        // Reads one tag ahead; tag 0 or a tag skipField rejects ends parsing, fields may come in
        // any order, and a repeated field keeps its last value.
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0: {
                    return message;
                }
                case 8: {
                    message.txTime = input.readInt64();
                    final TransmitHeader transmitHeader = message;
                    transmitHeader.hasBits |= 0x1;
                    tag = input.readTag();
                    break;
                }
                case 16: {
                    message.sequenceNumber = input.readInt64();
                    final TransmitHeader transmitHeader2 = message;
                    transmitHeader2.hasBits |= 0x2;
                    tag = input.readTag();
                    break;
                }
                default: {
                    if (!input.skipField(tag)) {
                        return message;
                    }
                    tag = input.readTag();
                    continue;
                }
            }
        }
    }
    
    @Override
    public final AbstractMessage clearQuick() {
        // Leaves txTime and sequenceNumber stored and drops only the bits.
        return this.clearHasBits();
    }
    
    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage message) {
        // Passing any other message type throws ClassCastException.
        return this.mergeFrom((TransmitHeader)message);
    }
    
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return this.copy();
    }
}
