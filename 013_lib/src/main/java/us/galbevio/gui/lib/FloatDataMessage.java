/*
 * Holds eight float fields and eight byte-set fields, with one bit per field in the inherited
 * presenceBits deciding which of them count as set. equals, both writeTo methods and
 * getSerializedSize look only at fields whose bit is on, and every merge path sets the bit when it
 * stores a value. Binary output and input use matching one- and two-byte tags, and
 * getSerializedSize must count exactly the bytes writeTo emits. Text output names fields through
 * FieldTags keys, while text input dispatches on a field hash and then confirms the name. The
 * copy, merge and clear methods keep bits and values in step and return this for chaining.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * clone is served by copy(), not Object.clone, so the Cloneable marker only documents that clone
 * works.
 */
public final class FloatDataMessage extends Message implements Cloneable {

    // fields
    private float float1;
    /**
     * Float values can stay in these fields after clearPresence, so a value means something only
     * while its bit is set, 0x1 for float1 up to 0x80 for float8.
     */
    private float float2;
    private float float3;
    private float float4;
    private float float5;
    private float float6;
    private float float7;
    private float float8;
    /**
     * Each byte field is a final set created with the message and reused. Copy, merge and read
     * calls fill it in place, and clears empty it, so the reference itself never changes.
     */
    private final UnknownFieldSet data1 = UnknownFieldSet.create();
    private final UnknownFieldSet data2 = UnknownFieldSet.create();
    private final UnknownFieldSet data3 = UnknownFieldSet.create();
    private final UnknownFieldSet data4 = UnknownFieldSet.create();
    private final UnknownFieldSet data5 = UnknownFieldSet.create();
    private final UnknownFieldSet data6 = UnknownFieldSet.create();
    private final UnknownFieldSet data7 = UnknownFieldSet.create();
    private final UnknownFieldSet data8 = UnknownFieldSet.create();

    // access
    private boolean hasFloat1() { return (presenceBits & 1) != 0; }
    /**
     * Each check masks a single bit. floatN uses 1 << (N-1); for example, float5 is 1 << 4 = 0x10.
     */
    private boolean hasFloat2() { return (presenceBits & 2) != 0; }
    private boolean hasFloat3() { return (presenceBits & 4) != 0; }
    private boolean hasFloat4() { return (presenceBits & 8) != 0; }
    private boolean hasFloat5() { return (presenceBits & 0x10) != 0; }
    private boolean hasFloat6() { return (presenceBits & 0x20) != 0; }
    private boolean hasFloat7() { return (presenceBits & 0x40) != 0; }
    private boolean hasFloat8() { return (presenceBits & 0x80) != 0; }
    /**
     * The byte fields take the next eight bits. dataN uses 1 << (N+7), so data1 is 0x100 and data8
     * is 0x8000.
     */
    private boolean hasData1() { return (presenceBits & 0x100) != 0; }
    private boolean hasData2() { return (presenceBits & 0x200) != 0; }
    private boolean hasData3() { return (presenceBits & 0x400) != 0; }
    private boolean hasData4() { return (presenceBits & 0x800) != 0; }
    private boolean hasData5() { return (presenceBits & 0x1000) != 0; }
    private boolean hasData6() { return (presenceBits & 0x2000) != 0; }
    private boolean hasData7() { return (presenceBits & 0x4000) != 0; }
    private boolean hasData8() { return (presenceBits & 0x8000) != 0; }

    /**
     * Package-private, so code outside this package cannot construct the message directly;
     * newInstance and copy() both use it.
     */
    FloatDataMessage() {
    }

