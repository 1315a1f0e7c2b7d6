/*
 * Checks the waypoint list's dirty flag on each JavaFX animation frame. When the flag is set, it
 * passes the waypoints to every registered update action in turn. It then clears the flag, so
 * later frames skip the work until the flag is set again.
 */
package us.galbevio.gui.lib;

import java.util.function.Consumer;

import javafx.animation.AnimationTimer;

import us.galbevio.gui.views.teachrepeat.state.WaypointList;

public final class WaypointListUpdater extends AnimationTimer {
    private WaypointList waypointList;

    public WaypointListUpdater(final WaypointList waypointList) {
        super();
        this.waypointList = waypointList;
    }

    @Override
    public final void handle(final long nanosTime) {
        if (waypointList.dirty.get()) {

            // Apply all actions
            for (Consumer updateAction : waypointList.updateActions)
                updateAction.accept(waypointList.waypoints);

            waypointList.dirty.set(false);
        }
    }
}
