/*
 * Holds the imitation picture, read once from ImitationView's resources when this class is first
 * used.
 */
package us.galbevio.gui;

import javafx.scene.image.Image;

import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.views.imitation.ImitationView;

public final class ImitationIcon {

    public static final Image imitationImage = FxUtil.loadImage(ImitationView.class, "images/imitation.png");

}
