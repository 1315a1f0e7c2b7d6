/*
 * Holds four optional entry lists (id, owner, site, location) plus one presence bitmask that
 * decides which lists equals compares, the writers emit and the size counts. The lists are
 * allocated once and cleared or refilled in place. The two reader-based mergeFrom methods read
 * into the lists and set their bits, and copies are made by merging into a fresh instance.
 * clear(), reset() and clearQuick() all leave the same state.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class ProviderDetails extends AbstractMessage implements Cloneable {
    /**
     * Bit 1 is id, 2 owner, 4 site and 8 location. A list's content only counts while its bit is
     * set.
     */
    private int presenceBits;

    /**
     * Final lists created with the instance and reused across clears and reads.
     */
    private final EntryList id = new EntryList();

    private final EntryList owner = new EntryList();

    private final EntryList site = new EntryList();

    private final EntryList location = new EntryList();

    ProviderDetails() {
    }

    /**
     * Copies cachedSize. Unless both bitmasks are zero, it then replaces this bitmask with the
     * other's and copies all four lists with copyFrom, including lists whose bit is off. Example:
     * this with bits 1 and other with bits 2 ends with bits 2.
     */
    public final ProviderDetails mergeFrom(final ProviderDetails other) {
        this.cachedSize = other.cachedSize;
        if ((this.presenceBits | other.presenceBits) != 0) {
            this.presenceBits = other.presenceBits;
            this.id.copyFrom(other.id);
            this.owner.copyFrom(other.owner);
            this.site.copyFrom(other.site);
            this.location.copyFrom(other.location);
        }
        return this;
    }

    @Override
    public final ProviderDetails clear() {
        // Skipping when empty also leaves cachedSize as it was; otherwise -1 marks the size for
        // recomputation.
        if (this.isEmpty()) {
            return this;
        }
        this.cachedSize = -1;
        this.presenceBits = 0;
        this.id.clear();
        this.owner.clear();
        this.site.clear();
        this.location.clear();
        return this;
    }

    /**
     * Does the same as clear(); clearQuick() delegates here.
     */
    public final ProviderDetails reset() {
        if (this.isEmpty()) {
            return this;
        }
        this.cachedSize = -1;
        this.presenceBits = 0;
        this.id.clear();
        this.owner.clear();
        this.site.clear();
        this.location.clear();
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProviderDetails)) {
            return false;
        }
        final ProviderDetails other = (ProviderDetails) o;
        // Equal only when the bitmasks match and every flagged list matches; unflagged lists are
        // ignored.
        if (this.presenceBits != other.presenceBits
                || ((this.presenceBits & 1) != 0) && !this.id.equals(other.id)
                || ((this.presenceBits & 2) != 0) && !this.owner.equals(other.owner)
                || ((this.presenceBits & 4) != 0) && !this.site.equals(other.site)
                || ((this.presenceBits & 8) != 0) && !this.location.equals(other.location)) {
            return false;
        }
        return true;
    }

    /**
     * Each flagged list is written as one tag byte followed by its untagged encoding, in bit
     * order. Keep getSerializedSize in step with this.
     */
    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((this.presenceBits & 1) != 0) {
            output.writeRawByte((byte) 10);
            output.writeEntryListNoTag(this.id);
        }
        if ((this.presenceBits & 2) != 0) {
            output.writeRawByte((byte) 18);
            output.writeEntryListNoTag(this.owner);
        }
        if ((this.presenceBits & 4) != 0) {
            output.writeRawByte((byte) 26);
            output.writeEntryListNoTag(this.site);
        }
        if ((this.presenceBits & 8) != 0) {
            output.writeRawByte((byte) 34);
            output.writeEntryListNoTag(this.location);
        }
    }

    @Override
    public final int getSerializedSize() {
        // Counts one byte per tag plus each flagged list's size. For example, only site and
        // location with list sizes 3 and 4 gives 9.
        int n = 0;
        if ((this.presenceBits & 1) != 0) {
            n += 1 + CodedOutput.computeEntryListSizeNoTag(this.id);
        }
        if ((this.presenceBits & 2) != 0) {
            n += 1 + CodedOutput.computeEntryListSizeNoTag(this.owner);
        }
        if ((this.presenceBits & 4) != 0) {
            n += 1 + CodedOutput.computeEntryListSizeNoTag(this.site);
        }
        if ((this.presenceBits & 8) != 0) {
            n += 1 + CodedOutput.computeEntryListSizeNoTag(this.location);
        }
        return n;
    }

    /**
     * Writes an object containing only the flagged lists, named by ProviderDetailsKeys.
     */
    @Override
    public final void writeTo(final StructWriter writer) throws IOException {
        writer.beginObject();
        if ((this.presenceBits & 1) != 0) {
            writer.writeEntryList(ProviderDetailsKeys.idKey, this.id);
        }
        if ((this.presenceBits & 2) != 0) {
            writer.writeEntryList(ProviderDetailsKeys.ownerKey, this.owner);
        }
        if ((this.presenceBits & 4) != 0) {
            writer.writeEntryList(ProviderDetailsKeys.siteKey, this.site);
        }
        if ((this.presenceBits & 8) != 0) {
            writer.writeEntryList(ProviderDetailsKeys.locationKey, this.location);
        }
        writer.endObject();
    }

    /**
     * Merging into an empty instance copies every list whenever this has any bit set.
     */
    private ProviderDetails copy() {
        return new ProviderDetails().mergeFrom(this);
    }

    private boolean isEmpty() {
        return this.presenceBits == 0;
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
        return this.mergeFrom((ProviderDetails) other);
    }

    /**
     * Goes through reset(), so a quick clear here leaves the same state as clear().
     */
    @Override
    public final AbstractMessage clearQuick() {
        return this.reset();
    }

    @Override
    public final AbstractMessage mergeFrom(final JsonReader reader) throws IOException {
        // A false beginObject leaves the instance unchanged and returns without calling endObject.
        if (!reader.beginObject()) {
            return this;
        }
        while (!reader.isAtEnd()) {
            // The cases appear in a different order from the bits, but each still confirms the
            // name with isAtField before reading. A hit reads into the existing list and sets that
            // list's bit.
            switch (reader.readFieldHash()) {
                case 106164915:
                    if (!reader.isAtField(ProviderDetailsKeys.ownerKey)) {
                        reader.skipUnknownField();
                        break;
                    }
                    reader.readEntryList(this.owner);
                    this.presenceBits |= 2;
                    break;
                case 3530567:
                    if (!reader.isAtField(ProviderDetailsKeys.siteKey)) {
                        reader.skipUnknownField();
                        break;
                    }
                    reader.readEntryList(this.site);
                    this.presenceBits |= 4;
                    break;
                case 1901043637:
                    if (!reader.isAtField(ProviderDetailsKeys.locationKey)) {
                        reader.skipUnknownField();
                        break;
                    }
                    reader.readEntryList(this.location);
                    this.presenceBits |= 8;
                    break;
                case 3355:
                    if (!reader.isAtField(ProviderDetailsKeys.idKey)) {
                        reader.skipUnknownField();
                        break;
                    }
                    reader.readEntryList(this.id);
                    this.presenceBits |= 1;
                    break;
                // Names that are not recognised are skipped so reading continues.
                default:
                    reader.skipUnknownField();
                    break;
            }
        }
        reader.endObject();
        return this;
    }

    @Override
    public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
        // The first tag is read before the loop; every case reads the tag after its field before
        // deciding whether to fall through.
        int n = input.readTag();
        while (true) {
            // fields usually arrive in order, so each case falls through when the next expected tag follows
            switch (n) {
                case 0:
                    return this;
                // Example: for tags 10, 18, 34, 0, this case reads id and falls through to owner,
                // which breaks on 34. The loop dispatches to location, then returns on 0 with bits
                // 11.
                case 10:
                    input.readEntryList(this.id);
                    this.presenceBits |= 1;
                    n = input.readTag();
                    if (n != 18) {
                        break;
                    }
                case 18:
                    input.readEntryList(this.owner);
                    this.presenceBits |= 2;
                    n = input.readTag();
                    if (n != 26) {
                        break;
                    }
                case 26:
                    input.readEntryList(this.site);
                    this.presenceBits |= 4;
                    n = input.readTag();
                    if (n != 34) {
                        break;
                    }
                case 34:
                    input.readEntryList(this.location);
                    this.presenceBits |= 8;
                    n = input.readTag();
                    // After location, a 0 returns; any other tag is dispatched again.
                    if (n == 0) {
                        return this;
                    }
                    break;
                // If skipField returns false, reading stops and keeps what was read so far.
                default:
                    if (!input.skipField(n)) {
                        return this;
                    }
                    n = input.readTag();
                    break;
            }
        }
    }

    /**
     * Builds the copy through copy() rather than Object.clone.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
