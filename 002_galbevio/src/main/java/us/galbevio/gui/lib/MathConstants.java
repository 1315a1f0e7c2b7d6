package us.galbevio.gui.lib;

public final class MathConstants {

    /** Machine epsilon of a double. */
    public static final double EPSILON = Math.ulp(1.0);

    private MathConstants() {
    }

}
