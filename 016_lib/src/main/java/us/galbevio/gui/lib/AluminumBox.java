/*
 * Builds a 15 by 72 by 35 box, shifts it back by half its depth, and, when the aluminum image
 * resource is found next to RimaPresenter, uses that image as the diffuse map of its Phong
 * material.
 */
package us.galbevio.gui.lib;

import java.net.URL;
import java.util.Optional;

import javafx.scene.image.Image;
import javafx.scene.paint.PhongMaterial;
import javafx.scene.shape.Box;

import us.galbevio.gui.views.rima.RimaPresenter;

public final class AluminumBox extends Box {

    public AluminumBox() {
        super(15, 72, 35);

        PhongMaterial material = new PhongMaterial();
        setMaterial(material);
        // Moving back by half the depth puts the front face at z = 0, so the 35-deep box spans z
        // from -35 to 0.
        setTranslateZ(-getDepth() / 2);

        Optional.ofNullable(RimaPresenter.class.getResource("assets/aluminum-light.jpg"))
                .map(URL::toExternalForm)
                .map(Image::new)
                .ifPresent(material::setDiffuseMap);
    }

}
