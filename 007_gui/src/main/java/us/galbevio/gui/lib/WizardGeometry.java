package us.galbevio.gui.lib;

import java.util.List;

/**
 * Registration grid of a pipe elbow: 5x5 poses on the elbow's surface, rows along the bend (from
 * its start to its end), columns around the pipe from the intrados (inside of the bend) over the
 * top to the extrados (outside). Each pose has z into the wall and x along the bend; lengths in
 * meters, with the bend's center at the origin and the bend in the x-y plane.
 */
public final class WizardGeometry {

    /**
     * Outside diameter (mm) of each nominal pipe size, and the nominal size (inches) that sets the
     * bend radius: 1.0x for short, 1.5x for long radius elbows (butt-welding fittings).
     */
    private static final double[][] SIZES = {
            {60.3, 2}, {73.0, 2.5}, {88.9, 3}, {101.6, 3.5}, {114.3, 4}, {141.3, 5}, {168.3, 6}, {219.1, 8},
            {273.0, 10}, {323.8, 12}, {355.6, 14}, {406.4, 16}, {457.0, 18}, {508.0, 20}, {559.0, 22}, {610.0, 24}};

    public static WaypointMatrix createMatrix(PipeDiameter size, BendRadius radius, BendAngle angle) {
        double[] dims = SIZES[size.ordinal()];
        double pipeRadius = dims[0] / 2 * 1e-3;
        double bendRadius = dims[1] * 25.4e-3 * (radius == BendRadius.Short ? 1.0 : 1.5);
        double sweep = Math.toRadians(angle == BendAngle.Degrees45 ? 45 : 90);
        WaypointMatrix matrix = new WaypointMatrix();
        matrix.setShape(5, 5);
        for (int row = 0; row < 5; row++) {
            double theta = sweep * row / 4;
            double cosT = Math.cos(theta), sinT = Math.sin(theta);
            for (int col = 0; col < 5; col++) {
                double phi = Math.PI * col / 4;
                // Outward normal: toward the bend's center at the intrados, up at the top
                double nr = -Math.cos(phi), nz = Math.sin(phi);
                double nx = nr * cosT, ny = nr * sinT;
                double r = bendRadius + pipeRadius * nr;
                // x along the bend, z into the wall, y = z cross x
                double xx = -sinT, xy = cosT;
                double zx = -nx, zy = -ny, zz = -nz;
                double yx = -zz * xy, yy = zz * xx, yz = zx * xy - zy * xx;
                Transform3D pose = Transform3D.create().setRotation(
                        xx, yx, zx,
                        xy, yy, zy,
                        0, yz, zz);
                pose.setTranslation(r * cosT, r * sinT, pipeRadius * nz);
                matrix.data[row * 5 + col] = pose;
            }
        }
        return matrix;
    }

    /**
     * The rigid transform that moves the model points onto the measured ones, matched by list
     * position (top left, top right, bottom left, bottom right): the frame spanned by the measured
     * corners times the inverse of the frame spanned by the model corners.
     */
    public static Transform3D createCenterPose(List<Transform3D> measured, List<Transform3D> model) {
        Transform3D target = cornerFrame(measured);
        Transform3D source = cornerFrame(model);
        // Inverse of the rigid source frame: transposed rotation, rotated negative translation
        Transform3D inverse = Transform3D.create().setRotation(
                source.m00, source.m10, source.m20,
                source.m01, source.m11, source.m21,
                source.m02, source.m12, source.m22);
        inverse.setTranslation(
                -(source.m00 * source.tx + source.m10 * source.ty + source.m20 * source.tz),
                -(source.m01 * source.tx + source.m11 * source.ty + source.m21 * source.tz),
                -(source.m02 * source.tx + source.m12 * source.ty + source.m22 * source.tz));
        Transform3D result = Transform3D.create();
        TransformUtils2.multiply(target, inverse, result);
        return result;
    }

    /**
     * Origin at the corners' centroid, x from the left to the right column, z normal to x and the
     * top-to-bottom direction.
     */
    private static Transform3D cornerFrame(List<Transform3D> corners) {
        Vector3 tl = corners.get(0).getTranslation(), tr = corners.get(1).getTranslation();
        Vector3 bl = corners.get(2).getTranslation(), br = corners.get(3).getTranslation();
        Vector3 x = tr.copy().subtract(tl).add(br.x - bl.x, br.y - bl.y, br.z - bl.z).normalize();
        Vector3 down = bl.copy().subtract(tl).add(br.x - tr.x, br.y - tr.y, br.z - tr.z);
        Vector3 z = VectorMath.cross(x, down, Vector3.zero()).normalize();
        Vector3 y = VectorMath.cross(z, x, Vector3.zero());
        Transform3D frame = Transform3D.create().setRotation(
                x.x, y.x, z.x,
                x.y, y.y, z.y,
                x.z, y.z, z.z);
        frame.setTranslation(
                (tl.x + tr.x + bl.x + br.x) / 4,
                (tl.y + tr.y + bl.y + br.y) / 4,
                (tl.z + tr.z + bl.z + br.z) / 4);
        return frame;
    }

    private WizardGeometry() {
    }

}
