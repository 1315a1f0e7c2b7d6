/*
 * Gathers one parsed feedback message per module of a group: offerPacket finds the module's index
 * from the source address and checksum, parses the bytes into a spare DeviceMessage, swaps it into
 * that module's slot and marks the slot filled. It returns true once every slot is filled; the
 * caller then calls copyTo, which copies the set into a GroupFeedbackEvent. The next accepted
 * packet clears all marks and starts a new set. attachTo turns on decode and round-trip timing.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Checks.check;
import static us.galbevio.gui.lib.Utils.checkState;
import static us.galbevio.gui.lib.Utils.containsFalse;

import java.net.InetSocketAddress;
import java.util.Arrays;

/**
 * Collects feedback packets of a group and reports when every module has sent one
 */
public final class FeedbackSynchronizer implements MetricsSource {

    /**
     * Each module has its own slot plus one shared spare in pending, so a slot's message is
     * replaced only after a parse has succeeded.
     */
    public FeedbackSynchronizer(AddressMap config) {
        this.config = config;
        final int size = config.size();
        this.pending = new DeviceMessage();
        this.buffers = new DeviceMessage[size];
        for (int i = 0; i < size; i++) {
            buffers[i] = new DeviceMessage();
        }
        this.nextSequences = new long[size];
        this.dropCounts = new long[size];
        this.filled = new boolean[size];
    }

    public final boolean offer(InputBytesEvent packet) {
        return offerPacket(packet.source, packet.checksum(), packet.rxTimestamp, packet.array, packet.buffer.position(), packet.remaining());
    }

    /**
     * Returns true only when this packet completes a set in which every module has reported.
     * Packets that are unknown, unparseable or without feedback are dropped without changing any state.
     */
    final boolean offerPacket(InetSocketAddress source, int crc, long rxTimestamp, byte[] array, int offset, int len) {

        // Check if the source is part of our group
        final int index = config.indexOf(source, crc);
        if (index == -1) {
            return false;
        }

        // decode packet
        if (decodeTimer != Recorder.NO_OP) {
            final long start = Clock.monotonicMicros();
            if (!pending.parse(rxTimestamp, array, offset, len)) {
                return false;
            }
            decodeTimer.record(Clock.monotonicMicros() - start);
            rttTimer.record(pending.rxTime - pending.getTransmitTime());
        } else {
            if (!pending.parse(rxTimestamp, array, offset, len)) {
                return false;
            }
        }

        // A packet that parses but holds no feedback leaves slots, marks and counters untouched.
        if (!pending.hasFeedback()) {
            return false;
        }

        // Swap data in
        final DeviceMessage previous = buffers[index];
        // After the swap the slot's old message becomes the spare for the next parse.
        buffers[index] = pending;
        pending = previous;

        // Reset everything if already synced
        if (isSynced()) {
            // Clearing comes before this module is marked, so with three modules packets A, B, C
            // return true at C, and a following A clears every mark, sets only A and returns
            // false.
            Arrays.fill(filled, false);
        }

        // Fill the buffer
        buffers[index].rxSequence = nextSequences[index];
        nextSequences[index]++;
        // A module reporting twice within one set counts one drop; e.g. A, A, B, C raises A's drop
        // count to 1 and still completes at C.
        if (filled[index]) {
            dropCounts[index] += 1;
        }
        filled[index] = true;

        return isSynced();
    }

    /**
     * Valid only while a complete set is held and decoding is enabled, and the event needs one
     * entry per module.
     */
    public final void copyTo(GroupFeedbackEvent event) {
        check(decodingEnabled, "can't copy feedback when decoding is disabled");
        check(event.feedbacks.length == nextSequences.length);
        checkState(isSynced(), "No group feedback available");

        // syncTime becomes the largest receive time in the set, e.g. receive times 10, 30 and 20
        // give 30.
        long syncTime = 0;
        for (int i = 0; i < nextSequences.length; i++) {
            final SimpleFeedback dst = event.feedbacks[i];
            final DeviceMessage src = buffers[i];
            dst.hardwareReceiveTime = src.getHardwareReceiveTime();
            dst.hardwareTransmitTime = src.getHardwareTransmitTime();
            dst.receiveSequenceNumber = src.getReceiveSequenceNumber();
            dst.receiveTime = src.getReceiveTime();
            dst.senderId = src.getSenderId();
            dst.sequenceNumber = src.getSequenceNumber();
            dst.transmitTime = src.getTransmitTime();
            dst.actuator.copyFrom(src.getActuator());
            dst.actuatorState.copyFrom(src.getActuatorState());
            dst.debug.copyFrom(src.getDebug());
            dst.gps.copyFrom(src.getGps());
            dst.ioBoard.copyFrom(src.getIoBoard());
            dst.led.copyFrom(src.getLed());
            dst.mobile.copyFrom(src.getMobile());
            syncTime = Math.max(syncTime, dst.receiveTime);
        }
        event.syncTime = syncTime;

    }

    private boolean isSynced() {
        return !containsFalse(filled);
    }

    @Override
    public final void attachTo(MetricsRegistry registry) {
        decodeTimer = registry.createRecorder("FeedbackSynchronizer-decoding");
        rttTimer = registry.createRecorder("Network-rtt");
    }

    boolean decodingEnabled = true;
    private final long[] nextSequences;
    private final long[] dropCounts;
    private final boolean[] filled;
    private final AddressMap config;
    private DeviceMessage pending;
    private final DeviceMessage[] buffers;
    private Recorder decodeTimer = Recorder.NO_OP;
    private Recorder rttTimer = Recorder.NO_OP;
}
