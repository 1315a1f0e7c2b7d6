/*
 * A waypoint data-set position that sets the presenter's selectedTime to a waypoint's time after
 * that waypoint is updated; the relative position goes unchanged to the superclass.
 */
package us.galbevio.gui.lib;

import us.galbevio.gui.views.teachrepeat.TeachRepeatPresenter;
import us.galbevio.gui.views.teachrepeat.state.Waypoint;
import us.galbevio.gui.views.teachrepeat.state.WaypointDataSet;

public final class WaypointTimeSelector extends WaypointDataSet.Position {

    public WaypointTimeSelector(final TeachRepeatPresenter presenter, int relativePosition) {
        super(relativePosition);
        this.presenter = presenter;
    }

    @Override
    public final void postWaypointUpdate(final Waypoint updatedWaypoint) {
        presenter.selectedTime.set(updatedWaypoint.time);
    }

    private TeachRepeatPresenter presenter;

}
