/*
 * Waypoint of type Idle that rejects every position, velocity and acceleration write by returning
 * false; reads give NaN for position and zero otherwise, whatever the index.
 */
package us.galbevio.gui.lib;

import us.galbevio.gui.views.teachrepeat.state.Waypoint;

/**
 * An idle waypoint without position, velocity or acceleration
 */
public final class IdleWaypoint extends Waypoint {

    public IdleWaypoint(int length) {
        super(length);
    }
    @Override
    public final Type getType() { return Type.Idle; }

    @Override
    public boolean setPosition(int i, double v) { return false; }

    @Override
    public double getPosition(int i) { return Double.NaN; }

    @Override
    public boolean setVelocity(int i, double v) { return false; }

    @Override
    public double getVelocity(int i) { return 0.0; }

    @Override
    public boolean setAcceleration(int i, double v) { return false; }

    @Override
    public double getAcceleration(int i) { return 0; }
}
