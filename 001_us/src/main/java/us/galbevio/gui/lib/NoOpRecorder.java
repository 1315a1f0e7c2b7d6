/*
 * Drops every measurement; backs Recorder.NO_OP, the default before a registry is attached.
 */
package us.galbevio.gui.lib;

final class NoOpRecorder implements Recorder {

  @Override
  public final void record(long microseconds) {

  }
}
