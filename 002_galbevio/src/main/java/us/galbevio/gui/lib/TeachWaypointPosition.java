/*
 * Ties a waypoint position at a given index to a TeachRepeatPresenter: whenever a waypoint update
 * is posted, the presenter's selectedTime is set to that waypoint's time.
 */
package us.galbevio.gui.lib;

import us.galbevio.gui.views.teachrepeat.TeachRepeatPresenter;
import us.galbevio.gui.views.teachrepeat.state.Waypoint;
import us.galbevio.gui.views.teachrepeat.state.WaypointDataSet.Position;

/**
 * The position of a teach and repeat waypoint
 */
public final class TeachWaypointPosition extends Position
{

    public TeachWaypointPosition(TeachRepeatPresenter presenter, int index)
    {
        super(index);
        this.presenter = presenter;
    }

    @Override
    public final void postWaypointUpdate(Waypoint waypointUpdate)
    {
        presenter.selectedTime.set(waypointUpdate.time);
    }

    // ------------------   Data   ----------------------------

    private TeachRepeatPresenter presenter;

}
