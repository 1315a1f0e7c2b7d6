package us.galbevio.gui.lib;

/**
 * Parses each received datagram into a reused parser (the lookup's DeviceModule), then copies it
 * into the next FeedbackEvent slot so the parser can be reused.
 */
public final class FeedbackEventHandler extends ChannelBinding<FeedbackEvent> implements EventHandler, TransformingSink, Lifecycle {

    @Override
    public void onStart() {
        ThreadPriority.apply(ThreadPriority.FAST_PATH);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onEvent(Object event, long sequence, boolean endOfBatch) throws Exception {
        InputBytesEvent data = (InputBytesEvent) event;
        // Uses only remaining() bytes from the start of the array, which assumes position is 0 as
        // set by UdpSocketHandler. A packet that does not parse is dropped.
        if (!feedback.parse(data.rxTimestamp, data.array, 0, data.remaining())) return;
        FeedbackEvent result = acquire();
        // The slot owns its own instances, so the parsed values are copied in.
        result.feedback.copyFrom(feedback);
        result.source = WireAddresses.cachedAddress(data.source, data.checksum());
        release();
    }

    /**
     * Shared parser state; onEvent must be called from one thread only.
     */
    private DeviceModule feedback = new DeviceModule();

}
