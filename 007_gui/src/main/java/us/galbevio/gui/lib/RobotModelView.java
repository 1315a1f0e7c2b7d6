package us.galbevio.gui.lib;

import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.scene.Node;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;

import us.galbevio.core.messages.flat.FlatFeedback;
import us.galbevio.gui.Resources;

/**
 * Shows a full robot model driven by joint feedback, with an optional overlay of commanded
 * positions and end-effector traces.
 */
public final class RobotModelView extends ModelView {

    protected RobotModelView(PanelManager panelManager,
                             RobotSpec robotSpec,
                             List<ModuleProperty> modules,
                             String title) {
        super(modules, title);
        Scene3DSupport.create();
        this.title = title;

        // Create visualization
        robotModelFbk = new RobotModel(robotSpec);
        robotModelFbk.showAxes.bind(content.axes.visibleProperty());
        robotModelFbk.showComAxes.bind(controls.addToggle("CoM Axes", false));
        robotModelFbk.showModels.bind(controls.addToggle("Models", true));

        // Create command model node
        BooleanProperty showCmd = controls.addHotkeyToggle("Command Overlay", false, "ctrl + f");
        UiHooks.onShortcut(controls,
                UiHooks.OVERLAY_SHORTCUT, e -> FxUtils.toggle(showCmd));
        robotModelCmd = new RobotModel(robotSpec);
        robotModelCmd.showAxes.set(false);
        robotModelCmd.showComAxes.set(false);
        // The command model follows the feedback model's model toggle, so the two are always shown
        // or hidden together.
        robotModelCmd.showModels.bind(robotModelFbk.showModels);
        robotModelCmd.node.visibleProperty().bind(showCmd);
        Styles.apply(robotModelCmd.node, RobotModel.COMMAND_STYLE);

        Node lightGroup = RobotModel.createFrameNode();
        lightGroup.visibleProperty().bind(robotModelFbk.showComAxes);

        // Add to scene graph
        root2.getChildren().setAll(
                lightGroup,
                robotModelFbk.node,
                robotModelCmd.node);

        // Build the kinematic tree
        KinematicTree tree = RobotLoader.fromSpec(robotSpec).build();

        // Use tree for visualizing end-effectors
        KinematicState kinState = new KinematicState(tree);
        numJoints = kinState.numDofs;
        baseOrientation = new BasePoseUpdater(kinState);
        baseOrientation.target = root2;
        baseOrientation.frame = lightGroup;
        baseOrientation.orientBase.bind(controls.addToggle("Orient Base", false));
        baseOrientation.offsetBase.bind(controls.addToggle("Offset Base", false));
        // Applies the initial base pose before any feedback arrives.
        baseOrientation.update();

        // Add feedback line
        feedbackLines = new EndEffectorTrace(kinState, Resources.FEEDBACK_STYLE);
        commandLines = new EndEffectorTrace(kinState, Resources.COMMAND_STYLE);
        feedbackLines.node.visibleProperty().bind(controls.addToggle("Fbk Line", true));
        commandLines.node.visibleProperty().bind(controls.addToggle("Cmd Line", true));
        root2.getChildren().addAll(feedbackLines.node, commandLines.node);

        // Make sure we are mapping to robot modules in the specified order
        if (robotModelFbk.getNumJoints() != modules.size()) {
            String message = "Number of joints mismatch. Mapped " +
                    modules.size() + " devices to " +
                    robotModelFbk.getNumJoints() + " joints.";
            Text messageText = new Text(message);
            messageText.getStyleClass().add("mo-Monitoring_Value");
            StackPane messagePane = new StackPane(messageText);
            AnchorPane.setLeftAnchor(messagePane, 10.0);
            AnchorPane.setRightAnchor(messagePane, 10.0);
            AnchorPane.setBottomAnchor(messagePane, 10.0);
            messagePane.visibleProperty().bind(controls.visibleProperty());
            content.getChildren().add(messagePane);
            // Truncated so that the model never indexes a joint beyond its count.
            initModules(modules.subList(0, Math.min(modules.size(), robotModelFbk.getNumJoints())));
        }

        // Allow showing position error of end-effectors
        else {
            {
                // Main end-effector
                String name = "End-Effector XYZ";
                // Chain to the first end-effector. Extra end-effectors below start at index 1 and
                // are labelled from 2.
                KinematicChain kinChain = tree.createChain(true);
                controls.addButton(name).setOnAction(e ->
                        panelManager.openPanel(e,
                                new PositionErrorView(panelManager, modules, title, name, kinChain))
                );
            }

            // Additional end-effectors
            for (int i = 1; i < tree.getEndEffectorCount(); i++) {
                String ee = "End-Effector " + (i + 1);
                KinematicChain kinChain = tree.createChainFromEndEffector(i, true);
                controls.addButton(ee).setOnAction(e ->
                        panelManager.openPanel(e,
                                new PositionErrorView(panelManager, modules, title, ee, kinChain))
                );
            }
        }
    }

    @Override
    protected final boolean showsModel() {
        // Robot model is shown instead
        return false;
    }

    @Override
    public final void onFeedbackBatch(double time, FlatFeedback[] feedback, FlatFeedback[] commands) {
        // Make sure we are mapping to robot modules in the specified order
        int modelIndex = 0;
        // Extra modules past the joint count are ignored, and missing ones leave the remaining
        // joints unchanged.
        int count = Math.min(commands.length, numJoints);
        while (modelIndex < count) {
            // The array named commands holds feedback. Position drives the feedback model and
            // positionCmd the command overlay.
            robotModelFbk.setJointPosition(modelIndex, commands[modelIndex].position);
            robotModelCmd.setJointPosition(modelIndex, commands[modelIndex].positionCmd);
            feedbackLines.setJointPosition(modelIndex, commands[modelIndex].position);
            commandLines.setJointPosition(modelIndex, commands[modelIndex].positionCmd);
            baseOrientation.setJointPosition(modelIndex, commands[modelIndex].position);
            ++modelIndex;
        }
        // Base orientation always comes from the first module, so an empty batch would fail here.
        baseOrientation.setOrientation(
                commands[0].orientationW,
                commands[0].orientationX,
                commands[0].orientationY,
                commands[0].orientationZ);
        // Updated after all joints are set, so the base pose and traces use one consistent state.
        baseOrientation.update();
        feedbackLines.refresh();
        commandLines.refresh();
    }

    private int numJoints;
    private RobotModel robotModelFbk;
    private RobotModel robotModelCmd;
    private BasePoseUpdater baseOrientation;
    private EndEffectorTrace feedbackLines;
    private EndEffectorTrace commandLines;

}
