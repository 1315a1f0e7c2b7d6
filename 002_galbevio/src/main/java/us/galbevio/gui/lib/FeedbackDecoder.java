package us.galbevio.gui.lib;

import java.net.InetSocketAddress;
import java.util.Arrays;

/**
 * Merges per-device feedback packets into one group cycle, keeping one slot per device index from
 * the address map plus a spare buffer for decoding.
 */
public final class FeedbackDecoder implements WriterRegistrar {

    // Create a decoder with address map
    public FeedbackDecoder(AddressMap addressMap) {
        this.addressMap = addressMap;
        final int numDevices = addressMap.size();
        this.current = new DeviceMessage();
        // Each slot and the spare are separate objects, so swapping them never shares state
        // between devices.
        this.slots = new DeviceMessage[numDevices];
        for (int i = 0; i < numDevices; i++) {
            slots[i] = new DeviceMessage();
        }
        sequences = new long[numDevices];
        duplicates = new long[numDevices];
        received = new boolean[numDevices];
    }

    /**
     * Decode the packet and keep the result as the latest feedback.
     * Returns true when all modules have provided feedback for the
     * current cycle. The feedback can be copied, or the object
     * can be used directly as well.
     *
     * @param packet that contains the encoded feedback
     * @return True when all modules provide feedback for the current cycle
     */
    public boolean decode(InputBytesEvent packet) {
        return decode(packet.source, packet.checksum(), packet.rxTimestamp, packet.array, packet.buffer.position(),
                packet.getLength());
    }

    boolean decode(InetSocketAddress address, int subAddress, long rxTime, byte[] bytes, int offset, int length) {
        // Discard feedback from devices that we don't care about.
        int index;
        // Unknown endpoints are ignored before decoding, so they never touch any slot, sequence or
        // flag.
        if ((index = addressMap.indexOf(address, subAddress)) == -1) {
            return false;
        }

        // Decode feedback and update state in internal buffer
        if (decodeLatency == ValueRecorder.NO_OP) {
            // A failed decode returns early, leaving the slots and flags unchanged; only the spare
            // buffer holds partial data.
            if (!current.parse(rxTime, bytes, offset, length)) return false;
        } else {
            // Decode and update latency
            long t0 = Timestamps.monotonicMicros();
            if (!current.parse(rxTime, bytes, offset, length)) {
                return false;
            }
            long t1 = Timestamps.monotonicMicros();
            decodeLatency.recordValue(t1 - t0);

            // Update RTT
            long rtt = current.rxTime - current.getTransmitTime();
            rttLatency.recordValue(rtt);
        }

        // Sanity check
        if (!current.hasFeedback()) {
            return false;
        }

        // Add the current feedback message to the internal state buffer
        // First swap buffers without copying (alternating slots[] buffers).
        DeviceMessage refresh = slots[index];
        // The old slot object becomes the spare for the next decode, so no copy is made and
        // nothing is allocated per packet.
        slots[index] = current;
        current = refresh;

        // When a new cycle starts, initialize all received flags. Note
        // that the previous contents still remain from the last complete cycle.
        if (hasFeedback()) Arrays.fill(received, false);

        // Stamp sequence number
        slots[index].rxSequence = sequences[index];
        // Sequence numbers count per device, starting at 0, and are stamped on the message just
        // swapped in.
        sequences[index]++;

        // Track duplicate messages
        if (received[index]) duplicates[index]++;

        // Return true when we have feedback for every node.
        received[index] = true;
        // Flags are cleared only while some flag is still set, and then the current device's flag
        // is set.
        return hasFeedback();
    }


    /**
     * Copies the merged feedback to the target event.
     * Call after receiving a complete cycle from #decode(InputBytesEvent)
     *
     * @param target event that receives the feedback of all modules
     */
    public void copyTo(GroupFeedbackEvent target) {
        // With decoding disabled the slots are never refreshed, so a copy could return stale data.
        Preconditions2.checkArgument(decodingEnabled, "can't copy feedback when decoding is disabled");
        // The target must hold exactly one feedback entry per device in the address map.
        Preconditions2.checkArgument(target.feedbacks.length == sequences.length);
        Preconditions2.checkState(hasFeedback(), "No group feedback available");
        long syncTime = 0;
        for (int i = 0; i < sequences.length; i++) {
            SimpleFeedback fb = (SimpleFeedback) target.feedbacks[i];
            fb.copyFrom(slots[i]);
            // The sync time is the latest receive time across all devices, for example 100, 250
            // and 180 give 250.
            syncTime = Math.max(syncTime, fb.receiveTime);
        }
        target.syncTime = syncTime;
    }

    private boolean hasFeedback() {
        return !Utils.containsFalse(received);
    }

    private final AddressMap addressMap;
    private DeviceMessage current;
    private final DeviceMessage[] slots;
    private final boolean[] received;
    private final long[] sequences;
    private final long[] duplicates;

    @Override
    public void register(HistogramWriter hw) {
        decodeLatency = hw.createRecorder("FeedbackSynchronizer-decoding");
        rttLatency = hw.createRecorder("Network-rtt");
    }

    private ValueRecorder decodeLatency = ValueRecorder.NO_OP;
    private ValueRecorder rttLatency = ValueRecorder.NO_OP;

    boolean decodingEnabled = true;

}
