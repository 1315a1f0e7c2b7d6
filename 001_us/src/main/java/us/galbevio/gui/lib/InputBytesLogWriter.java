/*
 * Turns each input packet into one log entry: writeEvent claims the next slot of the
 * DiskMetricsWriter's ring and, through LogFormat, encodes the payload type, receive time, a key
 * packed from source address and checksum, and the payload into the slot's buffer, then publishes
 * the slot. onStart starts that ring; onStop closes the writer and then waits up to two seconds
 * for its ring to end. The forwarding recorder measures the time from the packet's timestamp to
 * the entry's.
 */
package us.galbevio.gui.lib;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import us.galbevio.glue.Buffer6;

public final class InputBytesLogWriter implements EventSink<InputBytesEvent>, Lifecycle, MetricsSource {

    public static InputBytesLogWriter create(AddressGroup addressGroup) {
        return new InputBytesLogWriter(addressGroup);
    }

    public final void writeEvent(InputBytesEvent packet) {
        final long nextSequence = diskWriter.poller.next();
        final BytesEvent event = diskWriter.poll(nextSequence);

        try {
            Buffer6.clear(event.buffer);

            LogFormat.writeEntry(
                    packet.type,
                    packet.rxTimestamp,
                    WireAddresses.packSocketKey(packet.source, packet.checksum()),
                    packet.array,
                    packet.buffer.position(),
                    packet.remaining(),
                    event.buffer);

            // clear readied the buffer for writing; flip now leaves position at 0 and limit at the
            // entry's end, so readers see exactly the encoded bytes.
            Buffer6.flip(event.buffer);
            event.timestamp = Clock.monotonicMicros();
        } catch (RuntimeException e) {
            // An entry that cannot be encoded is released empty, so no partial bytes reach the file.
            Buffer6.setLimit(event.buffer, 0);
            throw e;
        } finally {
            // The slot is published whether encoding succeeded or not, so each claimed sequence is
            // released once.
            diskWriter.release(nextSequence);
        }

        // Reached only when encoding succeeded, since the catch rethrows; event.timestamp was set
        // just above.
        forwardingTimer.record(event.timestamp - packet.timestamp);
    }

    @Override
    public final void onStart() {
        diskWriter.ringBuffer.start();
    }

    @Override
    public final void onStop() {
        try {
            diskWriter.close();
        } finally {
            try {
                // A timeout is only reported on stderr, and onStop then returns normally.
                diskWriter.ringBuffer.awaitTermination(2, TimeUnit.SECONDS);
            } catch (TimeoutException ignored) {
                System.err.println("Timeout while trying to shutdown DiskWriter");
            }
        }
    }

    private InputBytesLogWriter(AddressGroup addressGroup) {
        final LogHeaderBuilder headerBuilder = new LogHeaderBuilder();
        // An address map is set only when the group has at least one address, and an empty group
        // builds the header without one.
        if (addressGroup.size() > 0) {
            headerBuilder.setAddressMap(addressGroup.toAddressMap());
        }
        this.logHeader = headerBuilder.build();
        this.diskWriter = DiskMetricsWriter.create();

        // The 1024-byte big-endian buffer Group.startLogging writes the log header into.
        this.buffer = ByteBuffer.allocate(1024);
        this.buffer.order(ByteOrder.BIG_ENDIAN);
    }

    @Override
    public final void attachTo(MetricsRegistry registry) {
        forwardingTimer = registry.createRecorder("InputBytesLogWriter-forwarding");
        diskWriter.attachTo(registry);
    }

    @Override
    public final void onEvent(InputBytesEvent event, long sequence, boolean endOfBatch) throws Exception {
        writeEvent(event);
    }

    private Recorder forwardingTimer = Recorder.NO_OP;

    public final LogHeader logHeader;
    public final DiskMetricsWriter diskWriter;
    public final ByteBuffer buffer;

}
