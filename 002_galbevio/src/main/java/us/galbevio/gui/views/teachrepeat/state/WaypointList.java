/*
 * Holds an observable list of waypoints kept sorted by time, with read-only counts of the
 * waypoints and of the first waypoint's joints. Each list change refreshes both counts, hooks
 * setDirty into added waypoints and unhooks removed ones, then sets dirty; dirty rising from false
 * to true sorts the list. init, run after construction, starts a WaypointListUpdater timer on this
 * list, and delete stops it.
 */
package us.galbevio.gui.views.teachrepeat.state;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import javafx.animation.AnimationTimer;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ReadOnlyIntegerProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import us.galbevio.gui.lib.Preconditions;
import us.galbevio.gui.lib.WaypointListUpdater;

public class WaypointList {

    // Data
    public final ObservableList<Waypoint> waypoints = FXCollections.observableArrayList();
    private final IntegerProperty numWaypoints = new SimpleIntegerProperty(0);
    private final IntegerProperty numJoints = new SimpleIntegerProperty(0);

    // Sync and callbacks
    public final BooleanProperty dirty = new SimpleBooleanProperty(false);
    public final List<Consumer<List<Waypoint>>> updateActions = new ArrayList<>();
    /**
     * One shared Runnable, given to every added waypoint as its change callback, so an edit to any
     * waypoint raises dirty.
     */
    private final Runnable setDirty = this::setDirty;
    private AnimationTimer syncer;


    public void add(Waypoint waypoint) {
        waypoints.add(waypoint);
    }

    public ObservableList<Waypoint> getList() {
        return waypoints;
    }

    public WaypointList() {
        waypoints.addListener((ListChangeListener<Waypoint>) c -> {
            numWaypoints.set(waypoints.size());
            // The joint count comes from the first waypoint only and is 0 for an empty list.
            numJoints.set(waypoints.isEmpty() ? 0 : waypoints.get(0).getNumJoints());

            while (c.next()) {
                if (c.wasAdded()) {
                    c.getAddedSubList().forEach(i -> i.setOnChange(setDirty));
                } else if (c.wasRemoved()) {
                    c.getRemoved().forEach(Waypoint::clearOnChange);
                }
            }
            // Marked last: the sort it may start reorders the list that this change's added
            // sub-lists still read.
            setDirty();
        });
        // Sorts only when dirty goes from false to true. The sort fires a permutation change back
        // into the list listener, whose setDirty then finds dirty already true, so no second sort
        // follows.
        dirty.addListener((observable, oldValue, newValue) -> {
            if (newValue == Boolean.TRUE) {
                FXCollections.sort(waypoints, Comparator.comparingDouble(Waypoint::getTime));
            }
        });
    }

    public int getNumWaypoints() {
        return numWaypointsProperty().get();
    }

    public int getNumJoints() {
        return numJointsProperty().get();
    }

    public ReadOnlyIntegerProperty numWaypointsProperty() {
        return numWaypoints;
    }

    public ReadOnlyIntegerProperty numJointsProperty() {
        return numJoints;
    }

    public void addOnUpdate(Consumer<List<Waypoint>> consumer) {
        updateActions.add(Preconditions.checkNotNull(consumer));
    }

    /**
     * Set the data to dirty when some property changes
     */
    public void setDirty() {
        dirty.set(true);
    }

    /**
     * Runs after construction; delete depends on it, since it stops the timer created here.
     */
    @PostConstruct
    private void init() {
        syncer = new WaypointListUpdater(this);
        syncer.start();
    }

    @PreDestroy
    private void delete() {
        syncer.stop();
    }

}
