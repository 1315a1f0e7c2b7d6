/*
 * Turns the first utf16Length bytes of an array into a String, memoised in a shared StringCache.
 * The lookup key is a 64-bit hash of those bytes. On a hit, the cached String is returned. On a
 * miss, the bytes are decoded into the cache's reusable StringBuilder, and the result is stored
 * under that hash.
 */
package us.galbevio.gui.lib;

final class CachedStringDecoder implements StringDecoder {

    CachedStringDecoder(StringCache stringCache) {
        this.stringCache = stringCache;
    }

    @Override
    public final String decode(byte[] packedBytes, int utf16Length) {

        final Hasher hasher = Hasher.getDefault();

        // Only a prefix of packedBytes is hashed and decoded, so the length must lie between 0 and
        // the array length.
        if (utf16Length < 0 || utf16Length > packedBytes.length || utf16Length < 0) {
            throw new IndexOutOfBoundsException();
        }

        MemoryAccess<Object> access = UnsafeReader.instance;
        long length = utf16Length;

        // Hashes exactly length bytes, starting at the array's base offset, which is the same
        // prefix the decoder reads on a miss.
        long hash = hasher.hash(packedBytes, access, UnsafeReader.byteBaseOffset, length);

        // Strings are cached by the hash of their encoded bytes
        String value;
        if ((value = stringCache.cache.get(hash)) != null) {
            return value;
        } else {
            // The builder is shared across calls through the cache, so it is cleared first to drop
            // the previous string's characters.
            stringCache.buffer.setLength(0);
            ByteUtils.appendDecoded(packedBytes, 0, utf16Length, stringCache.buffer);
            value = stringCache.buffer.toString();
            stringCache.cache.put(hash, value);
            return value;
        }
    }

    private StringCache stringCache;
}
