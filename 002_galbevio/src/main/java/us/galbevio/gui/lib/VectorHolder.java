package us.galbevio.gui.lib;

/**
 * Generic holder for a vector
 */
public final class VectorHolder {

  /**
   * Starts as a shared zero-length array, never null.
   */
  public double[] data = EMPTY_DATA;

  public final static double[] EMPTY_DATA = new double[0];

}
