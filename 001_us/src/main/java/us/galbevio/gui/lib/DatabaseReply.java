/*
 * Holds a reply with five optional fields and converts it to and from a protobuf-style tagged
 * binary form or a named-field structure. Each field's presence is a bit in the inherited
 * bitField: bit 0 floatValue, 1 intValue, 2 databaseAddress, 3 requestValue and 4 writeSuccess.
 * The setters and both mergeFrom methods set bits, and writeTo, getSerializedSize and equals
 * consider only fields whose bit is set. Bits 3 and 4 are set only by parsing or copying.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class DatabaseReply extends BaseMessage<DatabaseReply> implements Cloneable {

    private int databaseAddress;
    /**
     * Starts as NaN and clear restores it, so an unset float reads as NaN rather than zero.
     */
    private float floatValue = Float.NaN;
    private int intValue;
    private boolean requestValue;
    private boolean writeSuccess;

    DatabaseReply() {
        super((byte) 0);
    }

    public final DatabaseReply setFloatValue(final float floatValue) {
        this.bitField |= 1 << 0;
        this.floatValue = floatValue;
        return this;
    }


    public final DatabaseReply setIntValue(final int intValue) {
        this.bitField |= 1 << 1;
        this.intValue = intValue;
        return this;
    }


    public final DatabaseReply setDatabaseAddress(final int databaseAddress) {
        this.bitField |= 1 << 2;
        this.databaseAddress = databaseAddress;
        return this;
    }


    /**
     * Replaces rather than combines: when either side has a bit set, all values and the whole
     * bitField come from other, so an empty other wipes fields set here. Example: this has bit 1
     * set and other has bitField 0; 1 | 0 is nonzero, so bitField becomes 0.
     */
    public final DatabaseReply mergeFrom(final DatabaseReply other) {
        // cachedSize is copied even when the field copy below is skipped.
        this.cachedSize = other.cachedSize;
        if ((this.bitField | other.bitField) != 0) {
            this.bitField = other.bitField;
            this.floatValue = other.floatValue;
            this.intValue = other.intValue;
            this.databaseAddress = other.databaseAddress;
            this.requestValue = other.requestValue;
            this.writeSuccess = other.writeSuccess;
        }
        return this;
    }


    @Override
    public final DatabaseReply clear() {
        // An already-empty reply returns early, leaving its values and cachedSize as they are.
        if (this.bitField == 0)
            return this;
        this.cachedSize = -1;
        this.bitField = 0;
        this.floatValue = Float.NaN;
        this.intValue = 0;
        this.databaseAddress = 0;
        this.requestValue = false;
        this.writeSuccess = false;
        return this;
    }

    /**
     * Drops the presence bits and cached size but keeps the stored values, which are then neither
     * written nor compared.
     */
    public final DatabaseReply clearFlags() {
        if (this.bitField == 0) {
            return this;
        }
        cachedSize = -1;
        bitField = 0;
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this)
            return true;
        if ((obj instanceof DatabaseReply) == false)
            return false;
        final DatabaseReply other = (DatabaseReply) obj;
        // Floats are compared by bit pattern, so two NaNs are equal while 0.0 and -0.0 are not;
        // values whose bit is clear are ignored.
        return this.bitField == other.bitField &&
                ((this.bitField & (1 << 0)) == 0 || Float.floatToIntBits(this.floatValue) == Float.floatToIntBits(other.floatValue)) &&
                ((this.bitField & (1 << 1)) == 0 || this.intValue == other.intValue) &&
                ((this.bitField & (1 << 2)) == 0 || this.databaseAddress == other.databaseAddress) &&
                ((this.bitField & (1 << 3)) == 0 || this.requestValue == other.requestValue) &&
                ((this.bitField & (1 << 4)) == 0 || this.writeSuccess == other.writeSuccess);
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {

        // Field: floatValue is index 3 to 29
        if ((bitField & (1 << 0)) != 0) {
            // Each tag byte is the field number shifted left by three plus the wire type:
            // floatValue is field 3 with fixed 32-bit type 5, so 3 * 8 + 5 = 29, while varint
            // fields use type 0, as field 1 gives 1 * 8 = 8.
            output.writeRawByte((byte) 29);
            output.writeFloatNoTag(this.floatValue);
        }

        // Field: intValue is index 2 to 16
        if ((bitField & (1 << 1)) != 0) {
            output.writeRawByte((byte) 16);
            output.writeInt32NoTag(this.intValue);
        }

        // Field: databaseAddress is index 1 to 8
        if ((bitField & (1 << 2)) != 0) {
            output.writeRawByte((byte) 8);
            output.writeUInt32NoTag(this.databaseAddress);
        }

        // Field: requestValue is index 4 to 32
        if ((bitField & (1 << 3)) != 0) {
            output.writeRawByte((byte) 32);
            output.writeBoolNoTag(this.requestValue);
        }

        // Field: writeSuccess is index 5 to 40
        if ((bitField & (1 << 4)) != 0) {
            output.writeRawByte((byte) 40);
            output.writeBoolNoTag(this.writeSuccess);
        }

    }

    @Override
    public final int getSerializedSize() {

        int size = 0;

        // Field: floatValue is index 3 to 29
        if ((this.bitField & (1 << 0)) != 0) {
            // The size is fixed because the float is four raw bytes, and every tag here is below
            // 128, so it fits in one byte.
            size += 1 + 4;
        }

        // Field: intValue is index 2 to 16
        if ((this.bitField & (1 << 1)) != 0) {
            size += 1 + CodedOutput.computeInt32SizeNoTag(this.intValue);
        }

        // Field: databaseAddress is index 1 to 8
        if ((this.bitField & (1 << 2)) != 0) {
            size += 1 + CodedOutput.computeUInt32SizeNoTag(this.databaseAddress);
        }

        // Field: requestValue is index 4 to 32
        if ((this.bitField & (1 << 3)) != 0) {
            size += 1 + 1;
        }

        // Field: writeSuccess is index 5 to 40
        if ((this.bitField & (1 << 4)) != 0) {
            size += 1 + 1;
        }

        return size;
    }

    @Override
    public final void writeTo(final StructWriter output) throws IOException {

        // beginObject and endObject bracket the fields, so an empty reply still writes an empty
        // object.
        output.beginObject();

        // Field: floatValue is index 3 to 29
        if ((this.bitField & (1 << 0)) != 0) {
            output.writeFloat(DatabaseReplyFields.floatValueName, this.floatValue);
        }

        // Field: intValue is index 2 to 16
        if ((this.bitField & (1 << 1)) != 0) {
            output.writeInt32(DatabaseReplyFields.intValueName, this.intValue);
        }

        // Field: databaseAddress is index 1 to 8
        if ((this.bitField & (1 << 2)) != 0) {
            output.writeUInt32(DatabaseReplyFields.databaseAddressName, this.databaseAddress);
        }

        // Field: requestValue is index 4 to 32
        if ((this.bitField & (1 << 3)) != 0) {
            output.writeBool(DatabaseReplyFields.requestValueName, this.requestValue);
        }

        // Field: writeSuccess is index 5 to 40
        if ((this.bitField & (1 << 4)) != 0) {
            output.writeBool(DatabaseReplyFields.writeSuccessName, this.writeSuccess);
        }

        output.endObject();
    }


    private DatabaseReply copy() {
        // A fresh reply has bitField 0, so mergeFrom copies every value whenever this one has any
        // bit set.
        return new DatabaseReply().mergeFrom(this);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final BaseMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }


    @Override
    public final BaseMessage mergeFrom(final CodedInput input) throws IOException {

        // Parsing ORs bits into the existing state, so fields absent from the input keep their
        // current values.
        int tag = input.readTag();

        while (true) {
            switch (tag) {
                // A zero tag ends parsing.
                case 0: {
                    return this;
                }

                // The cases are ordered by field number and fall through when the next tag is the
                // expected next field, so in-order input is read without going back to the switch.
                // Any other tag breaks out, and the loop switches on it. Example: tags 8 then 29
                // read the address, then break and land in case 29.
                case 8: {
                    this.databaseAddress = input.readInt32();
                    this.bitField |= 1 << 2;

                    tag = input.readTag();
                    if (tag != 16) {
                        break;
                    }
                }

                case 16: {
                    this.intValue = input.readInt32();
                    this.bitField |= 1 << 1;

                    tag = input.readTag();
                    if (tag != 29) {
                        break;
                    }
                }

                case 29: {
                    this.floatValue = input.readFloat();
                    this.bitField |= 1 << 0;

                    tag = input.readTag();
                    if (tag != 32) {
                        break;
                    }
                }

                case 32: {
                    this.requestValue = input.readBool();
                    this.bitField |= 1 << 3;

                    tag = input.readTag();
                    if (tag != 40) {
                        break;
                    }
                }

                case 40: {
                    this.writeSuccess = input.readBool();
                    this.bitField |= 1 << 4;

                    tag = input.readTag();
                    // After the last field, a zero tag returns at once, and any other tag goes
                    // back through the switch.
                    if (tag == 0) {
                        return this;
                    }
                    break;
                }
                default: {
                    // Unknown tags are skipped; when skipField returns false, parsing stops and
                    // the reply keeps what it has read so far.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    tag = input.readTag();
                    break;
                }
            }
        }
    }

}
