/*
 * Carries one session record: three fixed64 counters, compression and encryption choices, a view
 * state, app settings, a text field and a list of endpoints, with binary and JSON encodings.
 * bitField tracks presence: 1 sequence, 2 timestamp, 4 duration, 8 compression, 16 codec, 32 view
 * state, 64 app settings, 128 text, 256 endpoint list. Only fields whose bit is set are written,
 * sized or compared. The nested holders are built once in the constructor and are cleared and
 * refilled in place, never replaced, and JSON uses MetadataKeys names.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class SessionMessage extends AbstractMessage implements Cloneable {

    /**
     * Builds every nested holder up front, so the final fields are never null and the readers and
     * mergeFrom can fill them in place.
     */
    private SessionMessage() {

        viewState = new ViewStateMessage();

        appSettings = new EnvironmentInfo();

        stringField = new EntryList();

        sourceAddresses = RepeatedField.newInstance(EndpointFactory.INSTANCE);

    }


    public static SessionMessage create() {
        return new SessionMessage();
    }

    public long sequence;
    public SessionMessage setSequence(long sequence) {
        bitField |= 1;
        this.sequence = sequence;
        return this;
    }

    public long timestamp;
    public boolean hasTimestamp() { return (bitField & 2) != 0; }
    public SessionMessage setTimestamp(long timestamp) {
        bitField |= 2;
        this.timestamp = timestamp;
        return this;
    }

    public long duration;
    public boolean hasDuration() { return (bitField & 4) != 0; }

    /**
     * Raw CompressionType number, present under bit 8; only 0 passes the wire check.
     */
    private int compression = 0;

    /**
     * Raw EncryptionType number, present under bit 16.
     */
    private int codec = 0;

    public boolean hasViewState() { return (bitField & 32) != 0; }
    public final ViewStateMessage viewState;

    /**
     * Sets bit 64 on every call, so fetching the settings in order to edit them also marks them
     * present.
     */
    public EnvironmentInfo getAppSettingsBuilder() { bitField |= 64; return appSettings; }
    /**
     * Merges the argument into the owned settings object instead of storing the argument.
     */
    public SessionMessage setAppSettings(EnvironmentInfo appSettings) {
        bitField |= 64;
        this.appSettings.mergeFrom(appSettings);
        return this;
    }
    private final EnvironmentInfo appSettings;

    /**
     * Fills the owned EntryList from value and marks bit 128.
     */
    public SessionMessage setStringField(CharSequence value) {
        bitField |= 128;
        stringField.copyFrom(value);
        return this;
    }
    private final EntryList stringField;

    private final RepeatedField<Endpoint> sourceAddresses;

    /**
     * Makes a fresh instance filled by mergeFrom; clone and cloneMessage both return it.
     */
    private SessionMessage copy() {
        return new SessionMessage().mergeFrom(this);
    }

    /**
     * Overwrites bitField and every scalar from the source and copies the text and the endpoint
     * list, while viewState and appSettings are merged into this instance's objects. The whole
     * block is skipped when neither side has a bit set.
     */
    private SessionMessage mergeFrom(SessionMessage from) {
        cachedSize = from.cachedSize;
        if ((bitField | from.bitField) != 0) {
            bitField = from.bitField;
            sequence = from.sequence;
            timestamp = from.timestamp;
            duration = from.duration;
            compression = from.compression;
            codec = from.codec;
            viewState.mergeFrom(from.viewState);
            appSettings.mergeFrom(from.appSettings);
            stringField.copyFrom(from.stringField);
            sourceAddresses.copyFrom(from.sourceAddresses);

        }
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SessionMessage)) return false;

        final SessionMessage other = (SessionMessage)obj;
        // Equal when the same fields are present and each present field matches; leftover values
        // of absent fields never count.
        return bitField == other.bitField
             && ((bitField & 1) == 0 || sequence == other.sequence)
             && (!hasTimestamp() || timestamp == other.timestamp)
             && (!hasDuration() || duration == other.duration)
             && ((bitField & 8) == 0 || compression == other.compression)
             && ((bitField & 16) == 0 || codec == other.codec)
             && (!hasViewState() || viewState.equals(other.viewState))
             && ((bitField & 64) == 0 || appSettings.equals(other.appSettings))
             && ((bitField & 128) == 0 || stringField.equals(other.stringField))
             && ((bitField & 256) == 0 || sourceAddresses.equals(other.sourceAddresses));
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        if ((bitField & 1) != 0) {
            output.writeRawByte((byte) 0x09);
            output.writeFixed64(sequence);
        }
        if ((bitField & 2) != 0) {
            output.writeRawByte((byte) 0x11);
            output.writeFixed64(timestamp);
        }
        if ((bitField & 4) != 0) {
            output.writeRawByte((byte) 0x19);
            output.writeFixed64(duration);
        }
        if ((bitField & 8) != 0) {
            output.writeRawByte((byte) 0x70);
            output.writeEnum(compression);
        }
        if ((bitField & 16) != 0) {
            output.writeRawByte((byte) 0x78);
            output.writeEnum(codec);
        }
        if ((bitField & 32) != 0) {
            output.writeRawByte((byte) 0x42);
            output.writeMessage(viewState);
        }
        if ((bitField & 64) != 0) {
            output.writeRawByte((byte) 0x52);
            output.writeMessage(appSettings);
        }
        if ((bitField & 128) != 0) {
            output.writeRawByte((byte) 0x5a);
            output.writeString(stringField);
        }
        if ((bitField & 256) != 0) {
            // Each endpoint gets its own tag byte, so the list becomes a run of field-4 records;
            // an empty list with bit 256 set writes nothing.
            for (int i = 0; i < sourceAddresses.length(); i++) {
                output.writeRawByte((byte) 0x22);
                output.writeMessage(sourceAddresses.get(i));
            }
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;

        if ((bitField & 1) != 0) {
            size += 9; // fixed64
        }

        if ((bitField & 2) != 0) {
            size += 9; // fixed64
        }

        if ((bitField & 4) != 0) {
            size += 9; // fixed64
        }

        if ((bitField & 8) != 0) {
            size += 1 + CodedOutput.computeEnumSize(compression);
        }
        if ((bitField & 16) != 0) {
            size += 1 + CodedOutput.computeEnumSize(codec);
        }
        if ((bitField & 32) != 0) {
            size += 1 + CodedOutput.computeMessageSize(viewState);
        }
        if ((bitField & 64) != 0) {
            size += 1 + CodedOutput.computeMessageSize(appSettings);
        }

        if ((bitField & 128) != 0) {
            size += 1 + CodedOutput.computeStringSize(stringField);
        }

        if ((bitField & 256) != 0) {
            // One tag byte per element; for example three endpoints add 3 plus their combined
            // message sizes.
            size += (1 * sourceAddresses.length()) + CodedOutput.computeRepeatedMessageSize(sourceAddresses);
        }
        return size;
    }

    @Override
    public SessionMessage mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:  return this;
                case 9: { // [1:fixed64] sequence
                    sequence = input.readFixed64();
                    bitField |= 1;
                    tag = input.readTag();
                    if (tag != 17) break;
                } // [2:fixed64] timestamp
                case 17: {
                    timestamp = input.readFixed64();
                    bitField |= 2;
                    tag = input.readTag();
                    if (tag != 25) break;
                } // [3:fixed64] duration
                case 25: {
                    duration = input.readFixed64();
                    bitField |= 4;
                    tag = input.readTag();
                    if (tag != 34) break;
                } // [4:length_delimited] source addresses
                case 34: {
                    // Unlike the other cases, this one takes its next tag from
                    // readRepeatedMessage's return value instead of calling readTag.
                    tag = input.readRepeatedMessage(sourceAddresses, tag);
                    bitField |= 256;
                    if (tag != 66) break;
                } // [8:length_delimited] view state
                case 66: {
                    input.readMessage(viewState);
                    bitField |= 32;
                    tag = input.readTag();
                    if (tag != 82) break;
                } // [10:length_delimited] app settings
                case 82: {
                    input.readMessage(appSettings);
                    bitField |= 64;
                    tag = input.readTag();
                    if (tag != 90) break;
                } // [11:length_delimited] string field
                case 90: {
                    input.readString(stringField);
                    bitField |= 128;
                    tag = input.readTag();
                    if (tag != 112) break;
                } // [14:varint] CompressionType
                case 112: {
                    int i = input.readEnum();
                    // CompressionType only resolves 0, so any other wire value is dropped and bit
                    // 8 is not set; for example 1 leaves compression unchanged.
                    if (CompressionType.forNumber(i) != null) {
                        compression = i;
                        bitField |= 8;
                    }
                    tag = input.readTag();
                    if (tag != 120) break;
                } // [15:varint] EncryptionType
                case 120: {
                    int i = input.readEnum();
                    // Numbers EncryptionType cannot resolve are dropped the same way, and bit 16
                    // stays unchanged.
                    if (EncryptionType.fromNumber(i) != null) {
                        codec = i;
                        bitField |= 16;
                    }
                    tag = input.readTag();
                    if (tag != 0) break;
                    return this;
                }

                default: {
                    // Unknown tags are skipped; a failed skip ends parsing and keeps the fields
                    // read so far.
                    if (!input.skipField(tag)) return this;
                    tag = input.readTag();
                    break;
                }
            }
        }
    }


    @Override
    public AbstractMessage clear() {
        if (isEmpty()) return this;

        cachedSize = -1;

        bitField = 0;

        sequence = 0;

        timestamp = 0;

        duration = 0;

        compression = 0;

        codec = 0;

        viewState.clear();

        appSettings.clearAll();

        stringField.clear();

        sourceAddresses.clear();

        return this;
    }

    private boolean isEmpty() {
        return (bitField == 0);
    }

    @Override
    public AbstractMessage clearQuick() {
        if (isEmpty()) return this;

        cachedSize = -1;

        bitField = 0;

        viewState.clearDeep();

        appSettings.clearQuick();

        stringField.clear();

        sourceAddresses.clearQuick();

        return this;
    }

    @Override
    public AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }


    @Override
    public void writeTo(StructWriter writer) throws IOException {
        writer.beginObject();


        if ((bitField & 1) != 0) {
            writer.writeFixed64(MetadataKeys.epochTimeKey, sequence);
        }
        if ((bitField & 2) != 0) {
            writer.writeFixed64(MetadataKeys.timestampKey, timestamp);
        }
        if ((bitField & 4) != 0) {
            writer.writeFixed64(MetadataKeys.startTimestampKey, duration);
        }

        if ((bitField & 8) != 0) {
            writer.writeEnum(MetadataKeys.compressionLevelKey, compression, CompressionType.getValueLookup());
        }
        if ((bitField & 16) != 0) {
            writer.writeEnum(MetadataKeys.encryptionLevelKey, codec, EncryptionType.getRegistry());
        }
        if ((bitField & 32) != 0) {
            writer.writeMessage(MetadataKeys.scanInfoKey, viewState);
        }
        if ((bitField & 64) != 0) {
            writer.writeMessage(MetadataKeys.systemInfoKey, appSettings);
        }

        if ((bitField & 128) != 0) {
            writer.writeString(MetadataKeys.contentDescriptionKey, stringField);
        }
        if ((bitField & 256) != 0) {
            writer.writeRepeatedMessage(MetadataKeys.groupAddressMapKey, sourceAddresses);
        }

        writer.endObject();
    }

    @Override
    public AbstractMessage mergeFrom(JsonReader reader) throws IOException {
        if (!reader.beginObject()) return this;
        while (!reader.isAtEnd()) {
            switch (reader.readFieldHash()) {

                case 812462955:
                case -2069741122:
                    if (!reader.isAtField(MetadataKeys.compressionLevelKey)) {
                        reader.skipValue(); continue;
                    }
                    // An unresolvable compression value is skipped with skipUnknownEnumValue, and
                    // bit 8 stays as it was.
                    final EnumValue value = reader.readEnum(CompressionType.getValueLookup());
                    if (value != null) {
                        compression = value.getNumber();
                        bitField |= 8;
                    }
                    else reader.skipUnknownEnumValue();
                    continue;


                case -450636351:
                case -534896696:
                    if (!reader.isAtField(MetadataKeys.encryptionLevelKey)) {
                        reader.skipValue(); continue;
                    }
                    final EnumValue value9 = reader.readEnum(EncryptionType.getRegistry());
                    if (value9 != null) {
                        codec = value9.getNumber();
                        bitField |= 16;
                    }
                    else reader.skipUnknownEnumValue();
                    continue;

                case -1416025802:
                case -1273585213:
                    if (!reader.isAtField(MetadataKeys.contentDescriptionKey)) {
                        reader.skipValue(); continue;
                    }
                    reader.readString(stringField);
                    bitField |= 128;
                    continue;


                case 55126294: // timestamp
                    if (!reader.isAtField(MetadataKeys.timestampKey)) {
                        reader.skipValue(); continue;
                    }
                    timestamp = reader.readFixed64();
                    bitField |= 2;
                    continue;


                case -101063471:
                case -1780835161:
                    if (!reader.isAtField(MetadataKeys.groupAddressMapKey)) {
                        reader.skipValue(); continue;
                    }
                    // Reads the JSON list into the owned repeated field and sets bit 256 even when
                    // the list is empty.
                    reader.readRepeatedMessage(sourceAddresses);
                    bitField |= 256;
                    continue;


                case -890824501:
                case -1825579728:
                    if (!reader.isAtField(MetadataKeys.scanInfoKey)) {
                        reader.skipValue(); continue;
                    }
                    viewState.mergeFrom(reader);
                    bitField |= 32;
                    continue;


                case 642554749:
                case -1535463234:
                    if (!reader.isAtField(MetadataKeys.systemInfoKey)) {
                        reader.skipValue(); continue;
                    }
                    appSettings.mergeFrom(reader);
                    bitField |= 64;
                    continue;


                case 653679420:
                case -117048670:
                    if (!reader.isAtField(MetadataKeys.epochTimeKey)) {
                        reader.skipValue(); continue;
                    }
                    sequence = reader.readFixed64();
                    bitField |= 1;
                    continue;


                case -299216172:
                case -1526966919:
                    if (!reader.isAtField(MetadataKeys.startTimestampKey)) {
                        reader.skipValue(); continue;
                    }
                    duration = reader.readFixed64();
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
        // Throws ClassCastException for any other message type.
        return mergeFrom((SessionMessage) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

}
