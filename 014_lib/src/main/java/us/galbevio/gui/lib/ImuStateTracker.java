/*
 * Combines joint positions from an arm model with quaternion samples from an IMU into one pose,
 * which it sends to a listener and also uses to place a JavaFX node. setPosition and setImuSample
 * only store their input and mark it dirty. update does the work in a fixed order. It first
 * recomputes the frames and position, then turns the latest quaternion into a base transform. Next
 * it may build a rotation-only IMU correction, may replace the translation to keep a height limit,
 * and finally notifies the listener. Toggling either BooleanProperty runs update straight away.
 */
package us.galbevio.gui.lib;

import javafx.beans.InvalidationListener;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.Node;

public class ImuStateTracker {

    /**
     * Called at the end of every update, whether or not anything changed. It gets the same pose
     * instance each time, which is changed in place.
     */
    public UpdateListener listener = null;
    public javafx.scene.Node node = null;

    // Rig configuration
    private boolean positionDirty = true;
    private boolean orientationDirty = true;
    private ArmModel kinematics;

    // Filtering
    public final BooleanProperty imuEnabled = new SimpleBooleanProperty(false);
    public final BooleanProperty limitsEnabled = new SimpleBooleanProperty(false);

    private Transform3D pose = Transform3D.create();
    private Transform3D imuPose = Transform3D.create();
    private Transform3D sensorOffset = Transform3D.create();
    private Transform3D baseTransform = Transform3D.create();
    private Transform3D worldPose = Transform3D.create();
    private ImuSample lastSample = new ImuSample();
    private ImuSample pendingSample = new ImuSample();
    private Vector3 positionVector = Vector3.create();
    private Vector3 scratchPosition = Vector3.create();
    /**
     * Last accepted value for each joint, sized to the model's joint count. Its starting values
     * are the array's zeros.
     */
    private double[] position;

    private int imuFeedbackIndex = 0;
    private int imuFrameIndex = 0;
    private Transform3D imuMountOffset = Transform3D.create();

    public ImuStateTracker(final ArmModel armModel) {
        armModel.updateFrames();
        imuFeedbackIndex = 0;
        // By default the IMU correction uses the frame of the first IMU in the model, found by its
        // index in the frame list.
        imuFrameIndex = armModel.model.frames.indexOf(armModel.model.imuFrames.get(0));
        kinematics = armModel;
        position = new double[kinematics.numJoints];

        // Turning limits or IMU feedback on or off recomputes the pose straight away, without
        // waiting for new samples.
        limitsEnabled.addListener((InvalidationListener) observable -> update());
        imuEnabled.addListener((InvalidationListener) observable -> update());
    }

    /**
     * Returns this so calls can be chained. It needs exactly nine values, a row-major 3x3
     * rotation, and stores its inverse as the mount offset.
     */
    public ImuStateTracker configure(final ImuFeedbackConfig imuFeedbackConfig) {
        this.imuFeedbackIndex = imuFeedbackConfig.getImuFeedbackIndex();
        this.imuFrameIndex = imuFeedbackConfig.getImuFrameIndex();
        Transform3D rotation = Transform3D.create();
        double[] data = imuFeedbackConfig.getImuRotationOffset();
        Preconditions.checkArgument(data.length == 9, "Expected 3x3 row major data");
        TransformOps.invert(rotation.setRotation(
                data[0], data[1], data[2],
                data[3], data[4], data[5],
                data[6], data[7], data[8]), imuMountOffset.setIdentity());
        return this;
    }

    public final void setPosition(final int i, final double value) {
        // Values that are not finite, or that PositionFilter sees as unchanged, are dropped. An
        // index outside the joint count throws. The kinematics are only recomputed on the next
        // update.
        if (Double.isFinite(value) && PositionFilter.positionChanged(position[i], value)) {
            ArmModel armModel = this.kinematics;
            position[i] = value;
            armModel.model.getJoint(i).setPosition(value);
            positionDirty = true;
        }
    }

    public final void setImuSample(final int imuFeedbackIndex, final double w, final double x, final double y, double z) {

        // Filter for correct frame number here
        if (imuFeedbackIndex != this.imuFeedbackIndex) {
            return;
        }

        // Add pending notification
        pendingSample.w = w;
        pendingSample.x = x;
        pendingSample.y = y;
        pendingSample.z = z;
        // The flag is replaced, not combined, so it shows only whether the newest pending sample
        // differs from the last one applied.
        orientationDirty = PositionFilter.orientationChanged(lastSample, pendingSample);
    }


    public final void update() {

        // Update position
        if (positionDirty) {
            this.kinematics.updateFrames();
            this.kinematics.getPosition(positionVector);
            if (node != null) {
                node.setTranslateX(LengthUnit.METERS.convert(positionVector.a1));
                node.setTranslateY(LengthUnit.METERS.convert(positionVector.a2));
                node.setTranslateZ(LengthUnit.METERS.convert(positionVector.a3));
            }
            positionDirty = false;
        }

        // Update orientation
        if (orientationDirty) {
            // The pending quaternion becomes the base orientation. It is copied to lastSample so
            // that later samples are compared with what was actually applied.
            baseTransform.setFromQuaternion(pendingSample);
            lastSample.set(pendingSample);
            orientationDirty = false;
        }

        // Update imu feedback
        if (imuEnabled.get()) {
            imuPose.set(this.kinematics.getFrame(imuFrameIndex));
            TransformOps.invert(imuPose, sensorOffset);
            // pose = base × mount offset × inverse(IMU frame). Zeroing the translation below
            // leaves only the rotation.
            TransformOps.multiply(baseTransform, imuMountOffset, worldPose);
            TransformOps.multiply(worldPose, sensorOffset, pose);
            pose.setTranslation(0, 0, 0);
        } else {
            pose.setIdentity();
        }

        // Limit the position in the z-dimension
        if (limitsEnabled.get()) {

            // Compute minimum height
            double zOffset;
            if (imuEnabled.get()) {
                zOffset = this.kinematics.getOffsetToZ(pose);
            } else {
                zOffset = this.kinematics.getLocalOffsetToZ();
            }

            // Only the translation portion of the pose is changed; the
            // rotation is left as is.
            Vector3.transformPoint(pose, positionVector, scratchPosition);
            // Shifts the rotated position so its x and y are cancelled out and its height is set
            // by -zOffset. The translation is rebuilt in full each time, not built up.
            pose.setTranslation(-scratchPosition.a1, -scratchPosition.a2, -zOffset);
        }

        // Notify
        if (listener != null)
            listener.onPoseChanged(pose);
    }

}
