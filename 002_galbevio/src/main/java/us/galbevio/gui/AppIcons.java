package us.galbevio.gui;

import javafx.scene.image.Image;

import us.galbevio.gui.lib.FxUtils;

/**
 * Window icon of the programs started for Scope (log viewers, viewers), loaded once.
 */
public final class AppIcons {

    public static final Image icon = FxUtils.loadImage(AppIcons.class, "views/scope/images/scope_256.png");

    private AppIcons() {
    }

}
