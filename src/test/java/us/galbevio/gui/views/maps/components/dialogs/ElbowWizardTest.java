package us.galbevio.gui.views.maps.components.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ToggleButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import us.galbevio.gui.lib.BendAngle;
import us.galbevio.gui.lib.BendRadius;
import us.galbevio.gui.lib.MapsCommunicationService;
import us.galbevio.gui.lib.PipeDiameter;
import us.galbevio.gui.lib.Transform3D;
import us.galbevio.gui.lib.TransformUtils2;
import us.galbevio.gui.lib.WaypointMatrix;
import us.galbevio.gui.lib.WaypointPathView;
import us.galbevio.gui.lib.WizardGeometry;
import us.galbevio.gui.views.maps.MapsAppState;

/**
 * The elbow wizard: four picked points (inside/outside at both ends of a moved elbow) register the
 * elbow's 5x5 grid onto the part, as a serpentine path.
 */
class ElbowWizardTest {

    @BeforeAll
    static void startToolkit() {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyRunning) {
        }
    }

    @Test
    void pickedPointsRegisterTheElbowGrid() throws Exception {
        ElbowWizardController[] controller = new ElbowWizardController[1];
        Parent[] root = new Parent[1];
        MapsCommunicationService maps = new MapsCommunicationService();
        WaypointPathView registration = new WaypointPathView();
        boolean[] closed = {false};
        onFx(() -> {
            FXMLLoader loader = new FXMLLoader(ElbowWizardController.class.getResource("elbowwizard.fxml"));
            loader.setControllerFactory(type -> {
                ElbowWizardController c = new ElbowWizardController();
                c.maps = maps;
                c.registration = registration;
                c.state = new MapsAppState();
                return controller[0] = c;
            });
            try {
                root[0] = loader.load();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            controller[0].getCloseButton().setOnAction(e -> closed[0] = true);
        });

        // The part: the grid of the elbow chosen in the dialog, turned half a radian about z and moved
        @SuppressWarnings("unchecked")
        ComboBox<PipeDiameter> size = (ComboBox<PipeDiameter>) root[0].lookup("#sizeChoice");
        WaypointMatrix model = WizardGeometry.createMatrix(size.getValue(),
                ((ToggleButton) root[0].lookup("#toggleRadiusShort")).isSelected() ? BendRadius.Short : BendRadius.Long,
                ((ToggleButton) root[0].lookup("#toggleAngle45")).isSelected() ? BendAngle.Degrees45 : BendAngle.Degrees90);
        Transform3D placement = Transform3D.create().setRotation(
                Math.cos(0.5), -Math.sin(0.5), 0,
                Math.sin(0.5), Math.cos(0.5), 0,
                0, 0, 1);
        placement.setTranslation(0.4, -0.1, 0.2);
        int[][] corners = {{0, 0}, {0, 4}, {4, 0}, {4, 4}};
        String[] buttons = {"#i1Btn", "#e1Btn", "#i2Btn", "#e2Btn"};
        Transform3D[] picked = new Transform3D[4];
        for (int i = 0; i < 4; i++) {
            picked[i] = Transform3D.create();
            TransformUtils2.multiply(placement, model.getEntry(corners[i][0], corners[i][1]), picked[i]);
            Transform3D point = picked[i];
            ToggleButton button = (ToggleButton) root[0].lookup(buttons[i]);
            onFx(() -> {
                maps.currentWaypoint.copyFrom(point);
                button.setSelected(true);
            });
        }
        onFx(() -> ((Button) root[0].lookup("#generateBtn")).fire());

        assertTrue(closed[0]);
        assertEquals(4, registration.completedWaypoints.size());
        assertEquals(25, registration.waypoints.size());
        assertEquals(5, registration.columns.get());
        assertTrue(registration.valid.get());
        // Row 0 runs left to right, row 4 too (even): the corners land on the picked points
        assertSame(picked[0], registration.waypoints.get(0));
        assertSame(picked[1], registration.waypoints.get(4));
        assertSame(picked[3], registration.waypoints.get(24));
        // Row 1 runs right to left: its first waypoint is the grid's (1, 4)
        Transform3D expected = Transform3D.create();
        TransformUtils2.multiply(placement, model.getEntry(1, 4), expected);
        assertSame(expected, registration.waypoints.get(5));
    }

    private static void assertSame(Transform3D expected, Transform3D actual) {
        assertEquals(expected.tx, actual.tx, 1e-9);
        assertEquals(expected.ty, actual.ty, 1e-9);
        assertEquals(expected.tz, actual.tz, 1e-9);
        assertEquals(expected.m02, actual.m02, 1e-9);
        assertEquals(expected.m12, actual.m12, 1e-9);
        assertEquals(expected.m22, actual.m22, 1e-9);
    }

    private static void onFx(Runnable action) throws Exception {
        CompletableFuture<Void> done = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                action.run();
                done.complete(null);
            } catch (Throwable t) {
                done.completeExceptionally(t);
            }
        });
        done.get(10, TimeUnit.SECONDS);
    }
}
