/*
 * Loads the scope icon and splash image once, at class initialization, and resolves the scope.css
 * URL. A missing stylesheet makes orElseThrow fail during initialization, so the class cannot
 * load.
 */
package us.galbevio.gui;

import java.net.URL;
import java.util.Optional;

import javafx.scene.image.Image;

import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.views.scope.ScopeView;

public final class ScopeImages {
    public static final Image ICON = FxUtils.loadImage(ScopeView.class, "images/scope_icon.png");
    public static final Image SPLASH = FxUtils.loadImage(ScopeView.class, "images/scope_splash.png");
    public static final String STYLESHEET = Optional.ofNullable(ScopeView.class.getResource("scope.css"))
            .map(URL::toExternalForm).orElseThrow();

}
