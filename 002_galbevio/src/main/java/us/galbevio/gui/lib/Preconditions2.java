package us.galbevio.gui.lib;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Objects;

/**
 * Argument and state checks and small object helpers.
 */
public final class Preconditions2 {

    /**
     * Records a named program event in the log.
     */
    public static void logEvent(String event) {
        java.util.logging.Logger.getLogger(Preconditions2.class.getName()).info(event);
    }

    public static void checkArgument(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }

    public static void checkArgument(boolean expression, Object message) {
        if (!expression) throw new IllegalArgumentException(String.valueOf(message));
    }

    public static void checkState(boolean expression, Object message) {
        if (!expression) throw new IllegalStateException(String.valueOf(message));
    }

    /**
     * The message is a String.format template for the value.
     */
    public static void checkStateFormatted(boolean expression, String template, long value) {
        if (!expression) throw new IllegalStateException(String.format(template, value));
    }

    public static void require(boolean expression, Object message) {
        checkArgument(expression, message);
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** The message of the innermost cause that has one, else the exception's class name. */
    public static String getErrorMessage(Throwable throwable) {
        String message = throwable.getClass().getSimpleName();
        for (Throwable t = throwable; t != null; t = t.getCause())
            if (t.getLocalizedMessage() != null) message = t.getLocalizedMessage();
        return message;
    }

    public static String stackTraceToString(Throwable throwable) {
        StringWriter out = new StringWriter();
        throwable.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    /** Reads a double system property, or the default when it is unset or not a number. */
    public static double getDoubleProperty(String key, double defaultValue) {
        Double value = Doubles.parse(System.getProperty(key));
        return value == null ? defaultValue : value;
    }

    /** Runs one solver step; a solver failure ends the iteration as not converged. */
    public static boolean stepSolver(IterativeSolver solver) {
        try {
            return solver.step();
        } catch (SolverException e) {
            return false;
        }
    }

    private Preconditions2() {
    }


    /**
     * c = a * b; c takes the shape a.rows x b.cols.
     */
    public static void multiply(MatrixDump a, MatrixDump b, MatrixDump c) {
        checkArgument(a.cols == b.rows, "inner matrix dimensions differ");
        c.reshape(a.rows, b.cols, false);
        for (int i = 0; i < a.rows; i++) {
            for (int j = 0; j < b.cols; j++) {
                double sum = 0;
                for (int k = 0; k < a.cols; k++) {
                    sum += a.data[i * a.cols + k] * b.data[k * b.cols + j];
                }
                c.data[i * c.cols + j] = sum;
            }
        }
    }

}
