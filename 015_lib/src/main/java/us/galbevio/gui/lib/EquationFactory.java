/*
 * Turns an equation string into a FeedbackFunction. JShell compiles it when the JShell class is
 * present and the platform is not Android; otherwise it is compiled as JavaScript.
 */
package us.galbevio.gui.lib;

import javax.inject.Inject;

/**
 * Helper to hide implementation details of JShell
 */
public class EquationFactory {

    private EquationFactory() {
    }

    public static FeedbackFunction create(String equation) {
        if (useJShell) {
            return JShellEvaluator.evaluate(equation);
        } else {
            return NodeChain.evaluateJs(equation);
        }
    }

    @Inject
    public static FeedbackFunction result = null;

    private static final boolean useJShell = !Platform.isAndroid() && Platform.hasClass("jdk.jshell.JShell");

}
