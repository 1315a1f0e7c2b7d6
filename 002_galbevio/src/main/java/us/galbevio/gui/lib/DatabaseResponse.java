/*
 * Holds a message of five optional fields (a float, two ints and two booleans), each marked
 * present by its own bit in bitField, and moves it between three forms: a tagged binary stream,
 * structured text, and another instance through mergeFrom, copy and clone. A value counts only
 * while its bit is set, because equals, getSerializedSize and both writers skip any field whose
 * bit is clear. getSerializedSize must add up exactly the bytes writeTo(CodedOutput) emits, so the
 * two change together.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class DatabaseResponse extends AbstractMessage implements Cloneable {

    /**
     * Package-private, so instances are made only inside us.galbevio.gui.lib, for example by
     * copy().
     */
    DatabaseResponse() { }

    /**
     * Starts as NaN and clear() puts NaN back, while the other fields reset to 0 or false.
     */
    private float floatValue = Float.NaN;

    public final DatabaseResponse setFloatValue(float newFloatValue) {
        // Bit layout used by every method here: 0x1 floatValue, 0x2 intValue, 0x4 databaseAddress,
        // 0x8 requestValue, 0x10 writeSuccess.
        bitField |= 0x1;
        floatValue = newFloatValue;
        return this;
    }

    private int intValue;

    public final DatabaseResponse setIntValue(int newIntValue) {
        bitField |= 0x2;
        intValue = newIntValue;
        return this;
    }

    private int databaseAddress;

    public final DatabaseResponse setDatabaseAddress(int newDatabaseAddress) {
        bitField |= 0x4;
        databaseAddress = newDatabaseAddress;
        return this;
    }

    /**
     * requestValue and writeSuccess have no setter; they change only through the two parsers,
     * mergeFrom and clear.
     */
    private boolean requestValue;

    private boolean writeSuccess;

    /**
     * Replaces rather than combines: if either side has any bit set, this takes the prototype's
     * bits and every value, so merging an empty prototype into an object holding intValue leaves
     * bitField at 0. If both are empty the values are left as they are, and no method reads them.
     */
    public final DatabaseResponse mergeFrom(DatabaseResponse prototype) {
        cachedSize = prototype.cachedSize;
        if ((bitField | prototype.bitField) != 0) {
            bitField = prototype.bitField;
            floatValue = prototype.floatValue;
            intValue = prototype.intValue;
            databaseAddress = prototype.databaseAddress;
            requestValue = prototype.requestValue;
            writeSuccess = prototype.writeSuccess;
        }
        return this;
    }

    @Override
    public final DatabaseResponse clear() {
        // An empty object returns at once, so values left behind by clearBits() stay in their
        // fields, unread while their bits are clear.
        if (isEmpty()) return this;
        cachedSize = -1;
        bitField = 0;
        floatValue = Float.NaN;
        intValue = 0;
        databaseAddress = 0;
        requestValue = false;
        writeSuccess = false;
        return this;
    }

    /**
     * Drops only the bits and the cached size and keeps the values; clearQuick() routes here.
     */
    public final DatabaseResponse clearBits() {
        if (isEmpty()) return this;
        cachedSize = -1;
        bitField = 0;
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DatabaseResponse)) {
            return false;
        }
        DatabaseResponse other = (DatabaseResponse) obj;
        // Equal only when both have the same bits and agree on each set field; floats are compared
        // through Strings.floatEquals rather than ==, and values under clear bits are ignored.
        return bitField == other.bitField &&
                ((bitField & 0x1) == 0 || Strings.floatEquals(floatValue, other.floatValue)) &&
                ((bitField & 0x2) == 0 || intValue == other.intValue) &&
                ((bitField & 0x4) == 0 || databaseAddress == other.databaseAddress) &&
                ((bitField & 0x8) == 0 || requestValue == other.requestValue) &&
                ((bitField & 0x10) == 0 || writeSuccess == other.writeSuccess);
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((bitField & 0x1) != 0) {
            // Each value is preceded by a one-byte tag, the same numbers mergeFrom(CodedInput)
            // switches on.
            output.writeRawByte((byte) 29);
            output.writeFloat(floatValue);
        }
        if ((bitField & 0x2) != 0) {
            output.writeRawByte((byte) 16);
            output.writeInt32(intValue);
        }
        if ((bitField & 0x4) != 0) {
            output.writeRawByte((byte) 8);
            output.writeUInt32(databaseAddress);
        }
        if ((bitField & 0x8) != 0) {
            output.writeRawByte((byte) 32);
            output.writeBool(requestValue);
        }
        if ((bitField & 0x10) != 0) {
            output.writeRawByte((byte) 40);
            output.writeBool(writeSuccess);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField & 0x1) != 0) {
            // 5 is the tag byte plus a fixed-width float, and each boolean below is the tag byte
            // plus one byte; only the two ints vary in size with their value.
            size += 5;
        }
        if ((bitField & 0x2) != 0) {
            size += 1 + CodedOutput.computeInt32Size(intValue);
        }
        if ((bitField & 0x4) != 0) {
            size += 1 + CodedOutput.computeUInt32Size(databaseAddress);
        }
        if ((bitField & 0x8) != 0) {
            size += 2;
        }
        if ((bitField & 0x10) != 0) {
            size += 2;
        }
        return size;
    }

    @Override
    public final void writeTo(StructWriter output) throws IOException {
        output.beginObject();
        if ((bitField & 0x1) != 0) {
            output.writeFloat(DatabaseFieldKeys.floatValueKey, floatValue);
        }
        if ((bitField & 0x2) != 0) {
            output.writeNumber(DatabaseFieldKeys.intValueKey, intValue);
        }
        if ((bitField & 0x4) != 0) {
            output.writeUnsigned(DatabaseFieldKeys.databaseAddressKey, databaseAddress);
        }
        if ((bitField & 0x8) != 0) {
            output.writeBool(DatabaseFieldKeys.requestValueKey, requestValue);
        }
        if ((bitField & 0x10) != 0) {
            output.writeBool(DatabaseFieldKeys.writeSuccessKey, writeSuccess);
        }
        output.endObject();
    }

    /**
     * A fresh instance given this one's bits, values and cached size through mergeFrom;
     * cloneMessage() and clone() both return it.
     */
    private DatabaseResponse copy() {
        return new DatabaseResponse().mergeFrom(this);
    }

    private boolean isEmpty() {
        return bitField == 0;
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final AbstractMessage mergeFrom(JsonReader input) throws IOException {
        DatabaseResponse message = this;
        // When beginObject() reports no object, the message comes back unchanged.
        if (!input.beginObject()) return message;
        while (!input.isObjectEnd()) {
            // each field matches by either of its two names
            switch (input.readFieldHash()) {
                case 334404897:
                case 556050114:
                    // The hash only narrows the choice and isAtField confirms the name before
                    // reading, so another name with a colliding hash is skipped; fields absent
                    // from the input keep their current values and bits.
                    if (input.isAtField(DatabaseFieldKeys.intValueKey)) {
                        message.intValue = input.readInt32();
                        message.bitField |= 0x2;
                    } else input.skipValue();
                    break;
                case -248344071:
                case -1039095504:
                    if (input.isAtField(DatabaseFieldKeys.databaseAddressKey)) {
                        message.databaseAddress = input.readInt32();
                        message.bitField |= 0x4;
                    } else input.skipValue();
                    break;
                case -1456152114:
                case -1025730443:
                    if (input.isAtField(DatabaseFieldKeys.floatValueKey)) {
                        // Read as a double and narrowed to float, so precision beyond a float is
                        // lost.
                        message.floatValue = (float) input.readDouble();
                        message.bitField |= 0x1;
                    } else input.skipValue();
                    break;
                case 1748336577:
                case 1294397474:
                    if (input.isAtField(DatabaseFieldKeys.requestValueKey)) {
                        message.requestValue = input.readBool();
                        message.bitField |= 0x8;
                    } else input.skipValue();
                    break;
                case 844216100:
                case -1419972701:
                    if (input.isAtField(DatabaseFieldKeys.writeSuccessKey)) {
                        message.writeSuccess = input.readBool();
                        message.bitField |= 0x10;
                    } else input.skipValue();
                    break;
                default:
                    input.skipValue();
                    break;
            }
        }
        input.endObject();
        return message;
    }

    @Override
    public final AbstractMessage mergeFrom(CodedInput input) throws IOException {
        DatabaseResponse message = this;
        // The loop exits only by return: tag 0 ends the input, and a failed skipField() stops with
        // whatever was read so far.
        for (int tag = input.readTag(); ; ) {
            switch (tag) {
                case 0:
                    return message;
                // After each field the next tag is read, and if it is the next case in order it
                // falls straight through; otherwise break sends it back to the switch. Traced on
                // writeTo's order 29, 16, 8, 32, 40: 16 is not 32, so it breaks and re-dispatches,
                // 8 and 32 likewise, and only 40 falls through from 32.
                case 8:
                    message.databaseAddress = input.readRawVarint32();
                    message.bitField |= 0x4;
                    tag = input.readTag();
                    if (tag != 16) break;
                case 16:
                    message.intValue = input.readRawVarint32();
                    message.bitField |= 0x2;
                    tag = input.readTag();
                    if (tag != 29) break;
                case 29:
                    message.floatValue = input.readFloat();
                    message.bitField |= 0x1;
                    tag = input.readTag();
                    if (tag != 32) break;
                case 32:
                    message.requestValue = input.readBool();
                    message.bitField |= 0x8;
                    tag = input.readTag();
                    if (tag != 40) break;
                case 40:
                    message.writeSuccess = input.readBool();
                    message.bitField |= 0x10;
                    tag = input.readTag();
                    break;
                default:
                    if (!input.skipField(tag)) return message;
                    tag = input.readTag();
                    break;
            }
        }
    }

    @Override
    public final AbstractMessage clearQuick() {
        return clearBits();
    }

    @Override
    public final AbstractMessage mergeFrom(AbstractMessage other) {
        // Throws ClassCastException when other is not a DatabaseResponse.
        return mergeFrom((DatabaseResponse) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
