/*
 * Holds one waypoint's per-joint position, velocity and acceleration in three arrays, each
 * starting filled with NaN. A stopped flag turns it into a Stop waypoint. While stopped, velocity
 * and acceleration read as 0 and their setters refuse writes, but the stored values are kept for
 * when the flag is cleared. Every setter that stores a new value calls changed().
 */
package us.galbevio.gui.lib;

import java.util.Arrays;

import us.galbevio.gui.views.teachrepeat.state.Waypoint;

public final class JointWaypoint extends Waypoint {

    public JointWaypoint(final int waypointID) {
        super(waypointID);
        // Field initializers run after super() returns, so the arrays exist here, and their length
        // is the inherited numJoints.
        Arrays.fill(position, Double.NaN);
        Arrays.fill(velocity, Double.NaN);
        Arrays.fill(acceleration, Double.NaN);
    }

    @Override
    public final Type getType() {
        return stopped ? Type.Stop : Type.Move;
    }

    private boolean stopped = false;

    public final Waypoint setStopped(final boolean stop) {
        if (stopped != stop) {
            stopped = stop;
            return changed();
        }
        return this;
    }

    @Override
    public final boolean setPosition(final int joint, final double radians) {
        // NaN != NaN is true, so writing NaN to a slot always counts as a change.
        if (position[joint] != radians) {
            position[joint] = radians;
            changed();
            return true;
        }
        return false;
    }

    @Override
    public final double getPosition(final int joint) {
        return position[joint];
    }

    @Override
    public final boolean setVelocity(final int joint, final double radPerSec) {
        if (stopped) return false;
        if (velocity[joint] != radPerSec) {
            velocity[joint] = radPerSec;
            changed();
            return true;
        }
        return false;
    }

    @Override
    public final double getVelocity(final int joint) {
        return stopped ? 0 : velocity[joint];
    }

    @Override
    public final boolean setAcceleration(final int joint, final double radPerSecSquared) {
        if (stopped) return false;
        if (acceleration[joint] != radPerSecSquared) {
            acceleration[joint] = radPerSecSquared;
            changed();
            return true;
        }
        return false;
    }

    @Override
    public final double getAcceleration(final int joint) {
        return stopped ? 0 : acceleration[joint];
    }

    private double position[] = new double[numJoints];
    private double velocity[] = new double[numJoints];
    private double acceleration[] = new double[numJoints];

}
