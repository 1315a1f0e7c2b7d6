/*
 * A link that takes its mass and both frames from LinkBase and only swaps in R-series mate types,
 * so its R_AO_B start mates an R_AO_A end such as HeavySliderJoint's.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.MateType.*;

public final class AngledLink extends LinkBase {

  @Override
  public final Transform3D getComTransform() {
    return frameA;
  }

  @Override
  public final Transform3D getFrame() {
    return frameB;
  }

  public AngledLink(double length, double az, ConnectorType2 inputType, ConnectorType2 outputType) {
    super(length, az, inputType, outputType);
  }

  @Override
  public final MateType getStartType() {
    return R_AO_B;
  }

  @Override
  public final MateType getEndType() {
    return R_AH_B;
  }

}
