/*
 * Describes a bracket body whose centre of mass sits at (0, y, z) and whose output frame is turned
 * az about X and placed at (0, grip, depth). All of this is set once in the constructor. The
 * factories hold the only allowed parameter sets: light brackets take RIGHT or LEFT, heavy ones
 * the four inside/outside mounts, and any other SideAlignment throws IllegalArgumentException.
 */
package us.galbevio.gui.lib;

import static java.lang.Math.PI;
import static us.galbevio.gui.lib.MateType.*;
import static us.galbevio.gui.lib.TransformUtils2.*;

public final class RailBracket extends AbstractBody {

  public static RailBracket lightBracket(SideAlignment mount) {
    switch (mount) {
      case RIGHT:
        // Left and right are mirror images: grip, y and az change sign, while depth, z and mass
        // stay the same.
        return new RailBracket(-0.043, 0.04, -0.023, 0.020, +PI / 2, 0.14);
      case LEFT:
        return new RailBracket(+0.043, 0.04, +0.023, 0.020, -PI / 2, 0.14);
      default:
        throw new IllegalArgumentException("Mounting '" + mount + "' not available for light bracket.");
    }
  }

  public static RailBracket heavyBracket(SideAlignment mount) {
    switch (mount) {
      case RIGHT_INSIDE:
        return new RailBracket(+0.0225, 0.055, +0.020, 0.025, +PI / 2, 0.212);
      case RIGHT_OUTSIDE:
        return new RailBracket(-0.0375, 0.055, -0.020, 0.025, +PI / 2, 0.212);
      case LEFT_INSIDE:
        return new RailBracket(-0.0225, 0.055, -0.020, 0.025, -PI / 2, 0.212);
      case LEFT_OUTSIDE:
        return new RailBracket(+0.0375, 0.055, +0.020, 0.025, -PI / 2, 0.212);
      default:
        throw new IllegalArgumentException("Mounting '" + mount + "' not available for heavy bracket.");
    }
  }

  private RailBracket(double grip, double depth, double y, double z, double az, double wt) {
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
    return R_AO_B;
  }

  @Override
  public final MateType getEndType() {
    return R_AH_B;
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
