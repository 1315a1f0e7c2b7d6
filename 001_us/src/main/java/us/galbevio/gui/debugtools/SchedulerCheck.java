/*
 * Measures scheduler timing. A scheduler is built around a SchedulerTimingTask given this
 * instance, and two public recorders hold execution-time and clock-drift values. The constructor
 * opens a new histogram log and sets the scheduler frequency. main then loops forever and, once
 * per recording interval, writes both recorders as tagged interval histograms; the process has to
 * be killed to stop it.
 */
package us.galbevio.gui.debugtools;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.HdrHistogram.Histogram;
import org.HdrHistogram.HistogramLogWriter;
import org.HdrHistogram.SingleWriterRecorder;

import us.galbevio.gui.lib.Clock;
import us.galbevio.gui.lib.Scheduler;
import us.galbevio.gui.lib.SchedulerFactory;
import us.galbevio.gui.lib.SchedulerTimingTask;

public class SchedulerCheck {

    // Runs the timing task
    private Scheduler scheduler = SchedulerFactory.create(
            new SchedulerTimingTask(this));

    // Records timing data
    public final SingleWriterRecorder executionTimer = new SingleWriterRecorder(1, TimeUnit.SECONDS.toNanos(1), 3);
    /**
     * The arguments are the lowest value, the highest value and the significant digits: execution
     * time runs from 1 ns to one second at 3 digits, drift from 1 ns to one day at 2 digits.
     */
    public final SingleWriterRecorder driftTimer = new SingleWriterRecorder(1, TimeUnit.DAYS.toNanos(1), 2);

    // Handles report output
    private HistogramLogWriter histogramLog;
    private long recordIntervalMs, startTime;

    public static void main(String[] args) throws Exception {

        double frequency = 200;
        long recordingInterval = TimeUnit.SECONDS.toMillis(5);

        switch (args.length) {
            case 0:
                System.out.println("Options: (frequency [Hz]) (recording interval [ms])");
                break;

            // Case 2 falls through into case 1, so "500 1000" gives 500 Hz and a 1000 ms interval.
            case 2:
                recordingInterval = Long.parseLong(args[1]);
            case 1:
                frequency = Double.parseDouble(args[0]);
                break;

            default:
                // With more than two arguments the defaults of 200 Hz and 5000 ms stay in place.
                System.out.println("Invalid number of options. Selecting default values.");
        }

        System.out.println("Frequency: " + frequency + " Hz, Recording Interval: " + recordingInterval + " ms");

        // Setup
        SchedulerCheck check = new SchedulerCheck(frequency, recordingInterval);
        long nextUpdate = check.startTime + check.recordIntervalMs;
        long i = 0;

        // Infinite loop. Kill with break!
        Histogram executionTimerPrevious = null;
        Histogram driftTimerPrevious = null;
        while (true) {

            // Wait for next logging interval
            long now;
            // now is not re-read after sleeping, so the write happens on a later pass, once a
            // fresh now is strictly past nextUpdate.
            if ((now = System.currentTimeMillis()) < nextUpdate) {
                Thread.sleep(nextUpdate - now);
            }

            // Get next update time
            if (now > nextUpdate) {
                // nextUpdate advances past now in whole intervals, skipping missed ones. With 5000
                // ms steps and now 12 s after start it goes from 5 s to 10 s to 15 s, and one
                // histogram covers the whole gap.
                do {
                    nextUpdate += check.recordIntervalMs;
                } while (now > nextUpdate);

                // Write to file
                executionTimerPrevious = check.executionTimer.getIntervalHistogram(executionTimerPrevious);
                executionTimerPrevious.setTag("dt_execution");
                driftTimerPrevious = check.driftTimer.getIntervalHistogram(driftTimerPrevious);
                driftTimerPrevious.setTag("clock_drift");
                check.histogramLog.outputIntervalHistogram(executionTimerPrevious);
                check.histogramLog.outputIntervalHistogram(driftTimerPrevious);

                // Inform user every interval
                System.out.println(i++);
            }
        }
    }

    private SchedulerCheck(double freq, long recordInterval) throws Exception {

        this.recordIntervalMs = recordInterval;
        // startTime also seeds the first nextUpdate in main and serves as the log's base time.
        this.startTime = System.currentTimeMillis();

        // Create file
        File outputFile = new File(Clock.nextUniqueTimestamp() + "-scheduler.hlog");
        System.out.println("Recording to " + outputFile.getAbsolutePath());

        // Initialize log
        this.histogramLog = new HistogramLogWriter(outputFile);
        histogramLog.outputComment("[Histogram log format version 1.3]");
        // Interval timestamps in the log are written relative to this base time.
        histogramLog.setBaseTime(startTime);
        histogramLog.outputStartTime(startTime);
        histogramLog.outputLegend();

        // Configure scheduler
        this.scheduler.setFrequency(freq);

    }

}
