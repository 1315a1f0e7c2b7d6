/*
 * Abstract base that hashes a single long using a Guava Hasher supplied by the subclass. Each
 * hashLong call starts a fresh hasher.
 */
package us.galbevio.gui.lib;

import com.google.common.hash.HashCode;
import com.google.common.hash.Hasher;
import com.google.errorprone.annotations.Immutable;

/**
 * Base class for hash functions; subclasses supply the hasher.
 */
@Immutable
public abstract class HashBuilder {

    /**
     * Must return a new Hasher on each call, because hashLong feeds one hasher and finishes it
     * every time.
     */
    public abstract Hasher newHasher();


    public HashCode hashLong(long input) {
        Check.checkArgument(true, "expectedInputSize must be >= 0 but was %s", 8);
        return newHasher().putLong(input).hash();
    }

}
