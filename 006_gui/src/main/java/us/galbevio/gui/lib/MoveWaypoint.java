/*
 * A waypoint holding per-joint position, velocity and acceleration arrays, all starting as NaN.
 * Each setter writes only when the value differs, then calls the inherited changed() to signal the
 * edit. A stopped flag turns it into a Stop waypoint. While stopped, the velocity and acceleration
 * setters refuse changes and their getters report zero, but the stored values are kept and come
 * back once the flag is cleared.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;

import us.galbevio.gui.views.teachrepeat.state.Waypoint;

public final class MoveWaypoint extends Waypoint {

    /**
     * Returns the result of changed() only when the flag actually flips; setting the same value
     * again sends no change notification and returns this.
     */
    public final Waypoint setStopped(final boolean stopped) {
        if (this.stopped != stopped) {
            this.stopped = stopped;
            return changed();
        }
        return this;
    }

    @Override
    public final Type getType() {
        if (stopped) {
            return Type.Stop;
        } else {
            return Type.Move;
        }
    }

    @Override
    public final boolean setPosition(final int joint, final double position) {
        // Because NaN != NaN is true, writing NaN over a NaN entry still counts as a change and
        // returns true; a joint out of range throws ArrayIndexOutOfBoundsException.
        if (this.position[joint] != position) {
            this.position[joint] = position;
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
    public final boolean setVelocity(final int joint, final double velocity) {
        // Stopped waypoints refuse velocity edits and leave the stored array untouched.
        if (stopped) return false;
        if (this.velocity[joint] != velocity) {
            this.velocity[joint] = velocity;
            changed();
            return true;
        }
        return false;
    }

    @Override
    public final double getVelocity(final int joint) {
        // Reports zero while stopped even though the array still holds the earlier value.
        if (stopped) return 0;
        return velocity[joint];
    }

    @Override
    public final boolean setAcceleration(final int joint, final double acceleration) {
        if (stopped) return false;
        if (this.acceleration[joint] != acceleration) {
            this.acceleration[joint] = acceleration;
            changed();
            return true;
        }
        return false;
    }

    @Override
    public final double getAcceleration(int joint) {
        if (stopped) return 0;
        return acceleration[joint];
    }

    private boolean stopped = false;

    private double[] position;
    private double[] velocity;
    private double[] acceleration;

    public MoveWaypoint(int numJoints) {
        super(numJoints);
        position = new double[numJoints];
        velocity = new double[numJoints];
        acceleration = new double[numJoints];
        // NaN starting values mean the first write to each entry always passes the != check in the
        // setters.
        Arrays.fill(position, Double.NaN);
        Arrays.fill(velocity, Double.NaN);
        Arrays.fill(acceleration, Double.NaN);
    }

}
