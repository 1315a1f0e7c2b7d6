/*
 * A message with two text fields, name and family, each marked present by a bit in bitField: 1 for
 * name and 2 for family. The setters and both readers fill the EntryList and set its bit, while
 * the writers, the size calculation and equality consider only fields whose bit is set. Binary
 * writing and reading use the same field order and tags, name then family. Copies are built by
 * merging into a fresh instance.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Identity extends AbstractMessage implements Cloneable {

    /**
     * The text holders are final and are refilled in place through copyFrom and clear rather than
     * replaced.
     */
    public final EntryList name = new EntryList();
    public final EntryList family = new EntryList();

    Identity() {
    }

    public final boolean hasName() {
        return (bitField & 1) != 0;
    }
    public final Identity setName(final CharSequence text) {
        bitField |= 1;
        name.copyFrom(text);
        return this;
    }

    public final boolean hasFamily() {
        return (bitField & 2) != 0;
    }
    public final Identity setFamily(final CharSequence text) {
        bitField |= 2;
        family.copyFrom(text);
        return this;
    }

    /**
     * This replaces rather than combines: bitField is overwritten with other's, and both lists are
     * copied even when their bit is clear. For example, if this has only name (1) and other has
     * only family (2), the result has bitField 2 and name holds other's name contents. The early
     * return after copying cachedSize happens only when neither side has any bit set.
     */
    public final Identity mergeFrom(Identity other) {
        cachedSize = other.cachedSize;
        if (((bitField) | (other.bitField)) == 0)
            return this;
        bitField = other.bitField;
        name.copyFrom(other.name);
        family.copyFrom(other.family);
        return this;
    }

    @Override
    public final Identity clear() {
        // When no bit is set, this returns early, leaving cachedSize and the lists as they are.
        // Otherwise it resets the size cache to -1 and empties both lists.
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        bitField = 0;
        name.clear();
        family.clear();
        return this;
    }

    /**
     * Performs the same steps as clear; clearQuick delegates here.
     */
    public final Identity clearFields() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        bitField = 0;
        name.clear();
        family.clear();
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Identity)) {
            return false;
        }
        final Identity other = (Identity) o;
        // The presence bits must match exactly. After that, a field whose bit is clear is not
        // compared, so leftover text in an unset field does not affect equality.
        if ((bitField) != (other.bitField))
            return false;
        if ((hasName() && (!this.name.equals(other.name))))
            return false;
        if ((hasFamily() && (!this.family.equals(other.family))))
            return false;
        return true;
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException  {
        // Each present field is written as one tag byte, 10 for name and 18 for family, followed
        // by the text. mergeFrom(CodedInput) expects these same tags.
        if ((bitField & 1) != 0) {
            output.writeRawByte((byte) 10);
            output.writeTextNoTag(this.name);
        }
        if ((bitField & 2) != 0) {
            output.writeRawByte((byte) 18);
            output.writeTextNoTag(this.family);
        }
    }

    @Override
    public final int getSerializedSize() {
        // This must agree with writeTo: one byte per tag plus the text size. For example, with
        // only name set, the size is 1 + computeTextSizeNoTag(name).
        int size = 0;
        if ((bitField & 1) != 0) {
            size += 1 + CodedOutput.computeTextSizeNoTag(this.name);
        }
        if ((bitField & 2) != 0) {
            size += 1 + CodedOutput.computeTextSizeNoTag(this.family);
        }
        return size;
    }

    @Override
    public final void writeTo(final StructWriter writer) throws IOException {
        writer.beginObject();
        if ((bitField & 1) != 0) {
            writer.writeText(IdentityKeys.NAME_KEY, this.name);
        }
        if ((bitField & 2) != 0) {
            writer.writeText(IdentityKeys.FAMILY_KEY, this.family);
        }
        writer.endObject();
    }

    private Identity copy() {
        return new Identity().mergeFrom(this);
    }

    private boolean isEmpty() {
        return (((bitField)) == 0);
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final Identity mergeFrom(JsonReader reader) throws IOException {
        if (!reader.beginObject()) {
            return this;
        }
        while (!reader.isAtEnd()) {
            // fields are dispatched on the hash of their JSON key
            switch (reader.readFieldHash()) {
                // The hash only selects the case. isAtField then checks the actual key, so a
                // different key with the same hash is skipped rather than stored.
                case (3373707):
                    if (reader.isAtField(IdentityKeys.NAME_KEY)) {
                        reader.readText(this.name);
                        bitField |= 1;
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                case (-1281860764):
                    if (reader.isAtField(IdentityKeys.FAMILY_KEY)) {
                        reader.readText(this.family);
                        bitField |= 2;
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                default:
                    reader.skipUnknownField();
                    break;
            }
        }
        reader.endObject();
        return this;
    }

    @Override
    public final Identity mergeFrom(final CodedInput input) throws IOException {
        // After name, if the next tag is 18, control falls straight into the family case. Any
        // other tag breaks out of the switch, and the loop dispatches on that tag again.
        int tag = input.readTag();
        while(true) {
            // when the next tag is the following field, fall through to it directly
            switch(tag) {
                case 0:
                    return this;
                case 10: {
                    input.readText(this.name);
                    bitField |= 1;
                    if ((tag = input.readTag()) != 18) {
                        break;
                    }
                }
                case 18: {
                    input.readText(this.family);
                    bitField |= 2;
                    // After family, a 0 tag returns immediately. Any other tag goes back through
                    // the switch, so a later name tag is still handled by case 10.
                    if ((tag = input.readTag()) != 0) {
                        break;
                    }
                    return this;
                }
                default:
                    // When skipField returns false, reading stops and keeps the fields already
                    // read.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    tag = input.readTag();
                    break;
            }
        }
    }

    @Override
    public final Identity clearQuick() {
        return clearFields();
    }

    @Override
    public final Identity mergeFrom(AbstractMessage abstractMessage) {
        // The cast throws ClassCastException for a different message type. A null argument passes
        // the cast and then fails when mergeFrom reads other.cachedSize.
        return mergeFrom((Identity) abstractMessage);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

}
