/*
 * Feeds each received byte event into a synchronizer that collects feedback for a configured
 * group. Once the synchronizer reports the group complete, one group feedback event is filled from
 * it and published. Timing is recorded only after setRecorder has replaced the disabled measures,
 * and the synchronizer gets the same recorder.
 */
package us.galbevio.gui.lib;

import io.fair_acc.bench.Measurable;
import io.fair_acc.bench.MeasurementRecorder;
import io.fair_acc.bench.TimeMeasure;

import java.util.concurrent.TimeUnit;

public final class GroupFeedbackDecoder extends GroupFeedbackStage implements Measurable, FeedbackStage {

    public GroupFeedbackDecoder(GroupConfig config) {
        this.decoder = new FeedbackSynchronizer(config);
    }

    @Override
    public final void start() {
        ThreadProfile.apply(ThreadProfile.FAST_PATH);
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void setRecorder(MeasurementRecorder recorder) {
        this.queueTime = recorder.newTime("GroupFeedbackDecoder-queue");
        this.decodeTime = recorder.newTime("GroupFeedbackDecoder-rxToDecoded");
        decoder.setRecorder(recorder);
    }

    @Override
    public final void onEvent(Object untyped, long sequence, boolean endOfBatch) throws Exception {
        InputBytesEvent event = (InputBytesEvent) untyped;
        GroupFeedbackDecoder aggregator = this;
        boolean groupCompleted;
        // The disabled measure doubles as the on/off flag for timing, so the clock is read only
        // when a recorder was set.
        if (queueTime == TimeMeasure.DISABLED) {
            groupCompleted = aggregator.decoder.decode(event);
        } else {
            long start = Clock.nowMicros();
            groupCompleted = aggregator.decoder.decode(event);
            long groupTime = Clock.nowMicros();
            // Queue time is how long the event waited before decoding, and decode time runs from
            // reception to the end of decoding. For example, rxTimestamp 1000, enqueueTime 1010,
            // start 1030 and end 1045 give 20 and 45 microseconds.
            aggregator.queueTime.recordTime(TimeUnit.MICROSECONDS, start - event.enqueueTime);
            aggregator.decodeTime.recordTime(TimeUnit.MICROSECONDS, groupTime - event.rxTimestamp);
        }
        if (groupCompleted) {
            aggregator.decoder.fillGroupFeedback((GroupFeedbackEvent) aggregator.next());
            aggregator.publish();
        }
    }

    private final FeedbackSynchronizer decoder;
    private TimeMeasure queueTime = TimeMeasure.DISABLED;
    private TimeMeasure decodeTime = TimeMeasure.DISABLED;

}
