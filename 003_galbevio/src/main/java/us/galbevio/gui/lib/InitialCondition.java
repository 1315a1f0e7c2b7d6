/*
 * Reference angles and per-joint flags; values defaults to a shared empty array.
 */
package us.galbevio.gui.lib;

public final class InitialCondition {

    InitialCondition() { }

    public double[] values = EMPTY_VALUES;
    public boolean[] enabled;

    public static final double[] EMPTY_VALUES = new double[0];

}
