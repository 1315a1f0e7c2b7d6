package us.galbevio.gui.lib;

/**
 * A proportional and an integral gain.
 */
public final class PiGains {

    public PiGains(double kp, double ki) {
        this.kp = kp;
        this.ki = ki;
    }

    public final double kp;
    public final double ki;

}
