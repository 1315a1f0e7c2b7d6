package us.galbevio.gui.lib;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the protobuf wire format from a byte array (see CodedOutput). readTag returns 0 at the
 * end of the input or of the current nested message; a value cut off by the end of the data is
 * refused with a {@link TruncatedInputException}. Given a null array and an address, it reads
 * native memory (a mapped file, a direct buffer) through Unsafe.
 */
public class CodedInput {

    public static CodedInput newInstance() {
        return new CodedInput();
    }

    public static CodedInput newInstance(final byte[] buffer) {
        return new CodedInput().wrap(buffer, 0, buffer.length);
    }

    public static CodedInput newInstance(final byte[] buffer, final int offset, final int length) {
        return new CodedInput().wrap(buffer, offset, length);
    }

    public static CodedInput create() {
        return newInstance();
    }

    public static CodedInput newInput() {
        return newInstance();
    }

    /**
     * An input to be reset on a mapped file's memory.
     */
    public static CodedInput mapped() {
        return newInstance();
    }

    /**
     * An input to be reset on each entry of a stream.
     */
    public static CodedInput streamed() {
        return newInstance();
    }

    /**
     * Reads a varint from a stream, e.g. a length before the data.
     */
    public static int readVarInt0(final InputStream input) throws IOException {
        int result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            final int b = input.read();
            if (b < 0) {
                throw new EOFException("the stream ended inside a varint");
            }
            if (shift < 32) {
                result |= (b & 0x7F) << shift;
            }
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new InvalidInputException("malformed varint");
    }

    protected CodedInput() {
    }

    protected CodedInput(final byte[] buffer, final int offset, final int length) {
        this.buffer = buffer;
        this.bufferStart = offset;
        this.position = offset;
        this.bufferEnd = offset + length;
        this.limit = bufferEnd;
    }

    public CodedInput wrap(final byte[] buffer) {
        return wrap(buffer, 0, buffer.length);
    }

    public CodedInput wrap(final byte[] buffer, final int offset, final int length) {
        if (offset < 0 || length < 0 || offset + length > buffer.length) {
            throw new IllegalArgumentException("offset " + offset + " and length " + length
                    + " exceed the buffer of " + buffer.length);
        }
        this.buffer = buffer;
        this.bufferStart = offset;
        this.position = offset;
        this.bufferEnd = offset + length;
        this.limit = bufferEnd;
        this.lastTag = 0;
        return this;
    }

    /**
     * The buffer's memory from index 0 to its capacity (a direct buffer by its address); its own
     * position and limit are left to the caller.
     */
    public CodedInput wrap(final java.nio.ByteBuffer buffer) {
        if (buffer.hasArray()) {
            return wrap(buffer.array(), buffer.arrayOffset(), buffer.capacity());
        }
        return reset(null, us.galbevio.glue.DirectBuffer6.getAddress(buffer), buffer.capacity());
    }

    public CodedInput setBuffer(final byte[] buffer) {
        return wrap(buffer);
    }

    public CodedInput reset(final byte[] buffer, final int offset, final int length) {
        return wrap(buffer, offset, length);
    }

    /**
     * Unsafe addressing, as a DirectBuffer gives it (byteArray, addressOffset): with an array the
     * offset counts from the array object (its base offset plus the index); with null it is the
     * address of native memory.
     */
    public CodedInput reset(final byte[] buffer, final long offset, final int length) {
        if (buffer != null) {
            return wrap(buffer, Math.toIntExact(offset - UnsafeAccess.ARRAY_BASE_OFFSET), length);
        }
        this.buffer = null;
        this.address = offset;
        this.bufferStart = 0;
        this.position = 0;
        this.bufferEnd = length;
        this.limit = length;
        this.lastTag = 0;
        return this;
    }

    public CodedInput setInput(final byte[] buffer, final long offset, final int length) {
        return reset(buffer, offset, length);
    }

    /**
     * Back to the start of the data.
     */
    public CodedInput reset() {
        position = bufferStart;
        limit = bufferEnd;
        lastTag = 0;
        return this;
    }

    /**
     * Bytes read since the start.
     */
    public int position() {
        return position - bufferStart;
    }

    public int getPosition() {
        return position();
    }

    public void rewindToPosition(final int position) {
        rewindTo(position);
    }

    /**
     * Reads again from the given position, up to the end of the data.
     */
    public void resetLimit(final int position) {
        limit = bufferEnd;
        rewindTo(position);
    }

    public void rewindTo(final int position) {
        if (position < 0 || bufferStart + position > this.position) {
            throw new IllegalArgumentException("cannot rewind to " + position);
        }
        this.position = bufferStart + position;
    }

    /**
     * Bytes left before the current limit.
     */
    public int remaining() {
        return limit - position;
    }

    public int getBytesUntilLimit() {
        return remaining();
    }

    public boolean isAtEnd() {
        return position >= limit;
    }

    /**
     * Limits reading to the next length bytes (a nested message); returns the old limit for
     * {@link #popLimit}.
     */
    public int pushLimit(final int length) throws IOException {
        if (length < 0) {
            throw new InvalidInputException("negative length " + length);
        }
        final int newLimit = position + length;
        if (newLimit > limit) {
            throw new TruncatedInputException();
        }
        final int oldLimit = limit;
        limit = newLimit;
        return oldLimit;
    }

