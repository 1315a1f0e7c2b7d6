/*
 * Single-axis indicator: a gray track with a blue dot whose height shows the value.
 */
package us.galbevio.gui.lib;

import javafx.geometry.Pos;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;

final class VerticalBar extends VBox {

    VerticalBar(String description) {

        // Track
        track = new Rectangle(10, 90, UiColors.GRAY);
        valueDot = new Circle(15, UiColors.BLUE);
        centerDot = new Circle(5, UiColors.WHITE);
        StackPane value = new StackPane(track, valueDot, centerDot);
        centerDot.setManaged(false);
        // Both dots are unmanaged, so their positions come only from the bindings and setValue.
        valueDot.setManaged(false);

        // Center horizontally, keep center dot on the value dot
        valueDot.centerXProperty().bind(widthProperty().divide(2));
        // valueDot's x center follows half of this bar's width, which is 15 at the preferred
        // width, and the white center dot follows valueDot on both axes.
        centerDot.centerXProperty().bind(valueDot.centerXProperty());
        centerDot.centerYProperty().bind(valueDot.centerYProperty());

        // Layout
        this.setPrefWidth(30);
        this.setSpacing(15);
        this.setAlignment(Pos.CENTER);
        this.getChildren().addAll(value, new Text(description));

    }

    final void setValue(double pos) {
        // Maps 1 to the top of the 90-pixel track, 0 to 45 and -1 to 90; the track height is read
        // on each call.
        valueDot.setCenterY(((1.0 - pos) / 2) * track.getHeight());
    }

    private Circle valueDot;
    private Circle centerDot;
    private Rectangle track;

}
