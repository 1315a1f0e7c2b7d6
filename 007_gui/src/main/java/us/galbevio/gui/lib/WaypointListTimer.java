/*
 * Animation timer that, on each JavaFX frame where the list is flagged dirty, passes the waypoints
 * to every registered update action and then clears the flag. Many changes between frames
 * therefore cause at most one round of updates per frame.
 */
package us.galbevio.gui.lib;

import java.util.function.Consumer;

import javafx.animation.AnimationTimer;

import us.galbevio.gui.views.teachrepeat.state.WaypointList;

public final class WaypointListTimer extends AnimationTimer {
    public WaypointListTimer(WaypointList waypointList) {
        this.waypointList = waypointList;
    }

    @Override
    public final void handle(long now) {
        if (waypointList.dirty.get()) {
            for (Consumer updateAction : waypointList.updateActions) {
                updateAction.accept(waypointList.waypoints);
            }
            waypointList.dirty.set(false);
        }
    }

    private WaypointList waypointList;

}
