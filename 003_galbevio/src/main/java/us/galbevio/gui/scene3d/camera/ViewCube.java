/*
 * A VBox of view, rotation and zoom buttons that drives an OrbitCamera. It loads its layout from
 * viewcube.fxml and its styling from viewcube.css. initialize binds each injected button to a
 * handler. Every handler reads the camera supplied through setCamera and does nothing while it is
 * null. View buttons apply a CameraPreset, rotation buttons compose a turn into the camera
 * orientation, and zoom buttons scale the orbit radius.
 */
package us.galbevio.gui.scene3d.camera;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Point3D;
import javafx.scene.control.Button;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

import us.galbevio.gui.lib.CameraPreset;
import us.galbevio.gui.lib.Checks;
import us.galbevio.gui.lib.FxmlUtils;
import us.galbevio.gui.lib.OrbitCamera;
import us.galbevio.gui.lib.Transform2;

public class ViewCube extends VBox implements Initializable {

    /**
     * The layout is loaded before the stylesheet is added. The stylesheet is resolved relative to
     * this class, and checkNotNull is given a message naming the file it could not find.
     */
    public ViewCube() {
        // Setup resources
        FxmlUtils.loadFxmlIntoRoot(this, "viewcube.fxml");
        String styleSheet = "viewcube.css";
        Checks.checkNotNull(getClass().getResource(styleSheet), "Could not find stylesheet %s", styleSheet);
        getStylesheets().add(getClass().getResource(styleSheet).toExternalForm());
        getStyleClass().add("view-cube");
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        setupViewButtons();
        setupZoomButtons();
        setupRotationButtons();
    }

    private void setupRotationButtons() {
        // Up and down change only the pitch, and left and right change only the heading. With the
        // default step of 15, Up pitches the camera by +15 degrees.
        rotateUpBtn.setOnAction(e -> rotateView(0, rotationStep));
        rotateDownBtn.setOnAction(e -> rotateView(0, -rotationStep));
        rotateLeftBtn.setOnAction(e -> rotateView(-rotationStep, 0));
        rotateRightBtn.setOnAction(e -> rotateView(rotationStep, 0));
    }

    private void setupZoomButtons() {
        zoomInBtn.setOnAction(e -> {
            if (camera != null) {
                // Zooming in divides the radius and zooming out multiplies it. With a radius of
                // 800 and a step of 1.2, these give about 666.7 and 960. A step below 1 would swap
                // the effect of the two buttons.
                double newRadius = camera.radius / zoomStep;
                camera.setRadius(newRadius);
            }
        });

        zoomOutBtn.setOnAction(e -> {
            if (camera != null) {
                double newRadius = camera.radius * zoomStep;
                camera.setRadius(newRadius);
            }
        });

        // The camera fields are written directly and update is called once at the end, after the
        // preset, target, pan and radius have all been set.
        resetZoomBtn.setOnAction(e -> {
            if (camera != null) {
                camera.setView(CameraPreset.ISOMETRIC);
                camera.target = Point3D.ZERO;
                camera.pan.setX(0.0);
                camera.pan.setY(0.0);
                camera.pan.setZ(0.0);
                camera.setRadius(800); // Default zoom
                camera.update();
            }
        });
    }

    private void setupViewButtons() {
        leftBtn.setOnAction(e -> setView(CameraPreset.LEFT));
        rightBtn.setOnAction(e -> setView(CameraPreset.RIGHT));
        topBtn.setOnAction(e -> setView(CameraPreset.TOP));
        bottomBtn.setOnAction(e -> setView(CameraPreset.BOTTOM));
        isoCenterBtn.setOnAction(e -> setView(CameraPreset.ISOMETRIC));
        resetRotationBtn.setOnAction(e -> setView(CameraPreset.FRONT));
    }

    private void setView(CameraPreset view) {
        if (camera != null) {
            camera.setView(view);
        }
    }

    private void rotateView(double heading, double pitch) {
        if (camera != null) {
            Transform2 rH = Transform2.ofAxisAngle(new Point3D(0, 1, 0), Math.toRadians(heading));
            Transform2 rP = Transform2.ofAxisAngle(new Point3D(1, 0, 0), Math.toRadians(pitch));
            // Each button passes a zero angle for one of the two axes, so one factor is a rotation
            // by 0 radians. The combined turn is left-multiplied onto the current orientation
            // rather than replacing it.
            camera.orientation = rH.multiply(rP).multiply(camera.orientation);
            camera.update();
        }
    }

    public void setCamera(OrbitCamera camera) {
        this.camera = camera;
    }

    public void setRotationStep(double step) {
        this.rotationStep = step;
    }

    public void setZoomStep(double step) {
        this.zoomStep = step;
    }

    // UI Components
    @FXML private GridPane viewGrid;
    @FXML private Button leftBtn, rightBtn, topBtn, bottomBtn;
    @FXML private Button isoCenterBtn, resetRotationBtn;
    @FXML private Button rotateUpBtn, rotateDownBtn, rotateLeftBtn, rotateRightBtn;
    @FXML private Button zoomInBtn, zoomOutBtn, resetZoomBtn;

    /**
     * Stays null until setCamera is called, and every handler checks it first.
     */
    private OrbitCamera camera;
    private double rotationStep = 15.0; // Degrees per rotation step
    private double zoomStep = 1.2;  // Multiplier for zoom in/out
}