    /**
     * Copies every field, present or not, and the cached size, so this ends up matching other
     * exactly, stale float values included. The copy is skipped only when neither side has a bit
     * set, since presenceBits is then already 0 on both and no absent value is read by equals or
     * the writers.
     */
    public final FloatDataMessage copyFrom(final FloatDataMessage other) {
        cachedSize = other.cachedSize;
        // Either side having a bit forces the full copy. For example, this at 0x3 and other at 0
        // still copies, leaving this with no bits and other's values.
        if (0 != (other.presenceBits | presenceBits)) {
            presenceBits = other.presenceBits;
            float1 = other.float1;
            float2 = other.float2;
            float3 = other.float3;
            float4 = other.float4;
            float5 = other.float5;
            float6 = other.float6;
            float7 = other.float7;
            float8 = other.float8;
            data1.copyFrom(other.data1);
            data2.copyFrom(other.data2);
            data3.copyFrom(other.data3);
            data4.copyFrom(other.data4);
            data5.copyFrom(other.data5);
            data6.copyFrom(other.data6);
            data7.copyFrom(other.data7);
            data8.copyFrom(other.data8);
        }
        return this;
    }

    /**
     * Overlays other's present fields onto this message. Each field whose bit is set in other
     * replaces this value and sets the same bit here, while fields absent in other keep this value
     * and bit. Byte fields are replaced through copyFrom, not appended. Example: this has bit 0x1
     * with float1 2.0, and other has 0x2 with float2 3.0; afterwards the bits are 0x3, float1 is
     * 2.0 and float2 is 3.0.
     */
    public final FloatDataMessage mergeFrom(final FloatDataMessage other) {
        // An empty other changes nothing, so the cached size is kept as it is.
        if (other.isEmpty()) {
            return this;
        }
        // Fields are about to change, so the stored size is reset to -1 instead of being kept.
        cachedSize = -1;
        if (other.hasFloat1()) {
            float1 = other.float1;
            presenceBits |= 1;
        }
        if (other.hasFloat2()) {
            float2 = other.float2;
            presenceBits |= 2;
        }
        if (other.hasFloat3()) {
            float3 = other.float3;
            presenceBits |= 4;
        }
        if (other.hasFloat4()) {
            float4 = other.float4;
            presenceBits |= 8;
        }
        if (other.hasFloat5()) {
            float5 = other.float5;
            presenceBits |= 0x10;
        }
        if (other.hasFloat6()) {
            float6 = other.float6;
            presenceBits |= 0x20;
        }
        if (other.hasFloat7()) {
            float7 = other.float7;
            presenceBits |= 0x40;
        }
        if (other.hasFloat8()) {
            float8 = other.float8;
            presenceBits |= 0x80;
        }
        if (other.hasData1()) {
            presenceBits |= 0x100;
            data1.copyFrom(other.data1);
        }
        if (other.hasData2()) {
            presenceBits |= 0x200;
            data2.copyFrom(other.data2);
        }
        if (other.hasData3()) {
            presenceBits |= 0x400;
            data3.copyFrom(other.data3);
        }
        if (other.hasData4()) {
            presenceBits |= 0x800;
            data4.copyFrom(other.data4);
        }
        if (other.hasData5()) {
            presenceBits |= 0x1000;
            data5.copyFrom(other.data5);
        }
        if (other.hasData6()) {
            presenceBits |= 0x2000;
            data6.copyFrom(other.data6);
        }
        if (other.hasData7()) {
            presenceBits |= 0x4000;
            data7.copyFrom(other.data7);
        }
        if (other.hasData8()) {
            presenceBits |= 0x8000;
            data8.copyFrom(other.data8);
        }
        return this;
    }

