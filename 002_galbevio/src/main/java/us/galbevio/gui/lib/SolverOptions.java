package us.galbevio.gui.lib;

/**
 * Step control of the damped least-squares solver.
 */
public final class SolverOptions {

    /** Factor the dampening is divided by after an accepted step and multiplied by after a rejected one. */
    public double dampeningFactor = 10;
    public double minDampening = 1e-12;
    public double maxDampening = 1e12;

}
