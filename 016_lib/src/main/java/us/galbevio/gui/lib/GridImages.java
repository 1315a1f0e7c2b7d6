/*
 * Loads the grid image and a colour header image from the maps image resources once, when the
 * class initialises.
 */
package us.galbevio.gui.lib;

import javafx.scene.image.Image;

import us.galbevio.gui.views.maps.images.MapsImages;

public final class GridImages {

    private static final Image headerImage = FxUtil.loadImage(MapsImages.class, "colors3x3.png");

    public static final Image gridImage = FxUtil.loadImage(MapsImages.class, "grid3x3.png");

}
