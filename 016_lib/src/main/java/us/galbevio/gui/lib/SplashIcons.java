/*
 * Loads the splash image and the 80-pixel application icon from the maps image resources once,
 * when the class initialises.
 */
package us.galbevio.gui.lib;

import javafx.scene.image.Image;

import us.galbevio.gui.views.maps.images.MapsImages;

public final class SplashIcons {

    public static final Image splashImage = FxUtil.loadImage(MapsImages.class, "splash.png");
    public static final Image iconImage = FxUtil.loadImage(MapsImages.class, "icon80.png");

}
