/*
 * Holds a device's name and family as two optional strings and moves them through tagged binary,
 * struct and JSON forms. A two-bit presence mask decides which strings are written, sized and
 * compared. Readers and the setters set the bit, but direct edits to the public EntryList fields
 * do not. Both strings live in final EntryList objects that copying and clearing update in place.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class DeviceInfo extends AbstractMessage implements Cloneable {
    /**
     * Presence mask: 0x1 name, 0x2 family; zero means empty.
     */
    private int capacityBits;

    DeviceInfo() {
    }

    public final DeviceInfo mergeFrom(DeviceInfo other) {
        // When either side has a bit set, the mask and both strings are overwritten from other,
        // and the existing EntryList objects are reused through set.
        cachedSize = other.cachedSize;
        if ((capacityBits | other.capacityBits) != 0) {
            capacityBits = other.capacityBits;
            name.set(other.name);
            family.set(other.family);
        }
        return this;
    }

    // Clears data AND presence info
    @Override
    public final DeviceInfo clear() {
        // Unlike the float messages, clearing here also empties both strings.
        if (isEmpty()) return this;
        cachedSize = -1;
        capacityBits = 0;
        name.clear();
        family.clear();
        return this;
    }

    // Clears presence info and both strings
    public final DeviceInfo clearPresence() {
        // Has the same effect as clear, so the quick clear drops string contents too.
        if (isEmpty()) return this;
        cachedSize = -1;
        capacityBits = 0;
        name.clear();
        family.clear();
        return this;
    }

    private DeviceInfo createCopy() {
        return new DeviceInfo().mergeFrom(this);
    }

    private boolean isEmpty() {
        return capacityBits == 0;
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return createCopy();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return createCopy();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DeviceInfo)) return false;
        final DeviceInfo proto = (DeviceInfo) other;
        // By this point the masks are equal, so hasName and hasFamily decide for both sides, and
        // only present strings are compared.
        return capacityBits == proto.capacityBits
            && (!hasName() || name.equals(proto.name))
            && (!hasFamily() || family.equals(proto.family))
            ;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        // Each present string is written as a one-byte tag followed by writeString output, name
        // first, then family.
        if ((capacityBits & HAS_NAME) != 0) {
            output.writeTag((byte) 10);
            output.writeString(name);
        }
        if ((capacityBits & HAS_FAMILY) != 0) {
            output.writeTag((byte) 18);
            output.writeString(family);
        }
    }

    @Override
    public final int getSerializedSize() {
        int totalSize = 0;
        // Each present string costs 1 tag byte plus computeStringSize; an empty message counts 0.
        if ((capacityBits & HAS_NAME) != 0) {
            totalSize += 1;
            totalSize += CodedOutput.computeStringSize(name);
        }
        if ((capacityBits & HAS_FAMILY) != 0) {
            totalSize += 1;
            totalSize += CodedOutput.computeStringSize(family);
        }
        return totalSize;
    }

    @Override
    public final void writeTo(StructWriter writer) throws IOException {
        writer.beginObject();
        if ((capacityBits & HAS_NAME) != 0) {
            writer.write(DeviceInfoKeys.nameKey, name);
        }
        if ((capacityBits & HAS_FAMILY) != 0) {
            writer.write(DeviceInfoKeys.familyKey, family);
        }
        writer.endObject();
    }

    @Override
    public final AbstractMessage mergeFrom(JsonReader reader) throws IOException {
        // Input that is not at an object start leaves the message unchanged; unknown names are
        // skipped until the object end.
        if (!reader.isObjectStart()) return this;
        while (true) {
            if (reader.isObjectEnd()) break;
            switch (reader.nextFieldHash()) {
                case 3373707:
                    // case "name"
                    if (reader.matchesField(DeviceInfoKeys.nameKey)) {
                        // The text is read into the existing EntryList rather than a new object.
                        reader.readString(name);
                        capacityBits |= HAS_NAME;
                        break;
                    }
                    reader.skipValue();
                    break;
                case -1281860764:
                    // case "family"
                    if (reader.matchesField(DeviceInfoKeys.familyKey)) {
                        reader.readString(family);
                        capacityBits |= HAS_FAMILY;
                        break;
                    }
                    reader.skipValue();
                    break;
                default:
                    // Skip unknown fields
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return this;
    }

    @Override
    public final AbstractMessage mergeFrom(CodedInput reader) throws IOException {
        // The fall-through path expects name (10) then family (18), the order writeTo uses; input
        // 10, 18, then 0 runs straight through and returns at case 0.
        int tag = reader.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return this; // Done
                case 10:
                    // Case "name"
                    reader.readString(name);
                    capacityBits |= HAS_NAME;
                    tag = reader.readTag();
                    if (tag != 18) continue;
                case 18:
                    // Case "family"
                    reader.readString(family);
                    capacityBits |= HAS_FAMILY;
                    tag = reader.readTag();
                    continue;
                default:
                    // Case Unknown
                    if (!reader.skipField(tag)) {
                        return this; // Done
                    }
                    tag = reader.readTag();
                    continue;
            }
        }
    }

    @Override
    public final AbstractMessage clearQuick() {
        return clearPresence();
    }

    @Override
    public final AbstractMessage mergeFrom(AbstractMessage other) {
        // The cast throws ClassCastException for any other message type.
        return mergeFrom((DeviceInfo) other);
    }

    private static final int HAS_NAME = 0x1;

    public final boolean hasName() {
        return (capacityBits & HAS_NAME) != 0;
    }

    public final DeviceInfo setName(CharSequence value) {
        // The bit is set regardless of the value, so the name is written even when the value is
        // empty.
        capacityBits |= HAS_NAME;
        name.set(value);
        return this;
    }

    /**
     * Public and final: callers may edit it directly, but that leaves HAS_NAME unchanged, so
     * writers skip it until setName or a reader sets the bit.
     */
    public final EntryList name = new EntryList();

    private static final int HAS_FAMILY = 0x2;

    public final boolean hasFamily() {
        return (capacityBits & HAS_FAMILY) != 0;
    }

    public final DeviceInfo setFamily(CharSequence value) {
        capacityBits |= HAS_FAMILY;
        family.set(value);
        return this;
    }

    /**
     * Like name, direct edits here do not set HAS_FAMILY; use setFamily to make the value count.
     */
    public final EntryList family = new EntryList();


}
