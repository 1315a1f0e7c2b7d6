/*
 * Gathers shared styling for the maps views: pseudo-classes for CSS states, waypoint colors taken
 * from the first two LineColors entries with matching 3D materials, and small factories for an
 * end-effector axes node, a 2D image view and the maps stylesheet.
 */
package us.galbevio.gui.views.maps;

import java.net.URL;
import java.util.Optional;

import javafx.css.PseudoClass;
import javafx.scene.Parent;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.paint.PhongMaterial;
import javafx.scene.transform.Rotate;

import us.galbevio.gui.Theme;
import us.galbevio.gui.lib.Axes;
import us.galbevio.gui.lib.LineColors;
import us.galbevio.gui.lib.ModelNode;

public class MapsCss {

    public static final PseudoClass HIGHLIGHTED = PseudoClass.getPseudoClass("highlighted");
    public static final PseudoClass STALE = PseudoClass.getPseudoClass("stale");
    public static final PseudoClass SELECTED = PseudoClass.getPseudoClass("selected");

    public static final Color ORIGIN_MARKER_COLOR = Theme.bgColor;
    public static final Color WAYPOINT_COLOR = LineColors.colorFor(0).get();
    public static final Color WAYPOINT_COLOR_SELECTED = LineColors.colorFor(1).get();
    /**
     * The materials are static and shared, so every waypoint using one changes together if that
     * material's color is altered.
     */
    public static final PhongMaterial MATERIAL_WAYPOINT = new PhongMaterial(WAYPOINT_COLOR);
    public static final PhongMaterial MATERIAL_WAYPOINT_SELECTED = new PhongMaterial(WAYPOINT_COLOR_SELECTED);

    public static final double REGISTRATION_NODE_SIZE = 10;

    public static ModelNode createEndEffectorAxes3d() {
        ModelNode node = new ModelNode(Axes.build(15, 5, 10));
        return node;
    }

    public static ImageView createView2d(Pane imagePane) {
        ImageView imageView = new ImageView();
        // The fit size follows the pane while the ratio is kept, so the image scales to fit inside
        // the pane.
        imageView.fitHeightProperty().bind(imagePane.heightProperty());
        imageView.fitWidthProperty().bind(imagePane.widthProperty());
        imageView.setPreserveRatio(true);
        imagePane.getChildren().add(imageView);
        // Rotating 180 degrees about the X axis flips the image upside down.
        imageView.setRotationAxis(Rotate.X_AXIS);
        imageView.setRotate(180);
        return imageView;
    }

    public static void addMapsCss(Parent parent) {
        // The stylesheet is looked up next to MapsView. If it is missing, orElseThrow raises
        // NoSuchElementException instead of adding a null entry.
        parent.getStylesheets().add(Optional.ofNullable(MapsView.class.getResource("maps.css"))
                .map(URL::toExternalForm)
                .orElseThrow());
    }

}
