/*
 * Static accessors returning the shared validation image, its back variant and the window icon
 * from the library image resource holders.
 */
package us.galbevio.gui.views.maps.images;

import javafx.scene.image.Image;

import us.galbevio.gui.lib.BackImageResources;
import us.galbevio.gui.lib.ImageResources;

public class MapsImages {

    public static Image getValidationImage() {
        return ImageResources.validationImage;
    }

    public static Image getValidationImageBack() {
        return BackImageResources.validationImageBack;
    }

    public static Image getIcon() {
        return ImageResources.icon;
    }
}
