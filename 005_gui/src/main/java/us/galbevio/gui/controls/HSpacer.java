package us.galbevio.gui.controls;

import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;

/**
 * Empty region that takes all free width in an HBox, pushing the nodes after it to the right.
 */
public class HSpacer extends Region {

    public HSpacer() {
        HBox.setHgrow(this, Priority.ALWAYS);
    }

}
