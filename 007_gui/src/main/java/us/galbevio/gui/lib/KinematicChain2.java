package us.galbevio.gui.lib;

/**
 * Forward kinematics over a serial chain. Joint positions are written into the shared model, and
 * the scratch frames make a single instance non-reentrant.
 */
public class KinematicChain2 {

    public KinematicChain2(KinematicChain model) {
        this.model = Preconditions.checkNotNull(model);
    }

    /**
     * Computes the end effector transformation based on the specified joint positions.
     *
     * @param jointPositions ordered vector with the position of all actuators
     * @param outputFrame preallocated transform used for the outputFrame
     */
    public final Transform3D computePose(double[] jointPositions, Transform3D outputFrame) {
        Preconditions.checkNotNull(jointPositions);
        // There must be exactly one position per model joint. Otherwise the call throws before any
        // joint is touched.
        Preconditions.checkArgument(jointPositions.length == model.numJoints, "Dimension mismatch");

        // update the joint positions
        for (int i = 0; i < jointPositions.length; i++) {
            // Positions are pushed into the model's joints. They stay set after the call returns.
            setJointPosition(i, jointPositions[i]);
        }

        // perform a single forward pass
        computeTransform(outputFrame);

        // simplified syntax
        return outputFrame;
    }

    final void setJointPosition(int index, double position) {
        model.joints[index].setPosition(position);
    }

    /**
     * Computes base * body0 * body1 * ... * bodyN-1 using the current joint values. Throws if
     * there are no bodies.
     */
    protected final void computeTransform(Transform3D robotFrame) {
        // Make sure we have at least one body
        int bodyCount = model.bodyCount;
        Preconditions.checkArgument(bodyCount > 0, "Robot does not have any bodies");

        // Compute series of transformation over N bodies
        Transform3D tempA = scratchFrameA;
        Transform3D tempB = scratchFrameB;
        // Each product goes into the buffer that was not read, because multiply must not alias its
        // input with its output.
        TransformUtils2.multiply(model.baseFrame, model.bodies[0].getFrame(), tempB);
        for (int i = 1; i < bodyCount; i++) {

            // swap
            Transform3D tempC = tempA;
            tempA = tempB;
            tempB = tempC;

            // multiply
            TransformUtils2.multiply(tempA, model.bodies[i].getFrame(), tempB);
        }

        // Done
        robotFrame.copyFrom(tempB);
    }

    // Preallocated frames for temporary matrix operations
    private final Transform3D scratchFrameA = Transform3D.create();
    private final Transform3D scratchFrameB = Transform3D.create();


    public final KinematicChain model;
}
