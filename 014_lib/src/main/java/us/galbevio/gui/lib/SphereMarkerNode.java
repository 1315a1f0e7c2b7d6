/*
 * Marker made of a radius-20 tip sphere and a radius-5 base sphere in one TransformGroup. The base
 * turns red when highlighted and blue otherwise.
 */
package us.galbevio.gui.lib;

import java.nio.IntBuffer;

import javafx.scene.Node;
import javafx.scene.image.PixelBuffer;
import javafx.scene.image.PixelFormat;
import javafx.scene.image.WritableImage;
import javafx.scene.paint.Color;
import javafx.scene.paint.Material;
import javafx.scene.paint.PhongMaterial;
import javafx.scene.shape.Sphere;

public final class SphereMarkerNode extends TransformGroup {

    public final Sphere tipSphere = new Sphere(20);
    private Sphere baseSphere;
    private boolean highlighted;
    /**
     * Materials are static, so every marker shares the same instances.
     */
    private static final Material redMaterial = new PhongMaterial(Color.RED);
    private static final Material blueMaterial = new PhongMaterial(Color.BLUE);

    /**
     * Azure diffuse colour plus a 1 by 1 image used as the diffuse map; the specular, bump and
     * self-illumination maps are null.
     */
    private static final PhongMaterial azureMaterial =
            new PhongMaterial(Color.AZURE, new WritableImage(
                    new PixelBuffer<>(1, 1, IntBuffer.allocate(1), PixelFormat.getIntArgbPreInstance())),
                    null, null, null);

    public SphereMarkerNode() {
        this.baseSphere = new Sphere(5.0D);
        this.highlighted = false;
        this.tipSphere.setMaterial(azureMaterial);
        this.baseSphere.setMaterial(blueMaterial);
        this.getChildren().addAll(new Node[]{this.tipSphere, this.baseSphere});
    }

    public final void setHighlighted(boolean highlighted) {
        // Only swaps the material when the state changes, so repeated calls with the same value do
        // nothing.
        if (highlighted != this.highlighted) {
            this.baseSphere.setMaterial(highlighted ? redMaterial : blueMaterial);
            this.highlighted = highlighted;
        }
    }
}
