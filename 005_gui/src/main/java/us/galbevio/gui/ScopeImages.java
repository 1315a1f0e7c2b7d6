/*
 * Holds the scope icon and splash images, loaded from ScopeView's resources on class
 * initialization; XyzViewer uses the icon for its window.
 */
package us.galbevio.gui;

import javafx.scene.image.Image;

import us.galbevio.gui.lib.ResourceImages;
import us.galbevio.gui.views.scope.ScopeView;

public final class ScopeImages {

    public final static Image SCOPE_ICON = ResourceImages.load(ScopeView.class, "images/scope_icon.png");
    public final static Image SCOPE_SPLASH = ResourceImages.load(ScopeView.class, "images/scope_splash.png");

}
