/*
 * Holds a boolean clear flag and two EntryList fields, flags and log, and converts them to and
 * from a binary tag/value encoding and JSON. The bitField records which fields are present: 0x1
 * for clear, 0x2 for flags and 0x4 for log. Every writer, the size calculation and equals check
 * those bits rather than the field values. Clearing a non-empty message sets cachedSize to -1 to
 * mark the cached size stale, and mergeFrom copies the source's cachedSize along with its fields.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class LogFlagsMessage extends AbstractMessage
        implements
        Cloneable {

    LogFlagsMessage() {
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Resets all presence bits and both lists; the clear flag keeps its value.
     */
    public final LogFlagsMessage clearFlagsAndLog() {
        // With no presence bit set nothing would be serialized, so the method returns without
        // touching the cache or the lists.
        if (isEmpty()) return this;
        cachedSize = -1;
        bitField = 0;
        flags.clear();
        log.clear();
        return this;
    }

    /**
     * clear = 3;
     */
    private boolean clear;
    /**
     * flags = 1;
     * @see us.galbevio.gui.lib.LogFlagsMessage#clearFlagsAndLog()
     */
    private final EntryList flags = new EntryList();
    /**
     * log = 2;
     * @see us.galbevio.gui.lib.LogFlagsMessage#clearFlagsAndLog()
     */
    private final EntryList log = new EntryList();

    /**
     * Copies all fields and the cached size of {@code other} into this message.
     */
    public final LogFlagsMessage mergeFrom(LogFlagsMessage other) {
        // cachedSize is taken from other before the emptiness check, so it is copied even when
        // both messages have no field set.
        cachedSize = other.cachedSize;
        // The copy is skipped only when neither message has a bit set. If only this message has
        // bits, taking other's zero bitField below clears them.
        if ((bitField | other.bitField) != 0) {
            bitField = other.bitField;
            clear = other.clear;
            flags.copyFrom(other.flags);
            log.copyFrom(other.log);
        }
        return this;
    }

    /**
     * Clears all fields of the message.
     * @return The same instance for call chaining.
     */
    @Override
    public final LogFlagsMessage clear() {
        if (isEmpty()) return this;
        cachedSize = -1; // clear cache
        bitField = 0;
        // Unlike clearFlagsAndLog, this also resets clear to false.
        clear = false;
        flags.clear();
        log.clear();
        return this;
    }

    @Override
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof LogFlagsMessage)) return false;
        LogFlagsMessage other = (LogFlagsMessage) obj;
        // Equal only when the same bits are set, and a field whose bit is clear is never compared,
        // so values left behind by clearFlagsAndLog do not affect the result.
        return bitField == other.bitField
            && ((bitField & 0x00000001) == 0 || clear == other.clear)
            && ((bitField & 0x00000002) == 0 || flags.equals(other.flags))
            && ((bitField & 0x00000004) == 0 || log.equals(other.log));
    }

    /**
     * Writes fields to the specified CodedOutput.
     * @throws IOException if anything goes wrong with writing
     */
    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((bitField & 0x00000001) != 0) {
            // 0x18 is 24, which is field 3 with wire type 0 (3 << 3 | 0), followed by the boolean.
            output.writeRawByte((byte) 0x18);
            output.writeBool(clear);
        }
        if ((bitField & 0x00000002) != 0) {
            // 0xa is 10, which is field 1 with wire type 2 (1 << 3 | 2), so flags is written
            // length-delimited.
            output.writeRawByte((byte) 0xa);
            output.writeEntryList(flags);
        }
        if ((bitField & 0x00000004) != 0) {
            // 0x12 is 18, which is field 2 with wire type 2.
            output.writeRawByte((byte) 0x12);
            output.writeEntryList(log);
        }
    }

    /**
     * Calculates the size of the serialized message.
     * @return The size of the serialized message.
     */
    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField & 0x00000001) != 0) {
            // One tag byte plus one byte for the boolean.
            size += 1 + 1;
        }
        if ((bitField & 0x00000002) != 0) {
            // One tag byte plus what computeEntryListSize reports for the list, matching the bytes
            // writeTo emits for this field.
            size += 1 + CodedOutput.computeEntryListSize(flags);
        }
        if ((bitField & 0x00000004) != 0) {
            size += 1 + CodedOutput.computeEntryListSize(log);
        }
        return size;
    }

    /**
     * Serialize as JSON
     * @see LogFlagsKeys
     * @throws IOException if something goes wrong
     */
    @Override
    public final void writeTo(StructWriter writer) throws IOException {
        writer.beginObject();
        if ((bitField & 0x00000001) != 0) {
            writer.writeBool(LogFlagsKeys.clearKey, this.clear);
        }
        if ((bitField & 0x00000002) != 0) {
            writer.writeEntryList(LogFlagsKeys.flagsKey, flags);
        }
        if ((bitField & 0x00000004) != 0) {
            writer.writeEntryList(LogFlagsKeys.logKey, log);
        }
        writer.endObject();
    }

    private LogFlagsMessage copy() {
        return new LogFlagsMessage().mergeFrom(this);
    }

    private boolean isEmpty() {
        return bitField == 0;
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final AbstractMessage clearQuick() {
        // Delegates to clearFlagsAndLog, which drops the presence bit of clear but leaves its
        // value in place.
        return clearFlagsAndLog();
    }

    @Override
    public final AbstractMessage mergeFrom(AbstractMessage other) {
        return mergeFrom((LogFlagsMessage) other);
    }

    @Override
    public final AbstractMessage mergeFrom(JsonReader reader) throws IOException {
        // When beginObject returns false, the message is returned unchanged.
        if (!reader.beginObject()) return this;
        while (!reader.isAtEnd()) {
            // cases are the hash codes of the accepted field names
            switch (reader.readFieldHash()) {
                case 94746189:
                    // A matching hash is confirmed by isAtField. If another name happens to share
                    // the hash, its value is skipped instead of being read into clear.
                    if (reader.isAtField(LogFlagsKeys.clearKey)) {
                        clear = reader.readBool();
                        bitField |= 0x00000001;
                    } else {
                        reader.skipValue();
                    }
                    break;
                case 97513095:
                    if (reader.isAtField(LogFlagsKeys.flagsKey)) {
                        reader.readEntryList(flags);
                        bitField |= 0x00000002;
                    } else {
                        reader.skipValue();
                    }
                    break;
                case 107332:
                    if (reader.isAtField(LogFlagsKeys.logKey)) {
                        reader.readEntryList(log);
                        bitField |= 0x00000004;
                    } else {
                        reader.skipValue();
                    }
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return this;
    }

    @SuppressWarnings("fallthrough")
    @Override
    public final AbstractMessage mergeFrom(CodedInput input) throws IOException {
        // Reads tags until tag 0. The cases fall through in field order 1, 2, 3 (tags 10, 18, 24).
        // Output from writeTo starts with clear, so it enters at 24, breaks on tag 10, and then
        // falls through from flags to log.
        int tag = input.readTag();
        for (;;) {
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    input.readEntryList(flags);
                    bitField |= 0x00000002;
                    // Any other next tag breaks out so the switch dispatches it again.
                    if ((tag = input.readTag()) != 18) {
                        break;
                    }
                    // fallthru
                case 18:
                    input.readEntryList(log);
                    bitField |= 0x00000004;
                    if ((tag = input.readTag()) != 24) {
                        break;
                    }
                    // fallthru
                case 24:
                    clear = input.readBool();
                    bitField |= 0x00000001;
                    // After clear, only tag 0 ends parsing here; any other tag loops back to the
                    // switch.
                    if ((tag = input.readTag()) != 0) {
                        break;
                    }
                    return this;
                default:
                    // Unknown tags are skipped. When skipField returns false, parsing stops and
                    // the fields read so far are kept.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    tag = input.readTag();
                    break;
            }
        }
    }
}
