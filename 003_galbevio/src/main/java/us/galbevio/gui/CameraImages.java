/*
 * Loads the camera icon image once, at class initialization, from ScopeView's resources.
 */
package us.galbevio.gui;

import javafx.scene.image.Image;

import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.views.scope.ScopeView;

public final class CameraImages {

    public static final Image IMAGE = FxUtils.loadImage(ScopeView.class, "images/camera.png");

}
