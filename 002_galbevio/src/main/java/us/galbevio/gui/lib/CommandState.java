package us.galbevio.gui.lib;

/**
 * The last position, velocity and effort commands sent to a module; NaN for an axis that was not
 * commanded.
 */
public final class CommandState {

    public double lastPositionCommand = Double.NaN;
    public double lastVelocityCommand = Double.NaN;
    public double lastEffortCommand = Double.NaN;

    public void setLastCommands(double position, double velocity, double effort) {
        lastPositionCommand = position;
        lastVelocityCommand = velocity;
        lastEffortCommand = effort;
    }

}
