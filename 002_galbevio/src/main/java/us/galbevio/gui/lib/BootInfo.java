/*
 * Holds a message made of a mode number and four text entries, each guarded by a presence bit in
 * bitField, and converts it to and from a tagged binary stream and a JSON-style object. Setters
 * and both parsers set a field's bit. writeTo, getSerializedSize and equals look only at fields
 * whose bit is set, so a value stored without its bit is neither written nor compared. mergeFrom
 * copies another instance outright and backs copy, clone and cloneMessage. BootMode supplies the
 * legal mode numbers and BootInfoKeys supplies the JSON key names.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class BootInfo extends AbstractMessage implements Cloneable {
    BootInfo() {
    }


    // Field: mode
    public final boolean hasMode() {
        // Bit 0x01 marks mode as present; revision, type, applicationHash and bootloaderHash use
        // 0x02, 0x04, 0x08 and 0x10 in that order, and every method below relies on that mapping.
        return (bitField & 0x01) != 0;
    }

    /**
     * Stores the enum's number, so mode always holds a raw int. The bit is set before mode.number
     * is read, so a null argument throws NullPointerException with bit 0x01 already set.
     */
    public final BootInfo setMode(final BootMode mode) {
        bitField |= 0x01;
        this.mode = mode.number;
        return this;
    }

    /**
     * Defaults to 2, the number of BootMode.OTHER; while bit 0x01 is clear this value is not
     * written or compared.
     */
    public int mode = 2;


    // Field: revision
    public final BootInfo setRevision(final CharSequence value) {
        // Without this bit the text stored in revision would be skipped by writeTo and ignored by
        // equals.
        bitField |= 0x02;
        revision.set(value);
        return this;
    }

    public final EntryList revision = new EntryList();


    // Field: type
    public final BootInfo setType(final CharSequence value) {
        bitField |= 0x04;
        type.set(value);
        return this;
    }

    public final EntryList type = new EntryList();


    // Field: applicationHash
    public final EntryList applicationHash = new EntryList();


    // Field: bootloaderHash
    public final EntryList bootloaderHash = new EntryList();


    /**
     * Replaces rather than combines: when either side has any bit set, this instance takes the
     * other's bits, mode and every entry, including entries whose bit is clear. When both
     * bitFields are 0, only cachedSize is copied. Example: this at 0x06 merged from another at
     * 0x02 ends at 0x02, so type is no longer present.
     */
    public final BootInfo mergeFrom(final BootInfo other) {
        cachedSize = other.cachedSize;
        if ((bitField | other.bitField) != 0) {
            bitField = other.bitField;

            mode = other.mode;
            revision.copyFrom(other.revision);
            type.copyFrom(other.type);
            applicationHash.copyFrom(other.applicationHash);
            bootloaderHash.copyFrom(other.bootloaderHash);

        }
        return this;
    }

    /**
     * Resets mode to OTHER's number, unlike clearQuick. Returns at once when no bit is set,
     * leaving cachedSize and all field contents as they were.
     */
    public final BootInfo clearAll() {
        if (isEmpty()) return this;
        // 0xFFFFFFFF is -1 as an int.
        cachedSize = 0xFFFFFFFF;
        bitField = 0x0;

        mode = BootMode.OTHER.number;
        revision.clear();
        type.clear();
        applicationHash.clear();
        bootloaderHash.clear();

        return this;
    }

    // Clears the fields but leaves the mode value in place
    @Override
    public final BootInfo clearQuick() {
        // Uses the same early return as clearAll: with bitField 0 nothing is reset.
        if (isEmpty()) return this;
        cachedSize = 0xFFFFFFFF;
        bitField = 0x0;

        revision.clear();
        type.clear();
        applicationHash.clear();
        bootloaderHash.clear();

        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BootInfo)) return false;
        final BootInfo other = (BootInfo) o;

        // Presence bits must match exactly, and then only fields whose bit is set are compared, so
        // leftovers behind a cleared bit, such as mode after clearQuick, never affect the result.
        // Example: two instances at 0x02 with equal revision are equal even if their type entries
        // differ.
        return bitField == other.bitField
                && (0 == (bitField & 0x01) || mode == other.mode)
                && (0 == (bitField & 0x02) || revision.equals(other.revision))
                && (0 == (bitField & 0x04) || type.equals(other.type))
                && (0 == (bitField & 0x08) || applicationHash.equals(other.applicationHash))
                && (0 == (bitField & 0x10) || bootloaderHash.equals(other.bootloaderHash));
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        // Each present field is written as one tag byte and then its body. Tags follow the
        // protocol-buffer rule (field number << 3) | wire type: mode, field 10 as a varint, gives
        // (10 << 3) | 0 = 0x50, and revision, field 1 length-delimited, gives (1 << 3) | 2 = 0x0a.
        // This order is the one the CodedInput parser's fall-through chain expects.
        if (0 != (bitField & 0x01)) {
            output.writeRawByte((byte) 0x50);
            output.writeEnumNoTag(mode);
        }

        if (0 != (bitField & 0x02)) {
            output.writeRawByte((byte) 0x0a);
            output.writeStringNoTag(revision);
        }

        if (0 != (bitField & 0x04)) {
            output.writeRawByte((byte) 0x12);
            output.writeStringNoTag(type);
        }

        if (0 != (bitField & 0x08)) {
            output.writeRawByte((byte) 0x1a);
            output.writeStringNoTag(applicationHash);
        }

        if (0 != (bitField & 0x10)) {
            output.writeRawByte((byte) 0x22);
            output.writeStringNoTag(bootloaderHash);
        }

    }

    @Override
    public final int getSerializedSize() {
        int size = 0;

        // Counts one byte per tag, because each tag here is below 0x80 and writeTo emits it with a
        // single writeRawByte. Any tag or field change must be made in both methods, or this size
        // no longer matches the bytes written. The result is returned, not stored in cachedSize.
        if (0 != (bitField & 0x01)) {
            size += 1 + CodedOutput.computeEnumSizeNoTag(mode);
        }

        if (0 != (bitField & 0x02)) {
            size += 1 + CodedOutput.computeStringSizeNoTag(revision);
        }

        if (0 != (bitField & 0x04)) {
            size += 1 + CodedOutput.computeStringSizeNoTag(type);
        }

        if (0 != (bitField & 0x08)) {
            size += 1 + CodedOutput.computeStringSizeNoTag(applicationHash);
        }

        if (0 != (bitField & 0x10)) {
            size += 1 + CodedOutput.computeStringSizeNoTag(bootloaderHash);
        }

        return size;
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage generalizedOther) {
        // The cast is unchecked, so an argument of another message type throws ClassCastException.
        return mergeFrom((BootInfo) generalizedOther);
    }

    @Override
    public final void writeTo(StructWriter output) throws IOException {
        // Absent fields produce no key at all. Mode goes through BootMode's converter rather than
        // being written as a bare int.
        output.beginObject();
        if (0 != (bitField & 0x01)) {
            output.writeEnum(BootInfoKeys.modeKey, mode, BootMode.converter());
        }
        if (0 != (bitField & 0x02)) {
            output.writeString(BootInfoKeys.revisionKey, revision);
        }
        if (0 != (bitField & 0x04)) {
            output.writeString(BootInfoKeys.typeKey, type);
        }
        if (0 != (bitField & 0x08)) {
            output.writeString(BootInfoKeys.applicationHashKey, applicationHash);
        }
        if (0 != (bitField & 0x10)) {
            output.writeString(BootInfoKeys.bootloaderHashKey, bootloaderHash);
        }
        output.endObject();
    }

    @Override
    public final AbstractMessage mergeFrom(final JsonReader input) throws IOException {
        // Returns unchanged when beginObject reports false. Parsing only adds bits, so fields not
        // named in the input keep their current values.
        if (!input.beginObject()) return this;
        while (!input.isAtEnd()) {
            // readFieldHash yields a hash of the next key. Each case then checks the real name
            // with isAtField, so a different key that shares the hash is skipped as unknown rather
            // than read into the wrong field.
            switch (input.readFieldHash()) {
                case 3357091: {
                    if (input.isAtField(BootInfoKeys.modeKey)) {
                        final EnumValue value = input.readEnum(BootMode.converter());
                        if (value != null) {
                            mode = value.getNumber();
                            bitField |= 0x01;
                        } else {
                            // An unrecognized mode value is skipped and bit 0x01 is not touched,
                            // so mode keeps its previous value.
                            input.skipUnknownEnumValue();
                        }
                    } else {
                        input.skipUnknownField();
                    }
                    continue;
                }

                case -260786213: {
                    if (input.isAtField(BootInfoKeys.revisionKey)) {
                        input.readString(revision);
                        bitField |= 0x02;
                    } else {
                        input.skipUnknownField();
                    }
                    continue;
                }

                case 3575610: {
                    if (input.isAtField(BootInfoKeys.typeKey)) {
                        input.readString(type);
                        bitField |= 0x04;
                    } else {
                        input.skipUnknownField();
                    }
                    continue;
                }

                case -1247604098:
                case 411293: {
                    if (input.isAtField(BootInfoKeys.applicationHashKey)) {
                        input.readString(applicationHash);
                        bitField |= 0x08;
                    } else {
                        input.skipUnknownField();
                    }
                    continue;
                }

                case 1635268488:
                case -1056319437: {
                    if (input.isAtField(BootInfoKeys.bootloaderHashKey)) {
                        input.readString(bootloaderHash);
                        bitField |= 0x10;
                    } else {
                        input.skipUnknownField();
                    }
                    continue;
                }

                default:
                    // Keys with no matching hash are skipped. The break leaves only the switch, so
                    // the loop goes on to the next key just as the continue statements do.
                    input.skipUnknownField();
                    break;
            }
        }
        input.endObject();
        return this;
    }

    @Override
    public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {

        // Reads tags until tag 0 ends the message. Each field case reads its value and then the
        // next tag. If that tag is the one writeTo emits next, control falls straight into that
        // case; otherwise break returns to the loop, which dispatches whatever tag came. Fields in
        // any order therefore still parse.
        for (int tag = input.readTag(); ; ) {
            switch (tag) {
                case 0x00: {
                    return this;
                }

                default: {
                    // Unknown tags are skipped; when skipField returns false, parsing stops and
                    // keeps what was read so far. Placing default first does not change dispatch,
                    // and its break keeps it from falling into the 0x50 case.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    tag = input.readTag();
                    break;
                }


                case (0x50): {
                    // mode 10
                    int value = input.readEnum();
                    // A number outside BootMode is read and dropped, leaving mode and bit 0x01 as
                    // they were; for example, 3 makes fromNumber return null.
                    if (BootMode.fromNumber(value) != null) {
                        mode = value;
                        bitField |= 0x01;
                    }
                    tag = input.readTag();

                    if (tag != 0x0a) {
                        break;
                    }
                }

                case (0x0a): {
                    // revision 1
                    input.readString(revision);
                    bitField |= 0x02;
                    tag = input.readTag();

                    if (tag != 0x12) {
                        break;
                    }
                }

                case (0x12): {
                    // type 2
                    input.readString(type);
                    bitField |= 0x04;
                    tag = input.readTag();

                    if (tag != 0x1a) {
                        break;
                    }
                }

                case (0x1a): {
                    // application_hash 3
                    input.readString(applicationHash);
                    bitField |= 0x08;
                    tag = input.readTag();

                    if (tag != 0x22) {
                        break;
                    }
                }

                case (0x22): {
                    // bootloader_hash 4
                    input.readString(bootloaderHash);
                    bitField |= 0x10;
                    tag = input.readTag();

                    // The chain wraps round to mode's tag. Either branch leaves the switch, and
                    // the loop handles the tag already read.
                    if (tag != 0x50) {
                        break;
                    }
                }

            }
        }
    }

    /**
     * Fills a new empty instance through mergeFrom, so a source with bitField 0 yields a copy that
     * keeps its defaults and gains only cachedSize.
     */
    private BootInfo copy() {
        final BootInfo clone = new BootInfo();
        return clone.mergeFrom(this);
    }

    private boolean isEmpty() {
        return bitField == 0;
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final AbstractMessage clear() {
        // Delegates to clearAll, so mode is reset to OTHER as well, unlike clearQuick.
        return clearAll();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * The constructor is package-private, so code outside the package gets instances here.
     */
    public static BootInfo create() {
        return new BootInfo();
    }

}
