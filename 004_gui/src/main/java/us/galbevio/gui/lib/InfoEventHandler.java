package us.galbevio.gui.lib;

/**
 * Parses each received datagram into a reused parser (the lookup's DeviceModule) and copies every
 * part into the next InfoEvent slot.
 */
public final class InfoEventHandler extends ChannelBinding<InfoEvent> implements TransformingSink {

    @Override
    public void onEvent(Object event, long sequence, boolean endOfBatch) throws Exception {
        InputBytesEvent data = (InputBytesEvent) event;
        // Uses only remaining() bytes from the start of the array, assuming position 0.
        if (!moduleInfo.parse(data.rxTimestamp, data.array, 0, data.remaining())) return;
        InfoEvent result = acquire();

        // The returned time is discarded.
        Clock.monotonicMicros();
        // Every part is copied because the slot owns its own instances.
        ((SimpleInfo) result.info).copyFrom(moduleInfo);

        result.source = WireAddresses.cachedAddress(data.source, data.checksum());
        Clock.monotonicMicros();

        release();
        // Cleared only after publishing, so nothing of this datagram carries over into the next.
        moduleInfo.clear();
    }

    private DeviceModule moduleInfo = new DeviceModule();

}
