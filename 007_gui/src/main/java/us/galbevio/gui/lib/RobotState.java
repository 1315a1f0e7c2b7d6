package us.galbevio.gui.lib;

/**
 * A snapshot in time of a {@link KinematicTree}.
 */
public class RobotState {

    /**
     * Creates a new robot state for the given {@link KinematicTree}
     *
     * @param model the robot model
     */
    public RobotState(KinematicTree model) {
        // The model is shared, not copied, so setPositions changes the joints of the given tree.
        this.robotModel = model;
        numBodies = robotModel.getBodyCount();
        numDofs = robotModel.getNumJoints();
        framesByIndex = TransformList.createSized(model.getBodyCount());
        bodyFrames = new Transform3D[model.getEndEffectorCount()];
        for (int i = 0; i < model.getEndEffectorCount(); i++) {
            // These entries are the same Transform3D objects held in framesByIndex, so they update
            // in place with every updateKinematics call.
            bodyFrames[i] = framesByIndex.get(robotModel.getEndEffectorBody(i));
        }
    }

    /**
     * Updates the module position states, and then calls {@link #updateKinematics()}.
     *
     * @param positions array of actuator positions
     */
    public final RobotState setPositions(double... positions) {
        applyPositions(positions);
        return updateKinematics();
    }

    /**
     * Updates all frame transformations of the kinematic model.
     */
    public final RobotState updateKinematics() {
        updateFrames(framesByIndex);
        return this;
    }

    /**
     * Applies the current position states to the internal {@link KinematicTree} that is
     * owned by this robot.
     *
     * @param positions array of actuator positions
     */
    private RobotState applyPositions(double... positions) {
        // The input must have exactly numDofs positions. A longer or shorter array throws before
        // any joint is written.
        Checks.checkArgument(positions.length == numDofs, "Position input mismatch");
        for (int i = 0; i < numDofs; i++) {
            robotModel.getJoint(i).setPosition(positions[i]);
        }
        return this;
    }

    /**
     * Updates the specified transformation list with the associated frames
     * of the kinematic tree.
     *
     * @param output the output of the call; will automatically be resized
     * @return output
     */
    private TransformList updateFrames(TransformList output) {
        // Prepare data structures
        int m = numBodies;
        output.resize(m);

        // Forward update all frames using knowledge of hierarchy
        for (int i = 0; i < m; i++) {
            // inputFrame * outputFrame
            Transform3D inputFrame = lookupFrame(output, i);
            Transform3D outputFrame = output.getRaw(i);
            TransformUtils2.multiply(inputFrame, robotModel.getBody(i).getFrame(), outputFrame);
        }

        return output;
    }

    /**
     * Mass-weighted average of each body's input frame placed in that body's parent frame. A total
     * mass of zero divides by zero.
     */
    public final void computeCenterOfMass(Vector3 output) {
        output.set(0, 0, 0);
        double totalMass = 0;
        for (int i = 0; i < numBodies; i++) {
            // getBodyFrame returns the parent or base frame, not the body's own output frame.
            Transform3D bodyFrame = getBodyFrame(i);
            Body body = robotModel.getBody(i);
            Transform3D comFrame = this.tempFrame;
            TransformUtils2.multiply(bodyFrame, body.getComTransform(), comFrame);
            double mass = body.getMass();
            output.x += comFrame.tx * mass;
            output.y += comFrame.ty * mass;
            output.z += comFrame.tz * mass;
            totalMass += mass;
        }
        output.divide(totalMass);
    }

    /**
     * Returns the frame that the given body is attached to at the current state,
     * i.e. the frame of its parent body or the base frame.
     *
     * @param frameIndex the index of the body
     * @return the preallocated frame of this state
     */
    public final Transform3D getBodyFrame(int frameIndex) {
        return lookupFrame(framesByIndex, frameIndex);
    }

    private Transform3D lookupFrame(TransformList arr, int index) {
        // Index -1 is the only marker used for bodies attached directly to the base.
        int parent = robotModel.getParentIndex(index);
        // -1 marks a body that is attached directly to the base
        return (parent != -1)
                ? arr.getRaw(parent)
                : robotModel.baseFrame;
    }

    public final KinematicTree robotModel;
    public final int numBodies, numDofs;
    public final TransformList framesByIndex;
    public final Transform3D[] bodyFrames;
    public final Transform3D tempFrame = Transform3D.create();

}
