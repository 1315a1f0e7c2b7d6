/*
 * Holds the scope application icon, loaded once relative to ScopeView's class and shared by
 * several windows.
 */
package us.galbevio.gui;

import javafx.scene.image.Image;

import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.views.scope.ScopeView;

public final class ScopeIcon {

    public static final Image icon = FxUtils.loadImage(ScopeView.class, "images/scope_256.png");

}
