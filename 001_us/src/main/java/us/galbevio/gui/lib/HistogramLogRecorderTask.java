/*
 * Drains each pending recorder's interval histogram, tags it with the recorder's name and writes
 * all of them to the owner's log.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.util.List;

import org.HdrHistogram.Histogram;

final class HistogramLogRecorderTask implements Runnable {

  private HistogramLogRecorder target;

  HistogramLogRecorderTask(HistogramLogRecorder target) {
    this.target = target;
  }

  @Override
  public final void run() {
    try {
      synchronized (target.pending) {
        for (NamedHistogramRecorder recorder : target.pending) {
          List<Histogram> list = target.intervals;
          // Passing the previous histogram lets HdrHistogram reuse it, and the result holds only
          // the values recorded since the last run.
          recorder.previous = recorder.histogram.getIntervalHistogram(recorder.previous);
          recorder.previous.setTag(recorder.name);
          list.add(recorder.previous);
        }
      }
      for (Histogram interval : target.intervals) {
        target.histogramWriter.outputIntervalHistogram(interval);
      }
      try {
        target.output.flush();
      } catch (IOException ignored) {
      }
    } finally {
      // Cleared even on failure, so the next run starts with an empty list.
      target.intervals.clear();
    }
  }
}
