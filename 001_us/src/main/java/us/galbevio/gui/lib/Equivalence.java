package us.galbevio.gui.lib;

import com.google.errorprone.annotations.ForOverride;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * A strategy for deciding whether two instances are equivalent, and for computing hash codes
 * consistent with that equivalence.
 */
public abstract class Equivalence<T> {
  protected Equivalence() {}

  /**
   * Returns {@code true} if the given objects are considered equivalent. The same reference
   * (including two nulls) is always equivalent; a null and a non-null reference never are.
   */
  public final boolean equivalent(@NullableDecl T a, @NullableDecl T b) {
    // Returns early for the same reference, including two nulls, so doEquivalent never sees either
    // case.
    if (a == b) {
      return true;
    }
    if (a == null || b == null) {
      return false;
    }
    return doEquivalent(a, b);
  }

  /**
   * Called by {@link #equivalent} with two different, non-null references.
   */
  @ForOverride
  protected abstract boolean doEquivalent(T a, T b);

  /**
   * Returns a hash code for {@code t}, or 0 if it is {@code null}.
   */
  public final int hash(@NullableDecl T t) {
    // Null hashes to 0, matching equivalent treating two nulls as equal.
    if (t == null) {
      return 0;
    }
    return doHash(t);
  }

  /**
   * Called by {@link #hash} with a non-null reference.
   */
  @ForOverride
  protected abstract int doHash(T t);
}