    public void popLimit(final int oldLimit) {
        limit = oldLimit;
    }

    // ---- tags and fields

    /**
     * The next tag (field << 3 | wire type), or 0 at the end of the input or current limit.
     */
    public int readTag() throws IOException {
        if (position >= limit) {
            lastTag = 0;
            return 0;
        }
        lastTag = readRawVarint32();
        if ((lastTag >>> 3) == 0) {
            throw new InvalidInputException("invalid tag " + lastTag);
        }
        return lastTag;
    }

    public int getLastTag() {
        return lastTag;
    }

    /**
     * Skips the value of a field the message does not know; returns false for an end-group tag.
     */
    public boolean skipField(final int tag) throws IOException {
        switch (tag & 7) {
            case 0:
                readRawVarint64();
                return true;
            case 1:
                skip(8);
                return true;
            case 2:
                skip(readRawVarint32());
                return true;
            case 3: {
                int next;
                do {
                    next = readTag();
                } while (next != 0 && skipField(next));
                if (next != ((tag & ~7) | 4)) {
                    throw new InvalidInputException("group not ended by its end tag");
                }
                return true;
            }
            case 4:
                return false;
            case 5:
                skip(4);
                return true;
            default:
                throw new InvalidInputException("invalid wire type " + (tag & 7));
        }
    }

    public void skip(final int length) throws IOException {
        if (length < 0) {
            throw new InvalidInputException("negative length " + length);
        }
        require(length);
        position += length;
    }

    /**
     * The number of elements of a repeated field that follow one another under the given tag,
     * counting the one whose tag was just read; the input is left where it was.
     */
    public static int getRepeatedFieldArrayLength(final CodedInput input, final int tag) throws IOException {
        final int start = input.position;
        int count = 1;
        input.skipField(tag);
        while (input.readTag() == tag) {
            input.skipField(tag);
            count++;
        }
        input.position = start;
        input.lastTag = tag;
        return count;
    }

    public static int countRepeatedTags(final CodedInput input, final int tag) throws IOException {
        return getRepeatedFieldArrayLength(input, tag);
    }

    // ---- raw values

    private void require(final int length) throws IOException {
        if (limit - position < length) {
            throw new TruncatedInputException();
        }
    }

    private byte byteAt(final int index) {
        return buffer != null ? buffer[index] : UnsafeAccess.UNSAFE.getByte(address + index);
    }

    public byte readRawByte() throws IOException {
        require(1);
        return byteAt(position++);
    }

    public byte readByte() throws IOException {
        return readRawByte();
    }

    public int readRawVarint32() throws IOException {
        return (int) readRawVarint64();
    }

    public int readVarint() throws IOException {
        return readRawVarint32();
    }

