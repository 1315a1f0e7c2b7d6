/*
 * Parses each input byte event as a device packet. When parsing succeeds, it fills an acquired
 * feedback event from the decoder using its receive time, tags it with the cached source endpoint,
 * and publishes it. Unparseable packets produce no output.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.WireAddresses.cachedAddress;
import static us.galbevio.gui.lib.ThreadPriority.FAST_PATH;

/**
 * Decodes incoming byte events into feedback events and publishes them on the output channel.
 */
public final class ProtocolDecoder extends ChannelBinding<FlatFeedbackEvent> implements Lifecycle, TransformingSink {

    @Override
    public final void onEvent(Object o, long sequence, boolean endOfBatch) throws Exception {
        final InputBytesEvent event = (InputBytesEvent) o;
        if (!decoder.parse(event.rxTimestamp, event.array, 0, event.remaining())) {
            return;
        }

        FlatFeedbackEvent result = acquire();
        result.feedback.readFrom(decoder.rxTime, decoder);
        result.source = cachedAddress(event.source, event.checksum());
        release();
    }

    private DeviceModule decoder = new DeviceModule();

    /**
     * Applies the FAST_PATH priority setting when the stage starts; stopping needs no cleanup.
     */
    @Override
    public final void onStart() {
        ThreadPriority.apply(FAST_PATH);
    }

    @Override
    public final void onStop() {

    }

}
