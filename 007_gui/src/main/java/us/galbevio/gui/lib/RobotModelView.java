/*
 * Shows a whole robot, built from a Robot description and driven by modules given in joint order.
 * A feedback model is posed from measured joint positions. A command model, drawn in grid material
 * as a switchable overlay, is posed from commanded positions. Trajectory lines trace both models.
 * A JointPoseController places the base from the first module's orientation. When the joint count
 * differs from the module count, a message is shown and only the leading modules are mapped;
 * otherwise buttons open position-error views per end-effector.
 */
package us.galbevio.gui.lib;

import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.scene.Node;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;

import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.ScopeTheme;
import us.galbevio.gui.views.scope.assets.Asset;

public final class RobotModelView extends ModelView {

    protected RobotModelView(PanelManager panelManager,
                             Robot robotSpec,
                             List<Module> modules,
                             String title) {
        super(modules, title);
        Asset.loadCommonAssets();
        this.title = title;

        // Create visualization
        robotModelFbk = new HrdfModel(robotSpec);
        // Joint spheres follow the world's local-axes visibility.
        robotModelFbk.showSpheres.bind(content.localAxes.visibleProperty());
        robotModelFbk.showLinks.bind(controls.addToggleProperty("CoM Axes", false));
        robotModelFbk.showMeshes.bind(controls.addToggleProperty("Models", true));

        // Create command model node
        BooleanProperty showCmd = controls.addToggle("Command Overlay", false, "ctrl + f");
        // The find shortcut flips the command overlay, matching the "ctrl + f" label on the
        // toggle.
        KeyShortcuts.bindKeyHandler(controls,
                KeyShortcuts.findShortcut, e -> showCmd.set(!showCmd.get()));
        robotModelCmd = new HrdfModel(robotSpec);
        // The command model shows only meshes, following the feedback model's mesh toggle.
        robotModelCmd.showSpheres.set(false);
        robotModelCmd.showLinks.set(false);
        robotModelCmd.showMeshes.bind(robotModelFbk.showMeshes);
        robotModelCmd.rootGroup.visibleProperty().bind(showCmd);
        MeshUtils.setMaterialRecursive(robotModelCmd.rootGroup, HrdfModel.gridMaterial);

        // This node's visibility follows the CoM Axes toggle. It then replaces the frame's
        // children together with both models.
        Node lightGroup = HrdfModel.createJointSphere();
        lightGroup.visibleProperty().bind(robotModelFbk.showLinks);

        // Add to scene graph
        root2.getChildren().setAll(
                lightGroup,
                robotModelFbk.rootGroup,
                robotModelCmd.rootGroup);

        // Build the kinematic tree
        KinematicTree tree = ArmFactory.fromDescription(robotSpec).buildModel();

        // Use tree for visualizing end-effectors
        RobotFrames kinState = new RobotFrames(tree);
        // Caps the joint loop in onFeedbackBatch.
        numJoints = kinState.numJoints;
        baseOrientation = new JointPoseController(kinState);
        // The controller writes the base pose into the shared frame, which moves every child model
        // and line with it.
        baseOrientation.transformListener = root2;
        baseOrientation.rootNode = lightGroup;
        baseOrientation.forwardEnabled.bind(controls.addToggleProperty("Orient Base", false));
        baseOrientation.clampEnabled.bind(controls.addToggleProperty("Offset Base", false));
        // The first update poses the base before any feedback arrives.
        baseOrientation.update();

        // Add feedback line
        feedbackLines = new TrajectoryView(kinState, ScopeTheme.borderColor);
        commandLines = new TrajectoryView(kinState, ScopeTheme.accentColor);
        feedbackLines.root.visibleProperty().bind(controls.addToggleProperty("Fbk Line", true));
        commandLines.root.visibleProperty().bind(controls.addToggleProperty("Cmd Line", true));
        root2.getChildren().addAll(feedbackLines.root, commandLines.root);

        // Make sure we are mapping to robot modules in the specified order
        if (robotModelFbk.getNumJoints() != modules.size()) {
            // For example, 4 modules for a 6-joint robot reports "Mapped 4 devices to 6 joints"
            // and maps all 4, while 8 modules map only the first 6.
            String message = "Number of joints mismatch. Mapped " +
                    modules.size() + " devices to " +
                    robotModelFbk.getNumJoints() + " joints.";
            Text messageText = new Text(message);
            messageText.getStyleClass().add("mo-Monitoring_Value");
            StackPane messagePane = new StackPane(messageText);
            AnchorPane.setLeftAnchor(messagePane, 10.0);
            AnchorPane.setRightAnchor(messagePane, 10.0);
            AnchorPane.setBottomAnchor(messagePane, 10.0);
            // The message hides along with the controls, for example while ModelView takes a
            // snapshot.
            messagePane.visibleProperty().bind(controls.visibleProperty());
            content.getChildren().add(messagePane);
            initModules(modules.subList(0, Math.min(modules.size(), robotModelFbk.getNumJoints())));
        }

        // Allow showing position error of end-effectors
        else {
            {
                // Main end-effector
                String name = "End-Effector XYZ";
                // Each button captures its own name and chain, so it opens an error view for that
                // end-effector.
                KinematicChain kinChain = tree.buildChain(true);
                controls.addButton(name).setOnAction(e ->
                        panelManager.openPanel(e,
                                new PositionErrorView(panelManager, modules, title, name, kinChain))
                );
            }

            // Additional end-effectors
            for (int i = 1; i < tree.getEndEffectorCount(); i++) {
                // Extra end-effectors start at index 1 and are labeled from 2, so index 1 becomes
                // "End-Effector 2".
                String ee = "End-Effector " + (i + 1);
                KinematicChain kinChain = tree.buildChainToEndEffector(i, true);
                controls.addButton(ee).setOnAction(e ->
                        panelManager.openPanel(e,
                                new PositionErrorView(panelManager, modules, title, ee, kinChain))
                );
            }
        }
    }

    /**
     * Returning false stops ModelView from loading a single-module asset, since the robot model
     * replaces it.
     */
    @Override
    protected final boolean showsModel() {
        // Robot model is shown instead
        return false;
    }

    /**
     * Both measured and commanded positions are read from the commands array. The array must hold
     * at least one element, because element 0 sets the base orientation.
     */
    @Override
    public final void onFeedbackBatch(double time, FlatFeedback[] feedback, FlatFeedback[] commands) {
        // Make sure we are mapping to robot modules in the specified order
        int modelIndex = 0;
        // For example, 8 entries for 6 joints updates joints 0 to 5 only.
        int count = Math.min(commands.length, numJoints);
        while (modelIndex < count) {
            robotModelFbk.setJoint(modelIndex, commands[modelIndex].position);
            robotModelCmd.setJoint(modelIndex, commands[modelIndex].positionCmd);
            feedbackLines.setJointPosition(modelIndex, commands[modelIndex].position);
            commandLines.setJointPosition(modelIndex, commands[modelIndex].positionCmd);
            baseOrientation.setJointPosition(modelIndex, commands[modelIndex].position);
            ++modelIndex;
        }
        baseOrientation.setTargetRange(
                commands[0].orientationW,
                commands[0].orientationX,
                commands[0].orientationY,
                commands[0].orientationZ);
        // Updates run only after every joint position and the base target are set.
        baseOrientation.update();
        feedbackLines.update();
        commandLines.update();
    }

    private int numJoints;
    private HrdfModel robotModelFbk;
    private HrdfModel robotModelCmd;
    private JointPoseController baseOrientation;
    private TrajectoryView feedbackLines;
    private TrajectoryView commandLines;

}
