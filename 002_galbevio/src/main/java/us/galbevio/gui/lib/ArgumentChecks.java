package us.galbevio.gui.lib;

/**
 * The argument checks of {@link Checks} under the name the log analysis and chart factory call.
 */
public final class ArgumentChecks {

    public static void check(boolean expression) {
        Checks.check(expression);
    }

    public static void checkArgument(boolean expression, String message) {
        Checks.checkArgument(expression, message);
    }

    private ArgumentChecks() {
    }

}
