/*
 * Groups static helpers with a small joiner. memoize wraps a Lazy so that its delegate runs at
 * most once. It picks the serializable wrapper for a Serializable delegate and returns an existing
 * memoizing wrapper unchanged. An instance built with a separator joins iterator parts into a
 * builder. The remaining statics throw on null references or false conditions, and newTracker
 * builds a UdpTransmitStage over a UdpSocketImpl.
 */
package us.galbevio.gui.lib;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.IOException;
import java.io.Serializable;
import java.util.Iterator;

public final class Suppliers {

  public Suppliers() {}

  public static <T> Lazy<T> memoize(Lazy<T> delegate) {
    // Prevents wrapping twice, so memoize(memoize(x)) returns the first wrapper itself.
    if (delegate instanceof MemoizingSupplier<?> ||
        delegate instanceof SerializableMemoizingSupplier<?>) {
      return delegate;
    }

    // A ConstantSupplier is Serializable, so it gets SerializableMemoizingSupplier, while
    // OkHttpClientSupplier gets MemoizingSupplier.
    return delegate instanceof Serializable
        ? new SerializableMemoizingSupplier<T>(delegate)
        : new MemoizingSupplier<T>(delegate);
  }

  @CanIgnoreReturnValue
  public final StringBuilder appendTo(StringBuilder builder, Iterator<?> parts) {
    try {
      appendTo((Appendable) builder, parts);
    } catch (IOException impossible) {
      // StringBuilder's append methods never throw IOException, so this only converts the checked
      // exception.
      throw new AssertionError(impossible);
    }
    return builder;
  }

  private final Appendable appendTo(Appendable appendable, Iterator<?> parts) throws IOException {
    Check.checkNotNull(appendable);
    // The separator goes only between parts: [a, b, c] with ", " gives "a, b, c", and an empty
    // iterator appends nothing.
    if (parts.hasNext()) {
      appendable.append(toCharSequence(parts.next()));
      while (parts.hasNext()) {
        appendable.append(separator);
        appendable.append(toCharSequence(parts.next()));
      }
    }
    return appendable;
  }

  private String separator;

  public static <T> T checkNotNullRef(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }
  public static <T> T checkNotNull(T reference, Object errorMessage) {
    if (reference == null) {
      throw new NullPointerException(String.valueOf(errorMessage));
    }
    return reference;
  }

  public Suppliers(String separator) {
    this.separator = Check.checkNotNull(separator);
  }

  private static CharSequence toCharSequence(Object part) {
    Check.checkNotNull(part);
    // CharSequence parts are appended as they are, and any other part uses its toString.
    return part instanceof CharSequence ? (CharSequence) part : part.toString();
  }

  public static void checkArgument(boolean expression,
                                   Object errorMessage) {
    if (!expression) {
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
  }

  public static Pipeline newTracker() {
    return new UdpTransmitStage(new UdpSocketImpl(0));
  }

}
