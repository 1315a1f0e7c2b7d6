/*
 * Holds the scope icon, the splash image and the stylesheet URL, all resolved once from
 * ScopeView's resources when the class loads.
 */
package us.galbevio.gui;

import java.net.URL;
import java.util.Optional;

import javafx.scene.image.Image;

import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.views.scope.ScopeView;

@SuppressWarnings("ConstantConditions")
public final class ScopeIcons {

    public static final Image scopeIcon = FxUtils.loadImage(ScopeView.class, "images/scope_icon.png");
    public static final Image scopeSplash = FxUtils.loadImage(ScopeView.class, "images/scope_splash.png");
    /**
     * A missing scope.css makes class initialization fail with NoSuchElementException, so a null
     * path is never stored.
     */
    public static final String scopeCssPath = Optional.ofNullable(ScopeView.class.getResource("scope.css"))
            .map(URL::toExternalForm)
            .orElseThrow();

}
