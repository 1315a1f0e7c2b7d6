package us.galbevio.gui.lib;

import java.util.function.Supplier;

import javafx.animation.AnimationTimer;
import javafx.scene.Group;
import javafx.scene.PerspectiveCamera;
import javafx.scene.Scene;
import javafx.scene.SceneAntialiasing;
import javafx.scene.paint.Color;
import javafx.scene.paint.PhongMaterial;
import javafx.scene.shape.Box;
import javafx.scene.transform.Affine;
import javafx.scene.transform.Rotate;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * A window with a box posed by a module's orientation (w, x, y, z) and position (metres), read
 * again on every frame; missing (NaN) values leave the last pose.
 */
final class PoseWindow {

    static void show(String title, Window owner, Supplier<double[]> orientation, Supplier<double[]> position) {
        final Box body = new Box(0.3, 0.15, 0.05);
        body.setMaterial(new PhongMaterial(Color.STEELBLUE));
        final Affine pose = new Affine();
        body.getTransforms().add(pose);

        final PerspectiveCamera camera = new PerspectiveCamera(true);
        camera.setNearClip(0.01);
        camera.setFarClip(100);
        camera.getTransforms().addAll(new Rotate(-30, Rotate.X_AXIS), new javafx.scene.transform.Translate(0, 0, -2));

        final Scene scene = new Scene(new Group(body), 400, 400, true, SceneAntialiasing.BALANCED);
        scene.setFill(Color.WHITESMOKE);
        scene.setCamera(camera);

        final AnimationTimer timer = new AnimationTimer() {
            @Override
            public void handle(long now) {
                final double[] q = orientation.get();
                final double[] p = position.get();
                if (Double.isNaN(q[0]) || Double.isNaN(p[0])) return;
                final double w = q[0], x = q[1], y = q[2], z = q[3];
                pose.setToTransform(
                        1 - 2 * (y * y + z * z), 2 * (x * y - w * z), 2 * (x * z + w * y), p[0],
                        2 * (x * y + w * z), 1 - 2 * (x * x + z * z), 2 * (y * z - w * x), p[1],
                        2 * (x * z - w * y), 2 * (y * z + w * x), 1 - 2 * (x * x + y * y), p[2]);
            }
        };

        final Stage stage = new Stage();
        stage.setTitle(title);
        stage.initOwner(owner);
        stage.setScene(scene);
        stage.setOnHidden(event -> timer.stop());
        timer.start();
        stage.show();
    }

    private PoseWindow() {
    }

}
