/*
 * Holds the observable, time-sorted waypoint list for the editor and the counts derived from it. A
 * list listener keeps the waypoint and joint counts current, attaches setDirty as the change
 * callback of added waypoints and detaches it from removed ones, then marks the list dirty.
 * Setting dirty to true sorts the list by time. A WaypointListUpdater animation timer is given
 * this list, started after construction and stopped before destruction, and updateActions collects
 * consumers registered for list updates.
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

import us.galbevio.gui.lib.HandlerUtils;
import us.galbevio.gui.lib.WaypointListUpdater;

public class WaypointList {

    public void add(Waypoint waypoint) {
        waypoints.add(waypoint);
    }

    public ObservableList<Waypoint> getList() {
        return waypoints;
    }

    ///////////////////
    // Properties
    ///////////////////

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

    // Setters

    public void addOnUpdate(Consumer<List<Waypoint>> consumer) {
        // Consumers are appended in registration order and never removed.
        updateActions.add(HandlerUtils.nonNull(consumer));
    }

    public void setDirty() {
        // Setting true while already true fires no change event, so the sort runs only on a
        // false-to-true transition.
        dirty.set(true);
    }

    ///////////////////
    // Construction
    ///////////////////

    public WaypointList() {
        // Set up listeners
        waypoints.addListener((ListChangeListener<Waypoint>) change -> {
            // Update properties
            numWaypoints.set(waypoints.size());
            // The joint count follows the first waypoint only.
            numJoints.set(waypoints.isEmpty() ? 0 : waypoints.get(0).getNumJoints());

            // Attach change callbacks to added elements, clear them on removed ones
            while (change.next()) {
                if (change.wasAdded()) {
                    change.getAddedSubList().forEach((waypoint -> {
                        // Any later edit of the waypoint marks the list dirty, which can re-sort
                        // it.
                        waypoint.setOnChange(setDirty);
                    }));
                } else if (change.wasRemoved()) {
                    // Clearing the callback stops removed waypoints from dirtying a list they no
                    // longer belong to.
                    change.getRemoved().forEach(Waypoint::clearOnChange);
                }
            }

            // Propagate changes last: the sort it may start reorders the list that this change's
            // added sub-lists still read.
            setDirty();
        });

        // Keep waypoints sorted by time once marked dirty
        dirty.addListener((observableValue, oldValue, newValue) -> {
            // FXCollections.sort fires a permutation change that re-enters the list listener and
            // calls setDirty again; while dirty stays true, that second call fires nothing.
            if (newValue == Boolean.TRUE) {
                FXCollections.sort(waypoints, Comparator.comparingDouble(Waypoint::getTime));
            }
        });
    }

    ///////////////////
    // Members
    ///////////////////

    public final ObservableList<Waypoint> waypoints = FXCollections.observableArrayList();
    private final IntegerProperty numWaypoints = new SimpleIntegerProperty(0);
    private final IntegerProperty numJoints = new SimpleIntegerProperty(0);
    public final BooleanProperty dirty = new SimpleBooleanProperty(false);
    public final List<Consumer<List<Waypoint>>> updateActions = new ArrayList<>();
    /**
     * One shared Runnable, so every waypoint gets the same callback instance.
     */
    private final Runnable setDirty = this::setDirty;
    private AnimationTimer syncer;

    ///////////////////
    // Set Up Background Process
    ///////////////////

    @PostConstruct
    private void init() {
        // Runs only when a container honours PostConstruct; a list created with plain new has no
        // syncer.
        syncer = new WaypointListUpdater(this);
        syncer.start();
    }

    @PreDestroy
    private void delete() {
        syncer.stop();
    }

}
