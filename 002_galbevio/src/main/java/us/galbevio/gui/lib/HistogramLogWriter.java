package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.HdrHistogram.EncodableHistogram;

/**
 * Writes the interval histograms of all registered recorders to a log file, using a periodic
 * low-priority timer.
 */
public final class HistogramLogWriter implements Closeable, HistogramWriter {

    public HistogramLogWriter(File file, double valueScale) throws FileNotFoundException {
        // Create logger to file
        Preconditions2.checkNotNull(file);
        output = new FileOutputStream(file);
        log = new org.HdrHistogram.HistogramLogWriter(output);
        log.outputComment("[Histogram log format version 1.3]");
        long currentTimeMillis = System.currentTimeMillis();
        // The base time is set to the wall clock at creation, and interval timestamps are written
        // relative to it.
        log.setBaseTime(currentTimeMillis);
        log.outputBaseTime(currentTimeMillis);
        log.outputLegend();
        log.outputComment("Units: microseconds");

        // Periodically flush histograms
        cleaner = FrequencyTimers.createBelowNormal(new FlushTask(this));

        // Encoding
        this.valueScale = valueScale;
    }

    /**
     * Registers a histogram recorder.
     * This is the interface that should be used to record values
     * and interval histograms.
     *
     * @param name tag of histogram
     * @return histogram that can publish values
     */
    @Override
    public ValueRecorder createRecorder(String name) {
        // Values above 10 seconds in microseconds are rejected by the recorder and logged to
        // stderr.
        HistogramRecorder recorder = new HistogramRecorder(name, RECORD_TIMEOUT_MICROS);
        // Recorders are added under the same lock that FlushTask holds while swapping, so
        // registration never races with a flush.
        synchronized (recorders) {
            recorders.add(recorder);
        }
        return recorder;
    }

    @Override
    public void close() {
        try {
            // Stops the timer before the final flush, so no flush task writes to a closed stream.
            cleaner.dispose();
            output.flush();
        } catch (IOException e) {
            // closing anyways
        }
        Argument.closeQuietly(output);
    }

    final OutputStream output;
    final org.HdrHistogram.HistogramLogWriter log;

    // registered recorder lists
    final List<HistogramRecorder> recorders = Lists.withCapacity(8);
    /**
     * recorders is still empty at this point, so the capacity hint is 0 and the list grows as
     * needed.
     */
    final List<EncodableHistogram> entries = Lists.withCapacity(recorders.size());

    // cleaning
    public final FrequencyTimer cleaner;
    public final double valueScale;

    // highest recordable value of each histogram, in microseconds
    private static final long RECORD_TIMEOUT_MICROS = TimeUnit.SECONDS.toMicros(10);

}
