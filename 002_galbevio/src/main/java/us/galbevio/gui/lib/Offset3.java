package us.galbevio.gui.lib;

/**
 * Generic holder for a spatial offset
 */
public final class Offset3 {
  /**
   * Offsets along x, y and z, with no units defined here.
   */
  public double offsetX;
  public double offsetY;
  public double offsetZ;
}
