package us.galbevio.gui.scene3d.camera;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Point3D;
import javafx.scene.control.Button;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

import us.galbevio.gui.lib.ah;
import us.galbevio.gui.lib.ayn;
import us.galbevio.gui.lib.ayo;
import us.galbevio.gui.lib.ayp;
import us.galbevio.gui.lib.bgv;

public class ViewCube extends VBox implements Initializable {

    public ViewCube() {
        // Setup resources
        bgv.a(this, "viewcube.fxml");
        String styleSheet = "viewcube.css";
        // Fails early with a clear message if the stylesheet resource is missing, before
        // toExternalForm is called on it.
        ah.a(getClass().getResource(styleSheet), "Could not find stylesheet %s", styleSheet);
        getStylesheets().add(getClass().getResource(styleSheet).toExternalForm());
        getStyleClass().add("view-cube");
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Runs after FXML injection, so the button fields are set by the time handlers are
        // attached.
        setupViewButtons();
        setupZoomButtons();
        setupRotationButtons();
    }

    private void setupRotationButtons() {
        // Positive pitch turns one way about the x axis and positive heading about the y axis; the
        // opposite buttons pass the negated step.
        rotateUpBtn.setOnAction(e -> rotateView(0, rotationStep));
        rotateDownBtn.setOnAction(e -> rotateView(0, -rotationStep));
        rotateLeftBtn.setOnAction(e -> rotateView(-rotationStep, 0));
        rotateRightBtn.setOnAction(e -> rotateView(rotationStep, 0));
    }

    private void setupZoomButtons() {
        zoomInBtn.setOnAction(e -> {
            // Every handler does nothing until setCamera has been called.
            if (camera != null) {
                // Dividing by a step above 1 shrinks the radius; at 1.2 a radius of 800 becomes
                // about 667.
                double newRadius = camera.dh / zoomStep;
                camera.p(newRadius);
            }
        });

        zoomOutBtn.setOnAction(e -> {
            if (camera != null) {
                double newRadius = camera.dh * zoomStep;
                camera.p(newRadius);
            }
        });

        resetZoomBtn.setOnAction(e -> {
            if (camera != null) {
                camera.a(ayp.ISOMETRIC);
                // Pan is cleared as well as orientation, so the view returns to a fixed origin.
                camera.a_3 = Point3D.ZERO;
                camera.b_2.setX(0.0);
                camera.b_2.setY(0.0);
                camera.b_2.setZ(0.0);
                camera.p(800); // Default zoom
                camera.bc();
            }
        });
    }

    private void setupViewButtons() {
        leftBtn.setOnAction(e -> setView(ayp.LEFT));
        rightBtn.setOnAction(e -> setView(ayp.RIGHT));
        topBtn.setOnAction(e -> setView(ayp.TOP));
        bottomBtn.setOnAction(e -> setView(ayp.BOTTOM));
        isoCenterBtn.setOnAction(e -> setView(ayp.ISOMETRIC));
        resetRotationBtn.setOnAction(e -> setView(ayp.FRONT));
    }

    private void setView(ayp view) {
        if (camera != null) {
            camera.a(view);
        }
    }

    private void rotateView(double heading, double pitch) {
        if (camera != null) {
            // Heading is applied after pitch, and both are composed onto the current orientation.
            ayo rH = ayo.a(new Point3D(0, 1, 0), Math.toRadians(heading));
            ayo rP = ayo.a(new Point3D(1, 0, 0), Math.toRadians(pitch));
            camera.a_2 = rH.a(rP).a(camera.a_2);
            camera.bc();
        }
    }

    public void setCamera(ayn camera) {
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

    private ayn camera;
    private double rotationStep = 15.0; // Degrees per rotation step
    /**
     * Must stay above 1 for zoom in to move closer; 1 disables zoom.
     */
    private double zoomStep = 1.2;  // Multiplier for zoom in/out
}
