/*
 * Target coordinates; a NaN coordinate leaves that axis unconstrained in ConstraintFunction.
 */
package us.galbevio.gui.lib;

public final class PositionTarget {

    PositionTarget() { }

    public double x;
    public double y;
    public double z;

}
