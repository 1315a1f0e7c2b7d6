/*
 * Writes HdrHistogram interval logs to a file. Each createRecorder call adds a
 * NamedHistogramRecorder to pending, and a HistogramLogRecorderTask handed to SchedulerFactory.low
 * reads those recorders into intervals and writes them out. Both sides synchronize on pending. The
 * constructor writes the log header, and close() disposes the scheduled task before flushing and
 * closing the stream.
 */
package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.HdrHistogram.Histogram;
import org.HdrHistogram.HistogramLogWriter;

@SuppressWarnings("Duplicates")
public final class HistogramLogRecorder implements Closeable, MetricsRegistry {

    /**
     * Ten seconds, or 10,000,000 microseconds, used as each recorder's highest trackable value.
     */
    private static final long TIMEOUT_MICROS = TimeUnit.SECONDS.toMicros(10);

    final OutputStream output;
    final HistogramLogWriter histogramWriter;
    final List<NamedHistogramRecorder> pending = Lists.withCapacity(8);
    final List<Histogram> intervals = Lists.withCapacity(pending.size());

    public final Scheduler cleanable;
    public final double interval;

    /**
     * The header is written in order: version comment, base and start time from the current
     * millis, legend, then the units comment.
     */
    public HistogramLogRecorder(File file, double logIntervalInSeconds) throws FileNotFoundException {
        Checks.requireNonNull(file);
        output = new FileOutputStream(file);
        histogramWriter = new HistogramLogWriter(output);
        histogramWriter.outputComment("[Histogram log format version 1.3]");
        long now = System.currentTimeMillis();
        histogramWriter.setBaseTime(now);
        histogramWriter.outputStartTime(now);
        histogramWriter.outputLegend();
        histogramWriter.outputComment("Units: microseconds");
        cleanable = SchedulerFactory.low(new HistogramLogRecorderTask(this));
        interval = logIntervalInSeconds;
    }

    @Override
    public final void close() {
        // A flush failure is ignored, and closeQuietly still runs afterwards.
        try {
            cleanable.dispose();
            output.flush();
        } catch (IOException ignored) {
        }
        Utils.closeQuietly(output);
    }

    @Override
    public final Recorder createRecorder(String name) {
        NamedHistogramRecorder recorder = new NamedHistogramRecorder(name, TIMEOUT_MICROS);
        synchronized (pending) {
            pending.add(recorder);
        }
        return recorder;
    }
}
