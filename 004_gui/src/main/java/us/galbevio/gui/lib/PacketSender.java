package us.galbevio.gui.lib;

import java.net.InetSocketAddress;
import java.util.List;

/**
 * Encodes one message per send cycle and publishes a copy of it to every target through a batch of
 * claimed ring slots.
 */
public final class PacketSender extends ChannelBinding<OutputBytesEvent> implements Runnable {

    public static PacketSender create() {
        Session4 encoder = new Session4();
        TraceRecord message = encoder.traceRecord;
        message.locked = true;
        // Each field set is paired with its presence bit so the encoder includes it.
        message.presenceBits |= 0x800;
        message.visible = true;
        message.presenceBits |= 0x200;
        message.verified = true;
        message.presenceBits |= 0x2000;
        message.flagged = true;
        message.presenceBits |= 0x8000;
        message.setEnabled(true).setActive(true);
        encoder.traceRecord.ready = true;
        encoder.traceRecord.presenceBits |= 0x20000;
        PacketSender sender = new PacketSender(encoder);
        return sender;
    }

    /**
     * Sets only enabled and active; no presence bits are set here.
     */
    public static PacketSender createMinimal() {
        Session4 encoder = new Session4();
        encoder.traceRecord.setEnabled(true).setActive(true);
        PacketSender sender = new PacketSender(encoder);
        return sender;
    }

    private PacketSender(Session4 encoder) {
        this.encoder = Checks.checkNotNull(encoder);
    }

    public void sendPackets() {

        // Get targets
        List<InetSocketAddress> targets = this.targets;
        // Reads the volatile list once so a concurrent setTargets cannot change the count
        // mid-loop.
        final int numTargets = targets.size();

        // Skip if no targets
        if (numTargets == 0)
            return;

        // --- Claim empty UDP packets ---
        long timestamp_us = Clock.monotonicMicros();
        EventPoller<OutputBytesEvent> ring = getOutputChannel().poller;
        // claim returns the highest sequence of the batch; for 3 targets and hi 10, slots 8 to 10
        // are used.
        long hi = ring.reserve(numTargets);
        long lo = hi - (numTargets - 1);

        // Create UDP packet from buffer and address
        int bytesEncoded = 0;
        byte[] encodedBytes = null;
        for (int i = 0; i < numTargets; i++) {

            // Get next packet wrapper
            OutputBytesEvent packet = ring.get(hi - i);
            packet.destination = targets.get(i);
            packet.timestamp = timestamp_us;

            // Encodes only once, into the first slot's array; other slots copy those bytes.
            if (i == 0) {

                // Encode data basic info into packet
                encodedBytes = packet.array;
                Header header = encoder.traceRecord.getMutableHeader();
                // The sequence advances once per cycle regardless of target count.
                header.updatedAt = sequence++;
                header.presenceBits |= 2;
                header = encoder.traceRecord.getMutableHeader();
                header.createdAt = timestamp_us;
                header.presenceBits |= 1;
                encoder.writer.reset(encodedBytes, 0, encodedBytes.length);
                bytesEncoded = Checks.encode(encoder.traceRecord, encoder.writer);
                packet.setLength(bytesEncoded);

            } else {

                // Copy data to next packet buffer
                packet.buffer.clear();
                packet.buffer.put(encodedBytes, 0, bytesEncoded);
                packet.buffer.flip();
            }
        }

        // Publish new packets
        ring.publish(lo, hi);

    }

    @Override
    public void run() {
        sendPackets();
    }

    /**
     * Copies and removes duplicates, keeping first-seen order, so each address gets one packet per
     * cycle.
     */
    public PacketSender setTargets(List<InetSocketAddress> targets) {
        List<InetSocketAddress> copy = Lists.withCapacity(targets.size());
        for(InetSocketAddress address : targets) {
            if (!copy.contains(address)) {
                copy.add(address);
            }
        }
        this.targets = copy;
        return this;
    }

    private final Session4 encoder;
    private volatile List<InetSocketAddress> targets = Lists.withCapacity(1);
    private long sequence = 0;

}
