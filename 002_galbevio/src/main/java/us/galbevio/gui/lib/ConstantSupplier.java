/*
 * Wraps a single value, possibly null, and returns it from every get call. Equality and hashing
 * depend only on the wrapped value, so two suppliers that hold equal values compare equal.
 */
package us.galbevio.gui.lib;

import java.io.Serializable;
import java.util.Arrays;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import static us.galbevio.gui.lib.Preconditions2.equal;

/**
 * Supplier that always returns the same instance.
 */
public final class ConstantSupplier<T> implements Serializable, Lazy<T> {
  public ConstantSupplier(@NullableDecl T instance) {
    this.instance = instance;
  }

  @Override
  public T get() {
    return instance;
  }

  @Override
  public boolean equals(@NullableDecl Object obj) {
    if (obj instanceof ConstantSupplier) {
      ConstantSupplier<?> that = (ConstantSupplier<?>) obj;
      return equal(this.instance, that.instance);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashing a one-element array gives 31 plus the value's hash, or 31 for null, which agrees
    // with equals.
    return Arrays.hashCode(new Object[]{instance});
  }

  @Override
  public String toString() {
    return "Suppliers.ofInstance(" + instance + ")";
  }

  @NullableDecl private T instance;
}
