/*
 * Holds a file description: an enum file type stored as its int number, plus a file name and a
 * description held in two reusable EntryList buffers. Bits 1, 2 and 4 of bitField0_ mark which of
 * these is present. equals, getSerializedSize and both writeTo methods consult only present
 * fields. The two mergeFrom parsers fill the buffers in place and accept a file type only when
 * FileType recognises it, so an unknown number leaves the type and its bit untouched.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class FileEntry
        extends AbstractMessage
        implements Cloneable {
    /**
     * Presence bits: 1 for fileType, 2 for fileName, 4 for description.
     */
    private int bitField0_;

    private int fileType;
    /**
     * Final buffers created once and refilled by readString and copyFrom, so the same EntryList
     * objects serve the message for its whole life.
     */
    private final EntryList fileName;
    private final EntryList description;

    FileEntry() {
        this.fileName = new EntryList();
        this.description = new EntryList();
    }

    /**
     * Copies the bits, the type, both text buffers and the cached size from other. Text goes into
     * this object's own buffers, so the buffer references are never shared. Skipped when both
     * messages are empty.
     */
    public final FileEntry copyFrom(final FileEntry other) {
        this.cachedSize = other.cachedSize;
        if ((this.bitField0_ | other.bitField0_) != 0) {
            this.bitField0_ = other.bitField0_;
            this.fileType = other.fileType;
            this.fileName.copyFrom(other.fileName);
            this.description.copyFrom(other.description);
        }

        return this;
    }

    /**
     * Full clear: drops the bits and resets the type to 0 and both buffers; a no-op on an empty
     * message.
     */
    @Override
    public final FileEntry clear() {
        if (isEmpty())
            return this;
        this.cachedSize = -1;
        this.bitField0_ = 0;
        this.fileType = 0;
        this.fileName.clear();
        this.description.clear();
        return this;
    }

    /**
     * Drops the bits and empties both buffers but leaves fileType as it is; the stale type stays
     * hidden because bit 1 is cleared.
     */
    public final FileEntry clearFields() {
        if (isEmpty())
            return this;
        this.cachedSize = -1;
        this.bitField0_ = 0;
        this.fileName.clear();
        this.description.clear();
        return this;
    }

    /**
     * Once the bit sets match, only present fields are compared, text through EntryList.equals.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FileEntry)) {
            return false;
        }
        final FileEntry other = (FileEntry) o;
        if (this.bitField0_ != other.bitField0_)
            return false;
        if ((this.bitField0_ & 1) != 0 && this.fileType != other.fileType)
            return false;
        if ((this.bitField0_ & 2) != 0 && !this.fileName.equals(other.fileName))
            return false;
        if ((this.bitField0_ & 4) != 0 && !this.description.equals(other.description))
            return false;
        return true;
    }

    /**
     * Writes type, name and description in that order, each behind a one-byte tag, and skips
     * absent fields.
     */
    @Override
    public final void writeTo(final CodedOutput output)
            throws IOException {

        if ((this.bitField0_ & 1) != 0) {
            output.writeRawByte((byte) 8);
            output.writeInt32NoTag(this.fileType);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeRawByte((byte) 18);
            output.writeStringNoTag(this.fileName);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.writeRawByte((byte) 26);
            output.writeStringNoTag(this.description);
        }
    }

    /**
     * Mirrors writeTo: each present field costs one tag byte plus the size the CodedOutput helper
     * reports for its value.
     */
    @Override
    public final int getSerializedSize() {
        int size = 0;

        if ((this.bitField0_ & 1) != 0) {
            size += (1 + CodedOutput.computeInt32SizeNoTag(this.fileType));
        }
        if ((this.bitField0_ & 2) != 0) {
            size += (1 + CodedOutput.computeStringSizeNoTag(this.fileName));
        }
        if ((this.bitField0_ & 4) != 0) {
            size += (1 + CodedOutput.computeStringSizeNoTag(this.description));
        }
        return size;
    }

    /**
     * The type goes out through writeEnum with FileType's converter and the buffers as strings;
     * absent fields are left out of the object.
     */
    @Override
    public final void writeTo(final StructWriter writer)
            throws IOException {

        writer.beginObject();

        if ((this.bitField0_ & 1) != 0) {
            writer.writeEnum(FileEntryFieldKeys.FILE_TYPE, this.fileType, FileType.converter());
        }

        if ((this.bitField0_ & 2) != 0) {
            writer.writeString(FileEntryFieldKeys.FILE_NAME, this.fileName);
        }

        if ((this.bitField0_ & 4) != 0) {
            writer.writeString(FileEntryFieldKeys.DESCRIPTION, this.description);
        }

        writer.endObject();
    }

    private FileEntry duplicate() {
        return new FileEntry().copyFrom(this);
    }

    private boolean isEmpty() {
        return this.bitField0_ == 0;
    }

    @Override
    public final AbstractMessage cloneMessage()
            throws CloneNotSupportedException {
        return duplicate();
    }

    /**
     * Parses a keyed object, refilling the text buffers in place and checking the type through
     * FileType's converter. Unknown keys are skipped, and a false beginObject leaves the message
     * unchanged.
     */
    @Override
    public final AbstractMessage mergeFrom(final JsonReader reader)
            throws IOException {
        if (!reader.beginObject())
            return this;
        while (!reader.isAtEnd()) {
            switch (reader.readFieldHash()) {
                case -1316265955:
                case -735520042: {
                    if (reader.isAtField(FileEntryFieldKeys.FILE_TYPE)) {
                        // A null result means the converter did not recognise the value; it is
                        // then skipped, and fileType and its bit keep their previous state.
                        final EnumValue value = reader.readEnum(FileType.converter());
                        if (value != null) {
                            this.fileType = value.getNumber();
                            this.bitField0_ |= 1;
                        } else {
                            reader.skipUnknownEnumValue();
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case -1316467858:
                case -735721945: {
                    if (reader.isAtField(FileEntryFieldKeys.FILE_NAME)) {
                        reader.readString(this.fileName);
                        this.bitField0_ |= 2;
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case -1724546052: {
                    if (reader.isAtField(FileEntryFieldKeys.DESCRIPTION)) {
                        reader.readString(this.description);
                        this.bitField0_ |= 4;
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
        return this;
    }

    /**
     * Reads tagged fields until tag 0 or until skipField returns false. Every case breaks, and the
     * next tag is read once at the bottom of the loop.
     */
    @Override
    public final AbstractMessage mergeFrom(final CodedInput input)
            throws IOException {
        int tag;
        tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0: {
                    return this;
                }
                default: {
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    final int value = input.readInt32();
                    // Numbers that FileType.forNumber does not map are dropped, keeping any
                    // earlier type and bit.
                    if (FileType.forNumber(value) != null) {
                        this.fileType = value;
                        this.bitField0_ |= 1;
                    }
                    break;
                }
                case 18: {
                    // Reads into the existing buffer rather than replacing it.
                    input.readString(this.fileName);
                    this.bitField0_ |= 2;
                    break;
                }
                case 26: {
                    input.readString(this.description);
                    this.bitField0_ |= 4;
                    break;
                }
            }
            tag = input.readTag();
        }
    }

    /**
     * Delegates to clearFields, so fileType keeps its value behind a cleared bit.
     */
    @Override
    public final AbstractMessage clearQuick() {
        return clearFields();
    }

    /**
     * Replaces this message's state with other's via copyFrom; other must be a FileEntry.
     */
    @Override
    public final AbstractMessage mergeFrom(AbstractMessage other) {
        return copyFrom((FileEntry) other);
    }

    @Override
    public final Object clone()
            throws CloneNotSupportedException {
        return duplicate();
    }

}
