/*
 * Periodic flush job for HistogramLogWriter. While holding the recorders lock, it takes each
 * recorder's interval histogram, tags it with the recorder name and collects it. It then writes
 * every collected histogram to the log and flushes the output stream outside the lock.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

import org.HdrHistogram.EncodableHistogram;

final class FlushTask implements Runnable {

    FlushTask(HistogramLogWriter log) {
        this.writer = log;
    }

    @Override
    public void run() {
        try {
            synchronized (writer.recorders) {
                for (HistogramRecorder recorder : writer.recorders) {
                    // Passing back the previous entry lets the HdrHistogram Recorder recycle that
                    // histogram instead of allocating a new one every interval.
                    recorder.entry = recorder.histogram.getIntervalHistogram(recorder.entry);
                    recorder.entry.setTag(recorder.name);
                    writer.entries.add(recorder.entry);
                }
            }
            for (EncodableHistogram histogram : writer.entries) {
                writer.log.outputIntervalHistogram(histogram);
            }
            try {
                writer.output.flush();
            } catch (IOException e) {
            }
        } finally {
            // Clearing in finally means a failed write does not leave stale histograms to be
            // written again on the next run.
            writer.entries.clear();
        }
    }

    private HistogramLogWriter writer;

}
