/*
 * Feeds values into an HdrHistogram Recorder that tracks 1 to maxValue at 2 significant digits.
 * FlushTask reads histogram and entry under the writer's lock.
 */
package us.galbevio.gui.lib;

import org.HdrHistogram.Histogram;
import org.HdrHistogram.Recorder;

final class HistogramRecorder implements ValueRecorder {

    HistogramRecorder(String name, long maxValue) {
        this.name = Preconditions2.checkNotNull(name);
        this.histogram = new Recorder(1, maxValue, 2);
    }

    @Override
    public void recordValue(long value) {
        try {
            histogram.recordValue(value);
        } catch (ArrayIndexOutOfBoundsException e) {
            System.err.println("Measurement on '" + name
                    + "' exceeded max recordable value. "
                    + "Measured: " + value);
        }
    }

    final String name;
    final Recorder histogram;
    /**
     * Null until the first flush; FlushTask then keeps the latest interval histogram here for
     * recycling.
     */
    Histogram entry = null;

}
