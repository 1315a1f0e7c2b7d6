package us.galbevio.gui.scene3d.camera;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.transform.Affine;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import us.galbevio.gui.lib.OrbitCamera;

/**
 * The view cube's buttons on its camera: zoom divides and multiplies the radius by the step,
 * the preset views and the rotation steps turn it, reset returns to the isometric view at 800.
 */
class ViewCubeTest {

    @BeforeAll
    static void startFx() {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
        }
        Platform.setImplicitExit(false);
    }

    private static void fire(ViewCube cube, String id) {
        ((Button) cube.lookup("#" + id)).fire();
    }

    /** Where the camera's view axis (its z) points in the scene. */
    private static double[] viewAxis(OrbitCamera camera) {
        Affine rotation = (Affine) camera.camera.getTransforms().get(2);
        return new double[]{rotation.getMxz(), rotation.getMyz(), rotation.getMzz()};
    }

    @Test
    void buttonsMoveTheCamera() throws Exception {
        CompletableFuture<Void> done = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                ViewCube cube = new ViewCube();
                OrbitCamera camera = new OrbitCamera();
                cube.setCamera(camera);

                fire(cube, "zoomInBtn");
                assertEquals(800 / 1.2, camera.radius, 1e-9);
                fire(cube, "zoomOutBtn");
                assertEquals(800, camera.radius, 1e-9);

                fire(cube, "resetRotationBtn"); // front: looking along +z
                double[] front = viewAxis(camera);
                assertEquals(1, front[2], 1e-9);
                fire(cube, "rightBtn");
                assertEquals(0, viewAxis(camera)[2], 1e-9);
                fire(cube, "topBtn");
                assertEquals(1, Math.abs(viewAxis(camera)[1]), 1e-9);

                fire(cube, "resetRotationBtn");
                fire(cube, "rotateRightBtn"); // 15 degrees of heading
                assertEquals(Math.cos(Math.toRadians(15)), viewAxis(camera)[2], 1e-9);

                camera.setRadius(100);
                camera.pan.setX(5);
                fire(cube, "resetZoomBtn");
                assertEquals(800, camera.radius, 1e-9);
                assertEquals(0, camera.pan.getX());
                done.complete(null);
            } catch (Throwable t) {
                done.completeExceptionally(t);
            }
        });
        done.get(10, TimeUnit.SECONDS);
    }

}
