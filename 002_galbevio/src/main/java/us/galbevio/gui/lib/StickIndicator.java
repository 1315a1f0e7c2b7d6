/*
 * Draws a two-axis stick as a gray disc with a black cross at its center, axis labels at the right
 * and top, and an accent dot that moveDot places from the two axis values.
 */
package us.galbevio.gui.lib;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;

final class StickIndicator extends StackPane {

    private Circle outer = new Circle(65, Palette.gray);
    private Circle dot = new Circle(20, Palette.accent);

    StickIndicator(String name1, String name2) {
        final Text t1 = new Text(name1);
        final Text t2 = new Text(name2);

        getChildren().addAll(outer, new Rectangle(20, 5, Color.BLACK), new Rectangle(5, 20, Color.BLACK), t1, t2, dot);
        // The dot is left unmanaged so layout never re-centers it; only moveDot positions it.
        dot.setManaged(false);
        StackPane.setAlignment(t1, Pos.CENTER_RIGHT);
        StackPane.setAlignment(t2, Pos.TOP_CENTER);
        StackPane.setMargin(t1, new Insets(10));
        StackPane.setMargin(t2, new Insets(10));
    }

    final void moveDot(double x, double y) {
        // Scales by the 65-pixel disc radius around the pane center: x = 1, y = 1 puts the dot 65
        // right and 65 up. The y value is negated because screen y grows downward.
        dot.setCenterX(getWidth() / 2 + (x * outer.getRadius()));
        dot.setCenterY(getHeight() / 2 + (-y * outer.getRadius()));
    }

}
