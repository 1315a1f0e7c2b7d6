/*
 * Bundles one new TraceRecord with one new ArrayCodedWriter per instance.
 */
package us.galbevio.gui.lib;

public final class Session4 {
  public final TraceRecord traceRecord = new TraceRecord ( );
  public final ArrayCodedWriter writer = ArrayCodedWriter . newInstance ( );

}  /* Session4 */
