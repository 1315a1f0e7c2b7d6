/*
 * Groups a large marker sphere and a small cursor sphere, and switches the cursor between blue and
 * red as its highlighted state changes. The three materials are static, so every instance shares
 * them.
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

public final class SphereMarkerPane extends TransformGroup {

    public SphereMarkerPane() {
        markerSphere.setMaterial(DEFAULT_MATERIAL);
        cursorSphere.setMaterial(BLUE_MATERIAL);
        getChildren().addAll(markerSphere, cursorSphere);
    }

    public final void setHighlighted(boolean highlight) {
        // The material is replaced only when the state actually changes, so repeated calls with
        // the same value do nothing.
        if (highlight != highlighted) {
            cursorSphere.setMaterial(highlight ? RED_MATERIAL : BLUE_MATERIAL);
            highlighted = highlight;
        }
    }

    private boolean highlighted = false;

    /**
     * Public, so callers can move or restyle the marker independently of the cursor.
     */
    public final Sphere markerSphere = new Sphere(20);

    private Sphere cursorSphere = new Sphere(5);

    private final static Material RED_MATERIAL = new PhongMaterial(Color.RED);

    private final static Material BLUE_MATERIAL = new PhongMaterial(Color.BLUE);

    /**
     * Azure diffuse colour combined with a 1 by 1 writable image as the diffuse map; the specular,
     * bump and self-illumination maps are left null.
     */
    private final static PhongMaterial DEFAULT_MATERIAL = new PhongMaterial(
            Color.AZURE, new WritableImage(new PixelBuffer<>(1, 1, IntBuffer.allocate(1), PixelFormat.getIntArgbPreInstance())),
            null, null, null);

}
