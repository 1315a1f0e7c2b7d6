/*
 * A move or stop waypoint storing per-joint position, velocity and acceleration, all starting as
 * NaN to mark them unset. While stopped, velocity and acceleration setters are refused and getters
 * report 0; the stored values are kept and return once the flag clears.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;

import us.galbevio.gui.views.teachrepeat.state.Waypoint;

public final class MotionWaypoint extends Waypoint {

    public MotionWaypoint(final int numJoints) {
        super(numJoints);
        Arrays.fill(position, Double.NaN);
        Arrays.fill(velocity, Double.NaN);
        Arrays.fill(acceleration, Double.NaN);
    }

    /**
     * Returns changed()'s result only when the flag flips, otherwise this, so repeated calls raise
     * no change.
     */
    public final Waypoint setStopped(boolean value) {
        if (stopped != value) {
            stopped = value;
            return changed();
        }
        return this;
    }

    @Override
    public final Type getType() {
        return stopped ? Type.Stop : Type.Move;
    }

    @Override
    public final boolean setPosition(int joint, double value) {
        // NaN never equals itself, so writing NaN over NaN still counts as a change and calls
        // changed().
        if (position[joint] != value) {
            position[joint] = value;
            changed();
            return true;
        }
        return false;
    }

    @Override
    public final double getPosition(int joint) {
        return position[joint];
    }

    @Override
    public final boolean setVelocity(int joint, double value) {
        if (stopped)
            return false;
        if (velocity[joint] != value) {
            velocity[joint] = value;
            changed();
            return true;

        }
        return false;
    }

    @Override
    public final double getVelocity(int joint) {
        return stopped ? 0 : velocity[joint];
    }

    @Override
    public final boolean setAcceleration(int joint, double value) {
        if (stopped)
            return false;
        if (acceleration[joint] != value) {
            acceleration[joint] = value;
            changed();
            return true;
        }
        return false;
    }

    @Override
    public final double getAcceleration(int joint) {
        return stopped ? 0 : acceleration[joint];
    }

    private boolean stopped = false;
    /**
     * These initializers run after super(numJoints) returns and before the constructor fills the
     * arrays with NaN.
     */
    private double[] position = new double[numJoints];
    private double[] velocity = new double[numJoints];
    private double[] acceleration = new double[numJoints];

}
