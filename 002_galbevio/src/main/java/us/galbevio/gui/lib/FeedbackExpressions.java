/*
 * Compiles a Java lambda body from text with JShell. The snippet runs in this JVM, so it can
 * assign the static result field, which compile then returns.
 */
package us.galbevio.gui.lib;

import javax.inject.Inject;

import jdk.jshell.JShell;
import jdk.jshell.execution.LocalExecutionControlProvider;

/**
 * Static utility class to convert feedback value expressions into functional implementations
 *
 */
public class FeedbackExpressions {

    private FeedbackExpressions() {
    }

    public static FeedbackValueFunction compile(final String expression) {
        // Locked on the class because every call shares result and the shell.
        synchronized (FeedbackExpressions.class) {
            try {
                // Set new result via expression
                shell.eval(FeedbackExpressions.class.getCanonicalName() + ".result = (prevFbk, fbk) -> " + expression + ";");
                // If the snippet fails to compile or run, result stays null and a NaN-returning
                // function is used instead.
                if (result != null) return result;

                // Log and return default implementation
                System.err.println("Unable to convert value: " + expression);
                return (prevFbk, fbk) -> Double.NaN;

            } finally {
                result = null;
            }
        }
    }

    @Inject
    public static FeedbackValueFunction result = null;
    private static final JShell shell = JShell.builder()
            .executionEngine(new LocalExecutionControlProvider(), null)
            .build();

}
