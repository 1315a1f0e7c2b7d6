/*
 * Holds eight fields and converts them to and from a binary tag/value encoding and JSON: two int64
 * ids and a MAC value, three fixed32 ints, a boolean, and a packed varint list. Presence is
 * tracked in bitField. Bits 0x1 to 0x80 stand, in that order, for mac_address, proximal_id,
 * first_distal_id, ip_address, netmask, gateway, is_static_ip and more_distal_ids. The public
 * fields can be assigned directly, but only the setters, the two parsers and mergeFrom set the
 * bits that writeTo, getSerializedSize, the JSON writer and equals consult. Field numbers above 15
 * need two-byte tags, which are written as one little-endian 16-bit value.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class NetworkConfig extends AbstractMessage
        implements
        Cloneable {

    /**
     * Package-private, so code outside us.galbevio.gui.lib cannot construct one directly.
     */
    NetworkConfig() {
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * mac_address = 10;
     * @return Whether the mac_address field is set.
     */
    public final boolean hasMacAddress() {
        return (bitField & 0x00000001) != 0;
    }

    /**
     * mac_address = 10;
     * @param value The mac_address to set.
     */
    public final NetworkConfig setMacAddress(long value) {
        // The presence bit is set here, so writeTo emits the value. Assigning macAddress directly
        // leaves the bit unset.
        bitField |= 0x00000001;
        this.macAddress = value;
        return this;
    }

    /**
     * mac_address = 10;
     * @see #hasMacAddress()
     * @see #setMacAddress(long)
     */
    public long macAddress;

    /**
     * proximal_id = 40;
     * @return Whether the proximal_id field is set.
     */
    public final boolean hasProximalId() {
        return (bitField & 0x00000002) != 0;
    }

    /**
     * proximal_id = 40;
     * @see #hasProximalId()
     */
    public long proximalId;

    /**
     * first_distal_id = 41;
     * @return Whether the first_distal_id field is set.
     */
    public final boolean hasFirstDistalId() {
        return (bitField & 0x00000004) != 0;
    }

    /**
     * first_distal_id = 41;
     * @see #hasFirstDistalId()
     */
    public long firstDistalId;

    /**
     * ip_address = 20;
     * @return Whether the ip_address field is set.
     */
    public final boolean hasIpAddress() {
        return (bitField & 0x00000008) != 0;
    }

    /**
     * ip_address = 20;
     * @param value The ip_address to set.
     */
    public final NetworkConfig setIpAddress(int value) {
        // The int is stored as given, and writeTo sends it as four fixed bytes.
        bitField |= 0x00000008;
        this.ipAddress = value;
        return this;
    }

    /**
     * ip_address = 20;
     * @see #hasIpAddress()
     * @see #setIpAddress(int)
     */
    public int ipAddress;

    /**
     * netmask = 21;
     * @return Whether the netmask field is set.
     */
    public final boolean hasNetmask() {
        return (bitField & 0x00000010) != 0;
    }

    /**
     * netmask = 21;
     * @param value The netmask to set.
     */
    public final NetworkConfig setNetmask(int value) {
        bitField |= 0x00000010;
        this.netmask = value;
        return this;
    }

    /**
     * netmask = 21;
     * @see #hasNetmask()
     * @see #setNetmask(int)
     */
    public int netmask;

    /**
     * Resets the more_distal_ids presence bit and the distal id list; the other fields are kept.
     */
    public final NetworkConfig clearMoreDistalIds() {
        // The early return tests the whole bitField, not only bit 0x80. With no bit set, neither
        // the cache nor the list is touched.
        if (isEmpty()) return this;
        cachedSize = -1;
        // Only the more_distal_ids bit is cleared; the other fields stay set.
        bitField &= ~0x00000080;
        moreDistalIds.clear();
        return this;
    }

    /**
     * gateway = 22;
     */
    public int gateway;

    /**
     * is_static_ip = 23;
     * @return Whether the is_static_ip field is set.
     */
    public final boolean hasIsStaticIp() {
        return (bitField & 0x00000040) != 0;
    }

    /**
     * is_static_ip = 23;
     * @see #hasIsStaticIp()
     * @see #setIsStaticIp(boolean)
     */
    public boolean isStaticIp;

    /**
     * more_distal_ids = 42;
     */
    public final VarintList moreDistalIds = VarintList.newInstance();

    /**
     * is_static_ip = 23;
     * @see #hasIsStaticIp()
     */
    public final NetworkConfig setIsStaticIp(boolean value) {
        bitField |= 0x00000040;
        this.isStaticIp = value;
        return this;
    }

    /**
     * Copies all fields and the cached size of {@code other} into this message.
     */
    public final NetworkConfig mergeFrom(NetworkConfig other) {
        cachedSize = other.cachedSize;
        // When both bitFields are zero, only cachedSize is copied. Otherwise every scalar is
        // overwritten from other, whether set or not, and the list is copied too.
        if ((bitField | other.bitField) != 0) {
            bitField = other.bitField;
            macAddress = other.macAddress;
            proximalId = other.proximalId;
            firstDistalId = other.firstDistalId;
            ipAddress = other.ipAddress;
            netmask = other.netmask;
            gateway = other.gateway;
            isStaticIp = other.isStaticIp;
            // moreDistalIds is final, so its contents are replaced through copyFrom instead of
            // reassigning the field.
            moreDistalIds.copyFrom(other.moreDistalIds);
        }
        return this;
    }

    /**
     * Clears all fields of the message.
     * @return The same instance for call chaining.
     */
    @Override
    public final NetworkConfig clear() {
        if (isEmpty()) return this;
        cachedSize = -1; // clear cache
        bitField = 0;
        // Unlike clearQuick, every value is reset to zero or false, not only the bits.
        macAddress = 0L;
        proximalId = 0L;
        firstDistalId = 0L;
        ipAddress = 0;
        netmask = 0;
        gateway = 0;
        isStaticIp = false;
        moreDistalIds.clear();
        return this;
    }

    @Override
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof NetworkConfig)) return false;
        NetworkConfig other = (NetworkConfig) obj;
        // Equal only with an identical bitField. Each field is compared only when its bit is set,
        // so leftover values in unset fields do not matter. The gateway's bit 0x20 is tested
        // inline.
        return bitField == other.bitField
            && (!hasMacAddress() || macAddress == other.macAddress)
            && (!hasProximalId() || proximalId == other.proximalId)
            && (!hasFirstDistalId() || firstDistalId == other.firstDistalId)
            && (!hasIpAddress() || ipAddress == other.ipAddress)
            && (!hasNetmask() || netmask == other.netmask)
            && ((bitField & 0x00000020) == 0 || gateway == other.gateway)
            && (!hasIsStaticIp() || isStaticIp == other.isStaticIp)
            && ((bitField & 0x00000080) == 0 || moreDistalIds.equals(other.moreDistalIds));
    }

    /**
     * Writes fields to the specified CodedOutput.
     * @throws IOException if anything goes wrong with writing
     */
    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((bitField & 0x00000001) != 0) {
            // 0x50 is 80, which is field 10 with wire type 0, and it fits in one varint byte.
            output.writeRawByte((byte) 0x50);
            output.writeInt64(macAddress);
        }
        if ((bitField & 0x00000002) != 0) {
            // Tag 320 does not fit in one byte. As a varint it is the bytes C0 02, which the value
            // 0x2c0 produces when written little-endian.
            output.writeRawLittleEndian16((short) 0x2c0); // 40 << 3 | 0
            output.writeInt64(proximalId);
        }
        if ((bitField & 0x00000004) != 0) {
            output.writeRawLittleEndian16((short) 0x2c8); // 41 << 3 | 0
            output.writeInt64(firstDistalId);
        }
        if ((bitField & 0x00000008) != 0) {
            // Tag 165 (0xa5) is the varint bytes A5 01, which 0x1a5 produces when written
            // little-endian. The int then follows as four fixed bytes.
            output.writeRawLittleEndian16((short) 0x1a5); // 20 << 3 | 5
            output.writeFixed32(ipAddress);
        }
        if ((bitField & 0x00000010) != 0) {
            output.writeRawLittleEndian16((short) 0x1ad); // 21 << 3 | 5
            output.writeFixed32(netmask);
        }
        if ((bitField & 0x00000020) != 0) {
            output.writeRawLittleEndian16((short) 0x1b5); // 22 << 3 | 5
            output.writeFixed32(gateway);
        }
        if ((bitField & 0x00000040) != 0) {
            // Wire type 0, so the boolean follows as a one-byte varint.
            output.writeRawLittleEndian16((short) 0x1b8); // 23 << 3 | 0
            output.writeBool(isStaticIp);
        }
        if ((bitField & 0x00000080) != 0) {
            // Wire type 2, the packed form. getSerializedSize counts a length prefix plus the
            // varint bytes for this field.
            output.writeRawLittleEndian16((short) 0x2d2); // 42 << 3 | 2
            output.writePackedVarints(moreDistalIds);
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
            size += 1 + CodedOutput.computeInt64Size(macAddress);
        }
        if ((bitField & 0x00000002) != 0) {
            // Two tag bytes for fields 40 and 41, matching the 16-bit tags in writeTo.
            size += 2 + CodedOutput.computeInt64Size(proximalId);
        }
        if ((bitField & 0x00000004) != 0) {
            size += 2 + CodedOutput.computeInt64Size(firstDistalId);
        }
        if ((bitField & 0x00000008) != 0) {
            // Two tag bytes plus four fixed32 bytes, whatever the value; netmask and gateway below
            // use the same 6.
            size += 6;
        }
        if ((bitField & 0x00000010) != 0) {
            size += 6;
        }
        if ((bitField & 0x00000020) != 0) {
            size += 6;
        }
        if ((bitField & 0x00000040) != 0) {
            // Two tag bytes plus one byte for the boolean.
            size += 3;
        }
        if ((bitField & 0x00000080) != 0) {
            // The body size is computed once because it is used twice: for the size of the length
            // prefix and for the body itself. For example, a body of 4 bytes gives 2 + 1 + 4 = 7.
            int moreDistalIdsSize = CodedOutput.computePackedVarintsSize(moreDistalIds);
            size += 2 + CodedOutput.computeVarint32Size(moreDistalIdsSize) + moreDistalIdsSize;
        }
        return size;
    }

    /**
     * Serialize as JSON
     * @see NetworkConfigKeys
     * @throws IOException if something goes wrong
     */
    @Override
    public final void writeTo(StructWriter writer) throws IOException {
        // Fields are written in bit order, and any field whose bit is clear is left out.
        writer.beginObject();
        if ((bitField & 0x00000001) != 0) {
            writer.writeLong(NetworkConfigKeys.macAddressKey, this.macAddress);
        }
        if ((bitField & 0x00000002) != 0) {
            writer.writeLong(NetworkConfigKeys.proximalIdKey, this.proximalId);
        }
        if ((bitField & 0x00000004) != 0) {
            writer.writeLong(NetworkConfigKeys.firstDistalIdKey, this.firstDistalId);
        }
        if ((bitField & 0x00000008) != 0) {
            writer.writeInt(NetworkConfigKeys.ipAddressKey, this.ipAddress);
        }
        if ((bitField & 0x00000010) != 0) {
            writer.writeInt(NetworkConfigKeys.netmaskKey, this.netmask);
        }
        if ((bitField & 0x00000020) != 0) {
            writer.writeInt(NetworkConfigKeys.gatewayKey, this.gateway);
        }
        if ((bitField & 0x00000040) != 0) {
            writer.writeBool(NetworkConfigKeys.isStaticIpKey, this.isStaticIp);
        }
        if ((bitField & 0x00000080) != 0) {
            writer.writeVarints(NetworkConfigKeys.moreDistalIdsKey, moreDistalIds);
        }
        writer.endObject();
    }

    private NetworkConfig copy() {
        // A new instance filled by mergeFrom, so cachedSize and every field value carry over,
        // whether set or not.
        return new NetworkConfig().mergeFrom(this);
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
        // When any bit is set, clearMoreDistalIds empties the list, drops bit 0x80 and resets the
        // cache. Zeroing bitField then marks the remaining scalars absent but keeps their values,
        // which writeTo and equals ignore.
        clearMoreDistalIds();
        bitField = 0;
        return this;
    }

    @Override
    public final AbstractMessage mergeFrom(AbstractMessage other) {
        // The cast throws ClassCastException when other is a different message type.
        return mergeFrom((NetworkConfig) other);
    }

    @Override
    public final AbstractMessage mergeFrom(JsonReader reader) throws IOException {
        if (!reader.beginObject()) return this;
        while (!reader.isAtEnd()) {
            // cases are the hash codes of the accepted field names
            switch (reader.readFieldHash()) {
                // Fields that accept two names have two case labels. isAtField then confirms the
                // name, so an unrelated name that shares the hash has its value skipped.
                case -1814943484:
                case 2081933221:
                    if (reader.isAtField(NetworkConfigKeys.macAddressKey)) {
                        macAddress = reader.readLong();
                        bitField |= 0x00000001;
                    } else {
                        reader.skipValue();
                    }
                    break;
                case 1509144896:
                case 1988344053:
                    if (reader.isAtField(NetworkConfigKeys.proximalIdKey)) {
                        proximalId = reader.readLong();
                        bitField |= 0x00000002;
                    } else {
                        reader.skipValue();
                    }
                    break;
                case 1349201146:
                case 2129987612:
                    if (reader.isAtField(NetworkConfigKeys.firstDistalIdKey)) {
                        firstDistalId = reader.readLong();
                        bitField |= 0x00000004;
                    } else {
                        reader.skipValue();
                    }
                    break;
                case 1480014044:
                case 1634032845:
                    if (reader.isAtField(NetworkConfigKeys.ipAddressKey)) {
                        ipAddress = reader.readInt();
                        bitField |= 0x00000008;
                    } else {
                        reader.skipValue();
                    }
                    break;
                // netmask and gateway accept a single name, so each has one case label.
                case 1843173897:
                    if (reader.isAtField(NetworkConfigKeys.netmaskKey)) {
                        netmask = reader.readInt();
                        bitField |= 0x00000010;
                    } else {
                        reader.skipValue();
                    }
                    break;
                case -189118908:
                    if (reader.isAtField(NetworkConfigKeys.gatewayKey)) {
                        gateway = reader.readInt();
                        bitField |= 0x00000020;
                    } else {
                        reader.skipValue();
                    }
                    break;
                case 525048703:
                case 902102979:
                    if (reader.isAtField(NetworkConfigKeys.isStaticIpKey)) {
                        isStaticIp = reader.readBool();
                        bitField |= 0x00000040;
                    } else {
                        reader.skipValue();
                    }
                    break;
                case 521305298:
                case 1019519220:
                    if (reader.isAtField(NetworkConfigKeys.moreDistalIdsKey)) {
                        // Bit 0x80 is set once readVarints returns, regardless of how many ids it
                        // read.
                        reader.readVarints(moreDistalIds);
                        bitField |= 0x00000080;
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
        // Reads tags until tag 0. The cases are ordered by field number (10, 20 to 23, 40 to 42),
        // and each falls through when the next tag belongs to the next field, so input in that
        // order is read without returning to the switch.
        int tag = input.readTag();
        for (;;) {
            switch (tag) {
                case 0:
                    return this;
                case 80:
                    // int64 values are read as varints, the same encoding writeInt64 emits.
                    macAddress = input.readInt64();
                    bitField |= 0x00000001;
                    // writeTo puts proximal_id (tag 320) right after mac_address, so this check
                    // fails on its output. The switch then dispatches 320, the chain continues
                    // through 328, and it breaks again on 165.
                    if ((tag = input.readTag()) != 165) {
                        break;
                    }
                    // fallthru
                case 165:
                    ipAddress = input.readFixed32();
                    bitField |= 0x00000008;
                    if ((tag = input.readTag()) != 173) {
                        break;
                    }
                    // fallthru
                case 173:
                    netmask = input.readFixed32();
                    bitField |= 0x00000010;
                    if ((tag = input.readTag()) != 181) {
                        break;
                    }
                    // fallthru
                case 181:
                    gateway = input.readFixed32();
                    bitField |= 0x00000020;
                    if ((tag = input.readTag()) != 184) {
                        break;
                    }
                    // fallthru
                case 184:
                    isStaticIp = input.readBool();
                    bitField |= 0x00000040;
                    if ((tag = input.readTag()) != 320) {
                        break;
                    }
                    // fallthru
                case 320:
                    proximalId = input.readInt64();
                    bitField |= 0x00000002;
                    if ((tag = input.readTag()) != 328) {
                        break;
                    }
                    // fallthru
                case 328:
                    firstDistalId = input.readInt64();
                    bitField |= 0x00000004;
                    if ((tag = input.readTag()) != 338) {
                        break;
                    }
                    // fallthru
                case 338:
                    // Packed form: one length-delimited run of ids under tag 338 (42 << 3 | 2).
                    input.readPackedVarints(moreDistalIds);
                    bitField |= 0x00000080;
                    if ((tag = input.readTag()) != 0) {
                        break;
                    }
                    return this;
                // Tag 336 is 42 << 3 | 0. readRepeatedVarints returns the next tag, and the break
                // hands that tag back to the switch.
                case 336:
                    // unpacked form of more_distal_ids
                    tag = input.readRepeatedVarints(moreDistalIds, tag);
                    bitField |= 0x00000080;
                    break;
                default:
                    // Unknown tags are skipped. If skipField returns false, the message is
                    // returned with the fields read so far.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    tag = input.readTag();
                    break;
            }
        }
    }
}
