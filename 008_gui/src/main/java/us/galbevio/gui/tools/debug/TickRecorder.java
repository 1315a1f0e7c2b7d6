/*
 * Times three wait tasks in turn (ParkTask, a 1 ms sleep, and LockWaitTask on a fresh lock), each
 * for the given duration, default 60 seconds, writing one record per iteration to its own file
 * under dir/os-name/build-id/. A record is four little-endian longs placed in a 4096-byte direct
 * buffer. When the buffer fills, flush copies it into a slot of a 32-slot RingBuffer whose
 * RecorderWriter consumer is built with this recorder. The static block registers a
 * RecorderStopTask shutdown hook and starts a SleepLoopTask daemon thread, and clearing running
 * ends the timing loop early.
 */
package us.galbevio.gui.tools.debug;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.TimeUnit;

import us.galbevio.gui.lib.BuildInfo;
import us.galbevio.gui.lib.Constants;
import us.galbevio.gui.lib.DaemonThreadFactory;
import us.galbevio.gui.lib.DirectBufferFactory;
import us.galbevio.gui.lib.FileUtils;
import us.galbevio.gui.lib.LockWaitTask;
import us.galbevio.gui.lib.ParkTask;
import us.galbevio.gui.lib.ProducerType;
import us.galbevio.gui.lib.RecorderBufferCopier;
import us.galbevio.gui.lib.RecorderStopTask;
import us.galbevio.gui.lib.RecorderWriter;
import us.galbevio.gui.lib.RingBuffer;
import us.galbevio.gui.lib.SleepLoopTask;
import us.galbevio.gui.lib.TaskExecutor;
import us.galbevio.gui.lib.Utils;

public class TickRecorder {

    public static void main(String[] args) throws IOException {
        System.out.println("[directory] [seconds]");

        String dir = "./tickLogs";
        if (args.length > 0) dir = args[0];

        long durationNanos = TimeUnit.SECONDS.toNanos(60);
        if (args.length > 1) durationNanos = TimeUnit.SECONDS.toNanos(Integer.parseInt(args[1]));

        // os.name is lower-cased with spaces removed, so "Windows 10" becomes "windows10".
        String osPath = dir + "/" + System.getProperty("os.name").toLowerCase().replaceAll(" ", "") + "/";
        String dirPath = osPath + (BuildInfo.hasBuildName() ? BuildInfo.getBuildName() : BuildInfo.getScopeVersion()) + "/";

        TickRecorder recorder = new TickRecorder();
        recorder.openOutput(new File(dirPath, "lockSupport.bin"), durationNanos, new ParkTask());
        recorder.openOutput(new File(dirPath, "sleep.bin"), durationNanos, () -> Constants.sleepIgnoreInterrupt(1, TimeUnit.MILLISECONDS));
        Object lock = new Object();
        recorder.openOutput(new File(dirPath, "condVar.bin"), durationNanos, new LockWaitTask(lock));
    }

    /**
     * startNs is reset to each tick's timestamp, so the loop ends at the first check made after
     * durationNanos have passed since startSec, or as soon as running is false.
     */
    private void openOutput(File file, long durationNanos, Runnable task) throws IOException {
        System.out.println("Starting " + file.getAbsolutePath());
        openOutput(file);
        long startSec;
        long startNs = startSec = System.nanoTime();
        long i = 0;
        while (running && (startNs - startSec) < durationNanos) {
            task.run();
            writeTick(i++, startNs = System.nanoTime());
        }
        System.out.println("Stopping");
        stop();
    }

    public final ByteBuffer buffer;
    {
        buffer = ByteBuffer.allocateDirect(0x1000);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
    }
    public FileChannel fileChannel;
    private final RecorderBufferCopier flushTask = new RecorderBufferCopier(this);
    private RingBuffer<ByteBuffer> bufferWriter;
    private long lastNanos = 0;
    private long sequence = 0;

    private void writeTick(long tick, long timeNanos) {
        long timeNanosAfter = System.nanoTime();

        buffer.putLong(tick);
        buffer.putLong(timeNanos);
        // sequence is never reset, so it keeps counting across the three files written by the same
        // recorder.
        buffer.putLong(sequence++);
        buffer.putLong(timeNanosAfter);
        // Each record takes 32 bytes, so with 4096 bytes this flushes after exactly 128 records,
        // when remaining reaches zero.
        if (buffer.remaining() < 4 * Long.BYTES) {
            flush();
        }
    }

    private void openOutput(File file) throws IOException {
        FileUtils.prepareFile(file);
        fileChannel = FileChannel.open(
                file.toPath(),
                StandardOpenOption.CREATE,
                StandardOpenOption.WRITE,
                StandardOpenOption.TRUNCATE_EXISTING);
        // A new ring buffer is built for each file; stop shuts it down before the next file is
        // opened.
        bufferWriter = new RingBuffer<>(new DirectBufferFactory(), 32, DaemonThreadFactory.INSTANCE, ProducerType.SINGLE, new TaskExecutor());
        bufferWriter.handleEventsWith(new RecorderWriter(this));
        bufferWriter.start();
    }

    static {
        Runtime.getRuntime().addShutdownHook(new Thread(new RecorderStopTask()));
        DaemonThreadFactory.INSTANCE.newThread(new SleepLoopTask()).start();
        running = true;
    }

    public static volatile boolean running;

    /**
     * Copies the filled buffer into the next slot of the writer channel and publishes it.
     */
    private void flush() {
        // The slot is claimed before it is filled and published only afterwards, so the consumer
        // is handed it once the copy is done.
        long sequence = bufferWriter.poller.next();
        flushTask.translate(bufferWriter.get(sequence));
        bufferWriter.poller.publish(sequence);
    }

    /**
     * Any partial buffer is flushed before the ring buffer is shut down, so the final records are
     * published before the channel closes.
     */
    private void stop() {
        if (buffer.position() > 0) {
            flush();
        }
        bufferWriter.shutdown();
        Utils.closeQuietly(fileChannel);
    }

}
