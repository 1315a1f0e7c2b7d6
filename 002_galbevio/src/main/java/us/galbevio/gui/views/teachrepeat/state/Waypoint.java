package us.galbevio.gui.views.teachrepeat.state;

import us.galbevio.gui.lib.IdleWaypoint;
import us.galbevio.gui.lib.JointWaypoint;
import us.galbevio.gui.lib.Preconditions;

/**
 * A waypoint is a generic container for representing individual points on a trajectory. It encodes
 * information about its type, holds its position in time, and optionally
 * holds all data required to include it in a trajectory. The latter include details like positions,
 * velocities and accelerations for matching the speed, direction and timing of motions.
 */
public abstract class Waypoint {

    // Time in seconds the waypoint is placed at in the trajectory
    public double time = Double.NaN;

    // Number of joints that this waypoint describes the location of
    protected final int numJoints;

    // Allow tracking changes
    private static final Runnable NO_OP = () -> {
    };
    /**
     * Defaults to a no-op so changed() never needs a null check.
     */
    private Runnable onChange = NO_OP;

    public static Waypoint newMove(int numJoints) {
        return new JointWaypoint(numJoints).setStopped(false);
    }

    public static Waypoint newStop(int numJoints) {
        return new JointWaypoint(numJoints).setStopped(true);
    }

    public static Waypoint newIdle(int numJoints) {
        return new IdleWaypoint(numJoints);
    }

    public Waypoint(int numJoints) {
        this.numJoints = numJoints;
    }

    public Waypoint setTime(double time) {
        // NaN never equals itself, so setting NaN always fires onChange even when the time is
        // already NaN.
        if (this.time != time) {
            this.time = time;
            return changed();
        }
        return this;
    }

    public abstract Type getType();

    public double[] getPositions() {
        return getPositions(null);
    }

    public double[] getPositions(double[] output) {
        // A null or wrong-length array is replaced by a new one, so callers must use the return
        // value.
        if (output == null || output.length != getNumJoints()) {
            output = new double[getNumJoints()];
        }
        for (int i = 0; i < getNumJoints(); i++) {
            output[i] = getPosition(i);
        }
        return output;
    }

    public abstract boolean setPosition(int jointIndex, double value);

    public abstract double getPosition(int jointIndex);

    public abstract boolean setVelocity(int jointIndex, double value);

    public abstract double getVelocity(int jointIndex);

    public abstract boolean setAcceleration(int jointIndex, double value);

    public abstract double getAcceleration(int jointIndex);

    public Waypoint setPositions(double... jointPositions) {
        // Fires no change notification itself; any notification comes from the setPosition
        // implementations.
        Preconditions.checkArgument(getNumJoints() == jointPositions.length, "number of joints mismatch");
        for (int i = 0; i < jointPositions.length; i++) {
            setPosition(i, jointPositions[i]);
        }
        return this;
    }

    public void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    public void clearOnChange() {
        this.onChange = NO_OP;
    }

    public Waypoint changed() {
        onChange.run();
        return this;
    }

    @Override
    public String toString() {
        return String.format("%5.2fs \t %s", getTime(), getType());
    }

    public double getTime() {
        return time;
    }

    public int getNumJoints() {
        return numJoints;
    }

    /** What a waypoint asks of the motion: pass through, stop there, or hold no position. */
    public enum Type {
        Move, Stop, Idle
    }
}
