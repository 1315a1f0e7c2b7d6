/*
 * Joint base with lower and upper limit setters for x, y and z; each setter only checks its
 * argument and throws IllegalArgumentException for NaN.
 */
package us.galbevio.gui.lib;

abstract class LimitedJoint extends AbstractBody implements Joint {

    public void setLowerLimitX(double min) {
        checkLimit(min);
    }

    public void setUpperLimitX(double max) {
        checkLimit(max);
    }

    public void setLowerLimitY(double min) {
        checkLimit(min);
    }

    public void setUpperLimitY(double max) {
        checkLimit(max);
    }

    public void setLowerLimitZ(double min) {
        checkLimit(min);
    }

    public void setUpperLimitZ(double max) {
        checkLimit(max);
    }

    private static void checkLimit(double value) {
        // Infinite values pass, since only NaN is rejected.
        if (Double.isNaN(value))
            throw new IllegalArgumentException("Limits must not be NaN.");
    }

}
