package us.galbevio.gui;

import javafx.scene.paint.Color;

/**
 * Colors shared by the views.
 */
public final class AppColors {

    /**
     * Marker drawn at the origin of the map coordinates.
     */
    public static final Color ORIGIN_MARKER = Color.WHITE;

    private AppColors() {
    }

}
