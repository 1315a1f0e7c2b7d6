/*
 * Runs a high-priority frequency timer whose LoopTimingRecorder is handed this instance, and logs
 * how it behaves. The constructor opens a timestamped histogram log and starts the timer. main
 * then wakes about once per recording interval and writes the interval histograms of dtRecorder
 * and driftRecorder to that log. main loops forever and never returns.
 */
package us.galbevio.gui.debugtools;

import java.io.File;
import java.util.concurrent.TimeUnit;

import us.galbevio.gui.lib.FrequencyTimer;
import us.galbevio.gui.lib.FrequencyTimers;
import us.galbevio.gui.lib.HistogramLogWriter;
import us.galbevio.gui.lib.HistogramRecorder;
import us.galbevio.gui.lib.IntervalHistogram;
import us.galbevio.gui.lib.LoopTimingRecorder;
import us.galbevio.gui.lib.Timestamps;

/**
 * Checks for late scheduling.
 */
public class SchedulerCheck {

    /**
     * Reads up to two arguments. With none it prints usage and runs on the defaults of 200 Hz and
     * a 5000 ms interval.
     */
    public static void main(String[] args) throws Exception {
        // defaults
        double frequency = 200;
        long recordingMs = TimeUnit.SECONDS.toMillis(5);

        // options override
        switch (args.length) {
            case 0:
                System.out.println("Options: (frequency [Hz]) (recording interval [ms])");
                break;
            // Two arguments fall through into case 1, so args[1] sets the interval and args[0] the
            // frequency. More than two arguments keep both defaults.
            case 2:
                recordingMs = Long.parseLong(args[1]);
            case 1:
                frequency = Double.parseDouble(args[0]);
                break;
            default:
                System.out.println("Invalid number of options. Selecting default values.");
        }

        System.out.println("Frequency: " + frequency + " Hz" + ", Recording Interval: " + recordingMs + " ms");


        SchedulerCheck monitor = new SchedulerCheck(frequency, recordingMs);
        long scheduledTime = monitor.startTime + monitor.interval;

        IntervalHistogram histogram = null;
        IntervalHistogram drift = null;
        long count = 0;

        while (true) {

            // sleep until deadline
            long time;
            // time is read before sleeping and is not refreshed afterwards, so an iteration that
            // sleeps never records. A later pass reads a time past the deadline and records then.
            if ((time = System.currentTimeMillis()) < scheduledTime) {
                Thread.sleep(scheduledTime - time);
            }
            // dtNanos holds the same millisecond reading. The deadline is advanced by whole
            // intervals until it is no longer below it: deadline 10000, interval 5000 and reading
            // 17000 give 15000, then 20000. Missed intervals are therefore skipped rather than
            // replayed.
            long dtNanos = time;

            // record every interval ish
            if (time > scheduledTime) {
                while (dtNanos > scheduledTime) scheduledTime += monitor.interval;

                // Each recorder returns its interval histogram and is given the previous instance,
                // which is null on the first pass. The tags let the log tell the two series apart.
                histogram = monitor.dtRecorder.getIntervalHistogram(histogram);
                histogram.setTag("dt_execution");
                drift = monitor.driftRecorder.getIntervalHistogram(drift);
                drift.setTag("clock_drift");
                monitor.histogramLog.outputIntervalHistogram(histogram);
                monitor.histogramLog.outputIntervalHistogram(drift);

                System.out.println(count++);
            }
        }

    }

    /**
     * interval and startTime are set before the log is opened because the log header uses
     * startTime as its base time.
     */
    private SchedulerCheck(double frequency, long recordingInterval) throws Exception {
        this.interval = recordingInterval;
        this.startTime = System.currentTimeMillis();

        // start recording
        File logFile = new File(Timestamps.timestampString() + "-scheduler.hlog");
        System.out.println("Recording to " + logFile.getAbsolutePath());
        histogramLog = new HistogramLogWriter(logFile);
        histogramLog.outputComment("[Histogram log format version 1.3]");
        histogramLog.baseTime = startTime;
        histogramLog.outputStartTime(startTime);
        histogramLog.outputLegend();

        // start timer
        timer.setFrequency(frequency);
    }

    /**
     * Field initializers run before the constructor body, so the timer exists when setFrequency is
     * called. LoopTimingRecorder receives this before the constructor body has set startTime,
     * interval and histogramLog.
     */
    private FrequencyTimer timer = FrequencyTimers.createHighPriority(new LoopTimingRecorder(this));
    private HistogramLogWriter histogramLog;
    private long startTime;
    private long interval;

    /**
     * These recorders are public so code holding this instance can record into them; main only
     * drains them.
     */
    public final HistogramRecorder dtRecorder = new HistogramRecorder(1, TimeUnit.SECONDS.toNanos(1), 3);
    public final HistogramRecorder driftRecorder = new HistogramRecorder(1, TimeUnit.DAYS.toNanos(1), 2);

}
