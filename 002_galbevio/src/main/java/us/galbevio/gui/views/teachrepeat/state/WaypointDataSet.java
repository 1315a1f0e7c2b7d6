/*
 * Exposes one joint of each waypoint as editable chart points: x is the waypoint time and y is a
 * joint value chosen by the subclass, with Position reading the joint position. A waypoint whose
 * value is NaN counts as free. When a valid fitted trajectory is present, a free point's y is read
 * from that trajectory at the waypoint's time. Edits from the chart go through set, which writes
 * back into the waypoint and invalidates the data set only if something changed.
 */
package us.galbevio.gui.views.teachrepeat.state;

import de.gsi.dataset.DataSet;
import de.gsi.dataset.EditableDataSet;
import de.gsi.dataset.event.AddedDataEvent;
import de.gsi.dataset.event.UpdateEvent;

import java.util.Collections;
import java.util.List;

import us.galbevio.gui.lib.LineStyle;
import us.galbevio.gui.lib.NoAddEditConstraints;
import us.galbevio.gui.lib.Preconditions;
import us.galbevio.gui.lib.TraceDataSet;

public abstract class WaypointDataSet extends TraceDataSet<WaypointDataSet> implements EditableDataSet {

    /**
     * Partial data set implementation. Base class handles the initialization and ensures that we
     * track one joint of each waypoint. Subclasses need to implement various methods for
     * setting, getting and displaying the data.
     */

    final int jointIndex;
    /**
     * Immutable copy taken in setWaypoints; later changes to the caller's list are not seen until
     * setWaypoints runs again.
     */
    private List<Waypoint> waypoints = Collections.emptyList();
    private UpdatableGroupTrajectory trajectory;
    protected boolean setX(Waypoint source, double requestedValue) {
        if (source.getTime() != requestedValue) {
            source.setTime(requestedValue);
            return true;
        } else {
            return false;
        }
    }

    protected abstract boolean setY(Waypoint source, double requestedValue);

    protected abstract double getY(UpdatableGroupTrajectory.GroupTrajectoryState state);
    protected abstract double getY(Waypoint waypoint);

    /**
     * One event instance is reused for every invalidation.
     */
    private final UpdateEvent event = new AddedDataEvent(getThis());

    protected WaypointDataSet(int jointIndex) {
        // Names are 1-based, e.g. jointIndex 0 is shown as "joint 1".
        super("joint " + (jointIndex + 1));
        this.jointIndex = jointIndex;
        setLineStyle(LineStyle.INDIVIDUAL_POINTS);
        setEditConstraints(new NoAddEditConstraints());
    }

    @Override
    public EditableDataSet add(int index, double... xAndZeroOrMoreYs) {
        throw new AssertionError("not implemented");
    }

    @Override
    public EditableDataSet remove(int index) {
        // Removing keeps the point's time and sets its value to NaN, which makes the joint free at
        // that waypoint.
        return set(index, getX(index), Double.NaN);
    }

    @Override
    public EditableDataSet set(int index, double... xAndZeroOrMoreYs) {
        if (index < 0) { // Checking for -1
            return getThis();
        }

        double x = xAndZeroOrMoreYs[0];
        double y = xAndZeroOrMoreYs[1];
        Waypoint source = waypoints.get(index);
        boolean sourceChanged = false;

        // Compound assignment evaluates both calls, so time and value are written even when the
        // first one reports a change.
        sourceChanged |= setX(source, x);
        sourceChanged |= setY(source, y);

        if (sourceChanged) {
            postWaypointUpdate(source);
            fireInvalidated(event);
        }

        return getThis();
    }

    protected void postWaypointUpdate(Waypoint source) {
        // might want to update trajectory here
    }

    @Override
    public double getX(int index) {
        return waypoints.get(index).time;
    }

    public boolean isFree(int index) {
        // Judged on the waypoint's own value, not on the trajectory fallback used by getY(int).
        Waypoint source = waypoints.get(index);
        return Double.isNaN(getY(source));
    }

    @Override
    public double getY(int index) {
        Waypoint source = waypoints.get(index);
        double value = getY(source);
        // Example: a free position at time 1.5 with a valid trajectory reads the trajectory's
        // joint position at 1.5; with no trajectory or an invalid one, NaN is returned.
        if (Double.isNaN(value) && (trajectory != null) && trajectory.isValid()) {
            value = getY(trajectory.getState(getX(index)));
        }
        return value;
    }

    @Override
    public int getDataCount() {
        return waypoints.size();
    }

    @Override
    public DataSet set(DataSet other, boolean copy) {
        throw new AssertionError("not implemented");
    }

    public void setWaypoints(List<Waypoint> waypoints, UpdatableGroupTrajectory trajectory) {
        this.waypoints = List.copyOf(waypoints);
        this.trajectory = trajectory;
        fireInvalidated(event);
    }

    /**
     * The position of one joint at each waypoint.
     */
    public abstract static class Position extends WaypointDataSet {

        protected Position(int jointIndex) {
            super(jointIndex);
        }

        @Override
        protected boolean setY(Waypoint source, double requestedValue) {
            return source.setPosition(jointIndex, requestedValue);
        }

        @Override
        protected double getY(UpdatableGroupTrajectory.GroupTrajectoryState state) {
            return state.position[jointIndex];
        }

        @Override
        protected double getY(Waypoint waypoint) {
            return waypoint.getPosition(jointIndex);
        }

    }

}
