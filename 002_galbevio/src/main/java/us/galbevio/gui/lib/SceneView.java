package us.galbevio.gui.lib;

import javafx.scene.AmbientLight;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.PerspectiveCamera;
import javafx.scene.SceneAntialiasing;
import javafx.scene.SubScene;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.transform.Rotate;

/**
 * A subscene whose content is rotated so that Z points up, with the camera supplied by the camera
 * provider.
 */
public class SceneView {

    public SceneView(Node... nodes) {

        // Initialize a group of nodes
        for (Node node : nodes) {
            content.getChildren().add(node);
        }

        // provide a default camera
        PerspectiveCamera camera = cameras.createCamera();
        // This camera's settings are lost: attachTo installs a different camera from createCamera.
        camera.setNearClip(0.1);
        camera.setFarClip(500 * 25);
        camera.setTranslateZ(-800);
        camera.setFieldOfView(40);

        // wrap the base node with a group rotated about the x-axis to make a z-up system
        rotatedRoot.getTransforms().add(new Rotate(90, Rotate.X_AXIS));
        // Built in the constructor because field initializers run first, so rotatedRoot already
        // exists here.
        sceneRoot = new Group(rotatedRoot);
    }

    public final SceneView addAmbientLight() {
        sceneRoot.getChildren().add(new AmbientLight(Color.WHITE));
        return this;
    }

    // The user gets access to this group node and can add their objects.
    public final Group content = new Group(Axes.createAxes(10));

    // We wrap the content in another group that carries the rotation
    private final Group rotatedRoot = new Group(content);

    // Root of the subscene that holds the rotated group
    private final Group sceneRoot;

    // Provides the camera of the world view
    public final CameraProvider cameras = new CameraProvider();

    /**
     * Replaces all existing children of parent with the subscene.
     */
    public final void attachTo(Pane parent) {

        //
        // Sub Scene Setup
        //

        // Enable the scene.
        // Notice the depth buffer Boolean, 3D only works with this on.
        // Our Anti-Aliasing is balanced for performance.
        SubScene sub = new SubScene(sceneRoot, 500, 500, true, SceneAntialiasing.BALANCED);

        // Set a light grey background color
        sub.setFill(Color.web("#F8FAFC"));
        // Unmanaged, so the subscene is sized only by the bindings below, not by the layout pass.
        sub.setManaged(false);
        sub.heightProperty().bind(parent.heightProperty());
        sub.widthProperty().bind(parent.widthProperty());
        parent.getChildren().setAll(sub);

        //
        // Default Camera
        //

        sub.setCamera(cameras.createCamera());
        // The camera is updated only once the subscene is in a scene.
        FxUtils.whenSceneReady(sub, s -> {
            cameras.updateCamera(sub);
        });

    }

}
