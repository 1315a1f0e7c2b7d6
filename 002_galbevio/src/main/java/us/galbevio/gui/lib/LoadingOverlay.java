/*
 * Shows a progress indicator over a root pane while the public loading property is true and
 * removes it when the property is false. Both a change of loading and attachTo call update, so
 * loading may be set before or after attaching.
 */
package us.galbevio.gui.lib;

import java.util.Optional;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

public class LoadingOverlay {

    public LoadingOverlay() {
        loading.addListener(observable -> update());
    }

    public final LoadingOverlay attachTo(Pane root) {
        // If loading is true before attachTo is called, the overlay is shown once root is set here.
        this.root = root;
        update();
        return this;
    }

    private void update() {
        if (loading.get() && root != null) {
            // The contains check keeps repeated updates from adding the overlay twice.
            if (!root.getChildren().contains(overlay)) {
                root.getChildren().add(overlay);
            }
        } else {
            // Removal goes through the overlay's current parent, which need not be root, and does
            // nothing when the overlay has no parent.
            Optional.ofNullable(overlay.getParent())
                    .map(o -> (Pane) o)
                    .map(Pane::getChildren)
                    .ifPresent(c -> c.remove(overlay));
        }
    }

    private Pane root = null;
    private StackPane overlay = FxUtils.anchorFill(new StackPane(new ProgressIndicator()));
    public BooleanProperty loading = new SimpleBooleanProperty(false);

}
