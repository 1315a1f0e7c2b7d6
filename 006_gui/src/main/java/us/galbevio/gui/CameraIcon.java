/*
 * Holds the camera picture, loaded once when this class is first used, for use as a window icon.
 */
package us.galbevio.gui;

import javafx.scene.image.Image;

import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.views.scope.ScopeView;

public final class CameraIcon {

    public static final Image cameraImage = FxUtil.loadImage(ScopeView.class, "images/camera.png");

}
