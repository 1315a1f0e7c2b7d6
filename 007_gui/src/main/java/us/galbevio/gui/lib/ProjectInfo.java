/*
 * Holds project details (company, inspector name, work order and a list of assistant names) and
 * moves them between binary tag streams and JSON-style objects. Bits 1, 2, 4 and 8 of bitField0
 * mark company, inspectorName, workOrder and assistantNames as present. Every writer, the size
 * computation and equals consult those bits, and every reader sets the bit for each field it
 * fills. Copies and clones go through mergeFrom(ProjectInfo), and clear, clearFields and
 * clearQuick all reset the bits and empty the four fields.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class ProjectInfo extends AbstractMessage implements Cloneable {
    /**
     * Presence mask: company 1, inspectorName 2, workOrder 4, assistantNames 8. A field whose bit
     * is clear is skipped when writing and comparing, even if it holds text.
     */
    private int bitField0;

    private final EntryList company = new EntryList();
    private final EntryList inspectorName = new EntryList();
    private final EntryList workOrder = new EntryList();
    private final StringList assistantNames = StringList.newEmptyInstance();

    ProjectInfo() {}

    /**
     * Always takes other's cached size. When either side has a bit set, it also takes other's
     * presence bits and copies each of the four fields from other; when neither does, the fields
     * are left untouched.
     */
    public final ProjectInfo mergeFrom(ProjectInfo other) {
        this.cachedSize = other.cachedSize;

        if (0 != (this.bitField0 | other.bitField0)) {
            this.bitField0 = other.bitField0;

            this.company.copyFrom(other.company);
            this.inspectorName.copyFrom(other.inspectorName);
            this.workOrder.copyFrom(other.workOrder);

            this.assistantNames.copyFrom(other.assistantNames);

        }

        return this;
    }

    @Override
    public final ProjectInfo clear() {
        // Returning early on an empty mask avoids resetting the cached size and the four fields
        // when no field is marked present.
        if (this.isEmpty()) return this;

        this.cachedSize = -1;
        this.bitField0 = 0;

        this.company.clear();
        this.inspectorName.clear();
        this.workOrder.clear();

        this.assistantNames.clear();

        return this;
    }

    public final ProjectInfo clearFields() {
        if (this.isEmpty()) return this;

        this.cachedSize = -1;
        this.bitField0 = 0;

        this.company.clear();
        this.inspectorName.clear();
        this.workOrder.clear();

        this.assistantNames.clear();

        return this;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;

        if (!(other instanceof ProjectInfo)) return false;

        ProjectInfo that = (ProjectInfo) other;

        // Different presence masks make the objects unequal, so past this check both sides mark
        // the same fields and only those fields are compared.
        if (this.bitField0 != that.bitField0) return false;

        if (((this.bitField0 & 1) != 0) && !this.company.equals(that.company)) return false;
        if (((this.bitField0 & 2) != 0) && !this.inspectorName.equals(that.inspectorName)) return false;
        if (((this.bitField0 & 4) != 0) && !this.workOrder.equals(that.workOrder)) return false;

        if (((this.bitField0 & 8) != 0) && !this.assistantNames.equals(that.assistantNames)) return false;

        return true;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        // Each present field is written as one tag byte followed by its UTF-8 content. The tags
        // follow field number times 8 plus 2, so company is 10 (1*8+2), inspectorName 18 and
        // workOrder 34 (4*8+2).
        if ((this.bitField0 & 1) != 0) {
            output.writeRawByte((byte) 10);
            output.writeUtf8String(this.company);
        }

        if ((this.bitField0 & 2) != 0) {
            output.writeRawByte((byte) 18);
            output.writeUtf8String(this.inspectorName);
        }

        if ((this.bitField0 & 4) != 0) {
            output.writeRawByte((byte) 34);
            output.writeUtf8String(this.workOrder);
        }

        if ((this.bitField0 & 8) != 0) {
            // Every assistant name gets its own tag byte 26 (3*8+2) before its text, so three
            // names write three tags; an empty list writes nothing.
            for (int i = 0; i < this.assistantNames.length(); ++i) {
                output.writeRawByte((byte) 26);
                output.writeCharSequence(this.assistantNames.get(i));
            }
        }

    }

    @Override
    public final int getSerializedSize() {
        int serializedSize = 0;
        if ((this.bitField0 & 1) != 0) {
            serializedSize += 1 + CodedOutput.computeUtf8StringSize(this.company);
        }

        if ((this.bitField0 & 2) != 0) {
            serializedSize += 1 + CodedOutput.computeUtf8StringSize(this.inspectorName);
        }

        if ((this.bitField0 & 4) != 0) {
            serializedSize += 1 + CodedOutput.computeUtf8StringSize(this.workOrder);
        }

        if ((this.bitField0 & 8) != 0) {
            // Adds one tag byte per list entry on top of computeStringListSize; with two names
            // that is 2 bytes plus whatever that method reports for the list.
            serializedSize += 1 * this.assistantNames.length() + CodedOutput.computeStringListSize(this.assistantNames);
        }

        return serializedSize;
    }

    @Override
    public final void writeTo(StructWriter output) throws IOException {
        // Writes an object with one keyed entry per present field, using the keys from
        // ProjectFieldKeys; absent fields produce no entry.
        output.beginObject();

        if ((this.bitField0 & 1) != 0) {
            output.writeUtf8String(ProjectFieldKeys.companyKey, this.company);
        }

        if ((this.bitField0 & 2) != 0) {
            output.writeUtf8String(ProjectFieldKeys.inspectorNameKey, this.inspectorName);
        }

        if ((this.bitField0 & 4) != 0) {
            output.writeUtf8String(ProjectFieldKeys.workOrderKey, this.workOrder);
        }

        if ((this.bitField0 & 8) != 0) {
            output.writeStringList(ProjectFieldKeys.assistantNamesKey, this.assistantNames);
        }

        output.endObject();
    }

    private ProjectInfo copy() {
        // A fresh instance merged from this one carries every present field, the presence bits and
        // the cached size.
        return new ProjectInfo().mergeFrom(this);
    }

    private boolean isEmpty() {
        if (this.bitField0 != 0) return false;

        return true;
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final AbstractMessage mergeFrom(JsonReader source) throws IOException {
        // When beginObject reports no object, nothing is read and this instance is returned
        // unchanged.
        if (!source.beginObject())
            return this;

        while (!source.isAtEnd()) {
            // The field-name hash picks a branch cheaply, and each field accepts one or two
            // hashes. isAtField then confirms the exact key, since a hash alone can collide;
            // unknown or unmatched names are skipped.
            switch (source.readFieldHash()) {
                case 237670154:
                case -723808601: {
                    if (source.isAtField(ProjectFieldKeys.assistantNamesKey)) {
                        source.readStringList(this.assistantNames);
                        // The bit is set only after a matching key has been read, so a skipped
                        // field stays absent.
                        this.bitField0 |= 8;
                    } else
                        source.skipUnknownField();
                    break;
                }

                case -557948768:
                case 1075679933: {
                    if (source.isAtField(ProjectFieldKeys.workOrderKey)) {
                        source.readUtf8String(this.workOrder);
                        this.bitField0 |= 4;
                    } else
                        source.skipUnknownField();
                    break;
                }

                case 950484093: {
                    if (source.isAtField(ProjectFieldKeys.companyKey)) {
                        source.readUtf8String(this.company);
                        this.bitField0 |= 1;
                    } else
                        source.skipUnknownField();
                    break;
                }

                case 1278006818:
                case 979581651: {
                    if (source.isAtField(ProjectFieldKeys.inspectorNameKey)) {
                        source.readUtf8String(this.inspectorName);
                        this.bitField0 |= 2;
                    } else
                        source.skipUnknownField();
                    break;
                }

                default:
                    source.skipUnknownField();
                    break;
            }

        }

        source.endObject();
        return this;
    }

    @Override
    public final AbstractMessage mergeFrom(CodedInput source) throws IOException {
        // Reads tag after tag until a zero tag ends the stream; each known tag fills its field and
        // sets its presence bit. Both break and continue loop lead back to the switch on next.
        int next = source.readTag();
        loop:
        for (;;) {
            switch (next) {
                case 0x0:
                    break loop;

                case 0xa: {
                    source.readUtf8String(this.company);
                    this.bitField0 |= 1;
                    next = source.readTag();
                    if (next == 0x12) {
                        break;
                    }
                    continue loop;
                }

                case 0x12: {
                    source.readUtf8String(this.inspectorName);
                    this.bitField0 |= 2;
                    next = source.readTag();
                    if (next == 0x1a) {
                        break;
                    }
                    continue loop;
                }

                case 0x1a: {
                    // readStringList is given the current tag and returns the tag that follows, so
                    // no separate readTag call is needed here.
                    next = source.readStringList(this.assistantNames, next);
                    this.bitField0 |= 8;
                    if (next == 0x22) {
                        break;
                    }
                    continue loop;
                }

                case 0x22: {
                    source.readUtf8String(this.workOrder);
                    this.bitField0 |= 4;
                    next = source.readTag();
                    continue loop;
                }

                default: {
                    // An unknown tag is skipped; when skipField reports failure, parsing stops and
                    // whatever has been read so far is kept.
                    if (!source.skipField(next))
                        return this;

                    next = source.readTag();
                    break;
                }

            }
        }

        return this;
    }

    @Override
    public final AbstractMessage clearQuick() {
        return clearFields();
    }

    @Override
    public final AbstractMessage mergeFrom(AbstractMessage other) {
        return mergeFrom((ProjectInfo) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

}
