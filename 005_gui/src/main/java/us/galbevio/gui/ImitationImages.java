/*
 * Holds the imitation image, loaded once from ImitationView's resources when the class first
 * initializes.
 */
package us.galbevio.gui;

import javafx.scene.image.Image;

import us.galbevio.gui.lib.ResourceImages;
import us.galbevio.gui.views.imitation.ImitationView;

public final class ImitationImages {

    public final static Image IMITATION_IMAGE = ResourceImages.load(ImitationView.class, "images/imitation.png");

}
