/*
 * Collects one feedback packet per group member and reports when a full set is present, so the
 * caller can then copy it out with fillGroupFeedback. Each packet is decoded into a spare decoder,
 * which is swapped into the sender's slot on success, and the displaced decoder becomes the next
 * spare. The valid flags mark members heard in the current round. fillGroupFeedback must run after
 * decode returns true and before the next accepted packet, which begins a new round by clearing
 * the flags.
 */
package us.galbevio.gui.lib;

import io.fair_acc.bench.DurationMeasure;
import io.fair_acc.bench.Measurable;
import io.fair_acc.bench.MeasurementRecorder;
import io.fair_acc.bench.TimeMeasure;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Collects feedback and forward a synchronized feedback message for all
 * modules that are part of the group.
 */
@SuppressWarnings("PointlessBooleanExpression")
public final class FeedbackSynchronizer implements Measurable {

    /**
     * Allocates one decoder per member plus the spare, so all arrays share the group size.
     */
    public FeedbackSynchronizer(GroupConfig config) {
        this.config = config;

        final int numDevices = config.getSize();
        this.current = new FeedbackDecoder();
        this.buffers = new FeedbackDecoder[numDevices];
        for (int i = 0; i < buffers.length; i++) {
            buffers[i] = new FeedbackDecoder();
        }
        sequences = new long[numDevices];
        dropCounts = new long[numDevices];
        valid = new boolean[numDevices];
    }

    public final boolean decode(InputBytesEvent packet) {
        return decodeBytes(packet.getSource(), packet.crc(), packet.rxTimestamp, packet.array, packet.buffer.position(), packet.getLength());
    }

    boolean decodeBytes(InetSocketAddress source, int crc, long timestamp, byte[] packet, int offset, int length) {
        // Check if has group
        final int index = config.indexOf(source, crc);
        // Packets from senders outside the group are rejected before any decoding.
        if (index == -1)
            return false;

        // Process data packet
        decodeTime.start();
        if (!current.decode(timestamp, packet, offset, length))
            return false;
        decodeTime.stop();
        // Round-trip estimate: receive time minus the decoded PC transmit time, recorded in
        // microseconds.
        rttTime.recordTime(TimeUnit.MICROSECONDS, (current.receiveTime - current.getPcTxTime()));

        // Check if valid
        if (!current.isValid())
            return false;

        // Swap data
        final FeedbackDecoder swap = buffers[index];
        buffers[index] = current;
        current = swap;

        // New release, update status
        if (hasData()) {
            // If the previous packet completed the set, a new round starts. With two members: A
            // gives [true,false] and false; B gives [true,true] and true; the next A clears both
            // flags and gives [true,false] again.
            Arrays.fill(valid, false);
        }

        // Book keeping
        buffers[index].sequenceNumber = sequences[index];
        sequences[index]++;
        // A second packet from the same member within one round replaces the first, which is
        // counted as dropped.
        if (valid[index]) {
            dropCounts[index]++;
        }
        valid[index] = true;

        // Log currently valid
        return hasData();
    }

    public final void fillGroupFeedback(GroupFeedbackEvent event) {
        Checks.checkArgument(decodeEnabled, "can't copy feedback when decoding is disabled");
        // Synchronize data
        Checks.checkArgument(event.feedbacks.length == sequences.length); // safety check of config
        Checks.checkState(hasData(), "No group feedback available");
        long maxTime = 0;
        // Copies every field from each member's decoder into the event's snapshots, which the
        // event created itself.
        for (int i = 0; i < sequences.length; i++) {
            final FeedbackSnapshot target = event.feedbacks[i];
            final ModuleFeedback source = buffers[i];
            target.hwRxTime = source.getHwRxTime();
            target.hwTxTime = source.getHwTxTime();
            target.rxSequence = source.getRxSequence();
            target.pcRxTime = source.getPcRxTime();
            target.origin = source.getOrigin();
            target.sequence = source.getSequence();
            target.pcTxTime = source.getPcTxTime();
            target.values.copyFrom(source.getValues());
            target.states.copyFrom(source.getStates());
            target.auxiliaryValues.copyFrom(source.getAuxiliaryValues());
            target.extensionValues.copyFrom(source.getExtensionValues());
            target.customValues.copyFrom(source.getCustomValues());
            target.ledColor.copyFrom(source.getLedColor());
            target.optionalValues.copyFrom(source.getOptionalValues());
            target.driveValues.copyFrom(source.getDriveValues());
            // syncTime becomes the latest PC receive time in the set, so 100 and 140 give 140; it
            // stays 0 if none is above 0.
            maxTime = Math.max(maxTime, target.pcRxTime);
        }
        event.syncTime = maxTime;
    }

    private boolean hasData() {
        return !Checks.anyFalse(valid);
    }

    private final GroupConfig config;
    private FeedbackDecoder current;
    private final FeedbackDecoder[] buffers;
    private final boolean[] valid;
    private final long[] sequences;
    private final long[] dropCounts;
    /**
     * When cleared, fillGroupFeedback refuses to copy; decodeBytes does not read it.
     */
    boolean decodeEnabled = true;

    // benchmark
    @Override
    public void setRecorder(MeasurementRecorder recorder) {
        decodeTime = recorder.newDuration("FeedbackSynchronizer-decode");
        rttTime = recorder.newTime("Network-rtt");
    }

    private DurationMeasure decodeTime = DurationMeasure.DISABLED;
    private TimeMeasure rttTime = TimeMeasure.DISABLED;

}
