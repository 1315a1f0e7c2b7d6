/*
 * Forwards each received packet into a DiskWriter queue. As a sink, it encodes the event with
 * LogFormat into a claimed entry. As a channel hook, it starts the DiskWriter executor on start
 * and finishes and stops it on shutdown. register replaces the no-op latency recorder and passes
 * the histogram writer on to the DiskWriter.
 */
package us.galbevio.gui.lib;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;

import us.galbevio.glue.Buffer6;

public final class InputBytesLogWriter implements ChannelHook, WriterRegistrar, EventSink {

    public static InputBytesLogWriter create(AddressMap addressMap) {
        return new InputBytesLogWriter(addressMap);
    }

    @Override
    public final void onEvent(Object o, long l, boolean b) throws Exception {
        final InputBytesEvent event = (InputBytesEvent) o;
        write(event);
    }

    private InputBytesLogWriter(AddressMap addressMap) {
        final LogHeaderBuilder builder = LogHeader.newBuilder();
        // An empty address map is left out of the header.
        if (addressMap.size() > 0) builder.setAddressMap(addressMap);
        header = builder.build();
        diskWriter = DiskWriter.create();
        scratch = ByteBuffer.allocate(1024);
        scratch.order(ByteOrder.BIG_ENDIAN);
    }

    public final LogHeader header;
    public final ByteBuffer scratch;

    public final void write(InputBytesEvent event) {
        final long cursor = diskWriter.queue.next();
        final BytesEvent entry = diskWriter.allocateEntry(cursor);

        try {
            Buffer6.clear(entry.buffer);
            LogFormat.writeEntry(
                    event.type,
                    event.rxTimestamp,
                    EndpointKeys.toKey(event.source, event.checksum()),
                    event.array,
                    event.buffer.position(),
                    event.getLength(),
                    entry.buffer
            );
            Buffer6.flip(entry.buffer);

            entry.timestamp = Timestamps.monotonicMicros();
        } catch (RuntimeException e) {
            // An entry that cannot be encoded is released empty, so no partial bytes reach the file.
            Buffer6.setLimit(entry.buffer, 0);
            throw e;
        } finally {
            // In finally, so the claimed cursor is released whether encoding succeeded or threw.
            diskWriter.release(cursor);
        }
        // Runs only when encoding succeeded. Both times are in microseconds, so an event stamped
        // at 1000 with an entry stamped at 1250 records 250.
        latencyHistogram.recordValue(entry.timestamp - event.timestamp);
    }

    @Override
    public final void onStart() {
        diskWriter.executor.start(); // trigger start
    }

    @Override
    public final void onShutdown() {

        final DiskWriter d = diskWriter;
        try {
            // finish runs before the executor stop, and the nested finally still stops the
            // executor if finish throws. A stop timeout is only reported on standard error.
            d.finish();
        } finally {
            try {
                d.executor.shutdown(2, TimeUnit.SECONDS);
            } catch (ChannelTimeoutException e) {
                System.err.println("Timeout while trying to shutdown DiskWriter");
            }
        }

    }

    @Override
    public final void register(HistogramWriter histogramWriter) {
        latencyHistogram = histogramWriter.createRecorder("InputBytesLogWriter-forwarding");
        diskWriter.register(histogramWriter);
    }

    private ValueRecorder latencyHistogram = ValueRecorder.NO_OP;

    public final DiskWriter diskWriter;

}
