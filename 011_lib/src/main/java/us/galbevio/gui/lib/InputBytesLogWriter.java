/*
 * Copies each incoming packet, delivered through onEvent, into the next slot of a DiskWriter queue
 * as an encoded log entry. Slots are claimed with next and released with publish. flush starts the
 * writer's pipeline, and shutdown finishes writing before stopping it. The constructor also builds
 * a Forwarder, adding the group config only when it has members.
 */
package us.galbevio.gui.lib;

import io.fair_acc.bench.Measurable;
import io.fair_acc.bench.MeasurementRecorder;
import io.fair_acc.bench.TimeMeasure;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;

import us.galbevio.glue.Buffer6;

@SuppressWarnings("WeakerAccess")
public final class InputBytesLogWriter implements Measurable, EventConsumer, Lifecycle {

    public static InputBytesLogWriter create(GroupConfig config) {
        return new InputBytesLogWriter(config);
    }

    public final void write(InputBytesEvent data) {
        final long logCursor = diskWriter.queue.next();
        final BytesEvent logEntry = diskWriter.get(logCursor);
        final ByteBuffer target = logEntry.buffer;
        try {
            Buffer6.clear(target);
            // Encodes the packet's readable region, from position to limit, into the cleared slot
            // buffer, with an id built from the sender address and checksum.
            LogEncoder.encode(
                    data.getType(),
                    data.rxTimestamp,
                    PacketIds.of(data.getSource(), data.crc()),
                    data.array,
                    data.buffer.position(),
                    data.getLength(),
                    target);
            Buffer6.flip(target);
            logEntry.timestamp = Clock.micros();
        } catch (RuntimeException e) {
            // An entry that cannot be encoded is released empty, so no partial bytes reach the file.
            Buffer6.setLimit(target, 0);
            throw e;
        } finally {
            // Runs on success and failure alike, so every cursor taken from next is published.
            diskWriter.publish(logCursor);
        }
        // Latency from the packet's own timestamp to the entry's timestamp, in microseconds;
        // skipped when encoding throws.
        writeTime.recordTime(TimeUnit.MICROSECONDS, (logEntry.timestamp - data.timestamp));
    }

    private InputBytesLogWriter(GroupConfig config) {
        // Forwarding
        final ForwarderBuilder builder = Forwarder.builder();
        if (config.getSize() > 0)
            builder.add(config);
        writer = builder.build();

        // Logging
        diskWriter = DiskWriter.create();
        buffer = ByteBuffer.allocate(1024);
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    @Override
    public final void flush() {
        diskWriter.pipeline.start();
    }

    @Override
    public final void shutdown() {
        // finish runs first, and the pipeline is still shut down if finish throws; a two-second
        // timeout is reported on stderr rather than thrown.
        try {
            diskWriter.finish();
        } finally {
            try {
                diskWriter.pipeline.shutdown(2L, TimeUnit.SECONDS);
            } catch (WaitTimeoutException e) {
                System.err.println("Timeout while trying to shutdown DiskWriter");
            }
        }
    }

    public final Forwarder writer;
    public final ByteBuffer buffer;
    public final DiskWriter diskWriter;

    @Override
    public void setRecorder(MeasurementRecorder recorder) {
        writeTime = recorder.newTime("InputBytesLogWriter-forwarding");
        diskWriter.setRecorder(recorder);
    }

    @Override
    public void onEvent(Object event, long sequence, boolean endOfBatch) throws Exception {
        write((InputBytesEvent) event);
    }

    private TimeMeasure writeTime = TimeMeasure.DISABLED;


}
