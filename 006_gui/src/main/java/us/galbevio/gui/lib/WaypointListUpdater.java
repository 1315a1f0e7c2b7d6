/*
 * On each animation frame, checks the list's dirty flag and, if set, passes the waypoints to every
 * registered update action and clears the flag, so any number of changes between frames cause a
 * single update pass.
 */
package us.galbevio.gui.lib;

import java.util.function.Consumer;

import javafx.animation.AnimationTimer;

import us.galbevio.gui.views.teachrepeat.state.WaypointList;

public final class WaypointListUpdater extends AnimationTimer {

    public WaypointListUpdater(final WaypointList list) {
        this.list = list;
    }

    @Override
    public final void handle(final long timestamp) {
        if (list.dirty.get()) {
            for (final Consumer updater : list.updateActions) {
                updater.accept(list.waypoints);
            }
            list.dirty.set(false);
        }
    }

    private WaypointList list;

}
