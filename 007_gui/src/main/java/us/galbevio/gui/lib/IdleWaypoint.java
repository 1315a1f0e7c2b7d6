/*
 * A waypoint with no motion data: every setter refuses the change and returns false without
 * storing anything. Position reads as NaN for every joint, velocity and acceleration read as zero,
 * and getType reports Idle.
 */
package us.galbevio.gui.lib;

import us.galbevio.gui.views.teachrepeat.state.Waypoint;

public final class IdleWaypoint extends Waypoint {

    public IdleWaypoint(final int numJoints) {
        super(numJoints);
    }

    @Override
    public final Type getType() {
        return Type.Idle;
    }

    @Override
    public final boolean setPosition(int joint, double value) {
        return false;
    }

    @Override
    public final double getPosition(int joint) {
        return Double.NaN;
    }

    @Override
    public final boolean setVelocity(int joint, double value) {
        return false;
    }

    @Override
    public final double getVelocity(int joint) {
        return 0;
    }

    @Override
    public final boolean setAcceleration(int joint, double value) {
        return false;
    }

    @Override
    public final double getAcceleration(int joint) {
        return 0;
    }

}
