/*
 * Describes a bracket body whose centre of mass sits at (0, y, z) and whose output frame is turned
 * az about X and moved to (0, grip, depth), set once in the constructor. Light brackets take RIGHT
 * or LEFT and heavy ones the four inside/outside mounts; any other SideAlignment throws
 * IllegalArgumentException. Its X-series mate types let it connect to X parts such as SliderJoint
 * and LinkBase.
 */
package us.galbevio.gui.lib;

import static java.lang.Math.PI;
import static us.galbevio.gui.lib.MateType.*;
import static us.galbevio.gui.lib.TransformUtils2.*;

public final class SlimBracket extends AbstractBody {

  public static SlimBracket lightBracket(SideAlignment mount) {
    switch (mount) {
      case RIGHT:
        // Left and right mirror each other: grip, y and az flip sign, while depth, z and mass stay
        // the same.
        return new SlimBracket(-0.043, 0.040, -0.0215, 0.020, +PI / 2, 0.10);
      case LEFT:
        return new SlimBracket(+0.043, 0.040, +0.0215, 0.020, -PI / 2, 0.10);
      default:
        throw new IllegalArgumentException("Mounting '" + mount + "' not available for light bracket.");
    }
  }

  public static SlimBracket heavyBracket(SideAlignment mount) {
    switch (mount) {
      case RIGHT_INSIDE:
        return new SlimBracket(+0.0225, 0.055, +0.01875, 0.0275, +PI / 2, 0.215);
      case RIGHT_OUTSIDE:
        return new SlimBracket(-0.0375, 0.055, -0.01875, 0.0275, +PI / 2, 0.215);
      case LEFT_INSIDE:
        return new SlimBracket(-0.0225, 0.055, -0.01875, 0.0275, -PI / 2, 0.215);
      case LEFT_OUTSIDE:
        return new SlimBracket(+0.0375, 0.055, +0.01875, 0.0275, -PI / 2, 0.215);
      default:
        throw new IllegalArgumentException("Mounting '" + mount + "' not available for heavy bracket.");
    }
  }

  private SlimBracket(double grip, double depth, double y, double z, double az, double wt) {
    translate(0, y, z, frameA);
    rotateX(az, frameB);
    // Translation is assigned after rotateX, so these are the values frameB keeps.
    frameB.tx = 0;
    frameB.ty = grip;
    frameB.tz = depth;
    setMass(wt);
  }

  @Override
  public final MateType getStartType() {
    return X_AO_B;
  }

  @Override
  public final MateType getEndType() {
    return X_AH_B;
  }

  @Override
  public final Transform3D getComTransform() {
    return frameA;
  }

  @Override
  public final Transform3D getFrame() {
    return frameB;
  }

  private final Transform3D frameA = Transform3D.create();
  private final Transform3D frameB = Transform3D.create();

}
