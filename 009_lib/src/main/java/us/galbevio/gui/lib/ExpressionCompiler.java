package us.galbevio.gui.lib;

import javax.inject.Inject;

import jdk.jshell.JShell;
import jdk.jshell.execution.LocalExecutionControlProvider;

/**
 * Compiles value expressions at runtime by evaluating them in JShell.
 */
public class ExpressionCompiler {

    private ExpressionCompiler() {
    }

    /**
     * Written by code evaluated in JShell, which runs in this same JVM through the local execution
     * engine, and read back here.
     */
    @Inject
    public static ValueFunction result = null;

    public static ValueFunction compile(String expression) {
        // The static field is shared handoff state, so compilations are serialized on the class.
        synchronized (ExpressionCompiler.class) {
            try {
                // Locally modify variable for communication with JShell
                shell.eval(ExpressionCompiler.class.getCanonicalName() +
                        ".result = (prevFbk, fbk) -> " + expression + ";");

                // Throw and exit if it didn't compile
                if (result == null) {
                    System.err.println("Unable to convert value: " + expression);
                    throw new RuntimeException("Unable to convert value: " + expression);
                }

                // ValueFunction was dynamically compiled
                return result;

            } finally {
                // Clear local field
                result = null;
            }
        }
    }

    private static final JShell shell = JShell.builder().executionEngine(
            new LocalExecutionControlProvider(), null).build();

}
