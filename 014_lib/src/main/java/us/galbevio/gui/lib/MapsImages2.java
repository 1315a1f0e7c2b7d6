/*
 * Exposes splash and icon images, each loaded once at class initialisation through
 * FxUtils.loadImage anchored on MapsImages.
 */
package us.galbevio.gui.lib;

import javafx.scene.image.Image;

import us.galbevio.gui.views.maps.images.MapsImages;

public final class MapsImages2 {

    public static final Image splashImage = FxUtils.loadImage(MapsImages.class, "splash.png");

    public static final Image iconImage = FxUtils.loadImage(MapsImages.class, "icon80.png");

}
