/*
 * Turns raw input byte events into info events. Packets the decoder cannot parse are dropped. Each
 * parsed packet is copied into an acquired event tagged with its cached source endpoint, then
 * published.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.WireAddresses.cachedAddress;
import static us.galbevio.gui.lib.Clock.monotonicMicros;

/**
 * Reverses encoding of Info messages
 */
public final class ConfigResponseDecoder extends ChannelBinding<InfoEvent> implements TransformingSink {

    @Override
    public final void onEvent(Object o, long sequence, boolean endOfBatch) throws Exception {
        final InputBytesEvent source = (InputBytesEvent) o;
        if (!decoder.parse(source.rxTimestamp, source.array, 0, source.remaining())) {
            return;
        }

        InfoEvent event = acquire();
        long decodingTime = monotonicMicros();
        ((SimpleInfo) event.info).copyFrom(decoder);
        event.source = cachedAddress(source.source, source.checksum());
        long publishTime = monotonicMicros();
        release();
        // Clearing after the copy leaves the reused decoder empty for the next packet.
        decoder.clear();
    }

    private DeviceModule decoder = new DeviceModule();

}
