/*
 * Draws one joystick axis as a vertical gray track with an accent knob and white dot, labeled
 * underneath; setPosition slides the knob along the track.
 */
package us.galbevio.gui.lib;

import javafx.geometry.Pos;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;

final class AxisIndicator extends VBox {

    private Circle knob = new Circle(15, Palette.accent);
    private Circle dot = new Circle(5, Palette.white);
    private Rectangle track = new Rectangle(10, 90, Palette.gray);

    AxisIndicator(String name) {
        final StackPane center = new StackPane(track, knob, dot);
        // The knob and dot are unmanaged, so the StackPane does not re-center them; their centers
        // come only from the bindings below and from setPosition.
        dot.setManaged(false);
        knob.setManaged(false);
        knob.centerXProperty().bind(widthProperty().divide(2));
        dot.centerXProperty().bind(knob.centerXProperty());
        dot.centerYProperty().bind(knob.centerYProperty());

        setPrefWidth(30);
        setSpacing(15);
        setAlignment(Pos.CENTER);
        getChildren().addAll(center, new Text(name));
    }

    final void setPosition(double position) {
        // Maps position 1 to the top of the track and -1 to the bottom: with a height of 90, 1
        // gives 0, 0 gives 45 and -1 gives 90; values outside that range move the knob past the
        // track ends.
        knob.setCenterY(((1 - position) / 2) * track.getHeight());
    }

}
