/*
 * Holds one file-transfer message (timestamp, payload type, source endpoint, file details) and
 * converts it to and from a tag-prefixed binary form and JSON. bitField marks which fields are
 * present: 1 timestamp, 2 payload type, 4 source address, 8 file info. writeTo, getSerializedSize
 * and equals only consider fields whose bit is set, and both readers set a bit as they fill its
 * field. The nested messages are owned and filled in place rather than replaced.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class FileMessage extends AbstractMessage implements Cloneable {
    public long timestamp;
    /** Type of payload
     */
    private int payloadType = 0;
    /**
     * Sets bit 4 on every call, so fetching the endpoint in order to edit it makes it count as
     * present even if nothing is changed.
     */
    public final Endpoint getSourceAddressBuilder() { bitField |= 4; return sourceAddress; }
    private final Endpoint sourceAddress = new Endpoint();

    private final FileEntry binaryFileInfo = new FileEntry(); // FileEntry = 6;


    private FileMessage() {}


    public static FileMessage create() {
        return new FileMessage();
    }


    /**
     * Falls back to UnspecifiedBinary when the stored number has no constant, for example anything
     * outside 0 to 7. This getter ignores bit 2.
     */
    public final MessageType getPayloadType() {
        return MessageType.forNumberOrDefault(payloadType, MessageType.UnspecifiedBinary);
    }


    /**
     * Keeps only the constant's number, which is the form written to the wire and compared by
     * equals.
     */
    public final FileMessage setPayloadType(MessageType payloadType) {
        bitField |= 2;
        this.payloadType = payloadType.getNumber();
        return this;
    }

    public FileMessage setTimestamp(long timestamp) {
        bitField |= 1;
        this.timestamp = timestamp;
        return this;
    }


    @Override
    public AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }


    private FileMessage copy() {
        return new FileMessage().mergeFrom(this);
    }

    /**
     * Copies the scalars rather than merging them: bitField, timestamp and payloadType are
     * overwritten from the source, while the two nested messages are merged into this instance's
     * own objects. If neither side has any bit set, only cachedSize is copied.
     */
    private FileMessage mergeFrom(FileMessage from) {
        cachedSize = from.cachedSize;
        if ((bitField | from.bitField) != 0) {
            bitField = from.bitField;

            timestamp = from.timestamp;

            payloadType = from.payloadType;

            sourceAddress.mergeFrom(from.sourceAddress);

            binaryFileInfo.mergeFrom(from.binaryFileInfo);

        }
        return this;
    }

    /**
     * Zeroes every scalar and clears both nested messages, unlike clearQuick. An instance with no
     * bits set is returned untouched.
     */
    public final FileMessage clear() {
        if (isEmpty()) return this;

        cachedSize = -1;

        bitField = 0;

        timestamp = 0;

        payloadType = 0;

        sourceAddress.clearFields();

        binaryFileInfo.clear();

        return this;
    }

    public final AbstractMessage reset() {
        return clear();
    }

    private boolean isEmpty() {
        return (bitField == 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FileMessage)) return false;

        final FileMessage FileMessage = (FileMessage)obj;
        // Equal only when the same fields are present and every present field matches; leftover
        // values of absent fields are ignored.
        return bitField == FileMessage.bitField
             && ((bitField & 1) == 0 || timestamp == FileMessage.timestamp)
             && ((bitField & 2) == 0 || payloadType == FileMessage.payloadType)
             && ((bitField & 4) == 0 || sourceAddress.equals(FileMessage.sourceAddress))
             && ((bitField & 8) == 0 || binaryFileInfo.equals(FileMessage.binaryFileInfo));
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        if ((bitField & 1) != 0) {
            output.writeRawByte((byte) 0x21);
            output.writeFixed64(timestamp);
        }
        if ((bitField & 2) != 0) {
            output.writeRawByte((byte) 0x28);
            output.writeEnum(payloadType);
        }
        if ((bitField & 4) != 0) {
            output.writeRawByte((byte) 0x0a);
            output.writeMessage(sourceAddress);
        }
        if ((bitField & 8) != 0) {
            output.writeRawByte((byte) 0x32);
            output.writeMessage(binaryFileInfo);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;

        if ((bitField & 1) != 0) {
            size += 9; // fixed64
        }

        if ((bitField & 2) != 0) {
            size += 1 + CodedOutput.computeEnumSize(payloadType);
        }
        if ((bitField & 4) != 0) {
            size += 1 + CodedOutput.computeMessageSize(sourceAddress);
        }
        if ((bitField & 8) != 0) {
            size += 1 + CodedOutput.computeMessageSize(binaryFileInfo);
        }
        return size;
    }

    @Override
    public FileMessage mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:  return this;
                case 33: { // [4:fixed64] timestamp
                    timestamp = input.readFixed64();
                    bitField |= 1;
                    tag = input.readTag();
                    if (tag != 40) break;
                } // [5:varint] payload_type
                case 40: {
                    int i = input.readEnum();
                    // A number with no MessageType constant is dropped and bit 2 stays as it was;
                    // for example a wire value of 9 leaves payloadType unchanged.
                    if (MessageType.forNumber(i) != null) {
                        payloadType = i;
                        bitField |= 2;
                    }
                    tag = input.readTag();
                    if (tag != 10) break;
                } // [1:delimited] source_address
                case 10: {
                    input.readMessage(sourceAddress);
                    bitField |= 4;
                    tag = input.readTag();
                    if (tag != 50) break;
                } // [6:delimited] binary_file_info
                case 50: {
                    input.readMessage(binaryFileInfo);
                    bitField |= 8;
                    tag = input.readTag();
                    if (tag != 0) break;
                    return this;
                }

                default: {
                    // Unknown tags are skipped; if skipField reports failure, parsing stops and
                    // keeps what was read so far.
                    if (!input.skipField(tag)) return this;
                    tag = input.readTag();
                    break;
                }
            }
        }
    }

    @Override
    public FileMessage clearQuick() {
        if (isEmpty()) return this;

        cachedSize = -1;

        bitField = 0;

        sourceAddress.clear();

        binaryFileInfo.clearQuick();

        return this;
    }


    @Override
    public void writeTo(StructWriter writer) throws IOException {
        writer.beginObject();


        if ((bitField & 1) != 0) {
            writer.writeFixed64(FileMessageKeys.timestampKey, timestamp);
        }
        if ((bitField & 2) != 0) {
            writer.writeEnum(FileMessageKeys.payloadTypeKey, payloadType, MessageType.getValueLookup());
        }
        if ((bitField & 4) != 0) {
            writer.writeMessage(FileMessageKeys.sourceAddressKey, sourceAddress);
        }
        if ((bitField & 8) != 0) {
            writer.writeMessage(FileMessageKeys.binaryFileInfoKey, binaryFileInfo);
        }

        writer.endObject();
    }

    @Override
    public AbstractMessage mergeFrom(JsonReader reader) throws IOException {
        if (!reader.beginObject()) return this;
        while (!reader.isAtEnd()) {
            switch (reader.readFieldHash()) {

                // payloadType / payload_type
                case 909929960:
                case -1846923445:
                    if (!reader.isAtField(FileMessageKeys.payloadTypeKey)) {
                        reader.skipValue(); continue;
                    }
                    // A value readEnum cannot resolve gives null; it is skipped and bit 2 is left
                    // unchanged.
                    final EnumValue value = reader.readEnum(MessageType.getValueLookup());
                    if (value != null) {
                        payloadType = value.getNumber();
                        bitField |= 2;
                    }
                    else reader.skipUnknownEnumValue();
                    continue;


                // binaryFileInfo / binary_file_info
                case -943526189:
                case -1196650645:
                    if (!reader.isAtField(FileMessageKeys.binaryFileInfoKey)) {
                        reader.skipValue(); continue;
                    }
                    binaryFileInfo.mergeFrom(reader);
                    bitField |= 8;
                    continue;


                case 55126294: // timestamp
                    if (!reader.isAtField(FileMessageKeys.timestampKey)) {
                        reader.skipValue(); continue;
                    }
                    timestamp = reader.readFixed64();
                    bitField |= 1;
                    continue;


                // sourceAddress / source_address
                case -217620528:
                case -1053128871:
                    if (!reader.isAtField(FileMessageKeys.sourceAddressKey)) {
                        reader.skipValue(); continue;
                    }
                    sourceAddress.mergeFrom(reader);
                    bitField |= 4;
                    continue;

                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        return this;
    }

    @Override
    public final AbstractMessage mergeFrom(AbstractMessage other) {
        // Throws ClassCastException if other is not a FileMessage.
        return mergeFrom((FileMessage) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }


}
