package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Like Erase, with an extra int32 length field; note length uses bit 0x01 and partition bit 0x02,
 * unlike Erase.
 */
public final class PartitionLength extends AbstractMessage implements Cloneable {
    private int hasBits;

    /**
     * Public and written directly by callers; writing it does not set bit 0x01, so an assigned
     * length is not serialized unless the bit is set by parsing or copyFrom.
     */
    public int length;
    private int partition;
    public int status;
    public final EntryList debug = new EntryList();

    PartitionLength() {
    }

    public final boolean hasLength() {
        return (hasBits & 0x00000001) != 0;
    }

    /**
     * value must not be null, since its number field is read directly.
     */
    public final PartitionLength setPartition(final Tier value) {
        hasBits |= 0x00000002;
        partition = value.number;
        return this;
    }

    public final boolean hasStatus() {
        return (hasBits & 0x00000004) != 0;
    }

    public final boolean hasDebug() {
        return (hasBits & 0x00000008) != 0;
    }

    public final PartitionLength copyFrom(final PartitionLength other) {
        cachedSize = other.cachedSize;
        if ((hasBits | other.hasBits) != 0) {
            hasBits = other.hasBits;
            length = other.length;
            partition = other.partition;
            status = other.status;
            debug.copyFrom(other.debug);
        }
        return this;
    }

    public final PartitionLength clearFields() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        hasBits = 0;
        length = 0;
        partition = 0;
        status = 0;
        debug.clear();
        return this;
    }

    /**
     * Resets presence and debug only; length, partition and status keep stale values hidden behind
     * cleared bits.
     */
    @Override
    public final PartitionLength clearQuick() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        hasBits = 0;
        debug.clear();
        return this;
    }

    @Override
    public final boolean equals(final Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof PartitionLength)) {
            return false;
        }
        final PartitionLength other = (PartitionLength) object;
        return hasBits == other.hasBits && ((!hasLength() || length == other.length)
                && ((hasBits & 0x00000002) == 0 || partition == other.partition)
                && (!hasStatus() || status == other.status)
                && (!hasDebug() || debug.equals(other.debug)));
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        // length
        if ((hasBits & 0x00000001) != 0) {
            // Length (field 2, tag 16) is written before partition (field 1, tag 8), so output is
            // not in field-number order; mergeFrom accepts either order.
            output.writeRawByte((byte) 16);
            output.writeInt32NoTag(length);
        }
        // partition
        if ((hasBits & 0x00000002) != 0) {
            output.writeRawByte((byte) 8);
            output.writeInt32NoTag(partition);
        }
        // status
        if ((hasBits & 0x00000004) != 0) {
            output.writeRawByte((byte) 80);
            output.writeInt32NoTag(status);
        }
        // debug
        if ((hasBits & 0x00000008) != 0) {
            output.writeRawByte((byte) 90);
            output.writeLengthDelimitedNoTag(debug);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        // length
        if ((hasBits & 0x00000001) != 0) {
            size += 1 + CodedOutput.computeInt32SizeNoTag(length);
        }
        // partition
        if ((hasBits & 0x00000002) != 0) {
            size += 1 + CodedOutput.computeInt32SizeNoTag(partition);
        }
        // status
        if ((hasBits & 0x00000004) != 0) {
            size += 1 + CodedOutput.computeInt32SizeNoTag(status);
        }
        // debug
        if ((hasBits & 0x00000008) != 0) {
            size += 1 + CodedOutput.computeLengthDelimitedSizeNoTag(debug);
        }
        return size;
    }

    @Override
    public final void writeTo(final StructWriter writer) throws IOException {
        writer.beginObject();
        // length
        if ((hasBits & 0x00000001) != 0) {
            // Length is written as a plain number, while partition and status are written through
            // their enum lookups.
            writer.writeInt32(PartitionLengthKeys.lengthKey, length);
        }
        // partition
        if ((hasBits & 0x00000002) != 0) {
            writer.writeEnum(PartitionLengthKeys.partitionKey, partition, Tier.getLookup());
        }
        // status
        if ((hasBits & 0x00000004) != 0) {
            writer.writeEnum(PartitionLengthKeys.statusKey, status, Result2.getLookup());
        }
        // debug
        if ((hasBits & 0x00000008) != 0) {
            writer.writeEntryList(PartitionLengthKeys.debugKey, debug);
        }
        writer.endObject();
    }

    private PartitionLength copy() {
        return new PartitionLength().copyFrom(this);
    }

    private boolean isEmpty() {
        return hasBits == 0;
    }

    @Override
    public final AbstractMessage mergeFrom(final JsonReader reader) throws IOException {
        final PartitionLength result = this;
        if (!reader.beginObject()) {
            return result;
        }
        while (!reader.isAtEnd()) {
            switch (reader.readFieldHash()) {
                case -1799810326: {
                    if (reader.isAtField(PartitionLengthKeys.partitionKey)) {
                        final EnumValue value = reader.nextEnum(Tier.getLookup());
                        if (value != null) {
                            result.partition = value.getNumber();
                            result.hasBits |= 0x00000002;
                        } else {
                            reader.skipUnknownEnumValue();
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case -1106363674: {
                    if (reader.isAtField(PartitionLengthKeys.lengthKey)) {
                        // No range check: any int32 the reader returns is accepted as the length.
                        result.length = reader.nextInt32();
                        result.hasBits |= 0x00000001;
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case -892481550: {
                    if (reader.isAtField(PartitionLengthKeys.statusKey)) {
                        final EnumValue value = reader.nextEnum(Result2.getLookup());
                        if (value != null) {
                            result.status = value.getNumber();
                            result.hasBits |= 0x00000004;
                        } else {
                            reader.skipUnknownEnumValue();
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case 95458899: {
                    if (reader.isAtField(PartitionLengthKeys.debugKey)) {
                        reader.nextEntryList(result.debug);
                        result.hasBits |= 0x00000008;
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                default: {
                    reader.skipUnknownField();
                    break;
                }
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
        final PartitionLength result = this;
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0: {
                    return result;
                }
                default: {
                    if (!input.skipField(tag)) {
                        return result;
                    }
                    tag = input.readTag();
                    continue;
                }
                // Parsing expects partition first, then length, matching field-number order rather
                // than writeTo's order; a different order only costs an extra switch dispatch.
                case 8: {
                    final int value = input.readInt32();
                    // Unknown Tier numbers are dropped and leave bit 0x02 unset.
                    if (Tier.forNumber(value) != null) {
                        result.partition = value;
                        result.hasBits |= 0x00000002;
                    }
                    if ((tag = input.readTag()) != 16) {
                        continue;
                    }
                }
                case 16: {
                    // Length is stored as read, including negative values.
                    result.length = input.readInt32();
                    result.hasBits |= 0x00000001;
                    if ((tag = input.readTag()) != 80) {
                        continue;
                    }
                }
                case 80: {
                    final int value = input.readInt32();
                    if (Result2.forNumber(value) != null) {
                        result.status = value;
                        result.hasBits |= 0x00000004;
                    }
                    if ((tag = input.readTag()) != 90) {
                        continue;
                    }
                }
                case 90: {
                    input.readLengthDelimited(result.debug);
                    result.hasBits |= 0x00000008;
                    if ((tag = input.readTag()) != 0) {
                        continue;
                    }
                    return result;
                }
            }
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final AbstractMessage clear() {
        return clearFields();
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
        return copyFrom((PartitionLength) other);
    }

}
