/*
 * Holds five text entries, each with a presence bit in bitField, and converts them to and from a
 * tagged binary stream and a JSON-style object keyed by DeviceIdentityKeys. Setters and both
 * parsers set bits, and writeTo, getSerializedSize and equals skip any entry whose bit is clear.
 * mergeFrom copies another instance outright and underlies copy, clone and cloneMessage. clear,
 * clearAll and clearQuick all reset every entry the same way.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class DeviceIdentity extends AbstractMessage implements Cloneable {
    DeviceIdentity() {
    }


    // Field: serialNumber
    public final DeviceIdentity setSerialNumber(final CharSequence value) {
        // Bit 0x01 marks serialNumber present; the later entries take 0x02, 0x04, 0x08 and 0x10 in
        // declaration order. An entry filled directly through its public field without its bit is
        // never written or compared.
        bitField |= 0x01;
        serialNumber.set(value);
        return this;
    }

    public final EntryList serialNumber = new EntryList();


    // Field: electricalType
    public final DeviceIdentity setElectricalType(final CharSequence value) {
        bitField |= 0x02;
        electricalType.set(value);
        return this;
    }

    public final EntryList electricalType = new EntryList();


    // Field: electricalRevision
    public final DeviceIdentity setElectricalRevision(final CharSequence value) {
        bitField |= 0x04;
        electricalRevision.set(value);
        return this;
    }

    public final EntryList electricalRevision = new EntryList();


    // Field: mechanicalType
    public final DeviceIdentity setMechanicalType(final CharSequence value) {
        bitField |= 0x08;
        mechanicalType.set(value);
        return this;
    }

    public final EntryList mechanicalType = new EntryList();


    // Field: mechanicalRevision
    public final DeviceIdentity setMechanicalRevision(final CharSequence value) {
        bitField |= 0x10;
        mechanicalRevision.set(value);
        return this;
    }

    public final EntryList mechanicalRevision = new EntryList();


    /**
     * Overwrites rather than combines: when either side has a bit set, this instance takes the
     * other's bits and all five entries, whatever their bits. Example: this at 0x1f merged from
     * another at 0x01 ends at 0x01, with only serialNumber present. When both bitFields are 0,
     * only cachedSize changes.
     */
    public final DeviceIdentity mergeFrom(final DeviceIdentity other) {
        cachedSize = other.cachedSize;
        if ((bitField | other.bitField) != 0) {
            bitField = other.bitField;

            serialNumber.copyFrom(other.serialNumber);
            electricalType.copyFrom(other.electricalType);
            electricalRevision.copyFrom(other.electricalRevision);
            mechanicalType.copyFrom(other.mechanicalType);
            mechanicalRevision.copyFrom(other.mechanicalRevision);

        }
        return this;
    }

    /**
     * Returns at once when bitField is 0, leaving cachedSize and entry contents untouched.
     * Otherwise it sets cachedSize to -1 (0xFFFFFFFF as an int) and empties all five entries.
     */
    public final DeviceIdentity clearAll() {
        if (isEmpty()) return this;
        cachedSize = 0xFFFFFFFF;
        bitField = 0x0;

        serialNumber.clear();
        electricalType.clear();
        electricalRevision.clear();
        mechanicalType.clear();
        mechanicalRevision.clear();

        return this;
    }

    @Override
    public final DeviceIdentity clearQuick() {
        // Matches clearAll line for line, since every field here is a text entry.
        if (isEmpty()) return this;
        cachedSize = 0xFFFFFFFF;
        bitField = 0x0;

        serialNumber.clear();
        electricalType.clear();
        electricalRevision.clear();
        mechanicalType.clear();
        mechanicalRevision.clear();

        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DeviceIdentity)) return false;
        final DeviceIdentity other = (DeviceIdentity) o;

        // Bits must match first, and then only entries whose bit is set are compared. Example: two
        // instances at 0x01 with equal serialNumber are equal even if their mechanicalType entries
        // differ.
        return bitField == other.bitField
                && (0 == (bitField & 0x01) || serialNumber.equals(other.serialNumber))
                && (0 == (bitField & 0x02) || electricalType.equals(other.electricalType))
                && (0 == (bitField & 0x04) || electricalRevision.equals(other.electricalRevision))
                && (0 == (bitField & 0x08) || mechanicalType.equals(other.mechanicalType))
                && (0 == (bitField & 0x10) || mechanicalRevision.equals(other.mechanicalRevision));
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        // Tags follow the protocol-buffer rule (field number << 3) | wire type for
        // length-delimited strings: serialNumber, field 1, gives (1 << 3) | 2 = 0x0a, and
        // mechanicalType, field 6, gives (6 << 3) | 2 = 0x32. This write order is the chain the
        // CodedInput parser follows.
        if (0 != (bitField & 0x01)) {
            output.writeRawByte((byte) 0x0a);
            output.writeStringNoTag(serialNumber);
        }

        if (0 != (bitField & 0x02)) {
            output.writeRawByte((byte) 0x1a);
            output.writeStringNoTag(electricalType);
        }

        if (0 != (bitField & 0x04)) {
            output.writeRawByte((byte) 0x22);
            output.writeStringNoTag(electricalRevision);
        }

        if (0 != (bitField & 0x08)) {
            output.writeRawByte((byte) 0x32);
            output.writeStringNoTag(mechanicalType);
        }

        if (0 != (bitField & 0x10)) {
            output.writeRawByte((byte) 0x3a);
            output.writeStringNoTag(mechanicalRevision);
        }

    }

    @Override
    public final int getSerializedSize() {
        int size = 0;

        // Adds one tag byte per present entry, since every tag here is below 0x80, plus the body
        // size. It must track writeTo exactly, or the size no longer matches the bytes written.
        if (0 != (bitField & 0x01)) {
            size += 1 + CodedOutput.computeStringSizeNoTag(serialNumber);
        }

        if (0 != (bitField & 0x02)) {
            size += 1 + CodedOutput.computeStringSizeNoTag(electricalType);
        }

        if (0 != (bitField & 0x04)) {
            size += 1 + CodedOutput.computeStringSizeNoTag(electricalRevision);
        }

        if (0 != (bitField & 0x08)) {
            size += 1 + CodedOutput.computeStringSizeNoTag(mechanicalType);
        }

        if (0 != (bitField & 0x10)) {
            size += 1 + CodedOutput.computeStringSizeNoTag(mechanicalRevision);
        }

        return size;
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage generalizedOther) {
        // The cast is unchecked, so any other message type throws ClassCastException.
        return mergeFrom((DeviceIdentity) generalizedOther);
    }

    @Override
    public final void writeTo(StructWriter output) throws IOException {
        // Only entries with their bit set become keys; an empty instance writes an empty object.
        output.beginObject();
        if (0 != (bitField & 0x01)) {
            output.writeString(DeviceIdentityKeys.serialNumberKey, serialNumber);
        }
        if (0 != (bitField & 0x02)) {
            output.writeString(DeviceIdentityKeys.electricalTypeKey, electricalType);
        }
        if (0 != (bitField & 0x04)) {
            output.writeString(DeviceIdentityKeys.electricalRevisionKey, electricalRevision);
        }
        if (0 != (bitField & 0x08)) {
            output.writeString(DeviceIdentityKeys.mechanicalTypeKey, mechanicalType);
        }
        if (0 != (bitField & 0x10)) {
            output.writeString(DeviceIdentityKeys.mechanicalRevisionKey, mechanicalRevision);
        }
        output.endObject();
    }

    @Override
    public final AbstractMessage mergeFrom(final JsonReader input) throws IOException {
        // Leaves the instance unchanged when beginObject reports false. Entries not named in the
        // input keep their values and bits.
        if (!input.beginObject()) return this;
        while (!input.isAtEnd()) {
            // Each case confirms the actual key with isAtField after the hash matches, so a
            // different key sharing a hash is skipped as unknown instead of being read into the
            // wrong entry.
            switch (input.readFieldHash()) {
                case 312410100:
                case 83787357: {
                    if (input.isAtField(DeviceIdentityKeys.serialNumberKey)) {
                        input.readString(serialNumber);
                        bitField |= 0x01;
                    } else {
                        input.skipUnknownField();
                    }
                    continue;
                }

                case -704979183:
                case -854348446: {
                    if (input.isAtField(DeviceIdentityKeys.electricalTypeKey)) {
                        input.readString(electricalType);
                        bitField |= 0x02;
                    } else {
                        input.skipUnknownField();
                    }
                    continue;
                }

                case -1345945085:
                case -1454422990: {
                    if (input.isAtField(DeviceIdentityKeys.electricalRevisionKey)) {
                        input.readString(electricalRevision);
                        bitField |= 0x04;
                    } else {
                        input.skipUnknownField();
                    }
                    continue;
                }

                case -484912438:
                case -1124344183: {
                    if (input.isAtField(DeviceIdentityKeys.mechanicalTypeKey)) {
                        input.readString(mechanicalType);
                        bitField |= 0x08;
                    } else {
                        input.skipUnknownField();
                    }
                    continue;
                }

                case 1248506731:
                case 542361514: {
                    if (input.isAtField(DeviceIdentityKeys.mechanicalRevisionKey)) {
                        input.readString(mechanicalRevision);
                        bitField |= 0x10;
                    } else {
                        input.skipUnknownField();
                    }
                    continue;
                }

                default:
                    // Unmatched keys are skipped, and the loop moves on to the next key.
                    input.skipUnknownField();
                    break;
            }
        }
        input.endObject();
        return this;
    }

    @Override
    public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {

        // Loops until tag 0. After each entry it reads the next tag and falls straight into the
        // following case when that tag matches writeTo's order; otherwise break sends the tag back
        // through the switch. Entries in any order still parse.
        for (int tag = input.readTag(); ; ) {
            switch (tag) {
                case 0x00: {
                    return this;
                }

                default: {
                    // Unknown tags are skipped; when skipField returns false, parsing ends and
                    // keeps what was read so far.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    tag = input.readTag();
                    break;
                }


                case (0x0a): {
                    // serial_number 1
                    input.readString(serialNumber);
                    bitField |= 0x01;
                    tag = input.readTag();

                    if (tag != 0x1a) {
                        break;
                    }
                }

                case (0x1a): {
                    // electrical_type 3
                    input.readString(electricalType);
                    bitField |= 0x02;
                    tag = input.readTag();

                    if (tag != 0x22) {
                        break;
                    }
                }

                case (0x22): {
                    // electrical_revision 4
                    input.readString(electricalRevision);
                    bitField |= 0x04;
                    tag = input.readTag();

                    if (tag != 0x32) {
                        break;
                    }
                }

                case (0x32): {
                    // mechanical_type 6
                    input.readString(mechanicalType);
                    bitField |= 0x08;
                    tag = input.readTag();

                    if (tag != 0x3a) {
                        break;
                    }
                }

                case (0x3a): {
                    // mechanical_revision 7
                    input.readString(mechanicalRevision);
                    bitField |= 0x10;
                    tag = input.readTag();

                    // Both branches leave the switch here; a tag of 0 is then handled by the
                    // loop's case 0, which returns.
                    if (tag != 0x00) {
                        break;
                    }
                }

            }
        }
    }

    /**
     * Fills a new empty instance through mergeFrom, so clone and cloneMessage get their entries
     * through EntryList.copyFrom.
     */
    private DeviceIdentity copy() {
        final DeviceIdentity clone = new DeviceIdentity();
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
        // Delegates to clearAll, which here does the same as clearQuick.
        return clearAll();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * The constructor is package-private, so code outside the package creates instances here.
     */
    public static DeviceIdentity create() {
        return new DeviceIdentity();
    }

}
