/*
 * Defines the common waypoint model: a time, a fixed joint count, and per-joint position, velocity
 * and acceleration accessors supplied by subclasses. Factory methods return move, stop or idle
 * variants. Changes are signalled through a single onChange callback that an owner installs and
 * clears. setTime fires it only when the value differs, and setPositions does not call changed
 * itself.
 */
package us.galbevio.gui.views.teachrepeat.state;

import lombok.Getter;

import us.galbevio.gui.lib.HandlerUtils;
import us.galbevio.gui.lib.IdleWaypoint;
import us.galbevio.gui.lib.MoveWaypoint;

/**
 * Basic Waypoint
 */
public abstract class Waypoint {

    /**
     * NaN until set; since NaN never equals NaN, setTime(NaN) on an unset waypoint still fires
     * onChange.
     */
    @Getter
    public double time = Double.NaN;

    public abstract Waypoint$Type getType();

    ///////////////////
    // Factory Methods
    ///////////////////

    public static Waypoint newMove(int numJoints) {
        // Move and stop waypoints differ only in the stopped flag set on MoveWaypoint.
        return new MoveWaypoint(numJoints).setStopped(false);
    }

    public static Waypoint newStop(int numJoints) {
        return new MoveWaypoint(numJoints).setStopped(true);
    }

    public static Waypoint newIdle(int numJoints) {
        return new IdleWaypoint(numJoints);
    }

    ///////////////////
    // Base
    ///////////////////

    public Waypoint setTime(double newTime) {
        if (time != newTime) {
            time = newTime;
            return changed();
        }
        return this;
    }

    ///////////////////
    // Getters
    ///////////////////

    public double[] getPositions() {
        return getPositions(null);
    }

    public double[] getPositions(double[] dest) {
        // A caller buffer is reused only if its length equals the joint count; for null or any
        // other length a new array is returned, so callers must use the return value.
        if (dest == null || dest.length != getNumJoints()) {
            dest = new double[getNumJoints()];
        }
        for (int i = 0; i < getNumJoints(); i++) {
            dest[i] = getPosition(i);
        }
        return dest;
    }

    public abstract boolean setPosition(int index, double value);

    public abstract double getPosition(int index);

    public abstract boolean setVelocity(int index, double value);

    public abstract double getVelocity(int index);

    public abstract boolean setAcceleration(int index, double value);

    public abstract double getAcceleration(int index);

    ///////////////////
    // Setters
    ///////////////////

    public Waypoint setPositions(double... positions) {
        HandlerUtils.checkArgument(getNumJoints() == positions.length, "number of joints mismatch");
        // Each entry goes to the joint with the same index, and the boolean returned by each
        // setter is ignored.
        for (int i = 0; i < positions.length; i++) {
            setPosition(i, positions[i]);
        }
        return this;
    }

    ///////////////////
    // Listeners
    ///////////////////

    public Waypoint(int numJoints) {
        this.numJoints = numJoints;
    }

    public void setOnChange(Runnable onChange) {
        // Only one callback is held, so setting a new one replaces the previous one.
        this.onChange = onChange;
    }

    public void clearOnChange() {
        // Resets to the shared no-op rather than null, so changed can always run it.
        this.onChange = NO_OP;
    }

    /**
     * Returns this so that setters can end with return changed().
     */
    public Waypoint changed() {
        onChange.run();
        return this;
    }

    ///////////////////
    // Overrides
    ///////////////////

    @Override
    public String toString() {
        // e.g. a time of 1.5 prints as " 1.50s", then a tab, then the type.
        return String.format("%5.2fs \t %s",
                getTime(), getType());
    }

    ///////////////////
    // Members
    ///////////////////

    @Getter
    protected final int numJoints;

    private static final Runnable NO_OP = () -> {
    };

    private Runnable onChange = NO_OP;

}
