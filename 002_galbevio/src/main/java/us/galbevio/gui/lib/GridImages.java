package us.galbevio.gui.lib;

import javafx.scene.image.Image;

import us.galbevio.gui.views.maps.images.MapsImages;

/**
 * Grid image used by the maps views
 */
public final class GridImages {
    /**
     * Set once in the static block below, when the class is first used.
     */
    public static final Image gridImage;

    static {
        // loaded, but the result is not kept
        FxUtils.loadImage(MapsImages.class, "colors3x3.png");
        gridImage = FxUtils.loadImage(MapsImages.class, "grid3x3.png");
    }
}
