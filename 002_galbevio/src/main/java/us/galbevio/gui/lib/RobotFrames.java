/*
 * Computes world frames for every body of a KinematicTree. setJoints writes the joint positions,
 * then computeFrames walks the bodies in index order and composes each body's getFrame onto its
 * parent's world frame, or onto baseFrame for a root. getFrame and computeCenterOfMass read the
 * stored frames, so updateJoints or updateFrames must run first.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Checks.checkArgument;
import static us.galbevio.gui.lib.TransformUtils2.*;

/**
 * Computes/stores transformations for a given kinematic tree.
 */
public class RobotFrames {

  public RobotFrames(KinematicTree robot) {
    // unused allocation
    Vector3.zero();
    this.robot = robot;

    bodyCount = this.robot.getBodyCount();
    numJoints = this.robot.getNumJoints();
    frames = TransformArray.createWithSize(robot.getBodyCount());
    bodyFrames = new Transform3D[robot.getEndEffectorCount()];
    for (int i = 0; i < robot.getEndEffectorCount(); i++) {
      bodyFrames[i] = frames.get(this.robot.getEndEffectorBody(i));
    }
  }

  public final RobotFrames updateJoints(double... joints) {
    return setJoints(joints).updateFrames();
  }

  public final RobotFrames updateFrames() {
    computeFrames(frames);
    return this;
  }

  private RobotFrames setJoints(double... joints) {
    checkArgument(joints.length == numJoints, "Position input mismatch");
    for (int i = 0; i < numJoints; i++) {
      robot.getJoint(i).setPosition(joints[i]);
    }
    return this;
  }

  private TransformArray computeFrames(final TransformArray out) {
    out.setSize(bodyCount);
    // The parent's frame is read from out while filling index i, so the results rely on each
    // parent having a lower index than its children.
    for (int i = 0; i < bodyCount; i++) {
      final Transform3D in = lookupFrame(out, i);
      multiply(in, robot.getBody(i).getFrame(), out.getUnchecked(i));
    }
    return out;
  }

  /**
   * Mass-weighted mean of each body's centre of mass in world coordinates. For example, 1 kg at x
   * = 0 and 3 kg at x = 1 give x = 0.75.
   */
  public final void computeCenterOfMass(Vector3 out) {
    // Initialize output
    out.set(0, 0, 0);

    // Sum parts
    double mass = 0;
    for (int i = 0; i < bodyCount; i++) {
      Transform3D world = getFrame(i);
      Body part = robot.getBody(i);
      multiply(world, part.getComTransform(), scratch);
      double partWt = part.getMass();
      out.x += scratch.tx * partWt;
      out.y += scratch.ty * partWt;
      out.z += scratch.tz * partWt;
      mass += partWt;
    }

    // Now normalize
    out.divide(mass);
  }

  /**
   * Returns the frame that body index is mounted in, meaning its parent's world frame or
   * baseFrame, not the frame computed for index itself.
   */
  public final Transform3D getFrame(final int index) {
    return lookupFrame(frames, index);
  }

  private Transform3D lookupFrame(final TransformArray frames, final int index) {
    final int parent = robot.getParentIndex(index);
    return (parent != -1) ? frames.getUnchecked(parent) : robot.baseFrame;
  }

  public final KinematicTree robot;
  public final int bodyCount;
  public final int numJoints;
  public final TransformArray frames;
  public final Transform3D[] bodyFrames;

  public final Transform3D scratch = Transform3D.create();

}
