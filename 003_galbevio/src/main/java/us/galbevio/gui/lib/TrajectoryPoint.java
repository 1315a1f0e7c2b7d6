/*
 * Mutable output holder passed to TrajectorySegment.sample for one instant.
 */
package us.galbevio.gui.lib;

public class TrajectoryPoint {
    public double position;
    public double velocity;
    public double acceleration;

}
