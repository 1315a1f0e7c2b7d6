/*
 * Shows one joystick button as a labeled circle that is accent-colored when pressed and gray
 * otherwise.
 */
package us.galbevio.gui.lib;

import javafx.scene.layout.StackPane;
import javafx.scene.shape.Circle;
import javafx.scene.text.Text;

final class ButtonIndicator extends StackPane {

    private final Circle circle = new Circle(20, Palette.gray);

    ButtonIndicator(String name) {
        getChildren().addAll(circle, new Text(name));
    }

    final void setActive(double isActive) {
        // Only exactly 1 counts as pressed; 0, 0.5 and NaN all leave the circle gray.
        circle.setFill(isActive == 1 ? Palette.accent : Palette.gray);
    }

}
