/*
 * Parses received byte events into device info and publishes, for each complete message, an info
 * event tagged with the sender's cached address. The parse and publish steps are optionally timed.
 */
package us.galbevio.gui.lib;

import io.fair_acc.bench.DurationMeasure;
import io.fair_acc.bench.Measurable;
import io.fair_acc.bench.MeasurementRecorder;

public class InfoDecoder extends ChannelBinding<InfoEvent> implements Measurable, TransformingSink {

    @Override
    public void setRecorder(MeasurementRecorder recorder) {
        decodeTimer = recorder.newDuration("info-decode");
        publishTimer = recorder.newDebugDuration("info-publish");
    }

    @Override
    public void onEvent(Object untyped, long sequence, boolean endOfBatch) throws Exception {
        InputBytesEvent event = (InputBytesEvent) untyped;
        InfoDecoder infoDecoder = this;
        infoDecoder.decodeTimer.start();
        if (infoDecoder.decoder.parse(event.rxTimestamp, event.array, 0, event.getLength())) {
            infoDecoder.decodeTimer.stop();
            infoDecoder.publishTimer.start();
            // The slot is claimed only after a full parse and released right after the copy, so
            // consumers see filled info.
            InfoEvent infoEvent = infoDecoder.acquire();
            ((SimpleInfo) infoEvent.info).copyFrom(infoDecoder.decoder);
            infoEvent.source = WireAddresses.cachedAddress(event.source, event.checksum());
            infoDecoder.release();
            infoDecoder.publishTimer.stop();
            // The parser is cleared after its content is copied so the next message starts from
            // empty state.
            infoDecoder.decoder.clear();
        }
    }

    private DeviceModule decoder = new DeviceModule();

    private DurationMeasure decodeTimer = DurationMeasure.DISABLED;
    private DurationMeasure publishTimer = DurationMeasure.DISABLED;

}
