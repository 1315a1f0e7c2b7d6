/*
 * Each tolerance is read once, at class initialization, through Preconditions2.getDoubleProperty
 * with a key and a numeric value.
 */
package us.galbevio.gui.lib;

final class IkDefaults {

  public final static double FTOL = Preconditions2.getDoubleProperty("hebi.kinematics.ik.ftol", 1e-12);
  public final static double GTOL = Preconditions2.getDoubleProperty("hebi.kinematics.ik.gtol", 1e-6);
  public final static double DAMPENING = Preconditions2.getDoubleProperty("hebi.kinematics.ik.dampening", 1e-3);

}
