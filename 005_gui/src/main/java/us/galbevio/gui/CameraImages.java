/*
 * Holds the camera image, loaded once from ScopeView's resources when the class first initializes.
 */
package us.galbevio.gui;

import javafx.scene.image.Image;

import us.galbevio.gui.lib.ResourceImages;
import us.galbevio.gui.views.scope.ScopeView;

public final class CameraImages {

    public final static Image CAMERA_IMAGE = ResourceImages.load(ScopeView.class, "images/camera.png");

}
