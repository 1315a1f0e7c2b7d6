package us.galbevio.gui.lib;

import java.io.IOException;
import java.util.Optional;

/**
 * Sends pollMessage to one device at a set rate and passes decoded replies to pollCallback.
 */
public final class ContinuousPoller {

    public ContinuousPoller(DeviceAddress device) {
        this.device = device;
        // Outgoing packets pass through the dispatcher stage, and received packets are decoded in
        // onReceive.
        sendQueue.addStage(dispatcher);
        dispatcher.subscribe(receiveQueue).handleWith(this::onReceive);
    }

    /** Starts repetitive polling */
    public ContinuousPoller start() {
        // Calling start() a second time throws instead of starting the pipeline twice.
        Checks.checkState(!started, "Connection was already started");
        started = true;
        connection.start();
        return this;
    }

    /** Sets the polling frequency */
    public ContinuousPoller setFrequency(double frequencyHz) {
        poller.setFrequency(frequencyHz);
        return this;
    }

    /** Stops polling and message dispatching */
    public void stop() {
        // The poll service is disposed on every call, so a stopped poller cannot be restarted.
        poller.dispose();
        if (started) {
            connection.stop();
            started = false;
        }
    }

    /** Send a command for the configured device */
    public void send(CommandQueue command) {
        send(command.getRootMessage());
    }

    /** Send a command for the configured device */
    public void send(ConsoleLog message) {
        sendTo(device, message);
    }

    public DeviceMessage read() {
        try {
            return PersistSender.read(device);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public ConsoleLog request(ConsoleLog request) {
        try {
            ConsoleLog response = PersistSender.request(device, request);

            // Forward validation errors
            final Optional<String> requestError = ResponseValidator.findError(response);
            // A response containing a validation error becomes an exception here rather than being
            // returned.
            if (requestError.isPresent()) throw new IllegalStateException(requestError.get());

            return response;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void sendTo(DeviceAddress address, ConsoleLog message) {
        sendTo(sendQueue.sequencer.next(), address, message);
    }

    private void sendTo(long sequence, DeviceAddress address, ConsoleLog message) {
        // The claim and release must pair on the same sequence; if the slot is not released, the
        // send queue stalls.
        final OutgoingPacket packet = sendQueue.claim(sequence);
        packet.address = address.socketAddress();
        // The encoder is per thread, so concurrent senders never share scratch buffers.
        packet.setLength(encodeBuffers.get().encode(
                packet.data, 0, packet.data.length,
                address.targetId,
                message));
        packet.sendTime = TimeSource.now();
        sendQueue.release(sequence);
    }

    private void onReceive(IncomingPacket packet, long sequence, boolean endOfBatch) {
        try {
            // Messages that fail to parse are dropped without a callback.
            if (receiveMessage.parse(
                    packet.source,
                    ((Packet) packet).data,
                    packet.buffer.position(),
                    packet.getLength())) {
                rawCallback.onEvent(receiveMessage, sequence, endOfBatch);
            }
        } catch (Exception e) {
            // Errors are logged and swallowed so one bad packet does not stop the dispatcher.
            System.err.println(Preconditions.stackTraceToString(e));
        } finally {
            // The reused receive message is cleared after each packet, whether it succeeded or
            // not.
            receiveMessage.clear();
        }
    }

    private void pollTick() {
        pollMessage.header()
                .setSequence(sequence++)
                .setTimestamp(TimeSource.now());
        send(pollMessage);
    }

    private boolean started = false;
    private final DeviceAddress device;
    private final static ThreadLocal<MessageEncoder> encodeBuffers = ThreadLocal.withInitial(MessageEncoder::new);
    private final DeviceMessage receiveMessage = new DeviceMessage();
    /**
     * By default, each poll requests feedback; callers add further request flags on this message.
     */
    final ConsoleLog pollMessage = ConsoleLog.newInstance().requestFeedback(true);

    /** Dispatches received packets */
    private final EventDispatcher dispatcher = Preconditions.newDispatcher();

    /** Poll Service */
    private final PollService poller = PollServices.create(this::pollTick);
    private long sequence = 0;

    /** Network pipeline for sending and receiving */
    private final Pipeline connection = Pipeline.create("ContinuousPollingConnection");
    private final Channel<OutgoingPacket> sendQueue = connection.createOutputChannel();
    private final Channel<IncomingPacket> receiveQueue = connection.createInputChannel();

    /** Callback that receives polling messages */
    ChannelStage<ConsoleLog> pollCallback = (message, sequence, endOfBatch) -> {
    };

    /** Callback that reports all received raw messages */
    public ChannelStage<DeviceMessage> rawCallback = (message, sequence, endOfBatch) -> {
        pollCallback.onEvent(message.getRootMessage(), sequence, endOfBatch);
    };

}
