/*
 * Builds slider joints through SliderJoint's constructor using its own fixed mount frames and
 * R-series mate types. The three presets differ only in mass and the two motion parameters.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.MateType.*;
import static us.galbevio.gui.lib.TransformUtils2.*;

public final class HeavySliderJoint extends SliderJoint {

  public static HeavySliderJoint createSmall() {
    return buildSlider(0.67, 8.8, 7.0);
  }

  public static HeavySliderJoint createMedium() {
    return buildSlider(0.685, 3.142, 20.0);
  }

  public static HeavySliderJoint createLongSlider() {
    return buildSlider(0.715, 1.571, 38.0);
  }

  /**
   * Passes mountOffsetB as the centre-of-mass frame and mountOffsetA as the axis offset. Both are
   * static fields, so every instance receives the same two Transform3D objects.
   */
  private static HeavySliderJoint buildSlider(double massKg, double vel, double accel) {
    return new HeavySliderJoint(mountOffsetB, mountOffsetA, massKg, vel, accel);
  }

  private HeavySliderJoint(Transform3D com, Transform3D axisOffset, double massKg, double vel, double accel) {
    super(com, axisOffset, massKg, vel, accel);
  }

  @Override
  public final MateType getStartType() {
    return R_AH_A;
  }

  @Override
  public final MateType getEndType() {
    return R_AO_A;
  }

  private static final Transform3D mountOffsetA = Transform3D.create();
  private static final Transform3D mountOffsetB = Transform3D.create();

  static {
    translate(-23.96e-3, -16.10e-3, 25.75e-3, mountOffsetA);
    translate(0, 0, 51.00e-3, mountOffsetB);
  }

}
