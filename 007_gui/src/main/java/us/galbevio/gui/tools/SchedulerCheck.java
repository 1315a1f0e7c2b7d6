/*
 * Measures how regularly a highest-priority timer fires at a chosen frequency. The timer runs a
 * SchedulerCheckTask that is given this instance, whose public recorders are shared with the main
 * loop. The constructor writes the log header before the loop starts. The loop then wakes once per
 * recording interval, takes interval histograms from both recorders, and appends them to a
 * timestamped .hlog file. It never exits.
 */
package us.galbevio.gui.tools;

import java.io.File;
import java.util.concurrent.TimeUnit;

import us.galbevio.gui.lib.Clock;
import us.galbevio.gui.lib.HistogramLog;
import us.galbevio.gui.lib.HistogramRecorder;
import us.galbevio.gui.lib.IntervalHistogram;
import us.galbevio.gui.lib.SchedulerCheckTask;
import us.galbevio.gui.lib.Timer;
import us.galbevio.gui.lib.TimerFactory;

public class SchedulerCheck {

    public static void main(String[] args) throws Exception {

        double frequency = 200;
        long recordingIntervalMs = TimeUnit.SECONDS.toMillis(5);
        // Case order matters. With two arguments the interval is set first, then falls through to
        // also parse the frequency. With zero or three or more arguments the defaults of 200 Hz
        // and 5000 ms stay.
        switch (args.length) {
            case 0:
                System.out.println("Options: (frequency [Hz]) (recording interval [ms])");
                break;
            default:
                System.out.println("Invalid number of options. Selecting default values.");
                break;
            case 2:
                recordingIntervalMs = Long.parseLong(args[1]);
            case 1:
                frequency = Double.parseDouble(args[0]);
                break;
        }
        System.out.println("Frequency: " + frequency + " Hz, Recording Interval: " + recordingIntervalMs + " ms");
        SchedulerCheck check = new SchedulerCheck(frequency, recordingIntervalMs);

        long next = check.startTime + check.recordingInterval;
        IntervalHistogram execution = null;
        IntervalHistogram drift = null;
        long count = 0;

        while (true) {
            long now = System.currentTimeMillis();
            // After sleeping, now still holds the earlier reading, so the output branch runs on a
            // later pass once a fresh reading is past next.
            if (now < next) Thread.sleep(next - now);

            if (now > next) {

                // Skip to the next recording interval
                while (now > next) {
                    // Advancing in whole intervals keeps boundaries aligned to startTime. For
                    // example, with start 0, interval 5000 and now 12300, next moves 5000 to 10000
                    // to 15000.
                    next += check.recordingInterval;
                }

                execution = check.executionRecorder.getIntervalHistogram(execution);
                execution.setTag("dt_execution");

                drift = check.driftRecorder.getIntervalHistogram(drift);
                drift.setTag("clock_drift");

                check.histogramLog.outputHistogram(execution);
                check.histogramLog.outputHistogram(drift);

                System.out.println(count++);

            }
        }
    }

    /**
     * The upper bounds are converted to nanoseconds: one second for execution and one day for
     * drift.
     */
    final public HistogramRecorder executionRecorder = new HistogramRecorder(1, TimeUnit.SECONDS.toNanos(1), 3);
    final public HistogramRecorder driftRecorder = new HistogramRecorder(1, TimeUnit.DAYS.toNanos(1), 2);
    private HistogramLog histogramLog;

    private Timer ticker = TimerFactory.highestPriorityTimer(new SchedulerCheckTask(this));

    private long startTime;
    private long recordingInterval;

    private SchedulerCheck(double frequency, long recordingInterval) throws Exception {

        this.recordingInterval = recordingInterval;
        startTime = System.currentTimeMillis();

        // Each run creates a new log named from the current timestamp, in the working directory.
        File savePath = new File(Clock.timestamp() + "-scheduler.hlog");
        System.out.println("Recording to " + savePath.getAbsolutePath());
        histogramLog = new HistogramLog(savePath);
        histogramLog.outputComment("[Histogram log format version 1.3]");
        histogramLog.baseTime = startTime;
        histogramLog.outputStartTime(startTime);
        histogramLog.outputLegend();

        // The frequency is applied only after the log header has been written.
        ticker.setFrequency(frequency);
    }

}
