/*
 * Labeled circle that shows a button as on or off.
 */
package us.galbevio.gui.lib;

import javafx.scene.layout.StackPane;
import javafx.scene.shape.Circle;
import javafx.scene.text.Text;

final class StatusIndicator extends StackPane {

    StatusIndicator(String description) {
        circle = new Circle(20, UiColors.GRAY);
        this.getChildren().addAll(circle, new Text(description));
    }

    final void setState(double value) {
        // Only exactly 1.0 turns it blue; 0, 0.5 or NaN all leave it gray.
        circle.setFill(value == 1.0 ? UiColors.BLUE : UiColors.GRAY);
    }

    private final Circle circle;

}
