package us.galbevio.gui.lib;

/**
 * The setters only reject NaN. They do not store the value.
 */
abstract class LimitedJoint extends AbstractBody implements Joint {

    /**
     * The joint minimum position/ angle.
     */
    public void setMinPosition(double meters) {
        validateLimit(meters);
    }

    /**
     * The joint maximum position/ angle.
     */
    public void setMaxPosition(double meters) {
        validateLimit(meters);
    }

    /**
     * The joint maximum velocity.
     */
    public void setMaxVelocity(double radiansPerSecond) {
        validateLimit(radiansPerSecond);
    }

    /**
     * The maximum effort the joint may exert.
     */
    public void setMaxEffort(double newtons) {
        validateLimit(newtons);
    }

    /**
     * The joint maximum acceleration.
     */
    public void setMaxAcceleration(double radiansPerSecond2) {
        validateLimit(radiansPerSecond2);
    }

    /**
     * The joint maximum jerk.
     */
    public void setMaxJerk(double radiansPerSecond3) {
        validateLimit(radiansPerSecond3);
    }

    /**
     * Infinities and negative values pass this check.
     */
    private static void validateLimit(double limit) {
        if (Double.isNaN(limit)) {
            throw new IllegalArgumentException("Limits must not be NaN.");
        }
    }

}
