/*
 * Computes a 64-bit hash over a memory range read through a MemoryAccess, choosing a routine by
 * length: up to 16 bytes, 17 to 32, 33 to 64, and a 64-byte block loop above that. Every
 * multi-byte read goes through readLong or readInt, which BigEndianHasher overrides, while
 * single-byte reads bypass them because a single byte has no order. getDefault hands out the
 * EndianDispatchHasher, which picks between this instance and the big-endian one.
 */
package us.galbevio.gui.lib;

import static java.lang.Long.rotateRight;

/**
 * 64-bit hash over memory that is read through a {@link MemoryAccess}. Multi-byte
 * values are read as little-endian; {@link BigEndianHasher} swaps them.
 */
class MemoryHasher {

    /**
     * Mixing constants used throughout; changing any of them changes every hash value.
     */
    private static final long k0 = -4348849565147123417L;
    private static final long k1 = -5435081209227447693L;
    private static final long k2 = -7286425919675154353L;

    static final MemoryHasher instance = new MemoryHasher();

    static {
        // Initialize the big-endian variant on big-endian platforms
        if (!Hasher.nativeLittleEndian) {
            // Touching the static field makes BigEndianHasher initialize here, at the time
            // MemoryHasher itself is initialized.
            BigEndianHasher bigEndian = BigEndianHasher.instance;
        }
    }

    private MemoryHasher() {
        // use singleton
    }

    /**
     * Package-visible path for the BigEndianHasher subclass; the marker is ignored.
     */
    MemoryHasher(byte marker) {
        this();
    }

    /**
     * hashMix with a fixed multiplier, used to fold two state words into one.
     */
    private static long hashCombine(long s1, long s2) {
        return hashMix(s1, s2, 0x9ddfea08eb382d69L);
    }

    private static long hashMix(long a, long b, long multiplier) {
        // Each round multiplies, then xors in the top 17 bits shifted down by 47, spreading high
        // bits into low ones.
        a = (a ^ b) * multiplier;
        a ^= a >>> 47;
        b = (b ^ a) * multiplier;
        b ^= b >>> 47;
        b *= multiplier;
        return b;
    }

    //
    // byte accessors
    //

    <T> long readLong(MemoryAccess<T> native_, T target, long index) {
        return native_.getLong(target, index);
    }

    <T> int readInt(MemoryAccess<T> native_, T target, long index) {
        return native_.getInt(target, index);
    }

    //
    // hash implementation
    //

