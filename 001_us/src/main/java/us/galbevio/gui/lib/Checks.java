package us.galbevio.gui.lib;

/**
 * Argument, state and null checks; messages are format strings ({@code %s}) filled with the args.
 */
public final class Checks {

    private Checks() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }

    public static void checkArgument(boolean expression, String message, Object... args) {
        if (!expression) throw new IllegalArgumentException(format(message, args));
    }

    public static void checkState(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }

    public static void checkState(boolean expression, String message, Object... args) {
        if (!expression) throw new IllegalStateException(format(message, args));
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }

    public static <T> T checkNotNull(T reference, String message, Object... args) {
        if (reference == null) throw new NullPointerException(format(message, args));
        return reference;
    }

    public static <T> T requireNonNull(T reference) {
        return checkNotNull(reference);
    }

    public static <T> T requireNonNull(T reference, String message, Object... args) {
        return checkNotNull(reference, message, args);
    }

    public static <T> T notNull(T reference) {
        return checkNotNull(reference);
    }

    public static <T> T notNull(T reference, String message, Object... args) {
        return checkNotNull(reference, message, args);
    }

    public static void check(boolean expression) {
        checkArgument(expression);
    }

    public static void check(boolean expression, String message, Object... args) {
        checkArgument(expression, message, args);
    }

    public static void require(boolean expression, String message, Object... args) {
        checkArgument(expression, message, args);
    }

    public static void isTrue(boolean expression, String message, Object... args) {
        checkArgument(expression, message, args);
    }

    static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

}