    public long readRawVarint64() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            final byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new InvalidInputException("malformed varint");
    }

    public short readRawShort() throws IOException {
        require(2);
        final int value = (byteAt(position) & 0xFF) | (byteAt(position + 1) & 0xFF) << 8;
        position += 2;
        return (short) value;
    }

    public int readUInt16() throws IOException {
        return readRawShort() & 0xFFFF;
    }

    public int readRawLittleEndian32() throws IOException {
        require(4);
        final int value = (byteAt(position) & 0xFF)
                | (byteAt(position + 1) & 0xFF) << 8
                | (byteAt(position + 2) & 0xFF) << 16
                | (byteAt(position + 3) & 0xFF) << 24;
        position += 4;
        return value;
    }

    public long readRawLittleEndian64() throws IOException {
        final long low = readRawLittleEndian32() & 0xFFFFFFFFL;
        return low | (long) readRawLittleEndian32() << 32;
    }

    // ---- field values

    public int readInt32() throws IOException {
        return readRawVarint32();
    }

    public int readUInt32() throws IOException {
        return readRawVarint32();
    }

    public int readEnum() throws IOException {
        return readRawVarint32();
    }

    public int readEnumNumber() throws IOException {
        return readRawVarint32();
    }

    public long readInt64() throws IOException {
        return readRawVarint64();
    }

    public long readUInt64() throws IOException {
        return readRawVarint64();
    }

    public boolean readBool() throws IOException {
        return readRawVarint64() != 0;
    }

    public int readFixed32() throws IOException {
        return readRawLittleEndian32();
    }

    public long readFixed64() throws IOException {
        return readRawLittleEndian64();
    }

    public float readFloat() throws IOException {
        return Float.intBitsToFloat(readRawLittleEndian32());
    }

    public double readDouble() throws IOException {
        return Double.longBitsToDouble(readRawLittleEndian64());
    }

    public static int decodeZigZag32(final int value) {
        return (value >>> 1) ^ -(value & 1);
    }

    public static long decodeZigZag64(final long value) {
        return (value >>> 1) ^ -(value & 1);
    }

    /**
     * Reads a length-delimited string, bytes or packed field into the given holder.
     */
    public void readString(final EntryList value) throws IOException {
        final int length = readRawVarint32();
        if (length < 0) {
            throw new InvalidInputException("negative length " + length);
        }
        require(length);
        if (buffer != null) {
            value.setBytes(buffer, position, length);
        } else {
            value.clear().ensureCapacity(length);
            UnsafeAccess.UNSAFE.copyMemory(null, address + position, value.bytes, UnsafeAccess.ARRAY_BASE_OFFSET, length);
            value.size = length;
        }
        position += length;
    }

    public void readBytes(final EntryList value) throws IOException {
        readString(value);
    }

    public void readUtf8String(final EntryList value) throws IOException {
        readString(value);
    }

    /**
     * A length-delimited bytes field, copied.
     */
    public byte[] readBytes() throws IOException {
        final EntryList value = new EntryList();
        readString(value);
        return value.toByteArray();
    }

    /**
     * A length-delimited UTF-8 string.
     */
    public String readString() throws IOException {
        final EntryList value = new EntryList();
        readString(value);
        return value.toString();
    }

    public void readText(final EntryList value) throws IOException {
        readString(value);
    }

    public void readEntries(final EntryList value) throws IOException {
        readString(value);
    }

    public void readEntryList(final EntryList value) throws IOException {
        readString(value);
    }

    public void readList(final EntryList value) throws IOException {
        readString(value);
    }

    public void readLengthDelimited(final EntryList value) throws IOException {
        readString(value);
    }

    public void readPacked(final EntryList value) throws IOException {
        readString(value);
    }

    public void readMessage(final EntryList value) throws IOException {
        readString(value);
    }

    public void readMessageInto(final EntryList value) throws IOException {
        readString(value);
    }

    /**
     * Appends the values of a packed field.
     */
    public void readPackedFloat(final FloatList values) throws IOException {
        final int oldLimit = pushLimit(readRawVarint32());
        values.ensureCapacity(values.length + remaining() / 4);
        while (position < limit) {
            values.add(readFloat());
        }
        popLimit(oldLimit);
    }

    public void readPackedFloats(final FloatList values) throws IOException {
        readPackedFloat(values);
    }

    public void readPackedFixed32(final Fixed32List values) throws IOException {
        final int oldLimit = pushLimit(readRawVarint32());
        values.ensureCapacity(values.length + remaining() / 4);
        while (position < limit) {
            values.add(readFixed32());
        }
        popLimit(oldLimit);
    }

    public void readPackedVarints(final VarintList values) throws IOException {
        final int oldLimit = pushLimit(readRawVarint32());
        while (position < limit) {
            values.add(readInt32());
        }
        popLimit(oldLimit);
    }

    /**
     * Appends the value of an unpacked element and of each element that follows under the same
     * tag; returns the next tag.
     */
    public int readRepeatedFloat(final FloatList values, final int tag) throws IOException {
        int next;
        do {
            values.add(readFloat());
            next = readTag();
        } while (next == tag);
        return next;
    }

    public int readRepeatedFloats(final FloatList values, final int tag) throws IOException {
        return readRepeatedFloat(values, tag);
    }

    public int readRepeatedFixed32(final Fixed32List values, final int tag) throws IOException {
        int next;
        do {
            values.add(readFixed32());
            next = readTag();
        } while (next == tag);
        return next;
    }

    public int readRepeatedVarints(final VarintList values, final int tag) throws IOException {
        int next;
        do {
            values.add(readInt32());
            next = readTag();
        } while (next == tag);
        return next;
    }

    /**
     * Appends the element under the current tag and each that follows under the same tag;
     * returns the next tag.
     */
    public int readRepeatedMessage(final RepeatedField<?> values, final int tag) throws IOException {
        int next;
        do {
            readMessage(values.next());
            next = readTag();
        } while (next == tag);
        return next;
    }

    public int readStrings(final StringList values, final int tag) throws IOException {
        int next;
        do {
            readString(values.next());
            next = readTag();
        } while (next == tag);
        return next;
    }

    public int readStringList(final StringList values, final int tag) throws IOException {
        return readStrings(values, tag);
    }

    public int readRepeatedString(final StringList values, final int tag) throws IOException {
        return readStrings(values, tag);
    }

    /**
     * Reads a length-delimited nested message and merges it into the given one.
     */
    public void readMessage(final AbstractMessage message) throws IOException {
        final int oldLimit = pushLimit(readRawVarint32());
        message.mergeFrom(this);
        if (position != limit) {
            throw new InvalidInputException("nested message ended before its length");
        }
        popLimit(oldLimit);
    }

    /**
     * The data ends inside a value.
     */
    public static class TruncatedInputException extends IOException {
        public TruncatedInputException() {
            super("the input ended in the middle of a field, or a length points past its end");
        }
    }

    /**
     * The data is not a valid message.
     */
    public static class InvalidInputException extends IOException {
        public InvalidInputException(final String message) {
            super(message);
        }
    }

    protected byte[] buffer = new byte[0];
    protected int bufferStart;
    protected long address;
    protected int position;
    protected int bufferEnd;
    protected int limit;
    protected int lastTag;

}