    @SuppressWarnings("Duplicates")
    final <T> long hashBytes(MemoryAccess<T> native_, T target, long offset, long size) {

        long mul, a, b, c, d;

        if (size <= 32) {
            if (size <= 16) {
                // Size 0 to 16
                if (size >= 8) {
                    // Size enters the multiplier: for size 12, mul = k2 + 24. The two reads
                    // overlap when size is under 16, for example bytes 0-7 and 4-11 for size 12.
                    mul = k2 + (size << 1);
                    a = readLong(native_, target, offset) + k2;
                    b = readLong(native_, target, offset + size - 8);
                    c = rotateRight(b, 37) * mul + a;
                    d = (rotateRight(a, 25) + b) * mul;
                    return hashMix(c, d, mul);
                }
                if (size >= 4) {
                    mul = k2 + (size << 1);
                    // Masking makes the int unsigned before the shift; the reads of the first and
                    // last 4 bytes overlap for sizes 4 to 7.
                    a = readInt(native_, target, offset) & 0xffffffffL;
                    return hashMix((size + (a << 3)), readInt(native_, target, offset + size - 4) & 0xffffffffL, mul);
                }
                if (size > 0) {
                    // For 1 to 3 bytes the first, middle and last bytes are read; size 3 reads
                    // bytes 0, 1 and 2.
                    a = (native_.getUnsignedByte(target, offset) + (native_.getUnsignedByte(target, offset + (size >> 1)) << 8));
                    b = (int) size + (native_.getUnsignedByte(target, offset + size - 1) << 2);
                    c = a * k2 ^ b * k0;
                    return (c ^ c >>> 47) * k2;
                }
                // An empty range returns k2 without reading memory.
                return k2;
            } else {
                // Size from 17 to 32
                mul = k2 + (size << 1);
                // Reads the first 16 and last 16 bytes; for sizes below 32 the two pairs overlap.
                a = readLong(native_, target, offset) * k1;
                b = readLong(native_, target, offset + 8);
                c = readLong(native_, target, offset + size - 8) * mul;
                d = readLong(native_, target, offset + size - 16) * k2;
                return hashMix(rotateRight(a + b, 43) + rotateRight(c, 30) + d,
                        a + rotateRight(b + k2, 18) + c, mul);
            }
        } else if (size <= 64) {
            // Size 33 to 64
            mul = k2 + (size << 1);
            // Reads the first 32 and last 32 bytes, which overlap when size is under 64.
            a = readLong(native_, target, offset) * k2;
            b = readLong(native_, target, offset + 8);
            c = readLong(native_, target, offset + size - 24);
            d = readLong(native_, target, offset + size - 32);

            long e = readLong(native_, target, offset + 16) * k2;
            long f = readLong(native_, target, offset + 24) * 9;
            long g = readLong(native_, target, offset + size - 8);
            long h = readLong(native_, target, offset + size - 16) * mul;

            long u = rotateRight(a + g, 43) + (rotateRight(b, 30) + c) * 9;
            long v = ((a + g) ^ d) + f + 1;
            long w = Long.reverseBytes((u + v) * mul) + h;
            long x = rotateRight(e + f, 42) + c;
            long y = (Long.reverseBytes((v + w) * mul) + g) * mul;
            long z0 = e + f + c;

            long z = (z0 + (Long.reverseBytes((x + z0) * mul + y) + b)) * mul + d + h;
            return (z ^ z >>> 47) * mul + x;
        } else {
            // Size > 64
            long x = readLong(native_, target, offset + size - 40);
            // Before the loop, the state is seeded from the last 64 bytes of the range, so the
            // tail is covered even though the loop only walks whole blocks from the start.
            long y = readLong(native_, target, offset + size - 16) + readLong(native_, target, offset + size - 56);
            long z = hashCombine(readLong(native_, target, offset + size - 48) + size, readLong(native_, target, offset + size - 24));
            long s0, s1, s2, s3, t;

            // v: 32 bytes starting at size - 64, seeded with size and z
            s0 = readLong(native_, target, offset + size - 64);
            s1 = readLong(native_, target, offset + size - 64 + 8);
            s2 = readLong(native_, target, offset + size - 64 + 16);
            s3 = readLong(native_, target, offset + size - 64 + 24);
            a = size + s0;
            b = rotateRight(z + a + s3, 21);
            t = a;
            a += s1 + s2;
            b += rotateRight(a, 44);
            long v1 = a + s3;
            long v2 = b + t;

            // w: 32 bytes starting at size - 32, seeded with y + k1 and x
            s0 = readLong(native_, target, offset + size - 32);
            s1 = readLong(native_, target, offset + size - 32 + 8);
            s2 = readLong(native_, target, offset + size - 32 + 16);
            s3 = readLong(native_, target, offset + size - 32 + 24);
            a = y + k1 + s0;
            b = rotateRight(x + a + s3, 21);
            t = a;
            a += s1 + s2;
            b += rotateRight(a, 44);
            long w1 = a + s3;
            long w2 = b + t;

            // x also absorbs the first 8 bytes, before offset starts moving.
            x = x * k1 + readLong(native_, target, offset);

            // Process 64-byte blocks
            long remaining = (size - 1) & ~63L;
            // remaining is size - 1 rounded down to a multiple of 64 and is at least 64 here, so
            // size 65 or 128 gives one pass and size 129 gives two; a do-while fits because there
            // is always at least one block.
            do {
                a = rotateRight(x + y + v1 + readLong(native_, target, offset + 8), 37) * k1;
                b = rotateRight(y + v2 + readLong(native_, target, offset + 48), 42) * k1;
                a ^= w2;
                y = b + (v1 + readLong(native_, target, offset + 40));
                z = rotateRight(z + w1, 33) * k1;

                // v: bytes 0 to 31 of the block
                s0 = readLong(native_, target, offset);
                s1 = readLong(native_, target, offset + 8);
                s2 = readLong(native_, target, offset + 16);
                s3 = readLong(native_, target, offset + 24);
                c = v2 * k1 + s0;
                d = rotateRight(a + w1 + c + s3, 21);
                t = c;
                c += s1 + s2;
                d += rotateRight(c, 44);
                v1 = c + s3;
                v2 = d + t;

                // w: bytes 32 to 63 of the block
                b = y + readLong(native_, target, offset + 16);
                s0 = readLong(native_, target, offset + 32);
                s1 = readLong(native_, target, offset + 32 + 8);
                s2 = readLong(native_, target, offset + 32 + 16);
                s3 = readLong(native_, target, offset + 32 + 24);
                c = z + w2 + s0;
                d = rotateRight(b + c + s3, 21);
                t = c;
                c += s1 + s2;
                d += rotateRight(c, 44);
                w1 = c + s3;
                w2 = d + t;

                // Swap x and z
                x = z;
                // x takes the old z and z takes this block's a, so the old x is not carried into
                // the next round.
                z = a;

                remaining -= 64;
                // offset advances through the range; the tail reads above used its starting value.
                offset += 64;
            } while (remaining != 0);

            // All state words from the tail and the blocks are folded into the single result.
            return hashCombine(hashCombine(v1, w1) + (y ^ y >>> 47) * k1 + z, hashCombine(v2, w2) + x);
        }
    }

    public static Hasher getDefault() {
        return EndianDispatchHasher.instance;
    }
}
