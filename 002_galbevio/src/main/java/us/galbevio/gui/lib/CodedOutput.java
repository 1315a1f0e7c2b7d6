package us.galbevio.gui.lib;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes messages in the protobuf wire format into a byte array: varints (negative int32 as ten
 * bytes), zigzag for sint, little-endian fixed32/fixed64/float/double, and length-delimited
 * strings, bytes, packed values and nested messages. Tags are written by the messages themselves
 * as raw bytes (field << 3 | wire type).
 */
public class CodedOutput {

    /**
     * An output without a buffer yet; see wrap.
     */
    public static CodedOutput newInstance() {
        return new CodedOutput().wrap(new byte[0], 0, 0);
    }

    public static CodedOutput newInstance(final byte[] buffer) {
        return newInstance(buffer, 0, buffer.length);
    }

    public static CodedOutput newInstance(final byte[] buffer, final int offset, final int length) {
        return new CodedOutput().wrap(buffer, offset, length);
    }

    protected CodedOutput() {
    }

    protected CodedOutput(final byte[] buffer, final int offset, final int length) {
        this.buffer = buffer;
        this.offset = offset;
        this.position = offset;
        this.limit = offset + length;
    }

    public CodedOutput wrap(final byte[] buffer) {
        return wrap(buffer, 0, buffer.length);
    }

    public CodedOutput wrap(final byte[] buffer, final int offset, final int length) {
        if (offset < 0 || length < 0 || offset + length > buffer.length) {
            throw new IllegalArgumentException("offset " + offset + " and length " + length
                    + " exceed the buffer of " + buffer.length);
        }
        this.buffer = buffer;
        this.offset = offset;
        this.position = offset;
        this.limit = offset + length;
        return this;
    }

    public CodedOutput setOutput(final byte[] buffer) {
        return wrap(buffer, 0, buffer.length);
    }

    public CodedOutput setOutput(final byte[] buffer, final int offset, final int length) {
        return wrap(buffer, offset, length);
    }

    /**
     * Unsafe addressing as in CodedInput.setInput: the offset counts from the array object (its
     * base offset plus the index). The array-backed output writes into an array only; native
     * memory needs a subclass that writes there.
     */
    public CodedOutput setOutput(final byte[] buffer, final long offset, final int length) {
        if (buffer == null) {
            throw new IllegalArgumentException(getClass().getSimpleName() + " writes into an array, not native memory");
        }
        return wrap(buffer, Math.toIntExact(offset - UnsafeAccess.ARRAY_BASE_OFFSET), length);
    }

    /**
     * The bytes stand in the array as they are written; nothing is held back.
     */
    public void flush() {
    }

    /**
     * Ends a message written into a buffer wrapped to its exact size: all of it must be written.
     */
    public void finish() {
        if (position != limit) {
            throw new IllegalStateException("wrote " + position() + " bytes where " + (limit - offset) + " were sized");
        }
    }

    public CodedOutput reset() {
        position = offset;
        return this;
    }

    /**
     * Bytes written since the start (or the last reset).
     */
    public int position() {
        return position - offset;
    }

    public int getPosition() {
        return position();
    }

    public int spaceLeft() {
        return limit - position;
    }

    public byte[] buffer() {
        return buffer;
    }

    // ---- raw bytes

    public void writeRawByte(final byte value) throws IOException {
        if (position == limit) {
            throw new OutOfSpaceException(limit - offset);
        }
        buffer[position++] = value;
    }

    public void writeTag(final byte value) throws IOException {
        writeRawByte(value);
    }

    public void writeRawBytes(final byte[] values, final int off, final int length) throws IOException {
        if (limit - position < length) {
            throw new OutOfSpaceException(limit - offset);
        }
        System.arraycopy(values, off, buffer, position, length);
        position += length;
    }

    public void writeRawLittleEndian16(final short value) throws IOException {
        writeRawByte((byte) value);
        writeRawByte((byte) (value >> 8));
    }

