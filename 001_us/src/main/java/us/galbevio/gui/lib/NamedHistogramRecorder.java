package us.galbevio.gui.lib;

final class NamedHistogramRecorder implements Recorder {

  final String name;
  final Histogram histogram;
  PreviousHistogram previous = null;

  NamedHistogramRecorder(String name, long highestTrackableValue) {
    this.name = Checks.requireNonNull(name);
    // Tracks values from 1 up to highestTrackableValue with two significant digits.
    histogram = new Histogram(1, highestTrackableValue, 2);
  }

  @Override
  public final void record(long measurement) {
    try {
      histogram.record(measurement);
    } catch (ArrayIndexOutOfBoundsException e) {
      System.err.println("Measurement on '" + name + "' exceeded max recordable value. Measured: " + measurement);
    }
  }

}
