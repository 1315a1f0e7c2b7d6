/*
 * Copies each received input packet into a record in a DiskWriter ring and times how long the
 * forwarding took. onEvent hands the packet to write, which claims a DiskWriter slot, encodes the
 * addresses and payload into it and publishes it. As a Lifecycle, onStart starts the DiskWriter's
 * event buffer, and onStop drains it and then stops it.
 */
package us.galbevio.gui.lib;

import io.fair_acc.bench.Measurable;
import io.fair_acc.bench.MeasurementRecorder;
import io.fair_acc.bench.TimeMeasure;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;

import us.galbevio.glue.Buffer6;

@SuppressWarnings({"squid:S3776", "FieldCanBeLocal"})
public final class InputBytesLogWriter implements Measurable, ChannelHandler, Lifecycle {

    @Override
    public final void onEvent(final Object event,
                              final long sequence,
                              final boolean endOfBatch) throws Exception {
        // Only InfoBytes may arrive here; any other event fails this cast.
        final InfoBytes packet = (InfoBytes) event;
        write(packet);
    }

    public final void write(final InfoBytes packet) {
        final long seq = diskWriter.ringBuffer.next();
        final BytesEvent transfer = diskWriter.get(seq);

        // Fill buffer
        final ByteBuffer target = transfer.buffer;
        try {
            Buffer6.clear(target);
            // The local address and port are packed into one key. The payload is read from the
            // packet buffer's position for getLength bytes.
            PacketRecords.write(packet.remoteAddress, packet.remotePort,
                    AddressKeys.pack(packet.localAddress, packet.localPort()),
                    packet.array, packet.buffer.position(), packet.getLength(), target);
            Buffer6.flip(target);
            transfer.timestamp = Timestamps.nowMicros();
        } catch (RuntimeException e) {
            // An entry that cannot be encoded is released empty, so no partial bytes reach the file.
            Buffer6.setLimit(target, 0);
            throw e;
        } finally {
            // Publishing in finally releases the claimed slot on success and on failure alike, so
            // no claimed sequence stays unpublished.
            diskWriter.publish(seq);
        }

        // Skipped when encoding throws. The latency is in microseconds: a packet stamped 1000 and
        // a record stamped 1250 records 250.
        timer.recordTime(TimeUnit.MICROSECONDS, transfer.timestamp - packet.timestamp);
    }

    public static InputBytesLogWriter create(final InputConfig config) {
        return new InputBytesLogWriter(config);
    }

    private InputBytesLogWriter(final InputConfig config) {
        final EncoderBuilder builder = Encoder.builder();
        // An empty config leaves the encoder builder at its defaults.
        if (config.size() > 0) {
            builder.with(config);
        }
        this.encoder = builder.build();
        this.diskWriter = DiskWriter.create();
        this.buffer = ByteBuffer.allocate(1024);
        this.buffer.order(ByteOrder.BIG_ENDIAN);
    }

    public final Encoder encoder;
    public final ByteBuffer buffer;
    public final DiskWriter diskWriter;

    @Override
    public final void onStart() {
        diskWriter.eventBuffer.start();
    }

    @Override
    public final void onStop() {
        try {
            // drain runs first so queued records are handled before the buffer stops; the finally
            // block still stops the buffer if drain throws.
            diskWriter.drain();
        } finally {
            try {
                diskWriter.eventBuffer.stop(2, TimeUnit.SECONDS);
            } catch (TimeoutException e) {
                // A stop timeout is printed rather than rethrown, so channel shutdown carries on.
                System.err.println("Timeout while trying to shutdown DiskWriter");
            }
        }
    }

    @Override
    public final void setRecorder(final MeasurementRecorder recorder) {
        timer = recorder.newTime("InputBytesLogWriter-forwarding");
        // The DiskWriter gets the same recorder, so both timings are recorded together.
        diskWriter.setRecorder(recorder);
    }

    // Stays DISABLED until setRecorder is called, so write records nothing before then.
    private TimeMeasure timer = TimeMeasure.DISABLED;

}