    public void writeRawShort(final short value) throws IOException {
        writeRawLittleEndian16(value);
    }

    /**
     * Two bytes, high byte first.
     */
    public void writeShort(final short value) throws IOException {
        writeRawByte((byte) (value >> 8));
        writeRawByte((byte) value);
    }

    public void writeRawLittleEndian32(final int value) throws IOException {
        writeRawByte((byte) value);
        writeRawByte((byte) (value >> 8));
        writeRawByte((byte) (value >> 16));
        writeRawByte((byte) (value >> 24));
    }

    public void writeRawLittleEndian64(final long value) throws IOException {
        writeRawLittleEndian32((int) value);
        writeRawLittleEndian32((int) (value >> 32));
    }

    /**
     * The value as an unsigned 32-bit varint (one to five bytes).
     */
    public void writeRawVarint32(int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            writeRawByte((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((byte) value);
    }

    public void writeRawVarint64(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            writeRawByte((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((byte) value);
    }

    // ---- values without tag

    public void writeInt32NoTag(final int value) throws IOException {
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            writeRawVarint64(value);
        }
    }

    public void writeInt32(final int value) throws IOException {
        writeInt32NoTag(value);
    }

    public void writeVarint(final int value) throws IOException {
        writeInt32NoTag(value);
    }

    public void writeUInt32NoTag(final int value) throws IOException {
        writeRawVarint32(value);
    }

    public void writeUInt32(final int value) throws IOException {
        writeRawVarint32(value);
    }

    public void writeEnumNoTag(final int value) throws IOException {
        writeInt32NoTag(value);
    }

    public void writeEnum(final int value) throws IOException {
        writeInt32NoTag(value);
    }

    public void writeInt64NoTag(final long value) throws IOException {
        writeRawVarint64(value);
    }

    public void writeInt64(final long value) throws IOException {
        writeRawVarint64(value);
    }

    public void writeUInt64(final long value) throws IOException {
        writeRawVarint64(value);
    }

    public void writeSInt64NoTag(final long value) throws IOException {
        writeRawVarint64(encodeZigZag64(value));
    }

    public void writeSInt64(final long value) throws IOException {
        writeSInt64NoTag(value);
    }

    public void writeBoolNoTag(final boolean value) throws IOException {
        writeRawByte((byte) (value ? 1 : 0));
    }

    public void writeBool(final boolean value) throws IOException {
        writeBoolNoTag(value);
    }

    public void writeFixed32NoTag(final int value) throws IOException {
        writeRawLittleEndian32(value);
    }

    public void writeFixed32(final int value) throws IOException {
        writeRawLittleEndian32(value);
    }

    public void writeFixed64NoTag(final long value) throws IOException {
        writeRawLittleEndian64(value);
    }

    public void writeFixed64(final long value) throws IOException {
        writeRawLittleEndian64(value);
    }

    public void writeFloatNoTag(final float value) throws IOException {
        writeRawLittleEndian32(Float.floatToRawIntBits(value));
    }

    public void writeFloat(final float value) throws IOException {
        writeFloatNoTag(value);
    }

    public void writeDoubleNoTag(final double value) throws IOException {
        writeRawLittleEndian64(Double.doubleToRawLongBits(value));
    }

    public void writeDouble(final double value) throws IOException {
        writeDoubleNoTag(value);
    }

    /**
     * Length and bytes of a string, bytes or packed field.
     */
    public void writeStringNoTag(final EntryList value) throws IOException {
        writeRawVarint32(value.size);
        writeRawBytes(value.bytes, 0, value.size);
    }

    public void writeString(final EntryList value) throws IOException {
        writeStringNoTag(value);
    }

    public void writeUtf8String(final EntryList value) throws IOException {
        writeStringNoTag(value);
    }

    public void writeTextNoTag(final EntryList value) throws IOException {
        writeStringNoTag(value);
    }

    public void writeEntries(final EntryList value) throws IOException {
        writeStringNoTag(value);
    }

    public void writeEntriesNoTag(final EntryList value) throws IOException {
        writeStringNoTag(value);
    }

    public void writeEntryList(final EntryList value) throws IOException {
        writeStringNoTag(value);
    }

    public void writeEntryListNoTag(final EntryList value) throws IOException {
        writeStringNoTag(value);
    }

    public void writeList(final EntryList value) throws IOException {
        writeStringNoTag(value);
    }

    public void writeLengthDelimited(final EntryList value) throws IOException {
        writeStringNoTag(value);
    }

    public void writeLengthDelimitedNoTag(final EntryList value) throws IOException {
        writeStringNoTag(value);
    }

    public void writePackedNoTag(final EntryList value) throws IOException {
        writeStringNoTag(value);
    }

    public void writeMessage(final EntryList value) throws IOException {
        writeStringNoTag(value);
    }

    public void writeMessageNoTag(final EntryList value) throws IOException {
        writeStringNoTag(value);
    }

    public void writeBytesNoTag(final EntryList value) throws IOException {
        writeStringNoTag(value);
    }

    public void writeBytes(final EntryList value) throws IOException {
        writeStringNoTag(value);
    }

    public void writeCharSequenceNoTag(final CharSequence value) throws IOException {
        final byte[] bytes = value.toString().getBytes(StandardCharsets.UTF_8);
        writeRawVarint32(bytes.length);
        writeRawBytes(bytes, 0, bytes.length);
    }

    public void writeCharSequence(final CharSequence value) throws IOException {
        writeCharSequenceNoTag(value);
    }

    /**
     * Length and fields of a nested message.
     */
    public void writeMessageNoTag(final AbstractMessage value) throws IOException {
        writeRawVarint32(value.getSerializedSize());
        value.writeTo(this);
    }

    public void writeMessage(final AbstractMessage value) throws IOException {
        writeMessageNoTag(value);
    }

    // ---- packed repeated values: length, then the values

    public void writePackedFloatNoTag(final FloatList values) throws IOException {
        writeRawVarint32(4 * values.length);
        for (int i = 0; i < values.length; i++) {
            writeFloatNoTag(values.get(i));
        }
    }

    public void writePackedFloat(final FloatList values) throws IOException {
        writePackedFloatNoTag(values);
    }

    public void writePackedFloats(final FloatList values) throws IOException {
        writePackedFloatNoTag(values);
    }

    public void writePackedFixed32(final Fixed32List values) throws IOException {
        writeRawVarint32(4 * values.length);
        for (int i = 0; i < values.length; i++) {
            writeFixed32NoTag(values.get(i));
        }
    }

    public void writePackedVarints(final VarintList values) throws IOException {
        writeRawVarint32(computePackedVarintsSize(values));
        for (int i = 0; i < values.length; i++) {
            writeInt32NoTag(values.get(i));
        }
    }

    // ---- values with their tag (field number and wire type)

    public void writeTag(final int fieldNumber, final int wireType) throws IOException {
        writeRawVarint32(fieldNumber << 3 | wireType);
    }

    public void writeInt32(final int fieldNumber, final int value) throws IOException {
        writeTag(fieldNumber, 0);
        writeInt32NoTag(value);
    }

    public void writeUInt32(final int fieldNumber, final int value) throws IOException {
        writeTag(fieldNumber, 0);
        writeRawVarint32(value);
    }

    public void writeEnum(final int fieldNumber, final int value) throws IOException {
        writeTag(fieldNumber, 0);
        writeInt32NoTag(value);
    }

    public void writeInt64(final int fieldNumber, final long value) throws IOException {
        writeTag(fieldNumber, 0);
        writeRawVarint64(value);
    }

    public void writeUInt64(final int fieldNumber, final long value) throws IOException {
        writeTag(fieldNumber, 0);
        writeRawVarint64(value);
    }

    public void writeBool(final int fieldNumber, final boolean value) throws IOException {
        writeTag(fieldNumber, 0);
        writeBoolNoTag(value);
    }

    public void writeFixed32(final int fieldNumber, final int value) throws IOException {
        writeTag(fieldNumber, 5);
        writeFixed32NoTag(value);
    }

    public void writeFloat(final int fieldNumber, final float value) throws IOException {
        writeTag(fieldNumber, 5);
        writeFloatNoTag(value);
    }

    public void writeString(final int fieldNumber, final String value) throws IOException {
        writeTag(fieldNumber, 2);
        writeCharSequenceNoTag(value);
    }

    public void writeBytes(final int fieldNumber, final byte[] value) throws IOException {
        writeTag(fieldNumber, 2);
        writeRawVarint32(value.length);
        writeRawBytes(value, 0, value.length);
    }

    public void writeMessage(final int fieldNumber, final AbstractMessage value) throws IOException {
        writeTag(fieldNumber, 2);
        writeMessageNoTag(value);
    }

    // ---- sizes

    public static int computeRawVarint32Size(final int value) {
        if ((value & (~0 << 7)) == 0) return 1;
        if ((value & (~0 << 14)) == 0) return 2;
        if ((value & (~0 << 21)) == 0) return 3;
        if ((value & (~0 << 28)) == 0) return 4;
        return 5;
    }

    public static int computeVarint32Size(final int value) {
        return computeRawVarint32Size(value);
    }

    public static int computeRawVarint64Size(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    public static int computeVarint64Size(final long value) {
        return computeRawVarint64Size(value);
    }

    public static int computeInt32SizeNoTag(final int value) {
        return value >= 0 ? computeRawVarint32Size(value) : 10;
    }

    public static int computeInt32Size(final int value) {
        return computeInt32SizeNoTag(value);
    }

    public static int computeUInt32SizeNoTag(final int value) {
        return computeRawVarint32Size(value);
    }

    public static int computeUInt32Size(final int value) {
        return computeRawVarint32Size(value);
    }

    public static int computeEnumSizeNoTag(final int value) {
        return computeInt32SizeNoTag(value);
    }

    public static int computeEnumSize(final int value) {
        return computeInt32SizeNoTag(value);
    }

    public static int computeInt64SizeNoTag(final long value) {
        return computeRawVarint64Size(value);
    }

    public static int computeInt64Size(final long value) {
        return computeRawVarint64Size(value);
    }

    public static int computeUInt64Size(final long value) {
        return computeRawVarint64Size(value);
    }

    public static int computeStringSizeNoTag(final EntryList value) {
        return computeRawVarint32Size(value.size) + value.size;
    }

    public static int computeStringSize(final EntryList value) {
        return computeStringSizeNoTag(value);
    }

    public static int computeUtf8StringSize(final EntryList value) {
        return computeStringSizeNoTag(value);
    }

    public static int computeTextSizeNoTag(final EntryList value) {
        return computeStringSizeNoTag(value);
    }

    public static int computeEntriesSize(final EntryList value) {
        return computeStringSizeNoTag(value);
    }

    public static int computeEntriesSizeNoTag(final EntryList value) {
        return computeStringSizeNoTag(value);
    }

    public static int computeEntryListSize(final EntryList value) {
        return computeStringSizeNoTag(value);
    }

    public static int computeEntryListSizeNoTag(final EntryList value) {
        return computeStringSizeNoTag(value);
    }

    public static int computeListSize(final EntryList value) {
        return computeStringSizeNoTag(value);
    }

    public static int computeLengthDelimitedSize(final EntryList value) {
        return computeStringSizeNoTag(value);
    }

    public static int computeLengthDelimitedSizeNoTag(final EntryList value) {
        return computeStringSizeNoTag(value);
    }

    public static int computePackedSizeNoTag(final EntryList value) {
        return computeStringSizeNoTag(value);
    }

    public static int computeMessageSize(final EntryList value) {
        return computeStringSizeNoTag(value);
    }

    public static int computeMessageSizeNoTag(final EntryList value) {
        return computeStringSizeNoTag(value);
    }

    public static int computeBytesSizeNoTag(final EntryList value) {
        return computeStringSizeNoTag(value);
    }

    public static int computeBytesSize(final EntryList value) {
        return computeStringSizeNoTag(value);
    }

    public static int computeMessageSizeNoTag(final AbstractMessage value) {
        final int size = value.getSerializedSize();
        return computeRawVarint32Size(size) + size;
    }

    public static int computeMessageSize(final AbstractMessage value) {
        return computeMessageSizeNoTag(value);
    }

    /**
     * Size of the packed values without their length.
     */
    public static int computePackedVarintsSize(final VarintList values) {
        int size = 0;
        for (int i = 0; i < values.length; i++) {
            size += computeInt32SizeNoTag(values.get(i));
        }
        return size;
    }

    /**
     * Sizes of the elements with their lengths, without their tags.
     */
    public static int computeRepeatedMessageSizeNoTag(final RepeatedField<?> values) {
        int size = 0;
        for (int i = 0; i < values.length(); i++) {
            size += computeMessageSizeNoTag(values.get(i));
        }
        return size;
    }

    public static int computeRepeatedMessageSize(final RepeatedField<?> values) {
        return computeRepeatedMessageSizeNoTag(values);
    }

    public static int computeRepeatedStringSizeNoTag(final StringList values) {
        int size = 0;
        for (int i = 0; i < values.length(); i++) {
            size += computeStringSizeNoTag(values.get(i));
        }
        return size;
    }

    public static int computeStringListSize(final StringList values) {
        return computeRepeatedStringSizeNoTag(values);
    }

    public static int computeStringsSize(final StringList values) {
        return computeRepeatedStringSizeNoTag(values);
    }

    public static int computeTagSize(final int fieldNumber) {
        return computeRawVarint32Size(fieldNumber << 3);
    }

    public static int computeInt32Size(final int fieldNumber, final int value) {
        return computeTagSize(fieldNumber) + computeInt32SizeNoTag(value);
    }

    public static int computeEnumSize(final int fieldNumber, final int value) {
        return computeTagSize(fieldNumber) + computeInt32SizeNoTag(value);
    }

    public static int computeUInt32Size(final int fieldNumber, final int value) {
        return computeTagSize(fieldNumber) + computeRawVarint32Size(value);
    }

    public static int computeInt64Size(final int fieldNumber, final long value) {
        return computeTagSize(fieldNumber) + computeRawVarint64Size(value);
    }

    public static int computeUInt64Size(final int fieldNumber, final long value) {
        return computeTagSize(fieldNumber) + computeRawVarint64Size(value);
    }

    /**
     * A bool field: its tag and one byte.
     */
    public static int computeBoolSize(final int fieldNumber) {
        return computeTagSize(fieldNumber) + 1;
    }

    public static int computeStringSize(final int fieldNumber, final String value) {
        final int length = value.getBytes(StandardCharsets.UTF_8).length;
        return computeTagSize(fieldNumber) + computeRawVarint32Size(length) + length;
    }

    public static int computeBytesSizeNoTag(final byte[] value) {
        return computeRawVarint32Size(value.length) + value.length;
    }

    public static int computeBytesSize(final int fieldNumber, final byte[] value) {
        return computeTagSize(fieldNumber) + computeBytesSizeNoTag(value);
    }

    public static int computeMessageSize(final int fieldNumber, final AbstractMessage value) {
        return computeTagSize(fieldNumber) + computeMessageSizeNoTag(value);
    }

    public static int encodeZigZag32(final int value) {
        return (value << 1) ^ (value >> 31);
    }

    public static long encodeZigZag64(final long value) {
        return (value << 1) ^ (value >> 63);
    }

    /**
     * Thrown when the buffer is full.
     */
    public static class OutOfSpaceException extends IOException {
        OutOfSpaceException(final int capacity) {
            super("CodedOutput was writing past the end of its buffer of " + capacity + " bytes");
        }
    }

    protected byte[] buffer;
    protected int offset;
    protected int position;
    protected int limit;

}
