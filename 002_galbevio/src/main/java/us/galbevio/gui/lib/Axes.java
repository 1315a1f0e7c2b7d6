package us.galbevio.gui.lib;

import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.paint.Material;
import javafx.scene.paint.PhongMaterial;
import javafx.scene.shape.Cylinder;
import javafx.scene.transform.Rotate;

/**
 * Class with various coordinate axes constructors
 *
 */
public final class Axes {

    /**
     * Creates an axes
     *
     * @param length length of the axes
     * @return javafx scene graph node
     */
    public static Node createAxes(double length) {
        // Thickness is one twentieth of the length with four divisions, so length 10 gives
        // thickness 0.5.
        return createAxes(length, length / 20, 4);
    }

    /**
     * Creates an axes
     *
     * @param length    length of the axes
     * @param thickness thickness of the axes
     * @param divisions resolution
     * @return javafx scene graph node
     */
    public static Node createAxes(double length, double thickness, int divisions) {
        // All three axes get the same length.
        return buildAxes(length, length, length, thickness, divisions);
    }

    /**
     * We want x to be red, y green, and z blue respectively
     */
    private static Material redMaterial = new PhongMaterial(Color.DARKRED);
    /**
     * Shared by every axes group that is built, so changing one material's color changes every
     * axes node.
     */
    private static Material greenMaterial = new PhongMaterial(Color.DARKGREEN);
    private static Material blueMaterial = new PhongMaterial(Color.BLUE);
    private static Material whiteMaterial = new PhongMaterial(Color.LIGHTGRAY);

    /**
     * A JavaFX cylinder is centered on the origin along Y. Each axis is rotated onto its direction
     * and then shifted by half its height, so it runs from the origin toward the positive end.
     */
    private static Node buildAxes(double xDimension, double yDimension, double zDimension, double thickness, int divisions) {
        // Center axes on the specified origin
        Cylinder xAxis = new Cylinder(thickness / 2, xDimension, divisions);
        xAxis.setMaterial(redMaterial);
        xAxis.setRotationAxis(Rotate.Z_AXIS);
        // Rotating 90 degrees about Z lays the Y-aligned cylinder along X.
        xAxis.setRotate(90);
        xAxis.setTranslateX(xAxis.getHeight() / 2);

        Cylinder yAxis = new Cylinder(thickness / 2, yDimension, divisions);
        yAxis.setMaterial(greenMaterial);
        // Y needs no rotation because the cylinder already lies along Y.
        yAxis.setTranslateY(yAxis.getHeight() / 2);

        Cylinder zAxis = new Cylinder(thickness / 2, zDimension, divisions);
        zAxis.setMaterial(blueMaterial);
        zAxis.setRotationAxis(Rotate.X_AXIS);
        // Rotating 90 degrees about X lays the cylinder along Z.
        zAxis.setRotate(90);
        zAxis.setTranslateZ(zAxis.getHeight() / 2);

        return new Group(xAxis, yAxis, zAxis);
    }

}
