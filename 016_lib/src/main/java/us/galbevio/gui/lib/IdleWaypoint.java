/*
 * A waypoint that reports the Idle type and holds no motion: every setter refuses the change by
 * returning false, position reads as NaN, and velocity and acceleration read as zero for any axis.
 */
package us.galbevio.gui.lib;

import us.galbevio.gui.views.teachrepeat.state.Waypoint;
import us.galbevio.gui.views.teachrepeat.state.Waypoint$Type;

public final class IdleWaypoint extends Waypoint {

    public IdleWaypoint(int time) {
        super(time);
    }

    @Override
    public final Waypoint$Type getType() {
        return Waypoint$Type.Idle;
    }

    @Override
    public final boolean setPosition(int axis, double radians) {
        return false;
    }

    @Override
    public final double getPosition(int axis) {
        // NaN, not zero, so callers can tell that no position exists, since zero is a valid angle.
        return Double.NaN;
    }

    @Override
    public final boolean setVelocity(int axis, double radiansPerSecond) {
        return false;
    }

    @Override
    public final double getVelocity(int axis) {
        return 0;
    }

    @Override
    public final boolean setAcceleration(int axis, double radiansPerSecond2) {
        return false;
    }

    @Override
    public final double getAcceleration(int axis) {
        return 0;
    }
}
