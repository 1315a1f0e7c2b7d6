/*
 * Holds an optional status number and an optional nested BoundingBox, readable and writable as a
 * tagged binary stream or a keyed object. bitField0 marks presence (bit 0 for status, bit 1 for
 * current). The box is final and always allocated, so presence rests on the bit, not on null.
 * Status numbers are stored as ints and checked against CreationStatusCode when read: from binary
 * through forNumber, and from JSON through the converter.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class CreationStatusReport extends AbstractMessage implements Cloneable {
    private int bitField0;
    private CreationStatusReport() {}

    public static CreationStatusReport newInstance() {
        return new CreationStatusReport();
    }

    /**
     * Assigning this public field does not set bit 0, so writeTo and equals ignore it until the
     * bit is set, as the readers and mergeFrom do.
     */
    public int creationStatus;

    public final BoundingBox current = new BoundingBox();
    /**
     * Tests bit 1 (0x2), the same bit the writers test with 1 << 1.
     */
    public final boolean hasCurrent() {
        return (bitField0 & 0x00000002) != 0;
    }

    /**
     * When either side has a bit set, takes other's bits and status wholesale, then passes other's
     * box to this box's mergeFrom; the box itself stays the same object.
     */
    public final CreationStatusReport mergeFrom(final CreationStatusReport other) {
        cachedSize = other.cachedSize;
        if ((bitField0 | other.bitField0) != 0) {
            bitField0 = other.bitField0;
            this.creationStatus = other.creationStatus;
            this.current.mergeFrom(other.current);
        }
        return this;
    }

    public final CreationStatusReport clear() {
        if (isEmpty()) return this;
        cachedSize = -1;
        bitField0 = 0;
        this.creationStatus = 0;
        this.current.clear();
        return this;
    }

    @Override
    public final CreationStatusReport clearQuick() {
        // Unlike clear, leaves the status value in place and uses the box's clearQuick; with the
        // bits reset, writers and equals no longer see the leftover value.
        if (isEmpty()) return this;
        cachedSize = -1;
        bitField0 = 0;
        this.current.clearQuick();
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CreationStatusReport)) return false;
        final CreationStatusReport that = (CreationStatusReport) o;
        // Bits must match first; then the status is compared only when bit 0 is set, and the box
        // only when bit 1 is set.
        return (this.bitField0 == that.bitField0) &&
                ((this.bitField0 & (1 << 0)) == 0 || (this.creationStatus == that.creationStatus)) &&
                (!hasCurrent() || this.current.equals(that.current));
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((bitField0 & (1 << 0)) != 0) {
            output.writeRawByte((byte) 8);
            output.writeEnum(this.creationStatus);
        }
        if ((bitField0 & (1 << 1)) != 0) {
            output.writeRawByte((byte) 18); // Nested message tag
            output.writeMessage(this.current);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField0 & (1 << 0)) != 0) {
            // Each present field adds one tag byte plus its encoded size, matching what
            // writeTo(CodedOutput) emits.
            size += 1 + CodedOutput.computeEnumSize(this.creationStatus);
        }
        if ((bitField0 & (1 << 1)) != 0) {
            size += 1 + CodedOutput.computeMessageSize(this.current);
        }
        return size;
    }

    @Override
    public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
        // Reads until tag 0, or until skipField returns false for an unlisted tag. Tag 18 reads
        // into the existing box instead of replacing it.
        for (int tag = input.readTag();; tag = input.readTag()) {
            switch (tag) {
                case 0: return this;
                case 8: {
                    // unknown enum numbers are dropped
                    final int creationStatus;
                    if (CreationStatusCode.forNumber(creationStatus = input.readEnum()) != null) {
                        this.creationStatus = creationStatus;
                        this.bitField0 |= (1 << 0);
                    }
                    break;
                }
                case 18: {
                    input.readMessage(this.current);
                    this.bitField0 |= (1 << 1);
                    break;
                }
                default: {
                    if (!input.skipField(tag)) return this;
                    break;
                }
            }
        }
    }

    @Override
    public final void writeTo(final StructWriter output) throws IOException {
        output.beginObject();
        if ((bitField0 & (1 << 0)) != 0) {
            output.writeEnum(CreationStatusFields.creationStatusKey, this.creationStatus, CreationStatusCode.converter());
        }
        if ((bitField0 & (1 << 1)) != 0) {
            output.writeMessage(CreationStatusFields.currentKey, this.current);
        }
        output.endObject();
    }

    public final CreationStatusReport copy() {
        return new CreationStatusReport().mergeFrom(this);
    }

    private boolean isEmpty() {
        return bitField0 == 0;
    }

    public final AbstractMessage clearMessage() {
        return clear();
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final AbstractMessage mergeFrom(final JsonReader reader) throws IOException {
        return readJson(reader, this);
    }

    private static CreationStatusReport readJson(final JsonReader reader, final CreationStatusReport output) throws IOException {
        if (!reader.beginObject()) return output;
        while (!reader.isAtEnd()) {
            // cases are hashes of the field's JSON names
            switch (reader.readFieldHash()) {
                case -570996815:
                case 1527428434: {
                    if (reader.isAtField(CreationStatusFields.creationStatusKey)) {
                        final EnumValue value;
                        // Only a value the converter resolves is stored; otherwise skipEnumValue
                        // consumes it and bit 0 stays as it was.
                        if ((value = reader.readEnum(CreationStatusCode.converter())) != null) {
                            output.creationStatus = value.getNumber();
                            output.bitField0 |= (1 << 0);
                        } else reader.skipEnumValue();
                    } else reader.skipField();
                    break;
                }
                case 1126940025: {
                    if (reader.isAtField(CreationStatusFields.currentKey)) {
                        // Merges the JSON object into the existing box and marks it present.
                        output.current.mergeFrom(reader);
                        output.bitField0 |= (1 << 1);
                    } else reader.skipField();
                    break;
                }
                default: {
                    reader.skipField();
                    break;
                }
            }
        }
        reader.endObject();
        return output;
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
        return mergeFrom((CreationStatusReport) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
