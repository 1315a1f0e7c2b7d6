package us.galbevio.gui.lib;

final class CachedStringDecoder implements StringDecoder {

    CachedStringDecoder(StringCache stringCache1) {
        this.stringCache = stringCache1;
    }

    @Override
    public final String decode(byte[] packedBytes, int utf16Length) {

        final Hasher hasher = Hasher.getInstance();

        // Rejects a negative length or one longer than the byte array.
        if (utf16Length < 0 || utf16Length > packedBytes.length || utf16Length < 0) {
            throw new IndexOutOfBoundsException();
        }

        byte[] data = packedBytes;
        long seed = HashConstants.SEED;
        long length = utf16Length;

        // Only the first utf16Length bytes are hashed, so equal prefixes give equal keys.
        long hash = hasher.hash(data, seed, HashConstants.INITIAL_HASH, length);

        // Strings are cached by the hash of their encoded bytes
        String value;
        // Two different strings with the same hash get the cached one back.
        if ((value = (String) stringCache.cache.get(hash)) != null) {
            return value;
        } else {
            // The buffer is appended to without being cleared here, so its earlier content would
            // be part of the result.
            ByteUtils.appendDecoded(packedBytes, 0, utf16Length, stringCache.buffer);
            value = stringCache.buffer.toString();
            stringCache.cache.put(hash, value);
            return value;
        }
    }

    private StringCache stringCache;
}
