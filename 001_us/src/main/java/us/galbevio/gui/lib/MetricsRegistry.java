/*
 * Hands out a named Recorder; HistogramLogRecorder implements it with per-name histograms.
 */
package us.galbevio.gui.lib;

public interface MetricsRegistry {

  Recorder createRecorder(String name);

}
