/*
 * Builds a 6-by-n Jacobian for a kinematic chain numerically, using forward differences over the
 * joint positions. computeJacobian first evaluates the pose at the given joints through
 * KinematicChain2.computePose. It then moves each joint in turn by FINITE_DIFF_STEP, recomputes
 * the pose and restores the joint. Linear and angular velocity for that joint fill one column. The
 * frames and vectors it writes into are instance fields that every call overwrites, so one
 * instance must not compute two Jacobians at once.
 */
package us.galbevio.gui.lib;

public class JacobianCalculator {

    public JacobianCalculator(KinematicChain2 kinematics) {
        // The chain is mutated by each computeJacobian call, because joints are moved and restored
        // on it.
        this.kinematics = Preconditions.checkNotNull(kinematics);
    }

    public final void computeJacobian(double[] jointPositions, JacobianMatrix6 output) {
        // Jacobian matrix reshaping
        final int numJoints = jointPositions.length;
        // Rows 0 to 2 receive linear velocity and rows 3 to 5 angular velocity; columns follow the
        // order of jointPositions.
        output.reshape(6, numJoints, false);

        // Finite difference with shared base frame
        final Transform stateA = baseFrame;
        final Transform stateB = perturbedFrame;
        // Sets every joint from jointPositions, so the later single-joint perturbations start from
        // this configuration; a length mismatch is rejected inside computePose.
        kinematics.computePose(jointPositions, stateA); // base frame
        for (int i = 0; i < numJoints; i++) {
            final double originalPosition = jointPositions[i];

            // perturb joint
            kinematics.setJointPosition(i, originalPosition + FINITE_DIFF_STEP);
            kinematics.computeTransform(stateB); // perturbed frame
            // Restoring before the next column keeps each column a single-joint perturbation, and
            // leaves the chain at jointPositions when the loop ends.
            kinematics.setJointPosition(i, originalPosition);


            // compute transform A' * B
            Transform A = stateA;
            Transform B = stateB;
            Transform C = tempFrame;
            // Only the rotation block of A transposed times B is formed, which is the rotation
            // from the base pose to the perturbed pose expressed in the base frame.
            C.m00 = A.m00 * B.m00 + A.m10 * B.m10 + A.m20 * B.m20;
            C.m01 = A.m00 * B.m01 + A.m10 * B.m11 + A.m20 * B.m21;
            C.m02 = A.m00 * B.m02 + A.m10 * B.m12 + A.m20 * B.m22;
            C.m03 = 0;
            C.m10 = A.m01 * B.m00 + A.m11 * B.m10 + A.m21 * B.m20;
            C.m11 = A.m01 * B.m01 + A.m11 * B.m11 + A.m21 * B.m21;
            C.m12 = A.m01 * B.m02 + A.m11 * B.m12 + A.m21 * B.m22;
            C.m13 = 0;
            C.m20 = A.m02 * B.m00 + A.m12 * B.m10 + A.m22 * B.m20;
            C.m21 = A.m02 * B.m01 + A.m12 * B.m11 + A.m22 * B.m21;
            C.m22 = A.m02 * B.m02 + A.m12 * B.m12 + A.m22 * B.m22;
            C.m23 = 0;

            // translational velocity
            double Vx = (stateB.m03 - stateA.m03) / FINITE_DIFF_STEP;
            double Vy = (stateB.m13 - stateA.m13) / FINITE_DIFF_STEP;
            double Vz = (stateB.m23 - stateA.m23) / FINITE_DIFF_STEP;

            // Compute axis-angle rotation from r_WC
            angularVelocityLocal.x = (-C.m12 + C.m21) / 2.0 / FINITE_DIFF_STEP;
            angularVelocityLocal.y = (-C.m20 + C.m02) / 2.0 / FINITE_DIFF_STEP;
            angularVelocityLocal.z = (-C.m01 + C.m10) / 2.0 / FINITE_DIFF_STEP;

            // convert to world frame
            GeometryUtils.transformVector(stateA, angularVelocityLocal, angularVelocityWorld);
            double Wx = angularVelocityWorld.x;
            double Wy = angularVelocityWorld.y;
            double Wz = angularVelocityWorld.z;

            // Set results
            output.set(0, i, Vx);
            output.set(1, i, Vy);
            output.set(2, i, Vz);
            output.set(3, i, Wx);
            output.set(4, i, Wy);
            output.set(5, i, Wz);

        }

    }

    private final KinematicChain2 kinematics;

    private Transform tempFrame = Transform.create();
    private Vector3 angularVelocityLocal = Vector3.zero();
    private Vector3 angularVelocityWorld  = Vector3.zero();
    private Transform baseFrame = Transform.create();
    private Transform perturbedFrame = Transform.create();

    /** Finite difference step size */
    private static final double FINITE_DIFF_STEP = 1e-06;

}
