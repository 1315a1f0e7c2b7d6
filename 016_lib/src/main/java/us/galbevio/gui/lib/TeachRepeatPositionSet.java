package us.galbevio.gui.lib;

import us.galbevio.gui.views.teachrepeat.TeachRepeatPresenter;
import us.galbevio.gui.views.teachrepeat.state.Waypoint;
import us.galbevio.gui.views.teachrepeat.state.WaypointDataSet.Position;

/**
 * Moves the presenter's selected time to the waypoint's time after each waypoint update.
 */
public final class TeachRepeatPositionSet extends Position {

    public TeachRepeatPositionSet(TeachRepeatPresenter presenter, int axis) {
        super(axis);
        this.presenter = presenter;
    }

    @Override
    public final void postWaypointUpdate(Waypoint waypoint) {
        // Called after every waypoint update, so editing a waypoint also moves the selected time.
        presenter.selectedTime.set(waypoint.time);
    }

    private TeachRepeatPresenter presenter;

}
