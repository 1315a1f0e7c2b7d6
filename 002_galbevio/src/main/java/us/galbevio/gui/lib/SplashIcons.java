/*
 * Loads the splash image and the icon80 image once, during class initialization, from resources
 * located relative to MapsImages.
 */
package us.galbevio.gui.lib;

import javafx.scene.image.Image;

import us.galbevio.gui.views.maps.images.MapsImages;

/**
 * Splash screen and icon images
 */
public final class SplashIcons {
    public static final Image splashImage = FxUtils.loadImage(MapsImages.class, "splash.png");
    public static final Image icon80Image = FxUtils.loadImage(MapsImages.class, "icon80.png");
}
