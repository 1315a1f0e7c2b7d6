/*
 * Round joystick widget: a gray disc with a center cross, two axis labels, and a blue dot placed
 * by setPosition.
 */
package us.galbevio.gui.lib;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;

final class JoystickPad extends StackPane {

    JoystickPad(String description1, String description2) {

        // Outer Circle
        outerCircle = new Circle(65, UiColors.GRAY);
        super.getChildren().add(outerCircle);

        // Axes
        super.getChildren()
                .add(new Rectangle(20, 5, Color.BLACK));
        super.getChildren()
                .add(new Rectangle(5, 20, Color.BLACK));

        // Custom text
        Text text1 = new Text(description1);
        Text text2 = new Text(description2);
        super.getChildren().addAll(text1, text2);

        // Position dot
        dot = new Circle(20, UiColors.BLUE);
        // The dot is unmanaged, so the StackPane does not center it; only setPosition places it.
        dot.setManaged(false);
        super.getChildren().add(dot);

        // Layout
        StackPane.setAlignment(text1, Pos.CENTER_RIGHT);
        StackPane.setAlignment(text2, Pos.TOP_CENTER);
        StackPane.setMargin(text1, new Insets(10));
        StackPane.setMargin(text2, new Insets(10));

    }

    final void setPosition(double x, double y) {
        // The position is scaled by the disc radius of 65 around the pane center, with y negated
        // because screen y grows downward. Example: on a 150 by 150 pane, x 1 and y 1 put the dot
        // at 140, 10. The current size is read here, so resizing does not move the dot until the
        // next call.
        dot.setCenterX(getWidth() / 2 + x * outerCircle.getRadius());
        dot.setCenterY(getHeight() / 2 + -y * outerCircle.getRadius());
    }

    private Circle outerCircle;
    private Circle dot;

}
