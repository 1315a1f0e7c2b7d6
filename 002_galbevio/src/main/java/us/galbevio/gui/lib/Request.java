package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Message with two boolean flags and five nested messages; bits 0x01 to 0x40 of hasBits mark which
 * fields are present, and only present fields are compared, written or sized.
 */
public final class Request extends AbstractMessage implements Cloneable {
    private int hasBits;

    /**
     * Private with setters that only ever store true, so a present flag built through this class's
     * setters is always true; a false value can arrive only through mergeFrom, mergeFromJson or
     * copyFrom.
     */
    private boolean bootApplication;
    private boolean stayInBootloader;
    /**
     * Nested messages are final and allocated once, so clearing and merging reuse these instances
     * rather than replacing them.
     */
    public final Block read = new Block();
    public final Packet write = new Packet();
    public final Erase erase = new Erase();
    public final PartitionLength partitionLengthRequest = new PartitionLength();
    public final KeyStatus setKey = new KeyStatus();

    public Request() {
    }

    /**
     * Sets presence bit 0x01 together with the value, so the flag is written even though its value
     * is the same as the tag's meaning.
     */
    /**
     * Boots the application (the first generation's name).
     */
    public final Request enable() {
        return setBootApplication();
    }

    /**
     * Keeps the module in its bootloader (the first generation's name).
     */
    public final Request disable() {
        return setStayInBootloader();
    }

    public final Request setBootApplication() {
        hasBits |= 0x00000001;
        bootApplication = true;
        return this;
    }

    public final Request setStayInBootloader() {
        hasBits |= 0x00000002;
        stayInBootloader = true;
        return this;
    }

    // The getters below mark the field as present and return it for mutation.
    public final Block getRead() {
        hasBits |= 0x00000004;
        return read;
    }

    public final Packet getWrite() {
        hasBits |= 0x00000008;
        return write;
    }

    public final Erase getErase() {
        hasBits |= 0x00000010;
        return erase;
    }

    public final PartitionLength getPartitionLengthRequest() {
        hasBits |= 0x00000020;
        return partitionLengthRequest;
    }

    public final KeyStatus getSetKey() {
        hasBits |= 0x00000040;
        return setKey;
    }

    /**
     * Copies presence bits, scalars and nested contents from other; when neither side has any
     * field set the copy is skipped, since both are already empty.
     */
    public final Request copyFrom(final Request other) {
        // The cached size is copied too, so a later size query on this copy agrees with other.
        cachedSize = other.cachedSize;
        if ((hasBits | other.hasBits) != 0) {
            hasBits = other.hasBits;
            bootApplication = other.bootApplication;
            stayInBootloader = other.stayInBootloader;
            read.mergeFrom(other.read);
            write.mergeFrom(other.write);
            erase.copyFrom(other.erase);
            partitionLengthRequest.copyFrom(other.partitionLengthRequest);
            setKey.mergeFrom(other.setKey);
        }
        return this;
    }

    /**
     * Clears presence and zeroes every value, so stale scalars cannot leak into a later equals or
     * copy.
     */
    public final Request clearFields() {
        if (isEmpty()) {
            return this;
        }
        // -1 marks the cached size as stale.
        cachedSize = -1;
        hasBits = 0;
        bootApplication = false;
        stayInBootloader = false;
        read.clear();
        // write is reset rather than clearFields'd like the other nested messages.
        write.reset();
        erase.clearFields();
        partitionLengthRequest.clearFields();
        setKey.clear();
        return this;
    }

