package us.galbevio.gui.views.hrdfviewer;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.layout.AnchorPane;

import javax.inject.Inject;

import us.galbevio.gui.lib.ahf;
import us.galbevio.gui.lib.ahk;
import us.galbevio.gui.lib.aib;
import us.galbevio.gui.lib.aif;
import us.galbevio.gui.lib.ami;
import us.galbevio.gui.lib.amu;
import us.galbevio.gui.lib.ve;

public class HrdfviewerPresenter {

    @FXML
    private ResourceBundle resources;

    @FXML
    private URL location;

    @FXML
    private AnchorPane rootPane;

    @Inject
    aib properties;

    @Inject
    ve robot;

    // Create default (view port centered) Light Scene

    final double len = 100;
    final Node worldFrame = ahf.a(len, 3, 10);
    final Group baseNode = new Group();
    final ahk worldScene = new ahk(worldFrame, baseNode, new aif(2000).a());

    @FXML
    void initialize() throws IOException {
        // The scene graph is built later through ami rather than inside initialize, so the nodes
        // are set up by a separate callback instead of during FXML loading.
        ami.a(this::initializeOnFxThread);
    }

    private void initializeOnFxThread() {

        // Add worldScene to root (allows resizing)
        worldScene.a(rootPane);

        // Build the model for the tree
        RobotModel model = new RobotModel(robot);
        baseNode.getChildren().add(model.getBase());

        // Allow interactive rotation
        new amu(model);

    }

}
