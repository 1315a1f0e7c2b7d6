package us.galbevio.gui.lib;

import javafx.scene.Group;
import javafx.scene.paint.Color;
import javafx.scene.paint.PhongMaterial;
import javafx.scene.shape.Sphere;

/**
 * The registration waypoints of a map request (their positions, in the grid's order), drawn as
 * spheres in the millimetre scene.
 */
public class WaypointSet {

    public static WaypointSet of(RegistrationGrid grid) {
        // Six floats per waypoint, its translation first
        final int count = Math.min(grid.numRows * grid.numCols, grid.values.length() / 6);
        final float[] positions = new float[count * 3];
        for (int i = 0; i < count; i++)
            for (int k = 0; k < 3; k++)
                positions[3 * i + k] = grid.values.get(6 * i + k);
        return new WaypointSet(positions);
    }

    private WaypointSet(float[] positions) {
        this.positions = positions;
    }

    public void setDefaultStyle(Color color, double size) {
        this.color = color;
        this.size = size;
    }

    public Group createRenderNode() {
        final Group group = new Group();
        final PhongMaterial material = new PhongMaterial(color);
        for (int i = 0; i < positions.length; i += 3) {
            final Sphere sphere = new Sphere(size / 2);
            sphere.setMaterial(material);
            // Meters to the scene's millimetres
            sphere.setTranslateX(positions[i] * 1000.0);
            sphere.setTranslateY(positions[i + 1] * 1000.0);
            sphere.setTranslateZ(positions[i + 2] * 1000.0);
            group.getChildren().add(sphere);
        }
        return group;
    }

    private final float[] positions;
    private Color color = Color.GRAY;
    private double size = 5;

}
