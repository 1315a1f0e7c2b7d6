/*
 * Group whose children all share one Affine transform. The pose setters overwrite that affine in
 * place, so the children move without the transform list changing, and getTranslation reads the
 * current offset back.
 */
package us.galbevio.gui.lib;

import javafx.geometry.Point3D;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.transform.Affine;
import javafx.scene.transform.Transform;

/**
 * Simple wrapper class for Affine Group to Simplify overall transform
 *
 */
public class TransformGroup extends Group {

    public TransformGroup(Node... nodes) {
        getChildren().setAll(nodes);
        // Field initializers run before this constructor body, so the affine already exists when
        // it is added here.
        getTransforms().addAll(new Transform[]{transform});
    }

    public void setPose(Transform3D pose) {
        // Rotation entries are copied unchanged; only the translation is converted from meters to
        // scene units.
        transform.setToTransform(
                pose.m00, pose.m01, pose.m02, LengthUnit.METERS.toSceneUnits(pose.tx),
                pose.m10, pose.m11, pose.m12, LengthUnit.METERS.toSceneUnits(pose.ty),
                pose.m20, pose.m21, pose.m22, LengthUnit.METERS.toSceneUnits(pose.tz)
        );
    }

    public final void setPoseMeters(double qw, double qx, double qy, double qz, double tx, double ty, double tz) {
        setQuaternionPose(qw, qx, qy, qz, LengthUnit.METERS.toSceneUnits(tx), LengthUnit.METERS.toSceneUnits(ty), LengthUnit.METERS.toSceneUnits(tz));
    }

    public final void setQuaternionPose(double qw, double qx, double qy, double qz, double tx, double ty, double tz) {
        // Builds the rotation matrix from the quaternion. For example, qw = qz = √½ (90° about z)
        // gives m00 = 0, m01 = -1, m10 = 1 and m22 = 1. The translation is taken as already in
        // scene units.
        transform.setToTransform(
                qw * qw + qx * qx - qy * qy - qz * qz, 2 * (qx * qy - qw * qz), 2 * (qx * qz + qw * qy), tx,
                2 * (qx * qy + qw * qz), qw * qw - qx * qx + qy * qy - qz * qz, 2 * (qy * qz - qw * qx), ty,
                2 * (qx * qz - qw * qy), 2 * (qy * qz + qw * qx), qw * qw - qx * qx - qy * qy + qz * qz, tz
        );
    }

    /**
     * The translation of the pose, in scene units.
     */
    public final Point3D getTranslation() {
        return new Point3D(transform.getTx(), transform.getTy(), transform.getTz());
    }

    public final Affine transform = new Affine(
            1, 0, 0, 0,
            0, 1, 0, 0,
            0, 0, 1, 0
    );

}
