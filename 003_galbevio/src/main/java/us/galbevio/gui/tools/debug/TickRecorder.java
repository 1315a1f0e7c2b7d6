/*
 * Records how three Runnable tickers pace a tight loop, writing one binary file of per-iteration
 * timestamps for each. main builds the output directory from the argument or ./tickLogs, the
 * lowercased OS name without spaces, and a version string from atg, then runs the three recordings
 * one after another on one TickRecorder. Each recording truncates its file, builds a fresh
 * dataQueue, packs 32-byte little-endian records into the shared direct buffer, queues flushTask
 * whenever the buffer is nearly full, and on stop queues any remainder before shutting the queue
 * down. buffer and channel are public, and the instance is handed to the factory, writer and flush
 * objects.
 */
package us.galbevio.gui.tools.debug;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.TimeUnit;

import us.galbevio.gui.lib.atg;
import us.galbevio.gui.lib.atp;
import us.galbevio.gui.lib.bft;
import us.galbevio.gui.lib.bfu;
import us.galbevio.gui.lib.ParkTask;
import us.galbevio.gui.lib.bfw;
import us.galbevio.gui.lib.LockWaitTask;
import us.galbevio.gui.lib.DirectBufferFactory;
import us.galbevio.gui.lib.RecorderWriter;
import us.galbevio.gui.lib.bga;
import us.galbevio.gui.lib.FileNames;
import us.galbevio.gui.lib.TaskExecutor;
import us.galbevio.gui.lib.RingBuffer;
import us.galbevio.gui.lib.ProducerType;
import us.galbevio.gui.lib.DaemonThreadFactory;

/**
 * test for gathering data on timers
 *
 *
 */
public class TickRecorder {

    public static void main(String[] args) throws IOException {
        System.out.println("[directory] [seconds]");

        // Arguments
        String outputDir = "./tickLogs";
        if (args.length > 0)
            outputDir = args[0];
        // The default is one minute; a second argument is read as whole seconds, so 10 gives
        // 10,000,000,000 ns.
        long tickPeriodNanos = TimeUnit.MINUTES.toNanos(1);
        if (args.length > 1)
            tickPeriodNanos = TimeUnit.SECONDS.toNanos(Integer.parseInt(args[1]));

        // Build output directory for this os and library version
        outputDir += "/" + System.getProperty("os.name").toLowerCase().replaceAll(" ", "") + "/";
        outputDir += atg.ay() ? atg.x() : atg.getVersion();
        outputDir += "/";

        TickRecorder ticker = new TickRecorder();

        // Record lockSupport
        ticker.record(new File(outputDir, "lockSupport.bin"), tickPeriodNanos, new ParkTask());

        // Record sleep
        ticker.record(new File(outputDir, "sleep.bin"), tickPeriodNanos, new bfw());

        // Record cond var
        Object mutex = new Object();
        ticker.record(new File(outputDir, "condVar.bin"), tickPeriodNanos, new LockWaitTask(mutex));

    }

    private void record(File file, long tickPeriodNanos, Runnable ticker) throws IOException {
        System.out.println("Starting " + file.getAbsolutePath());
        open(file);
        long startTime = System.nanoTime();
        long prevTime = startTime;
        long tick = 0;
        // Elapsed time is measured to the last tick's timestamp, so the final tick can end past
        // the period. running is tested first, so once it is false every later record call opens
        // and stops its file without ticking.
        while (running && (prevTime - startTime < tickPeriodNanos)) {
            ticker.run();
            long now = System.nanoTime();
            // tick restarts at 0 for each file, but sequence is an instance field and keeps
            // counting across all three recordings.
            writeTick(tick++, now);
            prevTime = now;
        }
        System.out.println("Stopping");
        stop();
    }

    public TickRecorder() {
        // Every putLong into buffer uses this byte order, so it is set once, before any record is
        // written.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Each record is four longs, 32 bytes: tick index, the time after the ticker ran, a running
     * sequence number, and the time this method was entered.
     */
    private void writeTick(long ticks, long timeStampNanos) {
        long startTime = System.nanoTime();
        buffer.putLong(ticks);
        buffer.putLong(timeStampNanos);
        buffer.putLong(sequence++);
        buffer.putLong(startTime);
        // flushTask is queued once the buffer cannot hold another 32-byte record; with 4096 bytes
        // this first happens on the 128th record, when remaining is 0.
        if (buffer.remaining() < 32) {
            dataQueue.a(flushTask);
        }
    }

    /**
     * Opens the log file for writing
     *
     * @throws IOException
     */
    private void open(File file) throws IOException {
        // File
        FileNames.a(file);
        // TRUNCATE_EXISTING means a rerun overwrites the file rather than appending to it.
        channel = FileChannel.open(file.toPath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE,
                StandardOpenOption.TRUNCATE_EXISTING);

        // Threading
        dataQueue = new RingBuffer<>(new DirectBufferFactory(this), 32, DaemonThreadFactory.INSTANCE, ProducerType.SINGLE, new TaskExecutor());
        // The RecorderWriter task is queued and the queue started before any tick is written.
        dataQueue.a(new RecorderWriter(this));
        dataQueue.a();
    }

    /**
     * Stops the executors and closes the opened file
     */
    private void stop() {
        // Flush data
        if (buffer.position() > 0) {
            // A partly filled buffer is queued before shutdown, so the last records are handed on
            // before the queue stops and the channel goes to atp.a.
            dataQueue.a(flushTask);
        }

        // Close resources
        dataQueue.shutdown();
        atp.a(channel);
    }

    public static volatile boolean running = true;

    static {
        // These run once, when the class loads, before main; the thread comes from the daemon
        // factory.
        Runtime.getRuntime().addShutdownHook(new Thread(new bft()));
        DaemonThreadFactory.INSTANCE.newThread(new bfu()).start();
    }

    public FileChannel channel;
    private RingBuffer<ByteBuffer> dataQueue;

    private long tickCount = 0, sequence = 0;
    /**
     * The 4096 bytes hold exactly 128 records.
     */
    public final ByteBuffer buffer = ByteBuffer.allocateDirect(4096);
    private final bga flushTask = new bga(this);

}
