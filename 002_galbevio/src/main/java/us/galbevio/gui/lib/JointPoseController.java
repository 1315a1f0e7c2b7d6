/*
 * Turns joint positions and a four-value target into a world pose for the displayed robot chain.
 * Setters only record values and raise dirty flags; update() must then be called to recompute
 * frames, move rootNode to the chain's center of mass, rebuild the target rotation and push
 * worldTransform to transformListener. With forwardEnabled the world rotation is the target
 * rotation times the transposed rotation of the first joint frame; with clampEnabled a translation
 * is added that centers the center of mass in x and y and lifts the lowest frame to z = 0.
 * Toggling either property reruns update().
 */
package us.galbevio.gui.lib;

import javafx.beans.InvalidationListener;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.Node;

public class JointPoseController {

    public JointPoseController(RobotFrames chain) {
        this.chain = chain;
        // Frames must be current before the first joint's frame is read below.
        chain.updateFrames();
        Transform3D jointFrame = Transform3D.create();
        // The first joint is found by its index in the body list, and that index selects its
        // frame.
        jointFrame.copyFrom(chain.getFrame(chain.robot.bodies.indexOf(chain.robot.joints.get(0))));

        // Inverse (transposed) rotation of the first joint frame, without translation
        baseTransform.m00 = jointFrame.m00;
        baseTransform.m01 = jointFrame.m10;
        baseTransform.m02 = jointFrame.m20;
        baseTransform.tx = 0.0;
        baseTransform.m10 = jointFrame.m01;
        baseTransform.m11 = jointFrame.m11;
        baseTransform.m12 = jointFrame.m21;
        baseTransform.ty = 0.0;
        baseTransform.m20 = jointFrame.m02;
        baseTransform.m21 = jointFrame.m12;
        baseTransform.m22 = jointFrame.m22;
        baseTransform.tz = 0.0;

        // Starts as all zeros, so a first call that sets a joint to within tolerance of 0 changes
        // nothing.
        position = new double[chain.numJoints];

        // Either toggle recomputes the world pose at once instead of waiting for the next caller.
        clampEnabled.addListener((InvalidationListener) o -> update());
        forwardEnabled.addListener((InvalidationListener) observable -> update());
    }

    public final void setJointPosition(int joint, double position) {
        // NaN and infinities are dropped, leaving the joint and the dirty flag as they were.
        if (!Double.isFinite(position)) return;

        // Only changes beyond the tolerance reach the robot joint and mark the pose dirty; frames
        // are recomputed at the next update().
        if (GeometryUtil.isDifferent(this.position[joint], position)) {
            this.position[joint] = position;
            chain.robot.getJoint(joint).setPosition(position);
            poseDirty = true;
        }
    }

    public final void setTargetRange(double length, double theta, double pitch, double roll) {
        targetRange.w = length;
        targetRange.x = theta;
        targetRange.y = pitch;
        targetRange.z = roll;
        // Assigned rather than or-ed: if the values return to within tolerance of those last
        // applied, the flag clears and update() keeps the existing target rotation.
        targetDirty = GeometryUtil.isDifferent(lastRange, targetRange);
    }

    public final BooleanProperty forwardEnabled = new SimpleBooleanProperty(false);
    public final BooleanProperty clampEnabled = new SimpleBooleanProperty(false);

