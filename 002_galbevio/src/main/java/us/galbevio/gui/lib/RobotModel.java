/*
 * Holds the robot read from a chosen file, plus the scene and kinematics objects derived from it,
 * all exposed as JavaFX properties. Setting file reads the model; the second listener turns it
 * into a scene model placed under sceneRoot, a kinematic chain, forward kinematics and validation
 * bindings. Clearing file swaps in shared empty placeholders instead. setPosition poses the
 * current scene model joint by joint.
 */
package us.galbevio.gui.lib;

import java.io.File;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;

import javax.inject.Inject;

/**
 * Compound component to encapsulate the robot model that we're trying to visualize and control.
 */
public class RobotModel {

    public RobotModel() {
        // A failed read reports the error and resets file to null, which reenters this listener
        // and installs the empty model.
        file.addListener((o, previous, current) -> {
            if (current != null) {
                try {
                    modelProperty.set(new HrdfReader().read(current.toURL()));
                } catch (Exception e) {
                    notificationService.showError(e);
                    file.set(null);
                }
            } else {
                modelProperty.set(emptyModel);
            }
        });

        modelProperty.addListener((o, p, robot) -> {
            // Identity check against the shared placeholder; any loaded robot, even one with no
            // joints, takes the other branch.
            if (robot == emptyModel) {
                sceneProperty.set(emptyJointState);
                forwardKinematics.set(emptyForwardKinematics);
                kinematicsProperty.set(emptyKinematicsInfo);
                sceneRoot.getChildren().clear();
                numJoints.set(0);
            } else {
                HrdfModel hrdfModel = new HrdfModel(robot);
                sceneProperty.set(hrdfModel);
                // setAll replaces whatever the previous model put under sceneRoot.
                sceneRoot.getChildren().setAll(hrdfModel.rootGroup);
                KinematicChain chain = ArmFactory.fromDescription(robot)
                        .buildModel()
                        .buildChain(false);
                RobotKinematics rk = new RobotKinematics(chain);
                ValidationBindings ik = new ValidationBindings(chain, rk);
                forwardKinematics.set(rk);
                kinematicsProperty.set(ik);
                // numJoints follows the kinematic chain, while setPosition uses the scene model's
                // own joint count.
                numJoints.set(chain.numJoints);
            }
        });
    }

    /**
     * Poses the shown robot: joint i of the scene takes positions[i] (radians); joints beyond
     * either count are left as they are.
     */
    public void setPosition(double[] positions) {
        HrdfModel scene = sceneProperty.get();
        // For example, 7 positions on a 6-joint scene set joints 0 to 5 and ignore the last value.
        int count = Math.min(positions.length, scene.getNumJoints());
        for (int i = 0; i < count; i++) {
            scene.setJoint(i, positions[i]);
        }
    }

    public final ObjectProperty<File> file = new SimpleObjectProperty<>(null);
    private final ObjectProperty<Robot> modelProperty = new SimpleObjectProperty<>(emptyModel);
    public final ObjectProperty<RobotKinematics> forwardKinematics = new SimpleObjectProperty<>(emptyForwardKinematics);
    public final ObjectProperty<ValidationBindings> kinematicsProperty = new SimpleObjectProperty<>(emptyKinematicsInfo);
    /**
     * True once a loaded robot's forward kinematics has replaced the empty placeholder.
     */
    public final BooleanBinding kinematicsSet = forwardKinematics.isNotEqualTo(emptyForwardKinematics);
    /**
     * Starts on a scene model built from the empty robot, a separate instance from
     * emptyJointState.
     */
    public final ObjectProperty<HrdfModel> sceneProperty = new SimpleObjectProperty<>(new HrdfModel(modelProperty.get()));
    public final IntegerProperty numJoints = new SimpleIntegerProperty(0);
    public final TransformGroup sceneRoot = new TransformGroup();

    @Inject
    DialogPresenter notificationService;

    /**
     * Placeholders shared by all instances and restored whenever file is null.
     */
    private final static Robot emptyModel = new Robot();
    private final static HrdfModel emptyJointState = new HrdfModel(emptyModel);
    private final static KinematicChain defaultConfig = KinematicChain.create(16, 8);
    private final static RobotKinematics emptyForwardKinematics = new RobotKinematics(defaultConfig);
    private final static ValidationBindings emptyKinematicsInfo = new ValidationBindings(defaultConfig, emptyForwardKinematics);

}
