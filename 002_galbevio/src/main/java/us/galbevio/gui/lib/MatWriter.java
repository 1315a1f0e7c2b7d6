/*
 * Buffers grouped actuator feedback into named double matrices and saves them as a MAT file. Each
 * onEvent appends one elapsed-time value, then calls the subclass's writeRecord once per group
 * member. Series are registered through createSeries while the object is being built. save later
 * writes the whole format on a shared low-priority daemon pool, then closes the sink, the format
 * and the buffer allocator.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class MatWriter implements EventSink {

    protected abstract void writeRecord(Feedback feedback) throws IOException;

    public final File save() throws IOException {
        File result = new File(baseName + ".mat");
        // Any existing file is deleted first, and a failed delete is reported as an IOException.
        FileChecks.checkFile(result);
        if (Preconditions.checkNotNull(result).exists() && !result.delete()) {
            throw new IOException("Failed to overwrite " + result.getAbsolutePath());
        }
        File parent = result.getCanonicalFile().getParentFile();
        // mkdirs returns false when the directory already exists, so isDirectory tells that case
        // apart from a real failure.
        if (parent != null && !parent.mkdirs() && !parent.isDirectory()) {
            throw new IOException("Unable to create parent directories of " + result);
        }
        FileChannel channel = new RandomAccessFile(result, "rw").getChannel();
        OutputSink sink = new ChannelOutputSink(channel, ByteBuffer.allocateDirect(32 * 1024));
        try {
            MatFileWriter writer = MatrixShape.newView(sink.open());
            writer.executorService = Preconditions.checkNotNull(executorService, "empty executor service");
            writer.bufferAllocator = Preconditions.checkNotNull(bufferAllocator, "empty buffer allocator");
            writer.options = null;
            writer.version = 1;
            if (!(format instanceof MatFile)) {
                throw new IllegalArgumentException("MatFile does not support the MAT5 format");
            }
            writer.write(format);
        } finally {
            // Runs even when the write throws, so the temporary buffers behind the matrices are
            // released either way.
            Argument.closeQuietly(sink);
            Argument.closeQuietly(format);
            Argument.closeQuietly(bufferAllocator);
        }
        return result;
    }

    protected final Series createSeries(String name) {
        // Each series gets columnCount columns, one per group member, while the time series gets
        // its own single column.
        return createSeriesWithCapacity(name, columnCount);
    }

    private Series createSeriesWithCapacity(String name, int columnCount) {
        // A zero capacity or column count only declares an empty variable of that shape in the
        // file and hands back the discarding series. The constructor rejects columnCount 0, so in
        // practice only bufferCapacity 0 takes this path.
        if (bufferCapacity != 0 && columnCount != 0) {
            DirectDoubleMatrix matrix = new DirectDoubleMatrix(bufferCapacity, columnCount, bufferAllocator);
            format.add(name, matrix);
            return matrix;
        }
        format.add(name, MatrixShape.create(bufferCapacity, columnCount, DataType.Double));
        return NO_OP_SERIES;
    }

    MatWriter(String baseName, int bufferCapacity, int columnCount) {
        Preconditions2.checkArgument(columnCount > 0, "number of columns must be positive");
        this.columnCount = columnCount;
        this.bufferCapacity = bufferCapacity;
        this.baseName = Preconditions2.checkNotNull(baseName);
        // Matrix storage comes from a pool tied to baseName plus ".tmp", so recording "run1" uses
        // "run1.tmp" alongside the final "run1.mat".
        this.bufferAllocator = new TempBufferPool(new File(baseName + ".tmp"));
        // Registered before any subclass series, with one column because each event carries a
        // single sync time.
        this.timeSeries = createSeriesWithCapacity("time", 1);
    }

    @Override
    public void onEvent(Object o, long sequence, boolean endOfBatch) throws Exception {
        GroupFeedbackEvent event = (GroupFeedbackEvent) o;

        // The -1 sentinel makes the first event's syncTime the origin. If the first syncTime is
        // 5000000, a later 5500000 stores TimeConverter.toSeconds(500000), and the first event
        // stores toSeconds(0).
        if (startTime == -1) {
            startTime = event.syncTime;
        }

        timeSeries.put(TimeConverter.toSeconds(event.syncTime - startTime));

        // The group must have exactly columnCount members, one per matrix column, or the event is
        // rejected.
        Preconditions2.checkArgument(event.feedbacks.length == columnCount, "Unexpected group size");
        for (int i = 0; i < columnCount; i++) {
            writeRecord(event.feedbacks[i]);
        }
    }

    public long startTime = -1;

    private final static ExecutorService executorService;

    static {
        // Shared by every writer, sized to the processor count, with daemon threads so pending
        // saves never keep the JVM alive.
        executorService = Executors.newFixedThreadPool(
                Runtime.getRuntime().availableProcessors(),
                new ThreadFactoryBuilder()
                        .setNameFormat("mat-writer-pool-%d")
                        .setPriority(Thread.MIN_PRIORITY)
                        .asDaemon()
                        .build());
    }

    private final String baseName;
    private final int bufferCapacity;
    private final int columnCount;

    private final Series timeSeries;
    private final MatFile format = MatrixShape.newBuilder();
    private final TempBufferPool bufferAllocator;

    /**
     * One shared instance, since it keeps no state.
     */
    private static Series NO_OP_SERIES = new NoOpSeries();

}
