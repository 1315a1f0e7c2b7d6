/*
 * Polls one device at a set rate and passes decoded replies to callbacks. The constructor connects
 * the send queue to the dispatcher, and the receive queue through the dispatcher to onReceive. The
 * scheduler calls pollTick, which stamps pollMessage with a rising sequence number and the send
 * time and then queues it. Each received packet is parsed into one shared DeviceMessage and given
 * to rawCallback, whose default forwards the frame to pollCallback. The message is then cleared.
 * start throws if the poller is already started, and stop resets that flag.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.util.Optional;

public final class ContinuousPoller {

    public ContinuousPoller(SocketEndpoint device) {
        this.device = device;
        sendQueue.connect(dispatcher);
        dispatcher.connect(receiveQueue).connect(this::onReceive);
    }

    /** Starts repetitive polling */
    public ContinuousPoller start() {
        // A second start without a stop in between fails here.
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
        // The scheduler is disposed even when the connection was never started.
        poller.dispose();
        if (started) {
            connection.stop();
            started = false;
        }
    }

    /** Send a command for the configured device */
    public void send(CommandBuilder command) {
        send(command.getMessage());
    }

    /** Send a command for the configured device */
    public void send(HebiMessage message) {
        sendTo(device, message);
    }

    public DeviceMessage read() {
        try {
            return PersistSender.read(device);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public HebiMessage request(HebiMessage request) {
        try {
            HebiMessage response = PersistSender.request(device, request);

            // Forward validation errors
            final Optional<String> requestError = ResponseValidator.findError(response);
            // A response that carries a validation error is turned into an IllegalStateException
            // with that error text.
            if (requestError.isPresent()) throw new IllegalStateException(requestError.get());

            return response;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void sendTo(SocketEndpoint address, HebiMessage message) {
        // Claims the next free slot in the send queue.
        sendTo(sendQueue.sequencer.next(), address, message);
    }

    private void sendTo(long sequence, SocketEndpoint address, HebiMessage message) {
        try {
            final OutputBytesEvent packet = sendQueue.get(sequence);
            packet.destination = address.socketAddress;
            // Encodes into the packet's own array from offset 0 up to its full capacity; the
            // returned length marks how many bytes to send.
            packet.setLength(encodeBuffers.get().encode(
                    packet.array, 0, packet.array.length,
                    address.port,
                    message));
            packet.timestamp = Clock.monotonicMicros();
        } finally {
            // This runs in finally, so the claimed slot is released even when encoding throws.
            sendQueue.advanceTime(sequence);
        }
    }

    private void onReceive(InputBytesEvent packet, long sequence, boolean endOfBatch) {
        try {
            if (receiveMessage.parse(
                    packet.rxTimestamp,
                    packet.array,
                    packet.buffer.position(),
                    packet.remaining())) {
                // Only packets that parse are reported; exceptions are printed and the packet is
                // skipped.
                rawCallback.onEvent(receiveMessage, sequence, endOfBatch);
            }
        } catch (Exception e) {
            System.err.println(Preconditions2.stackTraceToString(e));
        } finally {
            // Cleared after every packet because the same DeviceMessage is reused for each one.
            receiveMessage.clear();
        }
    }

    private void pollTick() {
        // Each tick increments the sequence number and stamps the monotonic send time, then sends
        // the same shared pollMessage.
        pollMessage.mutableContents()
                .setSequenceNumber(sequence++)
                .setTxTime(Clock.monotonicMicros());
        send(pollMessage);
    }

    private boolean started = false;
    private final SocketEndpoint device;
    /**
     * Each thread gets its own encoder, so threads that send at the same time do not share one
     * encoding buffer.
     */
    private final static ThreadLocal<MessageEncoder> encodeBuffers = ThreadLocal.withInitial(MessageEncoder::new);
    private final DeviceMessage receiveMessage = new DeviceMessage();
    /**
     * Package-visible so callers can set request flags before start; every tick sends this same
     * instance.
     */
    final HebiMessage pollMessage = HebiMessage.create().setToolRequest(true);

    /** Dispatches received packets */
    private final Pipeline dispatcher = PipelineFactory.create();

    /** Poll Service */
    private final Scheduler poller = SchedulerFactory.create(this::pollTick);
    private long sequence = 0;

    /** Network pipeline for sending and receiving */
    private final ChannelGroup connection = ChannelGroup.create("ContinuousPollingConnection");
    private final PoolChannel<OutputBytesEvent> sendQueue = connection.outputChannel();
    private final PoolChannel<InputBytesEvent> receiveQueue = connection.inputChannel();

    /** Callback that receives polling messages */
    ChannelStage<HebiMessage> pollCallback = (message, sequence, endOfBatch) -> {
    };

    /** Callback that reports all received raw messages */
    public ChannelStage<DeviceMessage> rawCallback = (message, sequence, endOfBatch) -> {
        // Only this default forwards to pollCallback, so replacing rawCallback also stops
        // pollCallback from being called.
        pollCallback.onEvent(message.frame, sequence, endOfBatch);
    };

}
