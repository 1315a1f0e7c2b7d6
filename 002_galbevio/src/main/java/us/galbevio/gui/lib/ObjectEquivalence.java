/*
 * Defines equivalence and hashing for arbitrary objects by delegating to their own equals and
 * hashCode, with INSTANCE as a shared instance.
 */
package us.galbevio.gui.lib;

import java.io.Serializable;

public final class ObjectEquivalence extends Equivalence<Object> implements Serializable {

  public static final ObjectEquivalence INSTANCE = new ObjectEquivalence();

  ObjectEquivalence() {}

  @Override
  protected final boolean doEquivalent(Object a, Object b) {
    return a.equals(b);
  }

  @Override
  protected final int doHash(Object o) {
    return o.hashCode();
  }
}
