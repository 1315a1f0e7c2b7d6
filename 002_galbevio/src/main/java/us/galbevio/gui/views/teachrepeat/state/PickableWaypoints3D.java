/*
 * Shows one 3D marker per Cartesian sample and lets a mouse pick map back to a sample index.
 * update resizes the child list to the sample count and moves each marker. The pickedIndex
 * listener moves the highlight from the old child to the new one; -1 or any index outside the
 * children highlights nothing. Every child is treated as a HighlightMarker.
 */
package us.galbevio.gui.views.teachrepeat.state;

import java.util.function.IntConsumer;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.event.EventHandler;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

import us.galbevio.gui.lib.TransformGroup;
import us.galbevio.gui.lib.HighlightMarker;

public class PickableWaypoints3D extends Group {

    IntegerProperty pickedIndex = new SimpleIntegerProperty(-1);
    public IntegerProperty pickedIndexProperty() {
        return pickedIndex;
    }

    public PickableWaypoints3D() {
        pickedIndex.addListener((observable, oldValue, newValue) -> {
            int oldIdx = oldValue.intValue();
            if (oldIdx >= 0 && oldIdx < getChildren().size()) {
                ((HighlightMarker) getChildren().get(oldIdx)).setHighlighted(false);
            }
            int newIdx = newValue.intValue();
            if (newIdx >= 0 && newIdx < getChildren().size()) {
                ((HighlightMarker) getChildren().get(newIdx)).setHighlighted(true);
            }
        });
    }

    /**
     * Updates marker poses given new sample values
     *
     * @param waypoints new waypoints to display in space
     */
    public void update(final ForwardKinematicsSampler waypoints) {
        final int numSamples = waypoints.getNumSamples();

        if (numSamples == 0) {
            setVisible(false);
            return;
        }

        // The listener fires only when the index changes, so after markers are added or removed
        // the highlight is re-applied here from pickedIndex.
        if (!isVisible() || getChildren().size() != numSamples) {
            setVisible(true);

            while (getChildren().size() < numSamples) {
                getChildren().add(new HighlightMarker());
            }

            // Extra markers are removed from the end, so the indices of the remaining markers stay
            // aligned with samples.
            while (getChildren().size() > numSamples) {
                getChildren().remove(getChildren().size() - 1);
            }

            int picked = pickedIndex.get();
            for (int i = 0; i < numSamples; i++) {
                HighlightMarker marker = (HighlightMarker) getChildren().get(i);
                marker.setHighlighted(picked == i);
            }
        }

        // Poses are refreshed on every call even when the marker set is unchanged; children are
        // cast to TransformGroup and assumed to be HighlightMarker instances.
        waypoints.forEachCartesianSample((sample, time, x, y, z) -> {
            ((TransformGroup) getChildren().get(sample)).setPoseMeters(1, 0, 0, 0, x, y, z);
        });
    }

    public EventHandler<? super MouseEvent> getPickHandler(IntConsumer sampleIndexSelected) {
        return event -> {

            // idx follows the child's position, which matches the sample index set by update; the
            // callback receives the position of the marker whose large sphere was hit and is not
            // called when the hit node is none of them.
            int idx = 0;
            Node node = event.getPickResult().getIntersectedNode();
            for (Node child : getChildren()) {
                if (node == ((HighlightMarker) child).largeSphere) {
                    sampleIndexSelected.accept(idx);
                }
                idx++;
            }

        };
    }
}
