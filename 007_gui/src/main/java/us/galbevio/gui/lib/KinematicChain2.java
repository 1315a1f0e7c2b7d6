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
    public final Transform computePose(double[] jointPositions, Transform outputFrame) {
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
        model.joints[index].setValue2(position);
    }

    /**
     * Computes base * body0 * body1 * ... * bodyN-1 using the current joint values. Throws if
     * there are no bodies.
     */
    protected final void computeTransform(Transform robotFrame) {
        // Make sure we have at least one body
        int bodyCount = model.bodyCount;
        Preconditions.checkArgument(bodyCount > 0, "Robot does not have any bodies");

        // Compute series of transformation over N bodies
        Transform tempA = scratchFrameA;
        Transform tempB = scratchFrameB;
        // Each product goes into the buffer that was not read, because multiply must not alias its
        // input with its output.
        Transforms.multiply(model.baseFrame, model.bodies[0].getOutputFrame(), tempB);
        for (int i = 1; i < bodyCount; i++) {

            // swap
            Transform tempC = tempA;
            tempA = tempB;
            tempB = tempC;

            // multiply
            Transforms.multiply(tempA, model.bodies[i].getOutputFrame(), tempB);
        }

        // Done
        robotFrame.copyFrom(tempB);
    }

    // Preallocated frames for temporary matrix operations
    private final Transform scratchFrameA = Transform.create();
    private final Transform scratchFrameB = Transform.create();


    public final KinematicChain model;
}
