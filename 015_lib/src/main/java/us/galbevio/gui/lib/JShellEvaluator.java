/*
 * Compiles an equation into a FeedbackFunction. JShell assigns a lambda to the static
 * EquationFactory.result field, and the field is then read back.
 */
package us.galbevio.gui.lib;

import jdk.jshell.JShell;
import jdk.jshell.execution.LocalExecutionControlProvider;

/**
 * Helper to hide implementation details of JShell
 */
final class JShellEvaluator {

    static FeedbackFunction evaluate(String equation) {
        // The lock on EquationFactory.class stops two evaluations from overwriting each other's
        // result field between assignment and read.
        synchronized (EquationFactory.class) {
            Thread.UncaughtExceptionHandler prev = Thread.getDefaultUncaughtExceptionHandler();
            try {
                // For "fbk.position * 2", JShell runs "us.galbevio.gui.lib.EquationFactory.result
                // = (prevFbk, fbk) -> fbk.position * 2;".
                shell.eval(EquationFactory.class.getCanonicalName() + ".result = (prevFbk, fbk) -> " + equation + ";");
                FeedbackFunction feedback = EquationFactory.result;
                if (feedback == null) {
                    System.err.println("Unable to convert value: " + equation);
                    throw new RuntimeException("Unable to convert value: " + equation);
                }
                return feedback;
            } finally {
                Thread.setDefaultUncaughtExceptionHandler(prev);
                // Clearing the field in finally makes a later evaluation that fails to assign read
                // null, not the previous lambda.
                EquationFactory.result = null;
            }
        }
    }

    private static final JShell shell = JShell.builder()
            .executionEngine(new LocalExecutionControlProvider(), null)
            .build();

}
