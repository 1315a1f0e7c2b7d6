/*
 * Holds one received message and decodes incoming bytes into it with parse, which resets the
 * message, decodes, and on success records the receive time. Typed views for motion, status, IO,
 * pose, tracking, safety flags and debug data are built once over the same message in instance
 * initializers. They therefore read whatever the latest parse left there rather than copies. clear
 * wipes the message and the receive fields together.
 */
package us.galbevio.gui.lib;

public class Feedback extends MessageWrapper implements ModuleFeedback {

    private final ModuleTasks repeatErrorTracker = new ModuleTasks();

    /**
     * 0 and -1 are the values a fresh instance and clear use; a successful parse always sets
     * rxSequence back to -1.
     */
    public long rxTime = 0;
    public long rxSequence = -1; // message sequence number
    private ByteProcessor decoder = new ByteProcessor();

    private MotionView actuatorFbk;
    {
        actuatorFbk = new MotionView(message);
    }

    private StatusAdapter actuatorStateFbk;
    {
        actuatorStateFbk = new StatusAdapter(message);
    }

    private ChannelSetGroup ioBoardFbk;
    {
        ioBoardFbk = new ChannelSetGroup(message);
    }

    private SensorReadings gpsFbk;
    {
        gpsFbk = new PoseDataAdapter(message);
    }

    private TrackingStatus mobileFbk;
    {
        mobileFbk = new TrackingStateAdapter(message);
    }

    private StatusFlags ledFbk;
    {
        ledFbk = new SafetyFeedbackView(this);
    }

    private DebugFeedback debugFbk;
    {
        debugFbk = new DebugFeedbackView(this);
    }

    private StringCache stringCache = null;

    @Override
    public final DeviceId getTimestamp() {
        // A device key, when present, wins over the MAC address held in the network part.
        if (message.hasDeviceKey())
            return DeviceIds.idForKey(true, message.deviceKey);

        NetworkConfig network = message.network;
        return DeviceIds.idFor(network.hasMacAddress(), network.macAddress);
    }

    @Override
    public final long getRemoteTime() {
        return message.header.remoteTime;
    }

    @Override
    public final long getRxSequence() {
        return rxSequence;
    }

    @Override
    public final long getRxTime() {
        return rxTime;
    }

    @Override
    public final long getLocalTime() {
        return message.header.localTime;
    }

    @Override
    public final long getBoardTime() {
        return message.boardTime;
    }

    @Override
    public final long getHostTime() {
        return message.hostTime;
    }

    @Override
    public final StatusFlags getLedFeedback() {
        return ledFbk;
    }

    @Override
    public final DebugFeedback getDebugFeedback() {
        return debugFbk;
    }

    @Override
    public final MotionStats getActuatorFeedback() {
        return actuatorFbk;
    }

    @Override
    public final StatusSnapshot getActuatorStateFeedback() {
        return actuatorStateFbk;
    }

    @Override
    public final GainSets getIoBoardFeedback() {
        return ioBoardFbk;
    }

    @Override
    public final SensorReadings getGpsFeedback() {
        return gpsFbk;
    }

    @Override
    public final TrackingStatus getMobileFeedback() {
        return mobileFbk;
    }

    public final boolean parse(long time, byte[] inputBuffer, int length, int offset) {
        try {
            // The message is reset before decoding, so a failed parse has already discarded the
            // previous contents even though rxTime stays unchanged.
            decoder.decode(message.resetMessage(), inputBuffer, length, offset);
        } catch (Exception e) {
            // The failure is passed to the tracker and then signalled only by the false return;
            // the exception is not rethrown.
            repeatErrorTracker.reportErrorOnce("Failed to parse at least one incoming message", e);
            return false;
        }
        rxTime = time;
        rxSequence = -1;
        return true;
    }

    public final boolean isHealthy() {
        // All three must hold; if any one fails, for example a connected module whose header is
        // not alive, the result is false.
        return message.isConnected() && message.header.isReady() && message.header.isAlive();
    }

    @Override
    public final void clear() {
        super.clear();
        rxTime = 0;
        rxSequence = -1;
    }

    public Feedback() {
        super(FrameContext.create());
    }

    protected Feedback(FrameContext message) {
        super(message);
    }

    final String decodeString(EntryList buffer) {
        // The cache is created on the first call, even when the buffer is empty and the result is
        // "" without any decoding.
        if (stringCache == null) stringCache = new StringCache();
        return buffer.size() == 0 ? "" : buffer.decodeString(stringCache.decoder);
    }

    @Override
    public String toString() {
        return "NanoFeedback(repeatErrorTracker=" + repeatErrorTracker + ", rx_time=" + rxTime
                + ", rx_sequence=" + rxSequence + ", decoder=" + decoder + ", actuatorFbk=" + actuatorFbk
                + ", actuatorStateFbk=" + actuatorStateFbk + ", ioBoardFbk=" + ioBoardFbk
                + ", gpsFbk=" + gpsFbk + ", mobileFbk=" + mobileFbk + ", ledFbk=" + ledFbk
                + ", debugFbk=" + debugFbk + ", stringCache=" + stringCache + ")";
    }

}
