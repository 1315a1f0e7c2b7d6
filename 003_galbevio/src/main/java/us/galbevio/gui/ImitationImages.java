/*
 * Loads the imitation image once, at class initialization, from resources next to ImitationView.
 */
package us.galbevio.gui;

import javafx.scene.image.Image;

import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.views.imitation.ImitationView;

public final class ImitationImages {
        public static final Image IMAGE = FxUtils.loadImage(ImitationView.class, "images/imitation.png");
    }
