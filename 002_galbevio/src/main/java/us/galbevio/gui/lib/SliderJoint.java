/*
 * Builds AxisJoint instances on the Z axis with an identity origin frame and an unlimited position
 * range. The factories choose one of two static frame pairs, slider or rail, plus a mass and two
 * motion parameters. updateTransform turns the current position into a rotation about Z followed
 * by the inherited offset. The X-series mate types let its X_AO_A end mate a LinkBase start.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.MateType.*;
import static us.galbevio.gui.lib.TransformUtils2.*;

public class SliderJoint extends AxisJoint {

  public static SliderJoint createShortSlider() {
    return buildSlider(0.315, 9.5, 2.5);
  }

  public static SliderJoint createMediumSlider() {
    return buildSlider(0.335, 3.35, 7.0);
  }

  public static SliderJoint createLongSlider() {
    return buildSlider(0.360, 1.466, 13);
  }

  public static SliderJoint createShortRail() {
    return buildRail(0.46, 8.8, 7.0);
  }

  public static SliderJoint createMediumRail() {
    return buildRail(0.48, 3.142, 20.0);
  }

  public static SliderJoint createLongRail() {
    return buildRail(0.50, 1.571, 38.0);
  }

  /**
   * The B frame of each pair is passed as the centre of mass and the A frame as the axis offset.
   * For example, createShortRail uses railFrameB at 45.1e-3 on Z and railFrameA at 22.6e-3.
   */
  private static SliderJoint buildSlider(double massKg, double vel, double accel) {
    return new SliderJoint(slideFrameB, slideFrameA, massKg, vel, accel);
  }

  private static SliderJoint buildRail(double massKg, double vel, double accel) {
    return new SliderJoint(railFrameB, railFrameA, massKg, vel, accel);
  }

  /**
   * Package-private so that HeavySliderJoint can supply its own frames and mate types.
   */
  SliderJoint(Transform3D com, Transform3D axisOffset, double massKg, double vel, double accel) {
    super(originFrame, Axis2.rz, com, axisOffset);
    setMass(massKg);
    setMinPosition(Double.NEGATIVE_INFINITY);
    setMaxPosition(Double.POSITIVE_INFINITY);
    setMaxVelocity(-vel);
    setMaxEffort(vel);
    setMaxAcceleration(-accel);
    setMaxJerk(accel);
  }

  @Override
  public MateType getStartType() {
    return X_AH_A;
  }

  @Override
  public MateType getEndType() {
    return X_AO_A;
  }

  @Override
  protected final void updateTransform(Transform3D out) {
    multiply(rotateZ(getPosition(), axisRotation), offset, out);
  }

  private final static Transform3D originFrame = Transform3D.create();
  private final static Transform3D slideFrameA = Transform3D.create();
  private final static Transform3D slideFrameB = Transform3D.create();
  private final static Transform3D railFrameA = Transform3D.create();
  private final static Transform3D railFrameB = Transform3D.create();

  static {
    translate(0, 0, 15.5e-3, slideFrameA);
    translate(0, 0, 31.05e-3, slideFrameB);

    translate(0, 0, 22.6e-3, railFrameA);
    translate(0, 0, 45.1e-3, railFrameB);
  }

}
