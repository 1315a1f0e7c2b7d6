package us.galbevio.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.collections.ObservableFloatArray;
import javafx.geometry.Point3D;
import javafx.scene.paint.Color;
import javafx.scene.shape.MeshView;
import javafx.scene.shape.TriangleMesh;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.javafx.application.ParametersImpl;

import us.galbevio.gui.lib.Shapes;

/**
 * HrdfViewer started on an HRDF file opens the viewer on it, titled with its path.
 */
class HrdfViewerTest {

    @Test
    void opensTheViewerOnTheFile(@TempDir Path dir) throws Exception {
        Path path = Files.writeString(dir.resolve("arm.hrdf"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<robot version=\"1.2.0\"><actuator type=\"X5-4\"/><link type=\"X5\" extension=\"0.3\" twist=\"0\"/></robot>");
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyRunning) {
        }
        CompletableFuture<Stage> shown = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                HrdfViewer viewer = new HrdfViewer();
                ParametersImpl.registerParameters(viewer, new ParametersImpl(List.of(path.toString())));
                Stage stage = new Stage();
                viewer.start(stage);
                shown.complete(stage);
                viewer.stop();
            } catch (Exception e) {
                shown.completeExceptionally(e);
            }
        });
        Stage stage = shown.get(10, TimeUnit.SECONDS);
        assertTrue(stage.getTitle().endsWith("(" + path + ")"), stage.getTitle());
        assertTrue(stage.getScene().getRoot().lookup("#rootPane") != null);
    }

    @Test
    void aLinkDisplacementArrowStartsAsWideAsItEnds() {
        MeshView arrow = (MeshView) Shapes.createArrow(new Point3D(0, 0, 300), Color.GRAY);
        ObservableFloatArray points = ((TriangleMesh) arrow.getMesh()).getPoints();
        // corners A and B of the start cap (points 0, 1) and of the end cap (points 3, 4) lie 1 apart
        assertEquals(1f, points.get(4) - points.get(1), 1e-6f);
        assertEquals(1f, points.get(13) - points.get(10), 1e-6f);
    }

}
