/*
 * Takes one measurement in microseconds; NO_OP is a shared instance that discards it.
 */
package us.galbevio.gui.lib;

public interface Recorder {

  void record(long microseconds);

  Recorder NO_OP = new NoOpRecorder();

}
