/*
 * Shows one TargetMarker per Cartesian sample of a ForwardKinematicsSampler inside a JavaFX group
 * and tracks which marker is picked. update resizes the child list to the sample count and moves
 * each marker to its sample position. pickedIndex drives highlighting through a listener, and
 * getPickHandler maps a mouse hit on a marker's large sphere back to its child index. Every child
 * must be a TargetMarker, since both the listener and the pick handler cast them.
 */
package us.galbevio.gui.views.teachrepeat.state;

import java.util.function.IntConsumer;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.event.EventHandler;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

import us.galbevio.gui.lib.ModelNode;
import us.galbevio.gui.lib.TargetMarker;

public class PickableWaypoints3D extends Group {

    public IntegerProperty pickedIndexProperty() {
        return pickedIndex;
    }

    /**
     * -1 means nothing is picked; any index outside the child list highlights nothing.
     */
    IntegerProperty pickedIndex = new SimpleIntegerProperty(-1);

    public PickableWaypoints3D() {
        pickedIndex.addListener((observableValue, oldIndex, newIndex) -> {
            int index = oldIndex.intValue();
            // The bounds checks let a stored index outlive a shrink of the marker list without
            // failing.
            if (index >= 0 && index < getChildren().size()) {
                ((TargetMarker) getChildren().get(index)).setHighlighted(false);
            }
            index = newIndex.intValue();
            if (index >= 0 && index < getChildren().size()) {
                ((TargetMarker) getChildren().get(index)).setHighlighted(true);
            }
        });
    }

    public void update(ForwardKinematicsSampler sampler) {
        int numItems = sampler.getNumSamples();
        // With no samples the group is hidden, but its markers are kept for later reuse.
        if (numItems == 0) {
            setVisible(false);
            return;
        }

        // Highlights are reapplied only when the group reappears or its size changes, so that
        // added markers get the current pick.
        if (!isVisible() || getChildren().size() != numItems) {
            setVisible(true);
            while (getChildren().size() < numItems) {
                getChildren().add(new TargetMarker());
            }
            while (getChildren().size() > numItems) {
                getChildren().remove(getChildren().size() - 1);
            }
            int highlight = pickedIndex.get();
            for (int i = 0; i < numItems; i++) {
                ((TargetMarker) getChildren().get(i)).setHighlighted(highlight == i);
            }
        }
        // Only the position comes from the sample; the first four pose arguments are the same
        // constants for every marker.
        sampler.forEachCartesianSample((i, time, x, y, z) -> {
            ((ModelNode) getChildren().get(i)).setPose(1, 0, 0, 0,
                    x, y, z);
        });
    }

    public EventHandler<? super MouseEvent> getPickHandler(IntConsumer indexConsumer) {
        return mouseEvent -> {
            // Compares by identity against each marker's large sphere, so a hit on any other node
            // reports no index.
            Node picked = mouseEvent.getPickResult().getIntersectedNode();
            int i = 0;
            for (Node node : getChildren()) {
                if (picked == ((TargetMarker) node).largeSphere) {
                    indexConsumer.accept(i);
                }
                i++;
            }
        };
    }

}
