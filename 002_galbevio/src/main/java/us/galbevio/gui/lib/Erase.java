package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Erase message: partition enum (bit 0x01), status enum (bit 0x02) and a debug entry list (bit
 * 0x04).
 */
public final class Erase extends AbstractMessage implements Cloneable {
    private int hasBits;

    /**
     * Holds the enum's number, not the enum; the only setter takes a Tier so callers cannot store
     * an arbitrary number.
     */
    private int partition;
    public int status;
    public final EntryList debug = new EntryList();

    Erase() {
    }

    /**
     * value must not be null, since its number field is read directly.
     */
    public final Erase setPartition(final Tier value) {
        hasBits |= 0x00000001;
        partition = value.number;
        return this;
    }

    public final boolean hasStatus() {
        return (hasBits & 0x00000002) != 0;
    }

    public final boolean hasDebug() {
        return (hasBits & 0x00000004) != 0;
    }

    public final Erase copyFrom(final Erase other) {
        cachedSize = other.cachedSize;
        if ((hasBits | other.hasBits) != 0) {
            hasBits = other.hasBits;
            partition = other.partition;
            status = other.status;
            debug.copyFrom(other.debug);
        }
        return this;
    }

    public final Erase clearFields() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        hasBits = 0;
        partition = 0;
        status = 0;
        debug.clear();
        return this;
    }

    /**
     * Clears presence and the debug list but keeps partition and status values; they are ignored
     * while their bits are unset.
     */
    @Override
    public final Erase clearQuick() {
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
        if (!(object instanceof Erase)) {
            return false;
        }
        final Erase other = (Erase) object;
        // Partition, status and debug are compared only when present; hasBits equality is checked
        // first so one bit test is enough.
        return hasBits == other.hasBits && (((hasBits & 0x00000001) == 0 || partition == other.partition)
                && (!hasStatus() || status == other.status)
                && (!hasDebug() || debug.equals(other.debug)));
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        // partition
        if ((hasBits & 0x00000001) != 0) {
            // Tag 8 = field 1 varint, 80 = field 10 varint, 90 = field 10<<3 | 2 is field 11
            // length-delimited.
            output.writeRawByte((byte) 8);
            // Negative int32 values take 10 bytes as varints, matching computeInt32SizeNoTag in
            // getSerializedSize.
            output.writeInt32NoTag(partition);
        }
        // status
        if ((hasBits & 0x00000002) != 0) {
            output.writeRawByte((byte) 80);
            output.writeInt32NoTag(status);
        }
        // debug
        if ((hasBits & 0x00000004) != 0) {
            output.writeRawByte((byte) 90);
            output.writeLengthDelimitedNoTag(debug);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        // partition
        if ((hasBits & 0x00000001) != 0) {
            size += 1 + CodedOutput.computeInt32SizeNoTag(partition);
        }
        // status
        if ((hasBits & 0x00000002) != 0) {
            size += 1 + CodedOutput.computeInt32SizeNoTag(status);
        }
        // debug
        if ((hasBits & 0x00000004) != 0) {
            size += 1 + CodedOutput.computeLengthDelimitedSizeNoTag(debug);
        }
        return size;
    }

    @Override
    public final void writeTo(final StructWriter writer) throws IOException {
        writer.beginObject();
        // partition
        if ((hasBits & 0x00000001) != 0) {
            writer.writeEnum(EraseKeys.partitionKey, partition, Tier.getLookup());
        }
        // status
        if ((hasBits & 0x00000002) != 0) {
            writer.writeEnum(EraseKeys.statusKey, status, Result2.getLookup());
        }
        // debug
        if ((hasBits & 0x00000004) != 0) {
            writer.writeEntryList(EraseKeys.debugKey, debug);
        }
        writer.endObject();
    }

    private Erase copy() {
        return new Erase().copyFrom(this);
    }

    private boolean isEmpty() {
        return hasBits == 0;
    }

    @Override
    public final AbstractMessage mergeFrom(final JsonReader reader) throws IOException {
        final Erase result = this;
        if (!reader.beginObject()) {
            return result;
        }
        while (!reader.isAtEnd()) {
            switch (reader.readFieldHash()) {
                case -1799810326: {
                    if (reader.isAtField(EraseKeys.partitionKey)) {
                        // An enum name or number not found in the lookup yields null; the value is
                        // then skipped and the field stays unset.
                        final EnumValue value = reader.nextEnum(Tier.getLookup());
                        if (value != null) {
                            result.partition = value.getNumber();
                            result.hasBits |= 0x00000001;
                        } else {
                            reader.skipUnknownEnumValue();
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case -892481550: {
                    if (reader.isAtField(EraseKeys.statusKey)) {
                        final EnumValue value = reader.nextEnum(Result2.getLookup());
                        if (value != null) {
                            result.status = value.getNumber();
                            result.hasBits |= 0x00000002;
                        } else {
                            reader.skipUnknownEnumValue();
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case 95458899: {
                    if (reader.isAtField(EraseKeys.debugKey)) {
                        reader.nextEntryList(result.debug);
                        result.hasBits |= 0x00000004;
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
        final Erase result = this;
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
                case 8: {
                    final int value = input.readInt32();
                    // Numbers not defined in Tier are dropped silently, leaving partition and its
                    // presence bit as they were.
                    if (Tier.forNumber(value) != null) {
                        result.partition = value;
                        result.hasBits |= 0x00000001;
                    }
                    if ((tag = input.readTag()) != 80) {
                        continue;
                    }
                }
                case 80: {
                    final int value = input.readInt32();
                    // Same rule for status against Result2: unknown numbers are discarded.
                    if (Result2.forNumber(value) != null) {
                        result.status = value;
                        result.hasBits |= 0x00000002;
                    }
                    if ((tag = input.readTag()) != 90) {
                        continue;
                    }
                }
                case 90: {
                    // The entry list is read as one length-delimited block with tag 90.
                    input.readLengthDelimited(result.debug);
                    result.hasBits |= 0x00000004;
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
        return copyFrom((Erase) other);
    }

}
