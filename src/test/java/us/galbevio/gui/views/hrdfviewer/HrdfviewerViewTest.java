package us.galbevio.gui.views.hrdfviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import javafx.application.Platform;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.shape.Cylinder;
import javafx.scene.transform.Rotate;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.galbevio.gui.lib.HrdfReader;
import us.galbevio.gui.lib.QuietPreferences;
import us.galbevio.gui.lib.Services;
import us.galbevio.gui.lib.TransformGroup;

/**
 * The HRDF viewer shows the robot of a file as a node tree: one joint node per actuator or joint,
 * driven in degrees from radians (negative axes turn the other way), links as tubes in millimeters.
 */
class HrdfviewerViewTest {

    @TempDir
    static Path dir;

    private static Stage stage;

    @BeforeAll
    static void startToolkit() {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyRunning) {
        }
        // closing this test's window must not end the toolkit for the tests that follow
        Platform.setImplicitExit(false);
    }

    @AfterAll
    static void close() throws Exception {
        onFx(() -> {
            if (stage != null) stage.close();
            Services.clear();
            return null;
        });
    }

    private static <T> T onFx(Callable<T> task) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(task.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        return result.get(20, TimeUnit.SECONDS);
    }

    private static File hrdf(String elements) throws IOException {
        return Files.writeString(dir.resolve("arm.hrdf"),
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?><robot version=\"1.2.0\">" + elements + "</robot>").toFile();
    }

    private static void collect(Node node, List<Node> out) {
        out.add(node);
        if (node instanceof Parent)
            for (Node child : ((Parent) node).getChildrenUnmodifiable()) collect(child, out);
    }

    @Test
    void jointsAndLinksOfTheFileDriveTheNodeTree() throws Exception {
        File file = hrdf("<actuator type=\"X5-4\"/><link type=\"X5\" extension=\"0.3\" twist=\"0\"/>"
                + "<actuator type=\"X5-1\"/><bracket type=\"X5LightRight\"/><joint axis=\"-ry\"/>");

        RobotModel model = onFx(() -> new RobotModel(HrdfReader.read(file)));
        assertEquals(3, model.getNumJoints());

        onFx(() -> {
            model.setPosition(0, Math.PI / 2);
            model.setPosition(2, Math.PI / 4);
            return null;
        });
        List<Node> nodes = new ArrayList<>();
        collect(model.getBase(), nodes);
        List<Double> angles = new ArrayList<>();
        double tubeLength = 0;
        for (Node node : nodes) {
            if (node instanceof TransformGroup)
                node.getTransforms().stream().filter(t -> t instanceof Rotate).forEach(t -> angles.add(((Rotate) t).getAngle()));
            if (node instanceof Cylinder && ((Cylinder) node).getDrawMode() == javafx.scene.shape.DrawMode.FILL && ((Cylinder) node).getDivisions() == 8)
                tubeLength = ((Cylinder) node).getHeight();
        }
        assertEquals(List.of(90.0, 0.0, -45.0), angles);
        assertEquals(300, tubeLength, 1e-9);
    }

    @Test
    void viewShowsTheRobotOfTheFile() throws Exception {
        File file = hrdf("<actuator type=\"X5-4\"/><link type=\"X5\" extension=\"0.3\" twist=\"0\"/><actuator type=\"X5-1\"/>");
        HrdfviewerPresenter presenter = onFx(() -> {
            stage = new Stage();
            Services.register(Preferences.class, QuietPreferences.userNode(HrdfviewerView.class));
            HrdfviewerView view = HrdfviewerView.create(file);
            stage.setScene(new Scene(view.getView()));
            stage.show();
            return view.getPresenter();
        });
        // the scene graph is built on the next pass of the FX thread
        Group base = onFx(() -> presenter.baseNode);
        long deadline = System.currentTimeMillis() + 10_000;
        while (onFx(() -> base.getChildren().isEmpty()) && System.currentTimeMillis() < deadline)
            Thread.sleep(50);
        assertEquals(1, (int) onFx(() -> base.getChildren().size()));
        List<Node> nodes = new ArrayList<>();
        onFx(() -> {
            collect(base, nodes);
            return null;
        });
        assertTrue(nodes.stream().anyMatch(n -> n instanceof Cylinder));
    }

}
