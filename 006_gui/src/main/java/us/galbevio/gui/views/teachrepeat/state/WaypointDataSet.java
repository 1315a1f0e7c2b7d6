/*
 * Adapts a waypoint list to an editable chart data set for one joint: x is waypoint time and y is
 * a quantity chosen by the subclass. When a waypoint leaves y unset as NaN, getY falls back to
 * evaluating the group trajectory at that time, and isFree reports such points. Chart edits go
 * through set, which writes time and y into the waypoint and fires a data invalidation. Adding
 * points is rejected, and removing one clears its y instead of deleting it.
 */
package us.galbevio.gui.views.teachrepeat.state;

import io.fair_acc.dataset.DataSet;
import io.fair_acc.dataset.EditableDataSet;
import io.fair_acc.dataset.events.ChartBits;

import java.util.Collections;
import java.util.List;

import us.galbevio.gui.lib.AbstractLockedDataSet;
import us.galbevio.gui.lib.DataSetStyle;
import us.galbevio.gui.lib.HandlerUtils;
import us.galbevio.gui.lib.NoAddEditConstraints;

abstract public class WaypointDataSet extends AbstractLockedDataSet<WaypointDataSet> implements EditableDataSet {

    ///////////////////
    // Implementation
    ///////////////////

    protected boolean setX(Waypoint waypoint, double newTime) {
        // The exact comparison means writing the same time again reports no change and skips the
        // update in set.
        if (waypoint.getTime() != newTime) {
            waypoint.setTime(newTime);
            return true;
        }
        return false;
    }

    ///////////////////
    // Constraints
    ///////////////////

    @Override
    public EditableDataSet add(int i, double... doubles) {
        // Throws, because points come only from setWaypoints.
        throw new AssertionError("not implemented");
    }

    @Override
    public EditableDataSet remove(int i) {
        // Keeps the point and its time but sets y to NaN, turning it into a free point whose y is
        // drawn from the trajectory.
        return set(i, getX(i), Double.NaN);
    }

    ///////////////////
    // Mutability
    ///////////////////

    @Override
    public EditableDataSet set(int index, double... values) {
        // Negative indices are ignored; values must hold at least x and y.
        if (index < 0) return getThis();
        final double x = values[0];
        final double y = values[1];
        final Waypoint waypoint = waypoints.get(index);
        // Both setters run before the check, so a change to either one triggers a single
        // notification.
        final boolean timeChanged = setX(waypoint, x);
        final boolean positionChanged = setY(waypoint, y);
        if (timeChanged || positionChanged) {
            postWaypointUpdate(waypoint);
            fireInvalidated(ChartBits.DataSetData);
        }
        return getThis();
    }

    /**
     * Hook for subclasses, called only when time or y actually changed and before listeners are
     * notified.
     */
    protected void postWaypointUpdate(Waypoint waypoint) {

    }

    ///////////////////
    // Data
    ///////////////////

    @Override
    public double getX(int i) {
        return waypoints.get(i).time;
    }

    abstract protected boolean setY(Waypoint waypoint, double value);

    abstract protected double getY(UpdatableGroupTrajectory.GroupTrajectoryState groupState);

    abstract protected double getY(Waypoint waypoint);

    public boolean isFree(int i) {
        return Double.isNaN(getY(waypoints.get(i)));
    }

    @Override
    public double getY(int i) {
        final Waypoint waypoint = waypoints.get(i);
        double yWaypoint = getY(waypoint);
        // For a free point with a valid trajectory, the plotted y is read from the state evaluated
        // at this waypoint's time; otherwise NaN is returned.
        if (Double.isNaN(yWaypoint)) {
            if (trajectory != null && trajectory.isValid()) {
                yWaypoint = getY(trajectory.getState(getX(i)));
            }
        }
        return yWaypoint;
    }

    @Override
    public int getDataCount() {
        return waypoints.size();
    }

    @Override
    public DataSet set(DataSet dataSet, boolean b) {
        throw new AssertionError("not implemented");
    }

    protected WaypointDataSet(int jointIndex) {
        // The name is one-based: index 0 becomes "joint 1".
        super("joint " + (jointIndex + 1));
        this.jointIndex = jointIndex;
        addStyleClasses(DataSetStyle.INDIVIDUAL_POINTS.styleClass());
        setEditConstraints(new NoAddEditConstraints());
    }

    final int jointIndex;

    public void setWaypoints(List<Waypoint> waypoints, UpdatableGroupTrajectory trajectory) {
        this.waypoints = HandlerUtils.nonNull(waypoints);
        this.trajectory = trajectory;
        // Fires an invalidation so the chart rereads every point.
        fireInvalidated(ChartBits.DataSetData);
    }

    private List<Waypoint> waypoints = Collections.emptyList();
    /**
     * May stay null, in which case getY leaves free points as NaN.
     */
    private UpdatableGroupTrajectory trajectory;

}
