/*
 * Offers every input byte event to a FeedbackSynchronizer built from the group's address map.
 * Whenever the synchronizer reports a complete group, that group is copied into an acquired event
 * and published. Timing is measured only after attachTo has replaced the no-op recorders, and
 * attachTo also hands the registry to the synchronizer.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Clock.monotonicMicros;
import static us.galbevio.gui.lib.Recorder.NO_OP;
import static us.galbevio.gui.lib.ThreadPriority.FAST_PATH;

/**
 * Decodes incoming byte events into grouped feedback events.
 */
public final class GroupFeedbackDecoder extends ChannelBinding<GroupFeedbackEvent> implements Lifecycle, MetricsSource, TransformingSink {

    // Decoding
    private final FeedbackSynchronizer decoder;

    // Metrics;
    private Recorder queueTime = NO_OP;
    private Recorder rxToDecodedTime = NO_OP;

    public GroupFeedbackDecoder(AddressMap group) {
        decoder = new FeedbackSynchronizer(group);
    }

    @Override
    public final void onStart() {
        ThreadPriority.apply(FAST_PATH);
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void attachTo(MetricsRegistry registry) {
        queueTime = registry.createRecorder("GroupFeedbackDecoder-queue");
        rxToDecodedTime = registry.createRecorder("GroupFeedbackDecoder-rxToDecoded");
        decoder.attachTo(registry);
    }

    @Override
    public final void onEvent(Object o, long sequence, boolean endOfBatch) throws Exception {
        final InputBytesEvent source = (InputBytesEvent) o;
        boolean complete;
        // Identity comparison with NO_OP skips both clock reads while metrics are off.
        if (queueTime == NO_OP) {
            complete = decoder.offer(source);
        } else {
            final long start = monotonicMicros();
            complete = decoder.offer(source);
            final long end = monotonicMicros();
            // Queue time is how long the event waited before decoding began; e.g. stamped at 100
            // and started at 130 gives 30. rxToDecoded spans from packet receipt to the end of
            // offer.
            queueTime.record(start - source.timestamp);
            rxToDecodedTime.record(end - source.rxTimestamp);
        }

        if (complete) {
            decoder.copyTo(acquire());
            release();
        }
    }

}
