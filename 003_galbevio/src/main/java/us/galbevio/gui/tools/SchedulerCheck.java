package us.galbevio.gui.tools;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.HdrHistogram.Histogram;
import org.HdrHistogram.HistogramLogWriter;
import org.HdrHistogram.SingleWriterRecorder;

import us.galbevio.gui.lib.ajt;
import us.galbevio.gui.lib.Scheduler;
import us.galbevio.gui.lib.SchedulerFactory;
import us.galbevio.gui.lib.bfc;

@SuppressWarnings("NonAtomicOperationOnVolatileField")
public class SchedulerCheck {

    /**
     * Called once before the log loop starts, so startTime is the base of every interval.
     */
    private SchedulerCheck(double frequency, long samplingIntervalMS) throws Exception {
        this.recordingInterval = samplingIntervalMS;
        this.startTime = System.currentTimeMillis();

        // Configure log writer
        File logFile = new File(ajt.d() + "-scheduler.hlog");
        System.out.println("Recording to " + logFile.getAbsolutePath());
        logWriter = new HistogramLogWriter(logFile);
        // The header is written in order: format version, base time, start time, legend, before
        // any histogram.
        logWriter.outputLogFormatVersion();
        logWriter.setBaseTime(startTime);
        logWriter.outputStartTime(startTime);
        logWriter.outputLegend();

        // Start execution at configured frequency
        scheduler.setFrequency(frequency);
    }

    public static void main(String[] args) throws Exception {
        double defaultFreq = 200; // Hz
        long defaultInterval = TimeUnit.SECONDS.toMillis(5);

        // Parse input
        double freq = defaultFreq;
        long interval = defaultInterval;
        switch (args.length) {
            default:
                System.out.println("Invalid number of options. Selecting default values.");
                break;
            case 0:
                System.out.println("Options: (frequency [Hz]) (recording interval [ms])");
                break;
            // Falls through on purpose: two arguments set both interval and frequency, one sets
            // frequency only.
            case 2: // Interval option
                interval = Long.parseLong(args[1]);
            case 1: // Frequency option
                freq = Double.parseDouble(args[0]);
        }
        System.out.println("Frequency: " + freq + " Hz, Recording Interval: " + interval + " ms");

        // We record outside of the scheduler
        SchedulerCheck recorder = new SchedulerCheck(freq, interval);
        long logTime = recorder.startTime;
        long nextLogTime = logTime + recorder.recordingInterval;
        long now = logTime;

        Histogram executionHistogram = null;
        Histogram driftHistogram = null;
        long numLogs = 0;
        while (true) {
            // Keep waiting until behind in scheduled time, then log
            long driftOffset = nextLogTime - (now = System.currentTimeMillis());
            if (now < nextLogTime) {
                Thread.sleep(driftOffset);
            }
            // Logs only once strictly past the target time, so a sleep ending early never logs too
            // soon.
            if (now <= nextLogTime) {
                continue;
            }

            // Figure out how many logs we have missed, and try to skip them all in one go so that
            // they are saved into a single log even on catch up.
            while (now > nextLogTime) {
                nextLogTime += interval;
            }

            // Get the interval historgram, make sure to insert these into the log
            executionHistogram = recorder.b_2.getIntervalHistogram(executionHistogram);
            executionHistogram.setTag("dt_execution");
            driftHistogram = recorder.c.getIntervalHistogram(driftHistogram);
            driftHistogram.setTag("clock_drift");

            recorder.logWriter.outputIntervalHistogram(executionHistogram);
            recorder.logWriter.outputIntervalHistogram(driftHistogram);

            // Give any GUI elements or user feedback
            System.out.println(numLogs++);

        }

    }

    // ------------------------------------------------------------------------
    // Recording

    private long startTime;
    private long recordingInterval;

    // execution time recorder
    public final SingleWriterRecorder b_2 = new SingleWriterRecorder(1, TimeUnit.SECONDS.toNanos(1), 3);
    // clock drift recorder
    public final SingleWriterRecorder c = new SingleWriterRecorder(1, TimeUnit.DAYS.toNanos(1), 2);

    private HistogramLogWriter logWriter;

    // ------------------------------------------------------------------------
    // Scheduling

    private Scheduler scheduler = SchedulerFactory.a(new bfc(this));

}
