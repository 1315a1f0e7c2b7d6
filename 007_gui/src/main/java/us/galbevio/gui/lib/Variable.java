/*
 * Wraps an expression reference, printed as "VAR_" plus the expression, and rounds floats to four
 * decimals.
 */
package us.galbevio.gui.lib;

/**
 * A variable that refers to an expression
 */
public class Variable {

    public Expression expression;

    public static float round4(float v) {
        // Skips NaN and values of magnitude 2^23 or more, which have no fraction bits; 1.23456f
        // rounds to about 1.2346.
        if (Float.isNaN(v) || Math.abs(v) >= 8_388_608) {
            return v;
        }
        return (float) (Math.round(v * 10000d) / 10000d);
    }

    public Variable() {
    }

    public Variable(Expression e) {
        this.expression = e;
    }

    @Override
    public String toString() {
        return "VAR_" + expression;
    }

}
