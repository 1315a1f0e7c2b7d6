/*
 * Approximates the 6 x n Jacobian of a serial chain's end frame by forward finite differences.
 * RobotKinematics first poses every joint and computes the reference frame, then each joint in
 * turn is nudged by ANGLE_EPSILON, the chain is recomputed and the joint is restored. Rows 0–2
 * hold the change of frame origin per unit joint motion and rows 3–5 the rotation rate in world
 * axes. The scratch frames are fields and are overwritten on each call.
 */
package us.galbevio.gui.lib;

public class JacobianCalculator {

  public JacobianCalculator(RobotKinematics kinematics) {
    // unused allocations
    TransformArray.create();
    TransformArray.create();
    this.deltaFrame = Transform3D.create();
    this.angularRates = Vector3.zero();
    this.worldAngularVelocity = Vector3.zero();
    Transform3D.create();
    this.baseFrame = Transform3D.create();
    this.perturbedFrame = Transform3D.create();
    this.FK = Preconditions2.checkNotNull(kinematics);
  }

  /**
   * position.length sets the column count and must equal the model's joint count, which
   * computePose checks. Afterwards the model's joints hold the values in position.
   */
  public final void computeJacobian(double[] position, Jacobian6Matrix jacobian) {
    final int numJoints = position.length;
    jacobian.reshape(6, numJoints, false);

    final Transform3D from = baseFrame;
    final Transform3D to = perturbedFrame;

    FK.computePose(position, from);
    for (int i = 0; i < numJoints; i++) {
      final double ref = position[i];
      FK.setJointAngle(i, ref + ANGLE_EPSILON);
      FK.computeChain(to);
      // Restoring the joint before the next column keeps each column a single-joint perturbation
      // of the same reference pose.
      FK.setJointAngle(i, ref);

      // Relative rotation: transpose(from) * to, without translation
      final Transform3D delta = deltaFrame;
      delta.m00 = from.m00 * to.m00 + from.m10 * to.m10 + from.m20 * to.m20;
      delta.m01 = from.m00 * to.m01 + from.m10 * to.m11 + from.m20 * to.m21;
      delta.m02 = from.m00 * to.m02 + from.m10 * to.m12 + from.m20 * to.m22;
      delta.tx = 0;
      delta.m10 = from.m01 * to.m00 + from.m11 * to.m10 + from.m21 * to.m20;
      delta.m11 = from.m01 * to.m01 + from.m11 * to.m11 + from.m21 * to.m21;
      delta.m12 = from.m01 * to.m02 + from.m11 * to.m12 + from.m21 * to.m22;
      delta.ty = 0;
      delta.m20 = from.m02 * to.m00 + from.m12 * to.m10 + from.m22 * to.m20;
      delta.m21 = from.m02 * to.m01 + from.m12 * to.m11 + from.m22 * to.m21;
      delta.m22 = from.m02 * to.m02 + from.m12 * to.m12 + from.m22 * to.m22;
      delta.tz = 0;

      double linearX = (to.tx - from.tx) / ANGLE_EPSILON;
      double linearY = (to.ty - from.ty) / ANGLE_EPSILON;
      double linearZ = (to.tz - from.tz) / ANGLE_EPSILON;
      angularRates.x = (-delta.m12 + delta.m21) / 2 / ANGLE_EPSILON;
      angularRates.y = (-delta.m20 + delta.m02) / 2 / ANGLE_EPSILON;
      angularRates.z = (-delta.m01 + delta.m10) / 2 / ANGLE_EPSILON;
      // Turns the local rate into world axes using the reference frame's rotation.
      worldAngularVelocity.x = from.m00 * angularRates.x + from.m01 * angularRates.y + from.m02 * angularRates.z;
      worldAngularVelocity.y = from.m10 * angularRates.x + from.m11 * angularRates.y + from.m12 * angularRates.z;
      worldAngularVelocity.z = from.m20 * angularRates.x + from.m21 * angularRates.y + from.m22 * angularRates.z;
      double angularX = worldAngularVelocity.x;
      double angularY = worldAngularVelocity.y;
      double angularZ = worldAngularVelocity.z;

      jacobian.set(0, i, linearX);
      jacobian.set(1, i, linearY);
      jacobian.set(2, i, linearZ);
      jacobian.set(3, i, angularX);
      jacobian.set(4, i, angularY);
      jacobian.set(5, i, angularZ);
    }
  }

  private final RobotKinematics FK;

  private final static double ANGLE_EPSILON = 1e-6;

  private Transform3D deltaFrame;
  private Vector3 angularRates;
  private Vector3 worldAngularVelocity;

  private Transform3D baseFrame;
  private Transform3D perturbedFrame;

}
