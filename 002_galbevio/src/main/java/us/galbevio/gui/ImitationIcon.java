/*
 * Holds the imitation image, loaded once relative to ImitationView's class on first use.
 */
package us.galbevio.gui;

import javafx.scene.image.Image;

import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.views.imitation.ImitationView;

public final class ImitationIcon {
    public static final Image icon = FxUtils.loadImage(ImitationView.class,"images/imitation.png");
}
