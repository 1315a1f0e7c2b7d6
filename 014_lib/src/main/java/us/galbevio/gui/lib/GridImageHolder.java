/*
 * Holds the grid image, loaded once in a static block through FxUtils.loadImage with MapsImages as
 * the anchor class.
 */
package us.galbevio.gui.lib;

import javafx.scene.image.Image;

import us.galbevio.gui.views.maps.images.MapsImages;

public final class GridImageHolder {

    public static final Image gridImage;

    static {
        FxUtils.loadImage(MapsImages.class, "colors3x3.png");
        gridImage = FxUtils.loadImage(MapsImages.class, "grid3x3.png");
    }

}