    /**
     * Returns the message to its freshly built state: no bits, every float 0.0 and every byte set
     * cleared. An already-empty message returns at once and keeps its cachedSize.
     */
    public final FloatDataMessage clearAll() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        presenceBits = 0;
        float1 = 0.0f;
        float2 = 0.0f;
        float3 = 0.0f;
        float4 = 0.0f;
        float5 = 0.0f;
        float6 = 0.0f;
        float7 = 0.0f;
        float8 = 0.0f;
        data1.clear();
        data2.clear();
        data3.clear();
        data4.clear();
        data5.clear();
        data6.clear();
        data7.clear();
        data8.clear();
        return this;
    }

    /**
     * Unlike clearAll, this drops only the presence bits and empties the byte sets. The float
     * values stay in their fields but stop counting, because equals, writeTo and getSerializedSize
     * test the bit before reading a float.
     */
    public final FloatDataMessage clearPresence() {
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        presenceBits = 0;
        data1.clear();
        data2.clear();
        data3.clear();
        data4.clear();
        data5.clear();
        data6.clear();
        data7.clear();
        data8.clear();
        return this;
    }

    /**
     * Two messages are equal when their bit sets match and each present field agrees. Absent
     * fields are skipped, so values left behind by clearPresence never affect the result. Floats
     * are compared with FloatComparator.isEqual rather than ==, and byte sets with their own
     * equals.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FloatDataMessage)) {
            return false;
        }
        final FloatDataMessage other = (FloatDataMessage) obj;
        // Bits are compared first, so a field set on only one side already fails here, and each
        // later check needs to test only this side's bit.
        return presenceBits == other.presenceBits
                && (!hasFloat1() || FloatComparator.isEqual(float1, other.float1))
                && (!hasFloat2() || FloatComparator.isEqual(float2, other.float2))
                && (!hasFloat3() || FloatComparator.isEqual(float3, other.float3))
                && (!hasFloat4() || FloatComparator.isEqual(float4, other.float4))
                && (!hasFloat5() || FloatComparator.isEqual(float5, other.float5))
                && (!hasFloat6() || FloatComparator.isEqual(float6, other.float6))
                && (!hasFloat7() || FloatComparator.isEqual(float7, other.float7))
                && (!hasFloat8() || FloatComparator.isEqual(float8, other.float8))
                && (!hasData1() || data1.equals(other.data1))
                && (!hasData2() || data2.equals(other.data2))
                && (!hasData3() || data3.equals(other.data3))
                && (!hasData4() || data4.equals(other.data4))
                && (!hasData5() || data5.equals(other.data5))
                && (!hasData6() || data6.equals(other.data6))
                && (!hasData7() || data7.equals(other.data7))
                && (!hasData8() || data8.equals(other.data8));
    }

    /**
     * Emits each present field as a tag followed by its value, in the fixed order float1 to
     * float8, then data1 to data8. The tags must match the cases in mergeFrom(BinaryReader), and
     * every byte written here must be counted by getSerializedSize.
     */
    @Override
    public final void writeTo(final BinaryWriter output) throws IOException {
        if ((presenceBits & 1) != 0) {
            // One raw tag byte, then the float. 13 is the tag the binary reader maps to float1,
            // and each later float tag is 8 higher: 21, 29, and so on up to 69.
            output.writeRawByte((byte) 13);
            output.writeFloat(float1);
        }
        if ((presenceBits & 2) != 0) {
            output.writeRawByte((byte) 21);
            output.writeFloat(float2);
        }
        if ((presenceBits & 4) != 0) {
            output.writeRawByte((byte) 29);
            output.writeFloat(float3);
        }
        if ((presenceBits & 8) != 0) {
            output.writeRawByte((byte) 37);
            output.writeFloat(float4);
        }
        if ((presenceBits & 0x10) != 0) {
            output.writeRawByte((byte) 45);
            output.writeFloat(float5);
        }
        if ((presenceBits & 0x20) != 0) {
            output.writeRawByte((byte) 53);
            output.writeFloat(float6);
        }
        if ((presenceBits & 0x40) != 0) {
            output.writeRawByte((byte) 61);
            output.writeFloat(float7);
        }
        if ((presenceBits & 0x80) != 0) {
            output.writeRawByte((byte) 69);
            output.writeFloat(float8);
        }
        if ((presenceBits & 0x100) != 0) {
            // Byte fields use one-byte tags from 90 to 122 in steps of 8, each followed by
            // writeBytes of that set.
            output.writeRawByte((byte) 90);
            output.writeBytes(data1);
        }
        if ((presenceBits & 0x200) != 0) {
            output.writeRawByte((byte) 98);
            output.writeBytes(data2);
        }
        if ((presenceBits & 0x400) != 0) {
            output.writeRawByte((byte) 106);
            output.writeBytes(data3);
        }
        if ((presenceBits & 0x800) != 0) {
            output.writeRawByte((byte) 114);
            output.writeBytes(data4);
        }
        if ((presenceBits & 0x1000) != 0) {
            output.writeRawByte((byte) 122);
            output.writeBytes(data5);
        }
        if ((presenceBits & 0x2000) != 0) {
            // data6 to data8 need a two-byte tag, written as one raw short. The binary reader
            // matches these fields as tags 130, 138 and 146, and getSerializedSize counts 2 tag
            // bytes for each.
            output.writeRawShort((short) 386);
            output.writeBytes(data6);
        }
        if ((presenceBits & 0x4000) != 0) {
            output.writeRawShort((short) 394);
            output.writeBytes(data7);
        }
        if ((presenceBits & 0x8000) != 0) {
            output.writeRawShort((short) 402);
            output.writeBytes(data8);
        }
    }

    /**
     * Recomputes the size of writeTo's binary output on every call and never reads cachedSize.
     * Example: with float1 and float3 present plus data1, whose computeBytesSize is 6, the result
     * is 5 + 5 + (1 + 6) = 17.
     */
    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((presenceBits & 1) != 0) {
            // Each float costs 5 bytes: the one-byte tag plus the four bytes of a float value.
            size += 5;
        }
        if ((presenceBits & 2) != 0) {
            size += 5;
        }
        if ((presenceBits & 4) != 0) {
            size += 5;
        }
        if ((presenceBits & 8) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x10) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x20) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x40) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x80) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x100) != 0) {
            final int bytes = BinaryWriter.computeBytesSize(data1);
            // One tag byte plus whatever computeBytesSize reports for the set; writeBytes must
            // emit that same count for the total to hold.
            size += 1 + bytes;
        }
        if ((presenceBits & 0x200) != 0) {
            final int bytes = BinaryWriter.computeBytesSize(data2);
            size += 1 + bytes;
        }
        if ((presenceBits & 0x400) != 0) {
            final int bytes = BinaryWriter.computeBytesSize(data3);
            size += 1 + bytes;
        }
        if ((presenceBits & 0x800) != 0) {
            final int bytes = BinaryWriter.computeBytesSize(data4);
            size += 1 + bytes;
        }
        if ((presenceBits & 0x1000) != 0) {
            final int bytes = BinaryWriter.computeBytesSize(data5);
            size += 1 + bytes;
        }
        if ((presenceBits & 0x2000) != 0) {
            final int bytes = BinaryWriter.computeBytesSize(data6);
            // Two tag bytes here, matching the raw short that writeTo uses for data6 to data8.
            size += 2 + bytes;
        }
        if ((presenceBits & 0x4000) != 0) {
            final int bytes = BinaryWriter.computeBytesSize(data7);
            size += 2 + bytes;
        }
        if ((presenceBits & 0x8000) != 0) {
            final int bytes = BinaryWriter.computeBytesSize(data8);
            size += 2 + bytes;
        }
        return size;
    }

    /**
     * Writes one object with an entry for each present field, keyed by its FieldTags key, in the
     * same fixed order as the binary form. Absent fields are left out rather than written as
     * defaults, so an empty message yields an empty object.
     */
    @Override
    public final void writeTo(final TextWriter output) throws IOException {
        output.beginObject();
        if ((presenceBits & 1) != 0) {
            output.writeFloat(FieldTags.float1Field, float1);
        }
        if ((presenceBits & 2) != 0) {
            output.writeFloat(FieldTags.float2Field, float2);
        }
        if ((presenceBits & 4) != 0) {
            output.writeFloat(FieldTags.float3Field, float3);
        }
        if ((presenceBits & 8) != 0) {
            output.writeFloat(FieldTags.float4Field, float4);
        }
        if ((presenceBits & 0x10) != 0) {
            output.writeFloat(FieldTags.float5Field, float5);
        }
        if ((presenceBits & 0x20) != 0) {
            output.writeFloat(FieldTags.float6Field, float6);
        }
        if ((presenceBits & 0x40) != 0) {
            output.writeFloat(FieldTags.float7Field, float7);
        }
        if ((presenceBits & 0x80) != 0) {
            output.writeFloat(FieldTags.float8Field, float8);
        }
        if ((presenceBits & 0x100) != 0) {
            output.writeBytes(FieldTags.data1Field, data1);
        }
        if ((presenceBits & 0x200) != 0) {
            output.writeBytes(FieldTags.data2Field, data2);
        }
        if ((presenceBits & 0x400) != 0) {
            output.writeBytes(FieldTags.data3Field, data3);
        }
        if ((presenceBits & 0x800) != 0) {
            output.writeBytes(FieldTags.data4Field, data4);
        }
        if ((presenceBits & 0x1000) != 0) {
            output.writeBytes(FieldTags.data5Field, data5);
        }
        if ((presenceBits & 0x2000) != 0) {
            output.writeBytes(FieldTags.data6Field, data6);
        }
        if ((presenceBits & 0x4000) != 0) {
            output.writeBytes(FieldTags.data7Field, data7);
        }
        if ((presenceBits & 0x8000) != 0) {
            output.writeBytes(FieldTags.data8Field, data8);
        }
        output.endObject();
    }

    /**
     * Reads one object and merges its entries into this message; fields missing from the input
     * keep their current values and bits. Each entry picks a case through readFieldHash, and each
     * field is reachable by two hash values. A hash hit is confirmed with isAtField before
     * anything is read. Entries that match no case or fail the check go to skipUnknownField.
     */
    @Override
    public final Message mergeFrom(final TextReader input) throws IOException {
        final TextReader reader = input;
        final FloatDataMessage message = this;
        reader.beginObject();
        while (!reader.isAtEnd()) {
            // The case labels are values readFieldHash may return. A match only narrows the
            // candidate, because isAtField still checks the name, so an entry that merely shares a
            // hash with a field is skipped, not read.
            switch (reader.readFieldHash()) {
                case -1338918692:
                case 95356359: {
                    if (reader.isAtField(FieldTags.data1Field)) {
                        // When trySkipNullValue reports an explicit null, the entry is passed
                        // over: no bytes are read and bit 0x100 stays as it was.
                        if (!reader.trySkipNullValue()) {
                            // Bytes go straight into the existing set, and the bit is set only
                            // after the read returns, so a read that throws leaves the bit
                            // unchanged.
                            reader.readBytes(message.data1);
                            presenceBits |= 0x100;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case -1338918691:
                case 95356360: {
                    if (reader.isAtField(FieldTags.data2Field)) {
                        if (!reader.trySkipNullValue()) {
                            reader.readBytes(message.data2);
                            presenceBits |= 0x200;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case -1338918690:
                case 95356361: {
                    if (reader.isAtField(FieldTags.data3Field)) {
                        if (!reader.trySkipNullValue()) {
                            reader.readBytes(message.data3);
                            presenceBits |= 0x400;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case -1338918689:
                case 95356362: {
                    if (reader.isAtField(FieldTags.data4Field)) {
                        if (!reader.trySkipNullValue()) {
                            reader.readBytes(message.data4);
                            presenceBits |= 0x800;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case -1338918688:
                case 95356363: {
                    if (reader.isAtField(FieldTags.data5Field)) {
                        if (!reader.trySkipNullValue()) {
                            reader.readBytes(message.data5);
                            presenceBits |= 0x1000;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case -1338918687:
                case 95356364: {
                    if (reader.isAtField(FieldTags.data6Field)) {
                        if (!reader.trySkipNullValue()) {
                            reader.readBytes(message.data6);
                            presenceBits |= 0x2000;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case -1338918686:
                case 95356365: {
                    if (reader.isAtField(FieldTags.data7Field)) {
                        if (!reader.trySkipNullValue()) {
                            reader.readBytes(message.data7);
                            presenceBits |= 0x4000;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case -1338918685:
                case 95356366: {
                    if (reader.isAtField(FieldTags.data8Field)) {
                        if (!reader.trySkipNullValue()) {
                            reader.readBytes(message.data8);
                            presenceBits |= 0x8000;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case -1271649963:
                case -766441714: {
                    if (reader.isAtField(FieldTags.float1Field)) {
                        if (!reader.trySkipNullValue()) {
                            // The text value is read as a double and narrowed to float. Precision
                            // is rounded, so 0.1 is stored as 0.10000000149011612, and magnitudes
                            // beyond the float range become infinity.
                            message.float1 = (float) reader.readDouble();
                            presenceBits |= 1;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case -1271649962:
                case -766441713: {
                    if (reader.isAtField(FieldTags.float2Field)) {
                        if (!reader.trySkipNullValue()) {
                            message.float2 = (float) reader.readDouble();
                            presenceBits |= 2;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case -1271649961:
                case -766441712: {
                    if (reader.isAtField(FieldTags.float3Field)) {
                        if (!reader.trySkipNullValue()) {
                            message.float3 = (float) reader.readDouble();
                            presenceBits |= 4;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case -1271649960:
                case -766441711: {
                    if (reader.isAtField(FieldTags.float4Field)) {
                        if (!reader.trySkipNullValue()) {
                            message.float4 = (float) reader.readDouble();
                            presenceBits |= 8;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case -1271649959:
                case -766441710: {
                    if (reader.isAtField(FieldTags.float5Field)) {
                        if (!reader.trySkipNullValue()) {
                            message.float5 = (float) reader.readDouble();
                            presenceBits |= 0x10;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case -1271649958:
                case -766441709: {
                    if (reader.isAtField(FieldTags.float6Field)) {
                        if (!reader.trySkipNullValue()) {
                            message.float6 = (float) reader.readDouble();
                            presenceBits |= 0x20;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case -1271649957:
                case -766441708: {
                    if (reader.isAtField(FieldTags.float7Field)) {
                        if (!reader.trySkipNullValue()) {
                            message.float7 = (float) reader.readDouble();
                            presenceBits |= 0x40;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case -1271649956:
                case -766441707: {
                    if (reader.isAtField(FieldTags.float8Field)) {
                        if (!reader.trySkipNullValue()) {
                            message.float8 = (float) reader.readDouble();
                            presenceBits |= 0x80;
                        }
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                // Entries whose hash matches no field are skipped, so extra names in the input
                // don't stop the read.
                default: {
                    reader.skipUnknownField();
                    break;
                }
            }
        }
        // Closes the object begun above once isAtEnd reports no more entries, leaving the reader
        // after it.
        reader.endObject();
        return message;
    }

    /**
     * Reads tag and value pairs until readTag returns 0, merging them into this message. A float
     * seen twice keeps the later value, and byte fields are read into the existing set. Unknown
     * tags go to skipField; when it cannot skip, control falls from default into case 0, and the
     * message is returned as read so far. Unlike mergeFrom(FloatDataMessage), this path leaves
     * cachedSize untouched.
     */
    @Override
    public final Message mergeFrom(final BinaryReader input) throws IOException {
        final BinaryReader reader = input;
        final FloatDataMessage message = this;
        // The first tag is read before the loop, and each case reads the next one before
        // continuing, so every pass tests a fresh tag.
        int tag = reader.readTag();
        while (true) {
            switch (tag) {
                case 13: {
                    // readFloat matches the writeFloat call that writeTo makes after tag 13.
                    message.float1 = reader.readFloat();
                    presenceBits |= 1;
                    tag = reader.readTag();
                    continue;
                }
                case 21: {
                    message.float2 = reader.readFloat();
                    presenceBits |= 2;
                    tag = reader.readTag();
                    continue;
                }
                case 29: {
                    message.float3 = reader.readFloat();
                    presenceBits |= 4;
                    tag = reader.readTag();
                    continue;
                }
                case 37: {
                    message.float4 = reader.readFloat();
                    presenceBits |= 8;
                    tag = reader.readTag();
                    continue;
                }
                case 45: {
                    message.float5 = reader.readFloat();
                    presenceBits |= 0x10;
                    tag = reader.readTag();
                    continue;
                }
                case 53: {
                    message.float6 = reader.readFloat();
                    presenceBits |= 0x20;
                    tag = reader.readTag();
                    continue;
                }
                case 61: {
                    message.float7 = reader.readFloat();
                    presenceBits |= 0x40;
                    tag = reader.readTag();
                    continue;
                }
                case 69: {
                    message.float8 = reader.readFloat();
                    presenceBits |= 0x80;
                    tag = reader.readTag();
                    continue;
                }
                case 90: {
                    // Byte fields are filled in place, matching the writeBytes output of writeTo
                    // under tags 90 to 122.
                    reader.readBytes(message.data1);
                    presenceBits |= 0x100;
                    tag = reader.readTag();
                    continue;
                }
                case 98: {
                    reader.readBytes(message.data2);
                    presenceBits |= 0x200;
                    tag = reader.readTag();
                    continue;
                }
                case 106: {
                    reader.readBytes(message.data3);
                    presenceBits |= 0x400;
                    tag = reader.readTag();
                    continue;
                }
                case 114: {
                    reader.readBytes(message.data4);
                    presenceBits |= 0x800;
                    tag = reader.readTag();
                    continue;
                }
                case 122: {
                    reader.readBytes(message.data5);
                    presenceBits |= 0x1000;
                    tag = reader.readTag();
                    continue;
                }
                case 130: {
                    // 130, 138 and 146 are the tags that data6 to data8 arrive under, paired with
                    // the two-byte tags that writeTo writes.
                    reader.readBytes(message.data6);
                    presenceBits |= 0x2000;
                    tag = reader.readTag();
                    continue;
                }
                case 138: {
                    reader.readBytes(message.data7);
                    presenceBits |= 0x4000;
                    tag = reader.readTag();
                    continue;
                }
                case 146: {
                    reader.readBytes(message.data8);
                    presenceBits |= 0x8000;
                    tag = reader.readTag();
                    continue;
                }
                default: {
                    // unknown tags are skipped; stop when they cannot be
                    if (reader.skipField(tag)) {
                        tag = reader.readTag();
                        continue;
                    }
                }
                // Reached either for tag 0 or by fall-through from default when skipField returns
                // false; both end the merge.
                case 0: {
                    return message;
                }
            }
        }
    }

    /**
     * Delegates to clearPresence, so float values stay in their fields.
     */
    @Override
    public final Message clearPresence2() {
        return clearPresence();
    }

    /**
     * Delegates to clearAll, the full reset including float values.
     */
    @Override
    public final Message clear() {
        return clearAll();
    }

    /**
     * Casts other, so passing a different Message subtype throws ClassCastException.
     */
    @Override
    public final Message copyFrom(final Message other) {
        return copyFrom((FloatDataMessage) other);
    }

    /**
     * Returns a separate message built by copy(); its byte sets are its own final sets filled by
     * copyFrom, not references shared with this one. The declared CloneNotSupportedException is
     * never thrown, since copy() throws no checked exception.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Checks only presenceBits, so a message whose floats still hold values after clearPresence
     * counts as empty.
     */
    @Override
    public final boolean isEmpty() {
        return presenceBits == 0;
    }

    /**
     * Returns a new empty instance of the same type.
     */
    @Override
    public final Message newInstance() {
        return new FloatDataMessage();
    }

    /**
     * Casts like copyFrom(Message); a different subtype throws ClassCastException.
     */
    @Override
    public final Message mergeFrom(final Message other) {
        return mergeFrom((FloatDataMessage) other);
    }

    /**
     * Builds a fresh message and copies into it. When this has no bits, copyFrom skips the field
     * copy, which still leaves the new message empty.
     */
    private FloatDataMessage copy() {
        return new FloatDataMessage().copyFrom(this);
    }
}
