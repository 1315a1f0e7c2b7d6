package us.galbevio.gui.lib;

import javax.script.Invocable;
import javax.script.ScriptEngine;

import org.openjdk.nashorn.api.scripting.ClassFilter;
import org.openjdk.nashorn.api.scripting.NashornScriptEngineFactory;

/**
 * Evaluates arbitrary Javscript expressions through Nashorn at runtime
 * Computation must evaluate to a number and MUST NOT error for normal inputs for proper functioning
 */
public final class ValueAdapter extends StyleAdapterBase<ValueComputer> {

    @Override
    public ValueComputer unmarshal(String expression) throws Exception {
        return parse(expression);
    }

    public static ValueComputer parse(String expression) {
        try {
            // The class filter blocks all Java classes, so expressions only reach the feedback
            // arguments. (The standalone Nashorn has no deprecation warning, nor its option.)
            final ScriptEngine engine = engineFactory.getScriptEngine(
                    new String[]{},
                    Thread.currentThread().getContextClassLoader(),
                    noJavaClasses);

            // Use current and previous values for computation
            StringBuilder function = new StringBuilder();
            // The expression is wrapped as computeValue, using the same names as the Java
            // interface method.
            function.append("function computeValue(prevFbk, fbk) {").append("\n");
            function.append("    return ").append(expression).append(";").append("};");
            engine.eval(function.toString());

            // Expose the script function as interface implementation
            Invocable invocable = (Invocable) engine;
            // The method name must match ValueComputer.computeValue for the proxy to dispatch.
            return invocable.getInterface(ValueComputer.class);

        } catch (Exception e) {
            System.err.println("Unable to convert value: " + expression);
            // A bad expression gives a NaN trace, so the chart still loads.
            return (p, c) -> Double.NaN; // no-op, but maintain trace
        }
    }

    private static NashornScriptEngineFactory engineFactory = new NashornScriptEngineFactory();

    // Expressions only operate on the provided feedback objects and do not need access to Java classes
    private static final ClassFilter noJavaClasses = className -> false;

}