    public final void update() {
        if (poseDirty) {
            // computeCenterOfMass reads the frames, so they are refreshed first; tipPosition then
            // holds the center of mass in meters.
            chain.updateFrames();
            chain.computeCenterOfMass(tipPosition);
            if (rootNode != null) {
                rootNode.setTranslateX(LengthUnit.METERS.toSceneUnits(tipPosition.x));
                rootNode.setTranslateY(LengthUnit.METERS.toSceneUnits(tipPosition.y));
                rootNode.setTranslateZ(LengthUnit.METERS.toSceneUnits(tipPosition.z));
            }
            poseDirty = false;
        }

        if (targetDirty) {
            // Built from the four range values; lastRange then records what targetTransform
            // reflects, for the comparison in setTargetRange.
            targetTransform.setQuaternion(targetRange);
            lastRange.w = targetRange.w;
            lastRange.x = targetRange.x;
            lastRange.y = targetRange.y;
            lastRange.z = targetRange.z;
            targetDirty = false;
        }

        if (forwardEnabled.get()) {
            // world = target * base (rotation only)
            Transform3D t = targetTransform;
            Transform3D b = baseTransform;
            Transform3D w = worldTransform;
            w.m00 = t.m00 * b.m00 + t.m01 * b.m10 + t.m02 * b.m20;
            w.m01 = t.m00 * b.m01 + t.m01 * b.m11 + t.m02 * b.m21;
            w.m02 = t.m00 * b.m02 + t.m01 * b.m12 + t.m02 * b.m22;
            w.tx = 0.0;
            w.m10 = t.m10 * b.m00 + t.m11 * b.m10 + t.m12 * b.m20;
            w.m11 = t.m10 * b.m01 + t.m11 * b.m11 + t.m12 * b.m21;
            w.m12 = t.m10 * b.m02 + t.m11 * b.m12 + t.m12 * b.m22;
            w.ty = 0.0;
            w.m20 = t.m20 * b.m00 + t.m21 * b.m10 + t.m22 * b.m20;
            w.m21 = t.m20 * b.m01 + t.m21 * b.m11 + t.m22 * b.m21;
            w.m22 = t.m20 * b.m02 + t.m21 * b.m12 + t.m22 * b.m22;
            w.tz = 0.0;
        } else
            worldTransform.setIdentity();

        if (clampEnabled.get()) {
            // Lowest frame z (never above zero)
            double minZ = 0.0;
            if (forwardEnabled.get()) {
                // Each frame is composed with the world rotation before its z is read, so the
                // lowest point is measured in the rotated pose; frames at z 0.3, -0.1 and 0.5 give
                // minZ -0.1.
                for (int i = 0; i < chain.bodyCount; i++) {
                    // chain.scratch is scratch space and is overwritten on every frame.
                    TransformUtils2.multiply(worldTransform, chain.frames.get(i), chain.scratch);
                    minZ = Math.min(minZ, chain.scratch.tz);
                }
            } else {
                for (int i = 0; i < chain.bodyCount; i++) {
                    minZ = Math.min(minZ, chain.frames.get(i).tz);
                }
            }
            Transform3D w = worldTransform;
            // worldTransform has zero translation at this point, so this is the center of mass
            // rotated into the world frame.
            transformedTip.x = w.m00 * tipPosition.x + w.m01 * tipPosition.y + w.m02 * tipPosition.z + w.tx;
            transformedTip.y = w.m10 * tipPosition.x + w.m11 * tipPosition.y + w.m12 * tipPosition.z + w.ty;
            transformedTip.z = w.m20 * tipPosition.x + w.m21 * tipPosition.y + w.m22 * tipPosition.z + w.tz;

            // Center the tip in x/y and rest the lowest frame at z = 0
            worldTransform.tx = -transformedTip.x;
            worldTransform.ty = -transformedTip.y;
            // Continuing the example, minZ -0.1 gives tz 0.1; if no frame is below zero, minZ
            // stays 0 and nothing is lifted.
            worldTransform.tz = -minZ;
        }

        // Runs on every update(), even when no flag was set and neither mode is enabled.
        if (transformListener != null)
            transformListener.setPose(worldTransform);
    }

    public TransformGroup transformListener = null;
    public Node rootNode = null;
    /**
     * Both start true, so the first update() computes the frames and the target rotation.
     */
    private boolean poseDirty = true;
    private boolean targetDirty = true;
    private RobotFrames chain;
    /**
     * Last accepted position per joint, indexed like the robot's joints, used to skip unchanged
     * values.
     */
    private double[] position;
    private Transform3D worldTransform = Transform3D.create();
    private Transform3D baseTransform = Transform3D.create();
    private Transform3D targetTransform = Transform3D.create();
    private Transform2 lastRange = new Transform2();
    private Transform2 targetRange = new Transform2();
    private Vector3 tipPosition = Vector3.zero();
    private Vector3 transformedTip = Vector3.zero();

}
