package us.galbevio.gui.views.hrdfviewer;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.layout.AnchorPane;

import javax.inject.Inject;

import us.galbevio.gui.lib.AppSettings;
import us.galbevio.gui.lib.Axes;
import us.galbevio.gui.lib.CubeWorldMesh;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.Robot;
import us.galbevio.gui.lib.SceneView;

public class HrdfviewerPresenter {

    @FXML
    private ResourceBundle resources;

    @FXML
    private URL location;

    @FXML
    private AnchorPane rootPane;

    @Inject
    AppSettings properties;

    @Inject
    Robot robot;

    // Create default (view port centered) Light Scene

    final double len = 100;
    final Node worldFrame = Axes.createAxes(len, 3, 10);
    final Group baseNode = new Group();
    final SceneView worldScene = new SceneView(worldFrame, baseNode, new CubeWorldMesh(2000).buildGroup());

    @FXML
    void initialize() throws IOException {
        // The scene graph is built later through runOnFxThread rather than inside initialize, so the nodes
        // are set up by a separate callback instead of during FXML loading.
        FxUtils.runOnFxThread(this::initializeOnFxThread);
    }

    private void initializeOnFxThread() {

        // Add worldScene to root (allows resizing)
        worldScene.attachTo(rootPane);

        // Build the model for the tree
        RobotModel model = new RobotModel(robot);
        baseNode.getChildren().add(model.getBase());

        // Allow interactive rotation
        new ModelRotation(model);

    }

}
