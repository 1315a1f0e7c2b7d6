/*
 * Computes the end frame of a serial KinematicChain. computePose writes every joint position and
 * calls computeChain, which composes baseFrame with each body's getFrame in order.
 * JacobianCalculator calls setJointAngle and computeChain directly to perturb one joint at a time.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.TransformUtils2.*;

public class RobotKinematics {

  public RobotKinematics(KinematicChain model) {
    this.model = Preconditions2.checkNotNull(model);
  }

  public final Transform3D computePose(final double[] position, final Transform3D out) {
    Preconditions2.checkNotNull(position);
    Preconditions2.checkArgument(position.length == model.numJoints, "Dimension mismatch");
    for (int i = 0; i < position.length; i++) {
      setJointAngle(i, position[i]);
    }
    computeChain(out);
    return out;
  }

  final void setJointAngle(int index, double position) {
    model.joints[index].setPosition(position);
  }

  // Chains the body frames onto the base frame and writes the final frame to out
  protected final void computeChain(final Transform3D out) {
    final int frameCount = model.bodyCount;
    Preconditions2.checkArgument(frameCount > 0, "Robot does not have any bodies");

    // from and to swap on each step so that multiply never writes into a frame it is reading. With
    // a single body the loop is skipped.
    Transform3D from = this.tmpA;
    Transform3D to = this.tmpB;
    multiply(model.baseFrame, model.bodies[0].getFrame(), to);
    for (int i = 1; i < frameCount; i++) {
      final Transform3D tmp = from;
      from = to;
      to = tmp;
      multiply(from, model.bodies[i].getFrame(), to);
    }

    out.copyFrom(to);
  }

  public final KinematicChain model;

  private final Transform3D tmpA = Transform3D.create();
  private final Transform3D tmpB = Transform3D.create();

}
