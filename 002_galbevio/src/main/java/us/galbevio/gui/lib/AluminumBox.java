/*
 * Builds a 15 by 72 by 35 box with a Phong material, shifted back by half its depth, and applies
 * the aluminum texture only when the image resource is found.
 */
package us.galbevio.gui.lib;

import java.net.URL;
import java.util.Optional;

import javafx.scene.image.Image;
import javafx.scene.paint.PhongMaterial;
import javafx.scene.shape.Box;

import us.galbevio.gui.views.rima.RimaPresenter;

/**
 * The part is a generic aluminum box
 */
public final class AluminumBox extends Box {
    public AluminumBox() {
        super(15, 72, 35);
        PhongMaterial material = new PhongMaterial();
        setMaterial(material);
        // The box is centered on the origin, so with depth 35 this moves its z span from
        // -17.5..17.5 to -35..0.
        setTranslateZ(-getDepth()/2.0);

        // Optionally add a texture

        Optional.ofNullable(RimaPresenter.class.getResource("assets/aluminum-light.jpg"))
                .map(URL::toExternalForm)
                .map(Image::new)
                .ifPresent(material::setDiffuseMap);
    }
}
