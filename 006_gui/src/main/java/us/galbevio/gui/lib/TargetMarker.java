/*
 * Builds a 3D target marker from a 20-unit azure sphere around a 5-unit sphere whose colour shows
 * highlighting: blue normally, red when highlighted. The materials are static, so every marker
 * shares them.
 */
package us.galbevio.gui.lib;

import java.nio.IntBuffer;

import javafx.scene.image.PixelBuffer;
import javafx.scene.image.PixelFormat;
import javafx.scene.image.WritableImage;
import javafx.scene.paint.Color;
import javafx.scene.paint.Material;
import javafx.scene.paint.PhongMaterial;
import javafx.scene.shape.Sphere;

public final class TargetMarker extends ModelNode {

    public final Sphere largeSphere = new Sphere(20f);
    private Sphere smallSphere = new Sphere(5f);
    private boolean highlighted = false;

    private static final Material redMaterial = new PhongMaterial(Color.RED);
    private static final Material blueMaterial = new PhongMaterial(Color.BLUE);
    /**
     * The diffuse map is a 1x1 writable image on a freshly allocated int buffer, so its single
     * pixel starts as zero; the three nulls leave the other maps unset.
     */
    private static final PhongMaterial azureMaterial = new PhongMaterial(Color.AZURE,
            new WritableImage(new PixelBuffer<IntBuffer>(1,
                    1,
                    IntBuffer.allocate(1),
                    PixelFormat.getIntArgbPreInstance())),
            null, null, null);

    public TargetMarker() {
        largeSphere.setMaterial(azureMaterial);
        smallSphere.setMaterial(blueMaterial);
        // Neither sphere is moved, so the small one sits at the centre of the large one.
        getChildren().addAll(largeSphere, smallSphere);
    }

    /**
     * Skips the material swap when the state is unchanged; only the small sphere changes, and the
     * large one keeps its azure material.
     */
    public final void setHighlighted(final boolean highlighted) {
        if (highlighted != this.highlighted) {
            smallSphere.setMaterial(highlighted? redMaterial : blueMaterial);
            this.highlighted = highlighted;
        }
    }

}
