/*
 * Records microsecond measurements into an HdrHistogram Recorder tagged by name for
 * HistogramLogRecorderTask.
 */
package us.galbevio.gui.lib;

import org.HdrHistogram.Histogram;

final class NamedHistogramRecorder implements Recorder {

  final String name;
  final org.HdrHistogram.Recorder histogram;
  Histogram previous = null;

  NamedHistogramRecorder(String name, long highestTrackableValue) {
    this.name = Checks.requireNonNull(name);
    // Lowest discernible value is 1, with two significant digits; values past the highest
    // trackable value hit the catch below and are only printed.
    histogram = new org.HdrHistogram.Recorder(1, highestTrackableValue, 2);
  }

  @Override
  public final void record(long measurement) {
    try {
      histogram.recordValue(measurement);
    } catch (ArrayIndexOutOfBoundsException e) {
      System.err.println("Measurement on '" + name + "' exceeded max recordable value. Measured: " + measurement);
    }
  }

}
