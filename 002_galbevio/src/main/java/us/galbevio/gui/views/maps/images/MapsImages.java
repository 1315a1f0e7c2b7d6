/*
 * Static accessors for the MAPS view images: the shared splash image for validation, a grid image
 * as its backdrop, and the application icon.
 */
package us.galbevio.gui.views.maps.images;

import javafx.scene.image.Image;

import us.galbevio.gui.lib.GridImages;
import us.galbevio.gui.lib.SplashIcons;

public class MapsImages {

    public static Image getValidationImage() {
        return SplashIcons.splashImage;
    }

    public static Image getValidationImageBack() {
        return GridImages.gridImage;
    }

    public static Image getIcon() {
        return SplashIcons.icon80Image;
    }

}
