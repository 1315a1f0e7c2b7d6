package us.galbevio.gui.lib;

import javafx.geometry.Point3D;
import javafx.scene.PerspectiveCamera;
import javafx.scene.transform.Affine;
import javafx.scene.transform.Translate;

/**
 * A perspective camera looking at a target point from a distance (radius): the pan moves the
 * target, the orientation turns the camera about it. update() applies changed fields.
 */
public final class OrbitCamera {

    public final PerspectiveCamera camera = new PerspectiveCamera(true);
    public double radius = 800;
    public Transform2 orientation = CameraPreset.ISOMETRIC.orientation();
    public Point3D target = Point3D.ZERO;
    public final Translate pan = new Translate();

    private final Translate targetTranslate = new Translate();
    private final Affine rotation = new Affine();
    private final Translate distance = new Translate();

    public OrbitCamera() {
        camera.setNearClip(0.1);
        camera.setFarClip(100_000);
        camera.getTransforms().setAll(pan, targetTranslate, rotation, distance);
        update();
    }

    public void setRadius(double radius) {
        this.radius = radius;
        update();
    }

    public void setView(CameraPreset view) {
        orientation = view.orientation();
        update();
    }

    public void update() {
        final Transform2 q = orientation.normalize();
        rotation.setToTransform(
                1 - 2 * (q.y * q.y + q.z * q.z), 2 * (q.x * q.y - q.z * q.w), 2 * (q.x * q.z + q.y * q.w), 0,
                2 * (q.x * q.y + q.z * q.w), 1 - 2 * (q.x * q.x + q.z * q.z), 2 * (q.y * q.z - q.x * q.w), 0,
                2 * (q.x * q.z - q.y * q.w), 2 * (q.y * q.z + q.x * q.w), 1 - 2 * (q.x * q.x + q.y * q.y), 0);
        targetTranslate.setX(target.getX());
        targetTranslate.setY(target.getY());
        targetTranslate.setZ(target.getZ());
        distance.setZ(-radius);
    }

}
