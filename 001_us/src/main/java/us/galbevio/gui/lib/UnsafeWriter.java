/*
 * Implements the ArrayEncoder multi-byte puts by storing straight into byte arrays through
 * UnsafeAccess.UNSAFE, swapping bytes when the requested order differs from the platform's. It
 * also holds the static UTF-8 encoder that Utf8Buffer uses to fill its byte array.
 */
package us.galbevio.gui.lib;

import java.nio.ByteOrder;

/**
 * {@link ArrayEncoder} implementation based on Unsafe
 */
public final class UnsafeWriter implements ArrayEncoder {

    /**
     * Encodes in as UTF-8 into out, writing at most maxBytes bytes, and returns the byte count. A
     * leading ASCII run is copied one byte per char; from the first non-ASCII char on, each char
     * picks a one-, two-, three- or four-byte form, e.g. 'é' (0xE9) becomes 0xC3 0xA9 and '€'
     * (0x20AC) becomes 0xE2 0x82 0xAC.
     */
    static int encodeUtf8(CharSequence in, byte[] out, int maxBytes) {
        final int inLength = in.length();
        int charEnd = 0;
        char midChar;

        // Optimize for the base case where output is one byte per character
        while (charEnd < inLength && charEnd < maxBytes && (midChar = in.charAt(charEnd)) < 0x80) {
            out[charEnd++] = (byte) midChar;
        }
        // The whole input was ASCII and fit, so the char and byte counts match.
        if (charEnd == inLength) {
            return inLength;
        }

        // After the fast loop the char and byte positions are equal; from here on outEnd runs
        // ahead of i.
        int outEnd = charEnd;
        // switch to mixed utf8 mode

        for (int i = charEnd; i < inLength; i++) {

            char ch;
            // Each branch also checks the room left, so once out is full the chain falls through
            // to the final throw instead of writing past maxBytes.
            if ((ch = in.charAt(i)) < 0x80 && outEnd < maxBytes) {
                out[outEnd++] = (byte) ch;
            } else if (ch < 0x800 && outEnd <= maxBytes - 2) {
                out[outEnd++] = (byte) (0xC0 | (ch >>> 6));
                out[outEnd++] = (byte) (0x80 | (ch & 0x3F));
            } else if ((ch < Character.MIN_SURROGATE || Character.MAX_SURROGATE < ch) && outEnd <= maxBytes - 3) {
                // Any char up to 0xFFFF outside the surrogate range takes three bytes; surrogates
                // are excluded so they reach the pair branch.
                out[outEnd++] = (byte) (0xE0 | (ch >>> 12));
                out[outEnd++] = (byte) (0x80 | ((ch >>> 6) & 0x3F));
                out[outEnd++] = (byte) (0x80 | (ch & 0x3F));
            } else if (outEnd <= maxBytes - 4) {
                // Surrogate pair, encoded as four bytes
                if (i + 1 == in.length() || !Character.isSurrogatePair(ch, in.charAt(++i))) {
                    throw new IllegalArgumentException("Unpaired surrogate at index " + (i - 1));
                }
                // The pair test already advanced i, so charAt(i) is the low surrogate; e.g.
                // U+1F600 is written as 0xF0 0x9F 0x98 0x80, while a lone surrogate or a high one
                // at the end throws above.
                final int codePoint = Character.toCodePoint(ch, in.charAt(i));
                out[outEnd++] = (byte) ((codePoint >>> 18) | (0xF0));
                out[outEnd++] = (byte) (0x80 | ((codePoint >>> 12) & 0x3F));
                out[outEnd++] = (byte) (0x80 | ((codePoint >>> 6) & 0x3F));
                out[outEnd++] = (byte) (0x80 | (codePoint & 0x3F));
            } else {
                throw new ArrayIndexOutOfBoundsException("Failed writing " + ch + " at index " + outEnd);
            }
        }

        return outEnd;
    }

    @Override
    public final void putShort(short v, ByteOrder order, byte[] bytes, int offset) {
        // Swapped only when the requested order differs from native, since Unsafe stores in native
        // order; e.g. 0x1234 big-endian on a little-endian host is stored as 0x3412, landing as
        // bytes 0x12 0x34.
        if (order != UnsafeAccess.NATIVE_ORDER) v = Short.reverseBytes(v);
        // Unsafe does not check array bounds, so offset plus two must lie within bytes; the same
        // holds for four and eight bytes below.
        UnsafeAccess.UNSAFE.putShort(bytes, UnsafeAccess.ARRAY_BASE_OFFSET + offset, v);
    }

    @Override
    public final void putInt(int v, ByteOrder order, byte[] bytes, int offset) {
        if (order != UnsafeAccess.NATIVE_ORDER) v = Integer.reverseBytes(v);
        UnsafeAccess.UNSAFE.putInt(bytes, UnsafeAccess.ARRAY_BASE_OFFSET + offset, v);
    }

    @Override
    public final void putLong(long v, ByteOrder order, byte[] bytes, int offset) {
        if (order != UnsafeAccess.NATIVE_ORDER) v = Long.reverseBytes(v);
        UnsafeAccess.UNSAFE.putLong(bytes, UnsafeAccess.ARRAY_BASE_OFFSET + offset, v);
    }

    /**
     * Construction runs UnsafeAccess.ensureAvailable before any put method can be used.
     */
    public UnsafeWriter() {
        UnsafeAccess.ensureAvailable();
    }

}
