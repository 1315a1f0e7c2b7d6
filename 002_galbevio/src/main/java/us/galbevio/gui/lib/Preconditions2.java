package us.galbevio.gui.lib;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Objects;

import org.ejml.dense.fixed.CommonOps_DDF2;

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
     * The array itself when it holds at least length values, else a new one of that length.
     */
    public static int[] grow(int[] array, int length) {
        return array == null || array.length < length ? new int[length] : array;
    }

    /**
     * The workspace's array, grown to hold length values, with the first zeroLength set to 0.
     */
    public static int[] adjust(IntWorkspace workspace, int length, int zeroLength) {
        workspace.resize(length);
        Arrays.fill(workspace.data, 0, zeroLength, 0);
        return workspace.data;
    }

    /**
     * c = a * b for 2x2 blocks.
     */
    public static void mult(Block4 a, Block4 b, Block4 c) {
        CommonOps_DDF2.mult(a, b, c);
    }


    /**
     * c = a * b; c takes the shape a.numRows x b.numCols.
     */
    public static void multiply(MatrixDump a, MatrixDump b, MatrixDump c) {
        checkArgument(a.numCols == b.numRows, "inner matrix dimensions differ");
        c.reshape(a.numRows, b.numCols, false);
        for (int i = 0; i < a.numRows; i++) {
            for (int j = 0; j < b.numCols; j++) {
                double sum = 0;
                for (int k = 0; k < a.numCols; k++) {
                    sum += a.data[i * a.numCols + k] * b.data[k * b.numCols + j];
                }
                c.data[i * c.numCols + j] = sum;
            }
        }
    }

}
