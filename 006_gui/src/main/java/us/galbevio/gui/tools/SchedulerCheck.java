/*
 * Checks how steadily a scheduler fires at a requested frequency by logging interval histograms to
 * a file. The constructor writes the log header and then sets the scheduler's frequency. The
 * scheduler is built around a DriftMonitor handed this instance, which can reach the two public
 * recorders. main then wakes at each recording-interval boundary, takes the histograms recorded
 * since the previous boundary from both recorders, tags them and appends them to the log.
 */
package us.galbevio.gui.tools;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.HdrHistogram.Histogram;
import org.HdrHistogram.HistogramLogWriter;
import org.HdrHistogram.SingleWriterRecorder;

import us.galbevio.gui.lib.Clock;
import us.galbevio.gui.lib.Scheduler;
import us.galbevio.gui.lib.SchedulerFactory;
import us.galbevio.gui.lib.DriftMonitor;

// Runs a task at a fixed frequency and records its execution intervals and
// clock drift into an HdrHistogram log
public class SchedulerCheck {

    private Scheduler frequencyScheduler = SchedulerFactory.create(new DriftMonitor(this));
    private HistogramLogWriter histogramLog;

    /**
     * Tracks values from 1 up to one second in nanoseconds at three significant digits; the drift
     * recorder below allows up to one day at two digits.
     */
    public final SingleWriterRecorder executionRecorder = new SingleWriterRecorder(
            1L, TimeUnit.SECONDS.toNanos(1), 3);
    public final SingleWriterRecorder clockDriftRecorder = new SingleWriterRecorder(
            1L, TimeUnit.DAYS.toNanos(1), 2);

    private long startTime;
    private long recordingInterval;

    public static void main(String[] args) throws Exception {

        // Parse options
        double frequency = 200;
        long recordingInterval = TimeUnit.SECONDS.toMillis(5);
        // With two arguments the interval is parsed first and control falls through to parse the
        // frequency too; zero or more than two arguments keep 200 Hz and 5000 ms.
        switch (args.length) {
            case 0:
                System.out.println("Options: (frequency [Hz]) (recording interval [ms])");
                break;

            case 2:
                recordingInterval = Long.parseLong(args[1]);
            case 1:
                frequency = Double.parseDouble(args[0]);
                break;
            default:
                System.out.println("Invalid number of options. Selecting default values.");

        }

        System.out.println("Frequency: " + frequency + " Hz, Recording Interval: " + recordingInterval + " ms");

        // Set up the recording and start the scheduler
        SchedulerCheck self = new SchedulerCheck(frequency, recordingInterval);
        // Null on the first pass so the recorders allocate histograms; later passes hand the
        // previous ones back for reuse.
        Histogram executionHistogram = null;
        Histogram driftHistogram = null;

        long k = 0;
        long epochMillis = self.startTime + self.recordingInterval;
        while (true) {
            long t0 = epochMillis;
            long t1;

            // wait for the next interval
            if ((t1 = System.currentTimeMillis()) < t0)
                Thread.sleep(t0 - t1);

            // t1 is read before any sleep, so an iteration that slept still has t1 below t0 and
            // logs nothing; the next iteration reads the clock again.
            long loopTime = t1;

            // past the interval boundary: log the recorded histograms
            if (t1 > t0) {

                // Align with interval
                while (loopTime > epochMillis) {
                    // With a 5000 ms interval, boundary 10000 and a stall until 17200, the
                    // boundary jumps to 20000, so one pair of histograms covers the whole stall.
                    epochMillis += self.recordingInterval;
                }

                // Write results
                executionHistogram = self.executionRecorder.getIntervalHistogram(executionHistogram);
                executionHistogram.setTag("dt_execution");

                driftHistogram = self.clockDriftRecorder.getIntervalHistogram(driftHistogram);
                driftHistogram.setTag("clock_drift");

                self.histogramLog.outputIntervalHistogram(executionHistogram);
                self.histogramLog.outputIntervalHistogram(driftHistogram);
                System.out.println(k++);
            }

        }

    }

    private SchedulerCheck(double frequency, long recordingInterval) throws Exception {
        // Start monitor
        this.recordingInterval = recordingInterval;
        startTime = System.currentTimeMillis();
        File file = new File(Clock.nextUniqueTimestamp() + "-scheduler.hlog");
        System.out.println("Recording to " + file.getAbsolutePath());
        histogramLog = new HistogramLogWriter(file);
        histogramLog.outputLogFormatVersion();
        histogramLog.setBaseTime(startTime);
        histogramLog.outputStartTime(startTime);
        histogramLog.outputLegend();
        frequencyScheduler.setFrequency(frequency);
    }

}
