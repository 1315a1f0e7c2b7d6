/*
 * Gathers shared styling and scene helpers for the maps views: pseudo classes, marker colors and
 * materials, a 3D axes group, a 2D image view factory, and the maps.css loader. Everything is
 * static, so every view shares the same color and material objects.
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

import us.galbevio.gui.AppColors;
import us.galbevio.gui.lib.Axes;
import us.galbevio.gui.lib.TransformGroup;
import us.galbevio.gui.lib.ColorPalette;

public class MapsCss {

    /**
     * Toggled on nodes through pseudoClassStateChanged; MapsPresenter uses STALE this way on the
     * connection LED.
     */
    public static final PseudoClass HIGHLIGHTED = PseudoClass.getPseudoClass("highlighted");
    public static final PseudoClass STALE = PseudoClass.getPseudoClass("stale");
    public static final PseudoClass SELECTED = PseudoClass.getPseudoClass("selected");

    public static final Color ORIGIN_MARKER_COLOR = AppColors.ORIGIN_MARKER;
    public static final Color WAYPOINT_COLOR = ColorPalette.colorAt(7);
    public static final Color WAYPOINT_COLOR_SELECTED = ColorPalette.colorAt(1);

    /**
     * These static materials are single instances, reused by every node that is given them.
     */
    public static final PhongMaterial MATERIAL_WAYPOINT = new PhongMaterial(WAYPOINT_COLOR);
    public static final PhongMaterial MATERIAL_WAYPOINT_SELECTED = new PhongMaterial(WAYPOINT_COLOR_SELECTED);

    /**
     * Size of the registration point markers.
     */
    public static final double REGISTRATION_NODE_SIZE = 10.0;

    public static TransformGroup createEndEffectorAxes3d() {
        return new TransformGroup(Axes.createAxes(15, 5, 10));
    }

    /**
     * Adds the view to the container and binds its fit size to the container's size, so the image
     * scales with the pane while preserveRatio keeps its aspect ratio.
     */
    public static ImageView createView2d(Pane container) {
        final var view = new ImageView();
        view.fitHeightProperty().bind(container.heightProperty());
        view.fitWidthProperty().bind(container.widthProperty());
        view.setPreserveRatio(true);
        container.getChildren().add(view);

        // Flip the image vertically
        view.setRotationAxis(Rotate.X_AXIS);
        view.setRotate(180.0);

        return view;
    }

    /**
     * Resolves maps.css relative to the MapsView class; if it is missing, orElseThrow throws
     * NoSuchElementException before any stylesheet is added.
     */
    public static void addMapsCss(Parent root) {
        root.getStylesheets().add(Optional.ofNullable(MapsView.class.getResource("maps.css"))
                .map(URL::toExternalForm)
                .orElseThrow());
    }


}
