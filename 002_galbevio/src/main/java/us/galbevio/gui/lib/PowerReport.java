/*
 * Carries a float powerDraw reading together with a nested serialNumber entry list, and moves both
 * to and from the tagged binary form and the named-field structured form. Bit 0x1 of hasBits marks
 * powerDraw present and bit 0x2 marks serialNumber present. The writers, the size count and equals
 * look only at fields whose bit is set. Instances come from newInstance, which the factory also
 * uses, and parsing fills an existing instance in place.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class PowerReport extends AbstractMessage
    implements Cloneable
{
    private int hasBits;
    private float powerDraw;
    
    /**
     * Owned by this message and never replaced; parsing, merging and clearing all act on this one
     * list in place.
     */
    private final EntryList serialNumber;
    
    private PowerReport() {
        serialNumber = new EntryList();
    }
    
    public static PowerReport newInstance() {
        return new PowerReport();
    }
    
    /**
     * Takes other's bits, powerDraw and cachedSize and merges other's list into this one; nothing
     * changes when neither side has a bit set. It is reached only through copy and the
     * AbstractMessage overload.
     */
    private PowerReport mergeFrom(final PowerReport other) {
        cachedSize = other.cachedSize;
        if ((hasBits | other.hasBits) != 0) {
            hasBits = other.hasBits;
            powerDraw = other.powerDraw;
            serialNumber.mergeFrom(other.serialNumber);
        }
        return this;
    }
    
    @Override
    public final boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PowerReport)) {
            return false;
        }
        final PowerReport that = (PowerReport)other;
        // The list is compared only when bit 0x2 is set, so two reports without serial numbers are
        // equal whatever their lists hold.
        return hasBits == that.hasBits && (((hasBits & 0x1) == 0x0 || Strings.floatEquals(powerDraw, that.powerDraw)) && ((hasBits & 0x2) == 0x0 || serialNumber.equals(that.serialNumber)));
    }
    
    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((hasBits & 0x1) != 0x0) {
            output.writeRawByte((byte)21);
            output.writeFloat(powerDraw);
        }
        // The nested list is written as a tag byte followed by writeMessage's encoding, and
        // getSerializedSize counts it through computeMessageSize, so the two must agree.
        if ((hasBits & 0x2) != 0x0) {
            output.writeRawByte((byte)10);
            output.writeMessage(serialNumber);
        }
    }
    
    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((hasBits & 0x1) != 0x0) {
            // One tag byte plus a four-byte float.
            size += 5;
        }
        if ((hasBits & 0x2) != 0x0) {
            size += 1 + CodedOutput.computeMessageSize(serialNumber);
        }
        return size;
    }
    
    @Override
    public final void writeTo(final StructWriter writer) throws IOException {
        writer.beginObject();
        if ((hasBits & 0x1) != 0x0) {
            writer.writeFloat(PowerReportFields.powerDraw, powerDraw);
        }
        if ((hasBits & 0x2) != 0x0) {
            writer.writeMessage(PowerReportFields.serialNumber, serialNumber);
        }
        writer.endObject();
    }
    
    private PowerReport copy() {
        return new PowerReport().mergeFrom(this);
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
        final PowerReport message = this;
        if (!reader.beginMessage()) {
            return message;
        }
        while (!reader.isAtEnd()) {
            final int fieldHash = reader.nextFieldHash();
            // Each field has two hash labels, one per spelling in PowerReportFields, and
            // matchesField confirms the name before anything is read.
            switch (fieldHash) {
                case 844701673:
                case 440481854: {
                    if (reader.matchesField(PowerReportFields.powerDraw)) {
                        // The value is narrowed from double, so any extra precision is lost.
                        message.powerDraw = (float)reader.readDouble();
                        message.hasBits |= 0x1;
                        break;
                    }
                    reader.skipUnknown();
                    break;
                }
                case 312410100:
                case 83787357: {
                    if (reader.matchesField(PowerReportFields.serialNumber)) {
                        // The list is filled in place through readMessage, and bit 0x2 is set
                        // whenever the key matches, even if the list that was read is empty.
                        reader.readMessage(message.serialNumber);
                        message.hasBits |= 0x2;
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
        final PowerReport message = this;
        // Cases may come in any order and unknown tags are skipped; tag 0 or a tag skipField
        // cannot handle ends parsing with whatever has been read so far.
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0: {
                    return message;
                }
                case 10: {
                    input.readMessage(message.serialNumber);
                    message.hasBits |= 0x2;
                    tag = input.readTag();
                    break;
                }
                case 21: {
                    message.powerDraw = input.readFloat();
                    message.hasBits |= 0x1;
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
    public final AbstractMessage clear() {
        // Resets the bits and empties the list but leaves powerDraw as it was; with bit 0x1
        // cleared, that value is no longer written or compared.
        final PowerReport message = this;
        if (message.isEmpty()) {
            return message;
        }
        message.cachedSize = -1;
        message.hasBits = 0;
        message.serialNumber.clear();
        return message;
    }
    
    @Override
    public final AbstractMessage clearQuick() {
        // Unlike clear, this also zeroes powerDraw; both return early when no bit is set, which
        // leaves the list untouched.
        final PowerReport message = this;
        if (message.isEmpty()) {
            return message;
        }
        message.cachedSize = -1;
        message.hasBits = 0;
        message.powerDraw = 0.0f;
        message.serialNumber.clear();
        return message;
    }
    
    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage message) {
        return this.mergeFrom((PowerReport)message);
    }
    
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return this.copy();
    }
}
