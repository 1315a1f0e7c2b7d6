/*
 * A waypoint of type Idle that stores no motion data: every setter refuses the value and returns
 * false, position reads as NaN, and velocity and acceleration read as zero.
 */
package us.galbevio.gui.lib;

import us.galbevio.gui.views.teachrepeat.state.Waypoint;

public final class IdleWaypoint extends Waypoint {

    public IdleWaypoint(int numJoints) {
        super(numJoints);
    }

    @Override
    public final Type getType() {
        return Type.Idle;
    }

    @Override
    public final boolean setPosition(final int joint, final double position) {
        // Returning false tells callers nothing changed, as there is no per-joint storage to
        // write.
        return false;
    }

    @Override
    public final double getPosition(int joint) {
        // NaN matches the starting value MoveWaypoint gives its unset positions.
        return Double.NaN;
    }

    @Override
    public final boolean setVelocity(final int joint, final double velocity) {
        return false;
    }

    @Override
    public final double getVelocity(int joint) {
        return 0;
    }

    @Override
    public final boolean setAcceleration(final int joint, final double acceleration) {
        return false;
    }

    @Override
    public final double getAcceleration(int joint) {
        return 0;
    }
}
