/*
 * Holds three strings, a unique id, an API version and a protocol version, as a message that reads
 * and writes both a tagged binary form and a named-field object form. bitField records which
 * fields are present, with 0x1 for uniqueId, 0x2 for apiVersion and 0x4 for protocolVersion. Every
 * writer, the size calculation and equals consult those bits before touching a field. The readers
 * set a bit as they fill the matching EntryList, and clear and reset drop the bits and empty the
 * lists together.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class ModuleIdentity2 extends AbstractMessage
        implements Cloneable {

    /**
     * The three buffers are final, so readers and mergeFrom write into these same objects and
     * never replace them.
     */
    private final EntryList uniqueId = new EntryList();

    private final EntryList apiVersion = new EntryList();

    private final EntryList protocolVersion = new EntryList();

    ModuleIdentity2() {
    }

    /**
     * Copies cachedSize. If either side has any field set, it also copies the presence bits and
     * all three buffers; the bits are assigned rather than OR-ed, so afterwards presence matches
     * other exactly. When both sides are empty, only cachedSize changes.
     */
    public final ModuleIdentity2 mergeFrom(final ModuleIdentity2 other) {
        cachedSize = other.cachedSize;
        if ((bitField | other.bitField) != 0) {
            bitField = other.bitField;
            uniqueId.copyFrom(other.uniqueId);
            apiVersion.copyFrom(other.apiVersion);
            protocolVersion.copyFrom(other.protocolVersion);
        }
        return this;
    }

    @Override
    public final ModuleIdentity2 clear() {
        // An already empty message returns at once and keeps its cachedSize.
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        bitField = 0;
        uniqueId.clear();
        apiVersion.clear();
        protocolVersion.clear();
        return this;
    }

    /**
     * Behaves exactly like clear, including emptying the buffers; clearQuick delegates here.
     */
    public final ModuleIdentity2 reset() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        bitField = 0;
        uniqueId.clear();
        apiVersion.clear();
        protocolVersion.clear();
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ModuleIdentity2)) {
            return false;
        }
        final ModuleIdentity2 r = (ModuleIdentity2) o;
        // Presence bits must match exactly, and a value is compared only when its bit is set, so
        // text left in the buffer of an unset field never affects equality.
        return bitField == r.bitField
                && (((bitField & 0x00000001) == 0)
                || uniqueId.equals(r.uniqueId))
                && (((bitField & 0x00000002) == 0)
                || apiVersion.equals(r.apiVersion))
                && (((bitField & 0x00000004) == 0)
                || protocolVersion.equals(r.protocolVersion));
    }

    @Override
    public final void writeTo(final CodedOutput out) throws IOException {
        // Each present field is one tag byte followed by the string; 0x0a, 0x12 and 0x1a are
        // (field number << 3) | 2, which marks fields 1, 2 and 3 as length-delimited.
        if ((bitField & 0x00000001) != 0) {
            out.writeRawByte((byte) 0x0a);
            out.writeString(uniqueId);
        }
        if ((bitField & 0x00000002) != 0) {
            out.writeRawByte((byte) 0x12);
            out.writeString(apiVersion);
        }
        if ((bitField & 0x00000004) != 0) {
            out.writeRawByte((byte) 0x1a);
            out.writeString(protocolVersion);
        }
    }

    @Override
    public final int getSerializedSize() {
        // Must mirror writeTo(CodedOutput): each present field adds one tag byte plus the encoded
        // string size, so a change to one method needs the same change in the other.
        int size = 0;
        if ((bitField & 0x00000001) != 0) {
            size += 1 + CodedOutput.computeStringSize(uniqueId);
        }
        if ((bitField & 0x00000002) != 0) {
            size += 1 + CodedOutput.computeStringSize(apiVersion);
        }
        if ((bitField & 0x00000004) != 0) {
            size += 1 + CodedOutput.computeStringSize(protocolVersion);
        }
        return size;
    }

    @Override
    public final void writeTo(final StructWriter out) throws IOException {
        // Present fields become named entries in a single object; absent fields are left out
        // rather than written empty.
        out.beginObject();
        if ((bitField & 0x00000001) != 0) {
            out.writeString(ModuleIdentityKeys.uniqueIdKey, uniqueId);
        }
        if ((bitField & 0x00000002) != 0) {
            out.writeString(ModuleIdentityKeys.apiVersionKey, apiVersion);
        }
        if ((bitField & 0x00000004) != 0) {
            out.writeString(ModuleIdentityKeys.protocolVersionKey, protocolVersion);
        }
        out.endObject();
    }

    /**
     * Builds a fresh empty instance and copies this one into it; clone and cloneMessage both come
     * through here.
     */
    private ModuleIdentity2 duplicate() {
        return new ModuleIdentity2().mergeFrom(this);
    }

    private boolean isEmpty() {
        return bitField == 0;
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return duplicate();
    }

    /**
     * Reads one object. Each recognised field fills its buffer and sets its bit, other fields are
     * skipped, and fields missing from the input keep their current contents and bits.
     */
    @Override
    public final AbstractMessage mergeFrom(final JsonReader input) throws IOException {
        // If no object starts at this point, the message comes back unchanged.
        if (!input.beginObject()) {
            return this;
        }
        while (!input.isAtEnd()) {
            // hashes of the field's json and proto names
            switch (input.readFieldHash()) {
                // Two hashes map to each field because both the camel-case and the underscore
                // spelling are accepted.
                case -2125624994:
                case -1134591053: {
                    // A matching hash only narrows the choice; isAtField checks the real name, so
                    // a name that shares a hash is skipped instead of being stored.
                    if (input.isAtField(ModuleIdentityKeys.apiVersionKey)) {
                        input.readString(apiVersion);
                        bitField |= 0x00000002;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case -1161610703:
                case 1752828704: {
                    if (input.isAtField(ModuleIdentityKeys.protocolVersionKey)) {
                        input.readString(protocolVersion);
                        bitField |= 0x00000004;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                case -294460212:
                case -538310583: {
                    if (input.isAtField(ModuleIdentityKeys.uniqueIdKey)) {
                        input.readString(uniqueId);
                        bitField |= 0x00000001;
                    } else {
                        input.skipUnknownField();
                    }
                    break;
                }
                default: {
                    input.skipUnknownField();
                    break;
                }
            }
        }
        input.endObject();
        return this;
    }

    @Override
    public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
        // Reads tags until 0, which ends input. An unknown tag goes to skipField, and if that
        // returns false the method stops, keeping every field already read.
        int tag = input.readTag();
        while (true) {
            // fields usually arrive in order, so each case falls through to the next expected tag
            switch (tag) {
                case 0x0a: {
                    input.readString(uniqueId);
                    bitField |= 0x00000001;
                    tag = input.readTag();
                    // Any other tag breaks out, and the next pass of the loop dispatches it. For
                    // example, uniqueId followed by protocolVersion reads 0x0a, sees 0x1a, breaks,
                    // then enters case 0x1a.
                    if (tag != 0x12) {
                        break;
                    }
                }
                case 0x12: {
                    input.readString(apiVersion);
                    bitField |= 0x00000002;
                    tag = input.readTag();
                    if (tag != 0x1a) {
                        break;
                    }
                }
                case 0x1a: {
                    input.readString(protocolVersion);
                    bitField |= 0x00000004;
                    tag = input.readTag();
                    if (tag != 0) {
                        break;
                    }
                }
                case 0: {
                    return this;
                }
                default: {
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    tag = input.readTag();
                    break;
                }
            }
        }
    }

    @Override
    public final AbstractMessage clearQuick() {
        // Delegates to reset, which also empties the three buffers.
        return reset();
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
        // Throws ClassCastException when other is a different message type.
        return mergeFrom((ModuleIdentity2) other);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return duplicate();
    }

}
