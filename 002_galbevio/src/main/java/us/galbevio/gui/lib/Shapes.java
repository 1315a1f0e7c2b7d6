package us.galbevio.gui.lib;

import javafx.geometry.Point3D;
import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.paint.PhongMaterial;
import javafx.scene.shape.Cylinder;
import javafx.scene.shape.Sphere;
import javafx.scene.transform.Rotate;
import javafx.scene.transform.Translate;

/**
 * Factory class for creating primitive shapes
 *
 */
public final class Shapes {

    /**
     * Origin point to reuse as cylinder start
     */
    private static final Point3D ORIGIN = new Point3D(0, 0, 0);

    /**
     * Creates a sphere of the specified color
     *
     * @param color of sphere
     * @return sphere
     */
    public static Sphere createSphere(Color color) {
        // The radius is fixed at 3 scene units, whatever the color.
        Sphere sphere = new Sphere(3);
        sphere.setMaterial(new PhongMaterial(color));
        return sphere;
    }

    /**
     * Creates a cylinder connecting the specified points
     *
     * @param start    point to create from
     * @param end      point to move to
     * @param diameter width of cylinder
     * @return line
     */
    public static Cylinder createCylinder(Point3D start, Point3D end, double diameter) {

        // Default yAxis since the default cylinder is centered around it
        Point3D yAxis = new Point3D(0, 1, 0);
        // The cylinder is centered at the midpoint, with height equal to the distance between the
        // two points.
        Point3D diff = end.subtract(start);
        double height = diff.magnitude();
        Point3D mid = end.midpoint(start);
        Translate cylinderTranslation = new Translate(mid.getX(), mid.getY(), mid.getZ());
        // Turns the cylinder's Y axis onto the direction from start to end. If start and end are
        // the same point, diff has no direction and the result is undefined. If diff is parallel
        // to Y, the cross product is zero.
        Point3D axisOfRotation = diff.crossProduct(yAxis);
        double angle = Math.acos(diff.normalize().dotProduct(yAxis));
        Rotate cylinderRotation = new Rotate(-Math.toDegrees(angle), axisOfRotation);

        Cylinder line = new Cylinder(diameter / 2.0, height, 8);
        // The translation is listed before the rotation, so the rotation happens about the
        // cylinder's own center before it is moved to the midpoint.
        line.getTransforms().addAll(cylinderTranslation, cylinderRotation);
        return line;
    }

    /**
     * Creates a cylinder connecting the origin with the specified point
     *
     * @param end point to move to
     * @return line
     */
    public static Cylinder createCylinder(Point3D end) {
        // Fixed diameter of 31.75 scene units.
        return createCylinder(ORIGIN, end, 31.75);
    }

    /**
     * A self-illuminated line from the origin to end, built as a mesh rather than a cylinder.
     */
    public static Node createArrow(Point3D end, Color color) {
        ColorMeshBuilder builder = new ColorMeshBuilder();
        builder.setColor(color);
        builder.enableSelfIllumination();
        builder.setOrigin(0.0F, 0.0F, 0.0F);
        builder.startLine();
        builder.lineTo((float) end.getX(), (float) end.getY(), (float) end.getZ());
        builder.endLine();
        return builder.view;
    }
}
