/*
 * Turns joint positions and IMU orientation samples into a pose for a PoseTarget, and into a
 * translation for an optional JavaFX Node. setPosition and setImuFeedback only store values and
 * raise dirty flags. update applies those values to the RobotModel, builds the pose and pushes it
 * out; it also runs whenever either property changes. The pose stays identity unless the IMU
 * property is on, and the ground clamp then adds a translation taken from the end-effector
 * heights. Every matrix and vector is allocated once and reused on each update call.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.Node;

public class ImuPoseTracker {

    public PoseTarget target = null;
    public Node view = null;
    /**
     * Starts dirty so that the first update reads the model position and pushes it to the view.
     */
    private boolean positionDirty = true;
    private boolean rotationDirty = true;

    private RobotModel model;

    // imu config & ground clamp
    public final BooleanProperty imuActiveProperty = new SimpleBooleanProperty(false);
    public final BooleanProperty groundClampProperty = new SimpleBooleanProperty(false);

    // pose allocations
    private Matrix4 currentPose = Matrix4.identity();
    private Matrix4 framePose = Matrix4.identity();
    /**
     * Holds only the transposed rotation of the IMU frame; its bottom row is never written, so it
     * keeps the values Matrix4.identity gave it.
     */
    private Matrix4 worldPose = Matrix4.identity();
    private Matrix4 offsetPose = Matrix4.identity();
    private Matrix4 tempPose = Matrix4.identity();

    // rotation samples
    private Quaternion appliedSample = new Quaternion();
    /**
     * Latest accepted IMU quaternion, while appliedSample is the one last written into offsetPose;
     * the dirty check compares the two.
     */
    private Quaternion incomingSample = new Quaternion();

    // actuator state
    private Vector3 positionVector = Vector3.zero();
    private Vector3 groundVector = Vector3.zero();
    private double[] position;

    /**
     * The report index that setImuFeedback accepts and the position in the kinematic frame list
     * whose pose the sample is combined with; both come from setImuConfig or default to the first
     * IMU frame.
     */
    private int imuFeedbackIndex = 0;
    private int imuFrameIndex = 0;
    private Matrix4 imuMountTransform = Matrix4.identity();

    public ImuPoseTracker(RobotModel model) {
        model.update();

        // Default to the first IMU frame
        imuFeedbackIndex = 0;
        // If the model has no IMU frames, get(0) throws IndexOutOfBoundsException here.
        imuFrameIndex = model.kinematics.frames.indexOf(model.kinematics.imuFrames.get(imuFeedbackIndex));
        this.model = model;

        // Prepare positions
        position = new double[model.numPositions];

        // Toggling either property recomputes and pushes the pose at once, using whatever samples
        // and positions are pending.
        groundClampProperty.addListener(observable -> update());
        imuActiveProperty.addListener(observable -> update());

    }

    /**
     * Replaces both indices and rebuilds the mount transform from the module's 3x3 row-major
     * rotation, then returns this for chaining. The mount translation stays zero because the
     * matrix is reset to identity before the rotation is set.
     */
    public ImuPoseTracker setImuConfig(ModuleInfo module) {
        this.imuFeedbackIndex = module.getImuFeedbackIndex();
        this.imuFrameIndex = module.getImuFrameIndex();

        // Apply orientation offset
        Matrix4 mount = imuMountTransform.setIdentity();
        double[] rotationOffset = module.getImuRotationOffset();
        Util.checkArgument(rotationOffset.length == 9, "Expected 3x3 row major data");
        mount.setRotationMatrix(rotationOffset[0], rotationOffset[1], rotationOffset[2], rotationOffset[3],
                rotationOffset[4], rotationOffset[5], rotationOffset[6], rotationOffset[7],
                rotationOffset[8]);

        return this;
    }

    /**
     * Ignores NaN, infinite and unchanged values, so repeated identical readings don't mark the
     * model dirty; index must be below model.numPositions.
     */
    public final void setPosition(int index, double newValue) {
        if (Double.isFinite(newValue) && Changes.hasChanged(position[index], newValue)) {
            position[index] = newValue;
            model.kinematics.getJoint(index).setPosition(newValue);
            positionDirty = true;
        }
    }

    /**
     * Drops samples for any other report index. The flag is overwritten rather than OR-ed, which
     * still works because the comparison is against the last applied sample: a sample that returns
     * to it needs no update, since offsetPose already holds that rotation.
     */
    public final void setImuFeedback(int reportIndex, double w, double x, double y, double z) {
        if (reportIndex != imuFeedbackIndex) {
            return;
        }
        incomingSample.w = w;
        incomingSample.x = x;
        incomingSample.y = y;
        incomingSample.z = z;
        rotationDirty = Changes.hasRotationChanged(appliedSample, incomingSample);
    }

    /**
     * Applies pending position and rotation changes and updates the target.
     */
    public final void update() {

        // --- Apply updates to the model ---

        if (positionDirty) {
            // Recomputes the kinematics once for all pending joint changes. positionVector is
            // refreshed only here, so the ground clamp uses the position from the last dirty
            // update.
            model.update();
            model.getPosition(positionVector);
            if (view != null) {
                view.setTranslateX(LengthUnit.METERS.convert(positionVector.x));
                view.setTranslateY(LengthUnit.METERS.convert(positionVector.y));
                view.setTranslateZ(LengthUnit.METERS.convert(positionVector.z));
            }
            positionDirty = false;
        }

        if (rotationDirty) {
            // offsetPose carries only the IMU rotation; copying the sample afterwards makes the
            // next change check compare against what was applied.
            offsetPose.setRotation(incomingSample);
            appliedSample.w = incomingSample.w;
            appliedSample.x = incomingSample.x;
            appliedSample.y = incomingSample.y;
            appliedSample.z = incomingSample.z;
            rotationDirty = false;
        }

        // --- Update IMU pose ---

        if (imuActiveProperty.get()) {
            // The frame rotation is transposed into worldPose, which for a rotation matrix is its
            // inverse. currentPose thus becomes offset × mount × frame⁻¹: the measured orientation
            // with the frame's kinematic rotation taken out.
            framePose.set(model.getFramePose(imuFrameIndex));

            // Transposed rotation of the frame, without translation
            worldPose.m00 = framePose.m00;
            worldPose.m01 = framePose.m10;
            worldPose.m02 = framePose.m20;
            worldPose.m03 = 0.0;
            worldPose.m10 = framePose.m01;
            worldPose.m11 = framePose.m11;
            worldPose.m12 = framePose.m21;
            worldPose.m13 = 0.0;
            worldPose.m20 = framePose.m02;
            worldPose.m21 = framePose.m12;
            worldPose.m22 = framePose.m22;
            worldPose.m23 = 0.0;

            MatrixMath.multiply(offsetPose, imuMountTransform, tempPose);
            MatrixMath.multiply(tempPose, worldPose, currentPose);
            // Only orientation is kept here; the clamp below supplies any translation.
            currentPose.setTranslation(0, 0, 0);
        } else {
            // With the IMU off, orientation is identity, and without the clamp the translation is
            // zero.
            currentPose.setIdentity();
        }

        // --- Apply ground clamp ---

        if (groundClampProperty.get()) {
            // Starting at zero means only end effectors below zero lower the minimum, so the z
            // offset -minGroundHeight is never negative. Example: heights 0.1, -0.3 and -0.25 give
            // a minimum of -0.3 and a lift of 0.3.
            double minGroundHeight = 0;
            if (imuActiveProperty.get()) {
                // using IMU
                for (int i = 0; i < model.numEndEffectors; i++) {
                    // Heights are measured after rotating each end-effector pose by the IMU
                    // orientation; model.tmpPose is shared scratch space and is overwritten here.
                    PoseMath.multiply(currentPose, model.endEffectorPoses.get(i), model.tmpPose);
                    minGroundHeight = Math.min(minGroundHeight, model.tmpPose.m23);
                }
            } else {
                // using EEs
                for (int i = 0; i < model.numEndEffectors; i++) {
                    Matrix4 eePose = model.endEffectorPoses.get(i);
                    minGroundHeight = Math.min(minGroundHeight, eePose.m23);
                }
            }
            // groundVector is the model position mapped through currentPose. Its negated x and y
            // recentre the pose horizontally on that position, while z comes from the lowest end
            // effector instead.
            groundVector.x = currentPose.m00 * positionVector.x + currentPose.m01 * positionVector.y + currentPose.m02 * positionVector.z + currentPose.m03;
            groundVector.y = currentPose.m10 * positionVector.x + currentPose.m11 * positionVector.y + currentPose.m12 * positionVector.z + currentPose.m13;
            groundVector.z = currentPose.m20 * positionVector.x + currentPose.m21 * positionVector.y + currentPose.m22 * positionVector.z + currentPose.m23;
            currentPose.m03 = -groundVector.x;
            currentPose.m13 = -groundVector.y;
            currentPose.m23 = -minGroundHeight;
        }

        // --- Apply to target ---

        if (target != null) {
            // The same currentPose instance is passed on every call.
            target.setPose(currentPose);
        }

    }


}
