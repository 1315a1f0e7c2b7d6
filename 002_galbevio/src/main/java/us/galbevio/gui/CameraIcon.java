/*
 * Holds the camera image, loaded once from resources relative to ScopeView's class when this class
 * is first initialized.
 */
package us.galbevio.gui;

import javafx.scene.image.Image;

import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.views.scope.ScopeView;

public final class CameraIcon {

    public static final Image icon = FxUtils.loadImage(ScopeView.class, "images/camera.png");

}
