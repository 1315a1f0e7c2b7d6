/*
 * Builds a marker from a radius-20 sphere and a radius-5 sphere in one group. setHighlighted
 * switches the inner sphere between red and blue materials. All three materials are static, so
 * every marker shares the same instances.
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

/**
 * A sphere marker whose inner sphere turns red when highlighted
 */
public final class HighlightMarker extends TransformGroup {
    public HighlightMarker() {
        largeSphere.setMaterial(azureMaterial);
        smallSphere.setMaterial(blueMaterial);
        getChildren().addAll(largeSphere, smallSphere);
    }

    /**
     * Updates the marker appearance
     */
    public final void setHighlighted(boolean highlight) {
        // The material is replaced only when the state changes, so repeated calls with the same
        // value do nothing.
        if(highlight != highlighted) {
            smallSphere.setMaterial(highlight ? redMaterial : blueMaterial);
            highlighted = highlight;
        }
    }

    // ---------------- State -------------------

    private boolean highlighted = false;
    public final Sphere largeSphere = new Sphere(20);
    private Sphere smallSphere = new Sphere(5);
    private static final Material redMaterial = new PhongMaterial(Color.RED);
    private static final Material blueMaterial = new PhongMaterial(Color.BLUE);
    /**
     * The diffuse map is a one-pixel writable image over a one-int buffer, and the specular, bump
     * and self-illumination maps are left null.
     */
    private static final PhongMaterial azureMaterial = new
            PhongMaterial(Color.AZURE,new
            WritableImage(new PixelBuffer<>(1,1, IntBuffer.allocate(1), PixelFormat.getIntArgbPreInstance())),
            null,null,null);
}
