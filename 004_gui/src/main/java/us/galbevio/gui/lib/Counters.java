/*
 * Holds one record made of a time, three 32-bit fixed-width fields, a start and an end value and a
 * list of longs, and converts it to and from a tagged binary wire format through CodedOutput and
 * CodedInput. Each single-valued field has a bit in bits, which mergeFrom sets when it reads that
 * field. writeTo and computeSerializedSize treat a field as present only when its bit is set,
 * while values counts as present when it is non-empty. computeSerializedSize must count exactly
 * the bytes writeTo emits, and both include the inherited MessageBase part.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

final public class Counters extends MessageBase {

    public long time;
    public int channel;
    public int slot;
    public int mode;
    public long start;
    public long end;

    // For Repeated
    public long[] values;

    /**
     * Presence mask: 0x1 time, 0x2 channel, 0x4 slot, 0x8 mode, 0x10 start, 0x20 end. A caller
     * that assigns a field directly must also set its bit, or writeTo skips the field.
     */
    public int bits;

    public Counters() {
        clear();
    }

    public final Counters clear() {
        bits = 0;
        time = 0L;
        channel = 0;
        slot = 0;
        mode = 0;
        start = 0L;
        end = 0L;
        values = UnknownFields.EMPTY_LONG_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public final boolean equals(Object other) {

        // Just the same object
        if (other == this)
            return true;

        // Incompatible types
        if (!(other instanceof Counters))
            return false;

        // Same type, so just compare bit by bit
        final Counters o = (Counters) other;

        // A field differs when only one side has it marked present or when the stored values
        // differ. For example, two messages with time 0 are unequal if only one of them has bit
        // 0x1 set.
        if ((bits & 0x1) != (o.bits & 0x1) || time != o.time)
            return false;

        if ((bits & 0x2) != (o.bits & 0x2) || channel != o.channel)
            return false;

        if ((bits & 0x4) != (o.bits & 0x4) || slot != o.slot)
            return false;

        if ((bits & 0x8) != (o.bits & 0x8) || mode != o.mode)
            return false;

        if ((bits & 0x10) != (o.bits & 0x10) || start != o.start)
            return false;

        if ((bits & 0x20) != (o.bits & 0x20) || end != o.end)
            return false;

        if (!ArrayUtil.equals(values, o.values))
            return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the class name into a 17*31 seed, then folds each long into an int by XORing its
        // high and low halves. Presence bits are left out, and equal objects still hash alike
        // because equals also requires equal values.
        int hash = 527 + getClass().getName().hashCode();
        hash = 31 * hash + (int) (time ^ (time >>> 32));
        hash = 31 * hash + channel;
        hash = 31 * hash + slot;
        hash = 31 * hash + mode;
        hash = 31 * hash + (int) (start ^ (start >>> 32));
        hash = 31 * hash + (int) (end ^ (end >>> 32));
        hash = 31 * hash + ArrayUtil.hashCode(values);
        return hash;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        // Tags follow the rule field number times 8 plus wire type, matching the cases in
        // mergeFrom. Time is field 10 as a varint, giving 10*8+0 = 80, and channel is field 20 as
        // fixed32 (type 5), giving 165.
        if ((bits & 0x1) != 0)
            output.writeInt64(10, time);
        if ((bits & 0x2) != 0)
            output.writeFixed32(20, channel);
        if ((bits & 0x4) != 0)
            output.writeFixed32(21, slot);
        if ((bits & 0x8) != 0)
            output.writeFixed32(22, mode);
        if ((bits & 0x10) != 0)
            output.writeInt64(40, start);
        if ((bits & 0x20) != 0)
            output.writeInt64(41, end);
        if (values != null && values.length > 0) {

            // Compute buffer size
            int dataLength = 0;
            for (int i = 0; i < values.length; i++)
                dataLength += CodedOutput.computeInt64SizeNoTag(values[i]);

            // values goes out packed as field 42 with the length-delimited type 2, so the tag is
            // 336 + 2 = 338. The byte count follows, then each element without a tag of its own.
            output.writeRawVarint32(336 + 2);
            output.writeRawVarint32(dataLength);
            for (long element : values)
                output.writeInt64NoTag(element);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bits & 0x1) != 0)
            size += CodedOutput.computeInt64Size(10, time);
        if ((bits & 0x2) != 0)
            size += CodedOutput.computeTagSize(20) + 4; // fixed 32 has length of 4
        if ((bits & 0x4) != 0)
            size += CodedOutput.computeTagSize(21) + 4; // fixed 32 has length of 4
        if ((bits & 0x8) != 0)
            size += CodedOutput.computeTagSize(22) + 4; // fixed 32 has length of 4
        if ((bits & 0x10) != 0)
            size += CodedOutput.computeInt64Size(40, start);
        if ((bits & 0x20) != 0)
            size += CodedOutput.computeInt64Size(41, end);
        // Packed values cost the tag, plus the length prefix, plus the data. If two elements each
        // encode in one byte, dataSize is 2 and the field adds 2 + 1 + 2 = 5 bytes.
        if (values != null && values.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < values.length; i++)
                dataSize += CodedOutput.computeInt64SizeNoTag(values[i]);
            size += dataSize;
            size += 2; //tag size: 338 takes 2 bytes to write
            size += CodedOutput.computeRawVarint32Size(dataSize);
        }
        return size;
    }

    @Override
    public final MessageBase mergeFrom(CodedInput input) throws IOException {
        // Single fields are overwritten and their bits set. Elements of values are appended to the
        // existing array rather than replacing it.
        Counters result = this;
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return result;

                case 80:
                    result.time = input.readInt64();
                    result.bits |= 0x1;
                    break;

                case 165:
                    result.channel = input.readFixed32();
                    result.bits |= 0x2;
                    break;

                case 173:
                    result.slot = input.readFixed32();
                    result.bits |= 0x4;
                    break;

                case 181:
                    result.mode = input.readFixed32();
                    result.bits |= 0x8;
                    break;

                case 320:
                    result.start = input.readInt64();
                    result.bits |= 0x10;
                    break;

                case 328:
                    result.end = input.readInt64();
                    result.bits |= 0x20;
                    break;

                // This is the unpacked form of field 42 (varint, type 0), and the outer loop has
                // already consumed the first 336 tag. Each element but the last is read along with
                // the tag that follows it. The last element is read alone, so the tag after it is
                // left for the outer readTag. For example, with 2 existing values and a count of
                // 3, the new array has 5 slots: indexes 2 and 3 read a value and a tag, and index
                // 4 reads only a value.
                case 336: {
                    int arrayLength = UnknownFields.getRepeatedFieldArrayLength(input, 336);
                    int i = result.values == null ? 0 : result.values.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0)
                        System.arraycopy(result.values, 0, newArray, 0, i);
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    result.values = newArray;
                    break;
                }

                case 338: {
                    // Packed values: count them first, then pre-allocate
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    // Rewinding lets the second pass read the same bytes into the sized array.
                    // popLimit then restores the limit that was active before this field.
                    input.rewindToPosition(startPos);
                    int i = result.values == null ? 0 : result.values.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0)
                        System.arraycopy(result.values, 0, newArray, 0, i);
                    for (; i < newArray.length; i++)
                        newArray[i] = input.readInt64();
                    result.values = newArray;
                    input.popLimit(limit);
                    break;
                }

                // When mergeFieldFrom returns false, parsing stops and the fields already read are
                // kept.
                default:
                    // Unknown tag, so skip it
                    if (!UnknownFields.mergeFieldFrom(input, tag))
                        return this;
                    break;
            }
        }
    }

}
