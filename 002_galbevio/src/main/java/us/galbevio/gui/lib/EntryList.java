package us.galbevio.gui.lib;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The reusable content of one length-delimited field (a string, bytes, or packed values): the
 * bytes are kept as they stand on the wire, strings as UTF-8.
 */
public class EntryList implements CharSequence {

    public EntryList() {
    }

    public EntryList set(final CharSequence value) {
        clear();
        return add(value);
    }

    public EntryList setText(final CharSequence value) {
        return set(value);
    }

    public EntryList copyFrom(final CharSequence value) {
        return set(value);
    }

    /**
     * Appends the UTF-8 bytes of the value.
     */
    public EntryList add(final CharSequence value) {
        final byte[] bytes = value.toString().getBytes(StandardCharsets.UTF_8);
        return addBytes(bytes, 0, bytes.length);
    }

    public EntryList copyFrom(final EntryList other) {
        clear();
        return addBytes(other.bytes, 0, other.size);
    }

    public EntryList copyContentsFrom(final EntryList other) {
        return copyFrom(other);
    }

    public EntryList setFrom(final EntryList other) {
        return copyFrom(other);
    }

    /**
     * Appends the other's content.
     */
    public EntryList mergeFrom(final EntryList other) {
        return addBytes(other.bytes, 0, other.size);
    }

    public EntryList setBytes(final byte[] values, final int offset, final int length) {
        clear();
        return addBytes(values, offset, length);
    }

    public EntryList addBytes(final byte[] values, final int offset, final int length) {
        ensureCapacity(size + length);
        System.arraycopy(values, offset, bytes, size, length);
        size += length;
        text = null;
        return this;
    }

    public EntryList clear() {
        size = 0;
        text = null;
        return this;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    /**
     * Number of bytes held.
     */
    public int size() {
        return size;
    }

    public byte[] array() {
        return bytes;
    }

    /**
     * The byte at the index (of the size held).
     */
    public byte get(final int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return bytes[index];
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(bytes, size);
    }

    final void ensureCapacity(final int capacity) {
        if (capacity > bytes.length) {
            bytes = Arrays.copyOf(bytes, Math.max(capacity, bytes.length * 2));
        }
    }

    /**
     * The text, decoded by the given decoder (which may share strings) and kept.
     */
    public String decodeString(final StringDecoder decoder) {
        if (text == null) {
            text = decoder.decode(bytes, size);
        }
        return text;
    }

    @Override
    public String toString() {
        if (text == null) {
            text = new String(bytes, 0, size, StandardCharsets.UTF_8);
        }
        return text;
    }

    @Override
    public int length() {
        return toString().length();
    }

    @Override
    public char charAt(final int index) {
        return toString().charAt(index);
    }

    @Override
    public CharSequence subSequence(final int start, final int end) {
        return toString().subSequence(start, end);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof EntryList)) return false;
        final EntryList other = (EntryList) o;
        return Arrays.equals(bytes, 0, size, other.bytes, 0, other.size);
    }

    @Override
    public int hashCode() {
        int hash = 1;
        for (int i = 0; i < size; i++) {
            hash = 31 * hash + bytes[i];
        }
        return hash;
    }

    private static final byte[] EMPTY = new byte[0];
    byte[] bytes = EMPTY;
    int size;
    private String text;

}