    // Resets presence bits and nested contents without zeroing the scalar values.
    public final Request clearAll() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        hasBits = 0;
        read.clearQuick();
        write.clearQuick();
        erase.clearQuick();
        partitionLengthRequest.clearQuick();
        setKey.clearQuick();
        return this;
    }

    @Override
    public final boolean equals(final Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Request)) {
            return false;
        }
        final Request other = (Request) object;
        // Messages with different presence bits are never equal; unset fields are ignored even if
        // their stored values differ.
        return hasBits == other.hasBits && (((hasBits & 0x00000001) == 0 || bootApplication == other.bootApplication)
                && (((hasBits & 0x00000002) == 0 || stayInBootloader == other.stayInBootloader))
                && (((hasBits & 0x00000004) == 0 || read.equals(other.read)))
                && (((hasBits & 0x00000008) == 0 || write.equals(other.write)))
                && (((hasBits & 0x00000010) == 0 || erase.equals(other.erase)))
                && (((hasBits & 0x00000020) == 0 || partitionLengthRequest.equals(other.partitionLengthRequest)))
                && (((hasBits & 0x00000040) == 0 || setKey.equals(other.setKey))));
    }

    /**
     * Each single-byte tag is the field number shifted left by 3 plus the wire type, e.g. 80 =
     * 10<<3 | 0 (varint) and 10 = 1<<3 | 2 (length-delimited); a field number of 16 or more would
     * need a two-byte tag.
     */
    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        // bootApplication
        if ((hasBits & 0x00000001) != 0) {
            // Booleans are written after the nested messages in wire order here only by code
            // position; readers must accept any order.
            output.writeRawByte((byte) 80);
            output.writeBoolNoTag(bootApplication);
        }
        // stayInBootloader
        if ((hasBits & 0x00000002) != 0) {
            output.writeRawByte((byte) 88);
            output.writeBoolNoTag(stayInBootloader);
        }
        // read
        if ((hasBits & 0x00000004) != 0) {
            output.writeRawByte((byte) 10);
            output.writeMessageNoTag(read);
        }
        // write
        if ((hasBits & 0x00000008) != 0) {
            output.writeRawByte((byte) 18);
            output.writeMessageNoTag(write);
        }
        // erase
        if ((hasBits & 0x00000010) != 0) {
            output.writeRawByte((byte) 26);
            output.writeMessageNoTag(erase);
        }
        // partitionLengthRequest
        if ((hasBits & 0x00000020) != 0) {
            output.writeRawByte((byte) 34);
            output.writeMessageNoTag(partitionLengthRequest);
        }
        // setKey
        if ((hasBits & 0x00000040) != 0) {
            output.writeRawByte((byte) 42);
            output.writeMessageNoTag(setKey);
        }
    }

    /**
     * Must match writeTo byte for byte: 1 tag byte per field, 1 byte for a boolean, and for nested
     * messages the length prefix plus body as computed by CodedOutput.
     */
    @Override
    public final int getSerializedSize() {
        int size = 0;
        // bootApplication
        if ((hasBits & 0x00000001) != 0) {
            // Tag byte plus one varint byte for true or false.
            size += 1 + 1;
        }
        // stayInBootloader
        if ((hasBits & 0x00000002) != 0) {
            size += 1 + 1;
        }
        // read
        if ((hasBits & 0x00000004) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(read);
        }
        // write
        if ((hasBits & 0x00000008) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(write);
        }
        // erase
        if ((hasBits & 0x00000010) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(erase);
        }
        // partitionLengthRequest
        if ((hasBits & 0x00000020) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(partitionLengthRequest);
        }
        // setKey
        if ((hasBits & 0x00000040) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(setKey);
        }
        return size;
    }

    @Override
    public final void writeTo(final StructWriter writer) throws IOException {
        writer.beginObject();
        // bootApplication
        if ((hasBits & 0x00000001) != 0) {
            writer.writeBool(RequestKeys.bootApplicationKey, bootApplication);
        }
        // stayInBootloader
        if ((hasBits & 0x00000002) != 0) {
            writer.writeBool(RequestKeys.stayInBootloaderKey, stayInBootloader);
        }
        // read
        if ((hasBits & 0x00000004) != 0) {
            writer.writeMessage(RequestKeys.readKey, read);
        }
        // write
        if ((hasBits & 0x00000008) != 0) {
            writer.writeMessage(RequestKeys.writeKey, write);
        }
        // erase
        if ((hasBits & 0x00000010) != 0) {
            writer.writeMessage(RequestKeys.eraseKey, erase);
        }
        // partitionLengthRequest
        if ((hasBits & 0x00000020) != 0) {
            writer.writeMessage(RequestKeys.partitionLengthRequestKey, partitionLengthRequest);
        }
        // setKey
        if ((hasBits & 0x00000040) != 0) {
            writer.writeMessage(RequestKeys.setKeyKey, setKey);
        }
        writer.endObject();
    }

    private Request copy() {
        return new Request().copyFrom(this);
    }

    private boolean isEmpty() {
        return hasBits == 0;
    }

    /**
     * Merges JSON fields into this message without clearing first; fields absent from the input
     * keep their current values and presence.
     */
    @Override
    public final AbstractMessage mergeFrom(final JsonReader reader) throws IOException {
        final Request result = this;
        // A false return from beginObject leaves the message unchanged.
        if (!reader.beginObject()) {
            return result;
        }
        while (!reader.isAtEnd()) {
            // The hash only narrows the candidates; isAtField confirms the exact name, so a hash
            // collision with an unrelated key falls through to skipUnknownField.
            switch (reader.readFieldHash()) {
                // Two hashes per field because both the camelCase and snake_case spellings
                // registered in RequestKeys are accepted.
                case -1978416253:
                case -58358018: {
                    if (reader.isAtField(RequestKeys.bootApplicationKey)) {
                        result.bootApplication = reader.nextBoolean();
                        result.hasBits |= 0x00000001;
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case -1894890119:
                case -1896019581: {
                    if (reader.isAtField(RequestKeys.stayInBootloaderKey)) {
                        result.stayInBootloader = reader.nextBoolean();
                        result.hasBits |= 0x00000002;
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case -905808227:
                case 1985317122: {
                    if (reader.isAtField(RequestKeys.setKeyKey)) {
                        // Nested messages merge into the existing instance, so repeated keys
                        // accumulate rather than replace.
                        result.setKey.mergeFrom(reader);
                        result.hasBits |= 0x00000040;
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case -811595265:
                case 1611692075: {
                    if (reader.isAtField(RequestKeys.partitionLengthRequestKey)) {
                        result.partitionLengthRequest.mergeFrom(reader);
                        result.hasBits |= 0x00000020;
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case 3496342: {
                    if (reader.isAtField(RequestKeys.readKey)) {
                        result.read.mergeFrom(reader);
                        result.hasBits |= 0x00000004;
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case 96768678: {
                    if (reader.isAtField(RequestKeys.eraseKey)) {
                        result.erase.mergeFrom(reader);
                        result.hasBits |= 0x00000010;
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case 113399775: {
                    if (reader.isAtField(RequestKeys.writeKey)) {
                        result.write.mergeFrom(reader);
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

    /**
     * Reads tags until 0 marks the end of input; cases are ordered by expected wire order and fall
     * through to the next field when the next tag matches, skipping a switch dispatch.
     */
    @Override
    public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
        final Request result = this;
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0: {
                    return result;
                }
                default: {
                    // A false return from skipField ends parsing and returns what has been read so
                    // far.
                    if (!input.skipField(tag)) {
                        return result;
                    }
                    tag = input.readTag();
                    continue;
                }
                // Order of cases matters: each one tests for the tag of the case placed directly
                // after it, so reordering or inserting a case must also update these comparisons.
                case 10: {
                    input.readMessage(result.read);
                    result.hasBits |= 0x00000004;
                    // Any tag other than the next expected one goes back through the switch with
                    // the tag already read.
                    if ((tag = input.readTag()) != 18) {
                        continue;
                    }
                }
                case 18: {
                    input.readMessage(result.write);
                    result.hasBits |= 0x00000008;
                    if ((tag = input.readTag()) != 26) {
                        continue;
                    }
                }
                case 26: {
                    input.readMessage(result.erase);
                    result.hasBits |= 0x00000010;
                    if ((tag = input.readTag()) != 34) {
                        continue;
                    }
                }
                case 34: {
                    input.readMessage(result.partitionLengthRequest);
                    result.hasBits |= 0x00000020;
                    if ((tag = input.readTag()) != 42) {
                        continue;
                    }
                }
                case 42: {
                    input.readMessage(result.setKey);
                    result.hasBits |= 0x00000040;
                    if ((tag = input.readTag()) != 80) {
                        continue;
                    }
                }
                case 80: {
                    result.bootApplication = input.readBool();
                    result.hasBits |= 0x00000001;
                    if ((tag = input.readTag()) != 88) {
                        continue;
                    }
                }
                case 88: {
                    result.stayInBootloader = input.readBool();
                    result.hasBits |= 0x00000002;
                    // Last field: tag 0 ends the message, anything else is dispatched again.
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
    public final AbstractMessage clearQuick() {
        return clearAll();
    }

    /**
     * Throws ClassCastException if other is not a Request.
     */
    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
        return copyFrom((Request) other);
    }

}
