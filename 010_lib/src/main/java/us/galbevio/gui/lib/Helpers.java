package us.galbevio.gui.lib;

import java.util.ArrayList;

/**
 * Argument, state and null checks, and list creation.
 */
public final class Helpers {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }

    public static <T> T requireNonNull(T reference) {
        return checkNotNull(reference);
    }

    public static void checkArgument(boolean expression, Object message) {
        if (!expression) throw new IllegalArgumentException(String.valueOf(message));
    }

    public static void checkState(boolean expression, Object message) {
        if (!expression) throw new IllegalStateException(String.valueOf(message));
    }

    public static <T> ArrayList<T> newArrayList(int initialCapacity) {
        return new ArrayList<>(initialCapacity);
    }

    private Helpers() {
    }

}
