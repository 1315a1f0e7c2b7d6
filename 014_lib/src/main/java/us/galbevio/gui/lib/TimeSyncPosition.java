/*
 * Waypoint position for a given index that, after each waypoint update, copies the waypoint's time
 * into the presenter's selectedTime.
 */
package us.galbevio.gui.lib;

import us.galbevio.gui.views.teachrepeat.TeachRepeatPresenter;
import us.galbevio.gui.views.teachrepeat.state.Waypoint;
import us.galbevio.gui.views.teachrepeat.state.WaypointDataSet.Position;

public final class TimeSyncPosition extends Position {

    private TeachRepeatPresenter presenter;

    public TimeSyncPosition(TeachRepeatPresenter presenter, int index) {
        super(index);
        this.presenter = presenter;
    }

    @Override
    public final void postWaypointUpdate(Waypoint waypoint) {
        this.presenter.selectedTime.set(waypoint.time);
    }
}
