/*
 * Renders a whole robot from its HRDF: a feedback model, a command model drawn as an optional
 * overlay, and feedback and command lines from kinematics built from the same HRDF. Each feedback
 * writes joint positions, commands and device orientations into the models, the lines and the base
 * OrientationController, then updates the controller and flushes both line sets. The constructor
 * checks that the device count matches the model's joint count, either showing an error and
 * trimming the device list or adding buttons that open ErrorPlotView for the end-effector and
 * intermediate endpoints.
 */
package us.galbevio.gui.lib;

import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.scene.Node;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;

import us.galbevio.core.messages.flat.FlatFeedback;

/**
 * Shows a visual model of the robot
 */
public final class RobotModelView extends RobotViewBase {

    // Visual nodes
    private LineSet fbkLines;
    private LineSet cmdLines;
    private RobotModel robotModelFbk; // main visualization
    private RobotModel robotModelCmd; // commands

    // Base orientation calibration
    public final OrientationController baseController;
    /**
     * Taken from the kinematics rather than the model; onFeedback uses it to bound the joint loop.
     */
    private int numJoints; // for feedback


    protected RobotModelView(PlottingService plotting, HrdfModel hrdf, List<DeviceHandle> devices, String title) {
        super(devices, title);
        KinematicState.zero();

        // Add robot model
        name = title;
        robotModelFbk = new RobotModel(hrdf);
        robotModelFbk.showOverlay.bind(scene.overlay.visibleProperty());
        robotModelFbk.showCoM.bind(controls.toggleItem("CoM Axes", false));
        robotModelFbk.showModels.bind(controls.toggleItem("Models", true));
        BooleanProperty showCommandOverlay = controls.toggleItem("Command Overlay", false, "ctrl + f");
        EventUtil.bindKey(controls, EventUtil.COMMAND_OVERLAY_SHORTCUT, event -> FxUtil.toggle(showCommandOverlay));
        robotModelCmd = new RobotModel(hrdf);
        // The command copy never shows overlay or CoM, follows the feedback model's Models toggle
        // and is visible only while Command Overlay is on.
        robotModelCmd.showOverlay.set(false);
        robotModelCmd.showCoM.set(false);
        robotModelCmd.showModels.bind(robotModelFbk.showModels);
        robotModelCmd.root.visibleProperty().bind(showCommandOverlay);
        HandlerUtils.applyStyle(robotModelCmd.root, RobotModel.COMMAND_STYLE);
        Node axes = RobotModel.createAxes();
        axes.visibleProperty().bind(robotModelFbk.showCoM);
        // setAll replaces earlier children of modelRoot; the lines are appended after it, below.
        modelRoot.getChildren().setAll(axes, robotModelFbk.root, robotModelCmd.root);

        // Keep track of robot model and number of joints
        RobotKinematics kinematics = RobotFactory.create(hrdf).build();
        RobotModelData modelData = new RobotModelData(kinematics);
        numJoints = modelData.kinematics.jointCount();

        // Add support for base orientation using the IMU
        baseController = new OrientationController(modelData);
        // The controller receives modelRoot and the axes node; update runs once here, before any
        // feedback arrives.
        baseController.modelRoot = this.modelRoot;
        baseController.baseNode = axes;
        baseController.orientBase.bind(controls.toggleItem("Orient Base", false, "Orients the origin such that gravity is up. Requires an active IMU."));
        baseController.offsetBase.bind(controls.toggleItem("Offset Base", false, "Moves the origin to the center of mass and offsets Z such that the lowest part is on the ground plane."));
        baseController.update();

        // Add lines
        fbkLines = new LineSet(modelData, LineColors.FEEDBACK);
        cmdLines = new LineSet(modelData, LineColors.COMMAND);
        fbkLines.node.visibleProperty().bind(controls.toggleItem("Fbk Line", true));
        cmdLines.node.visibleProperty().bind(controls.toggleItem("Cmd Line", true));
        modelRoot.getChildren().addAll(fbkLines.node, cmdLines.node);

        // Ensure we have the expected number of modules
        if (robotModelFbk.getNumJoints() != devices.size()) {
            String error = "Number of joints mismatch. " +
                    "Mapped " + devices.size() + " devices to " + robotModelFbk.getNumJoints() + " joints.";
            Text errorText = new Text(error);
            errorText.getStyleClass().add("mo-Monitoring_Value");
            StackPane errorWrapper = new StackPane(errorText);
            AnchorPane.setLeftAnchor(errorWrapper, 10.0);
            AnchorPane.setRightAnchor(errorWrapper, 10.0);
            AnchorPane.setBottomAnchor(errorWrapper, 10.0);
            // Tied to the menu's visibility, so the message hides with the controls, for example
            // during a snapshot.
            errorWrapper.visibleProperty().bind(controls.visibleProperty());
            scene.getChildren().add(errorWrapper);
            // Keeps only as many devices as joints: 7 devices on a 6-joint model keep the first 6;
            // error-plot buttons are not added in this branch.
            setDevices(devices.subList(0, Math.min(devices.size(), robotModelFbk.getNumJoints())));
        } else {
            // Add extra views for the end-effector and all the segments
            Endpoint endEffector = kinematics.endpoint(true);
            String endEffectorText = "End-Effector XYZ";
            controls.button(endEffectorText).setOnAction(event -> {
                plotting.open(event, new ErrorPlotView(plotting, devices, title, endEffectorText, endEffector));
            });
            // Starts at 1, and labels are one higher than the index: with count 3 this adds
            // End-Effector 2 and End-Effector 3 for endpoints 1 and 2.
            for (int i = 1; i < kinematics.count(); ++i) {
                String jointText = "End-Effector " + (i + 1);
                Endpoint intermediate = kinematics.endpoint(i, true);
                controls.button(jointText).setOnAction(event -> {
                    plotting.open(event, new ErrorPlotView(plotting, devices, title, jointText, intermediate));
                });
            }

        }
    }


    @Override
    protected final boolean hasAsset() {
        return false; // always go with HRDF
    }

    @Override
    public final void onFeedback(double time, FlatFeedback[] cmdFeedbacks, FlatFeedback[] fbkFeedbacks) {

        // Update values
        int min = Math.min(fbkFeedbacks.length, numJoints);
        for (int i = 0; i < min; ++i) {
            robotModelFbk.setJoint(i, fbkFeedbacks[i].position);
            robotModelCmd.setJoint(i, fbkFeedbacks[i].positionCmd);
            fbkLines.setValue(i, fbkFeedbacks[i].position);
            cmdLines.setValue(i, fbkFeedbacks[i].positionCmd);
            baseController.setJointPosition(i, fbkFeedbacks[i].position);
            baseController.setJointOrientation(i, fbkFeedbacks[i].orientationW,
                    fbkFeedbacks[i].orientationX, fbkFeedbacks[i].orientationY, fbkFeedbacks[i].orientationZ);
        }

        // Apply changes
        baseController.update();
        fbkLines.flush();
        cmdLines.flush();

    }


}
