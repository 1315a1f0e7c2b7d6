/*
 * Keeps one piece of text in whichever form it last received, a String, UTF-8 bytes or both, and
 * derives the other form on demand. A byteCount below zero marks the bytes as stale and a null
 * text marks the String as stale. size encodes lazily through UnsafeWriter.encodeUtf8 and
 * decodeString decodes lazily through the caller's StringDecoder, caching the result. The bytes
 * array only grows.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;

/**
 * Holds text either as a String or as UTF-8 encoded bytes
 */
final public class Utf8Buffer {

    /**
     * Returns the UTF-8 byte length, encoding a String set by setText first; e.g. "héllo" reports
     * 6.
     */
    public final int size() {
        // Ensure encoded
        if (byteCount < 0)
            ensureEncoded();
        // Report size
        return byteCount;
    }

    /**
     * Marks the first size bytes as the content and drops the String, for callers that fill bytes
     * directly; growing keeps existing bytes.
     */
    final void setSize(int size) {
        reserve(size);
        this.byteCount = size;
        this.text = null;
    }

    private void ensureEncoded() {
        if (byteCount < 0) {
            // Three bytes per char is the most any UTF-16 char needs (a surrogate pair takes four
            // bytes for two chars), so encoding cannot run out of room; the String stays cached.
            reserve(text.length() * 3);
            byteCount = UnsafeWriter.encodeUtf8(text, bytes, bytes.length);
        }
    }

    /**
     * Decodes the first byteCount bytes only when no String is cached and keeps the result, so
     * later calls ignore the decoder.
     */
    public final String decodeString(StringDecoder decoder) {
        if (text == null)
            text = decoder.decode(bytes, byteCount);
        return text;
    }

    //////////////////////////////////////////////////////////////////////////
    // Encoding
    //////////////////////////////////////////////////////////////////////////

    public final Utf8Buffer setText(CharSequence text) {
        // A String is kept as is and encoded lazily; any other CharSequence is encoded at once, so
        // no reference to it is held.
        if (text instanceof String)
            return setString((String) text);
        return encodeText(text);
    }

    private Utf8Buffer encodeText(CharSequence text) {
        ensureCapacity(text.length() * 3); // UTF-8 could be up to three bytes per char
        this.byteCount = UnsafeWriter.encodeUtf8(text, bytes, bytes.length);
        this.text = null;
        return this;
    }

    /**
     * byteCount -1 makes the next size or equals call encode this String.
     */
    private Utf8Buffer setString(String text) {
        this.byteCount = -1;
        this.text = text;
        return this;
    }

    /**
     * The String is shared by reference; bytes are copied only when other's byte count is valid,
     * otherwise this buffer's old bytes are ignored because byteCount is -1.
     */
    public final Utf8Buffer copyFrom(Utf8Buffer other) {
        text = other.text;
        byteCount = other.byteCount;
        if (byteCount >= 0) {
            ensureCapacity(byteCount);
            System.arraycopy(other.bytes, 0, bytes, 0, byteCount);
        }
        return this;
    }

    /**
     * Both forms are set to empty so neither needs rebuilding; the array is kept for reuse.
     */
    public final void clear() {
        byteCount = 0;
        text = "";
    }

    //////////////////////////////////////////////////////////////////////////
    // Object
    //////////////////////////////////////////////////////////////////////////

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Utf8Buffer buffer2 = (Utf8Buffer) o;
        // Shortcut: Compare cached strings
        if (text != null && buffer2.text != null)
            return text.equals(buffer2.text);
        // Compare UTF-8 encoded versions
        if (size() != buffer2.size()) return false;
        // Reached when either side lacks a String; size() encoded both sides first, so each
        // byteCount is valid and equal.
        for (int i = 0; i < this.byteCount; i++) {
            if (this.bytes[i] != buffer2.bytes[i]) return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant keeps equal buffers' hash codes equal whatever form each holds.
        return 0;
    }

    @Override
    public final String toString() {
        return decodeString(ByteConstants.STRING_DECODER);
    }

    //////////////////////////////////////////////////////////////////////////
    // Capacity
    //////////////////////////////////////////////////////////////////////////

    private void reserve(int size) {
        if (size > 0) ensureCapacity(size);
    }

    private void ensureCapacity(int minCapacity) {
        if (minCapacity - bytes.length > 0)
            bytes = Arrays.copyOf(bytes, newCapacity(minCapacity));
    }

    private int newCapacity(int minCapacity) {
        // Doubles plus two, or jumps to minCapacity when that is larger; e.g. a 4-byte array
        // needing 7 grows to 10, needing 15 grows to 15.
        int newCapacity = (bytes.length << 1) + 2;
        if (newCapacity - minCapacity < 0) {
            newCapacity = minCapacity;
        }
        // A non-positive result means the doubling overflowed int; that case and anything above
        // MAX_ARRAY_SIZE go through hugeCapacity.
        return (newCapacity > 0 && MAX_ARRAY_SIZE - newCapacity >= 0)
                ? newCapacity
                : hugeCapacity(minCapacity);
    }

    private static int hugeCapacity(int minCapacity) {
        if (Integer.MAX_VALUE - minCapacity < 0) // overflow
            throw new OutOfMemoryError();
        return (minCapacity > MAX_ARRAY_SIZE)
                ? minCapacity : MAX_ARRAY_SIZE;
    }

    /**
     * Keeps array requests a few elements under Integer.MAX_VALUE.
     */
    private static final int MAX_ARRAY_SIZE = Integer.MAX_VALUE - 8;

    private int byteCount = 0;
    /**
     * Package-private so setSize callers can fill it; only the first byteCount entries are
     * content.
     */
    byte[] bytes = ByteConstants.EMPTY_BYTES;
    private String text = "";

}
