package us.galbevio.gui.lib;

import java.io.IOException;
import java.util.Optional;

/**
 * An opinionated class for continuous polling of a device. Supports sending periodic heartbeat
 * messages, controlling the heartbeat frequency, and binding a message listener. Also supports canned
 * functions for (1) sending arbitrary messages, (2) requesting messages, and (3) reading messages
 * from a device.
 */
public final class PollingConnection {

    // Message listener for handling incoming messages
    public ChannelStage<HebiMessage> listener;
    /**
     * The raw listener by default forwards the root message to the listener, so replacing listener
     * still receives parsed messages.
     */
    public ChannelStage<DeviceMessage> rawListener;

    public PollingConnection(SocketEndpoint target) {
        this.listener = (message, time, data) -> {
        };

        this.rawListener = (msg, time, data) -> listener.onEvent(msg.frame, time, data);

        this.device = target;

        // Create connection
        this.connection = ChannelGroup.create("ContinuousPollingConnection");

        // Bind a queue for reading/sending messages
        this.sendQueue = connection.outputChannel();
        this.receiveQueue = connection.inputChannel();
        this.sendQueue.connect(dispatcher);
        this.dispatcher.connect(this.receiveQueue)
                .connect(this::onReceive);
    }

    /**
     * Runs for each received packet; parse errors are printed and the buffer is always cleared so
     * it can be reused for the next packet.
     */
    private void onReceive(InputBytesEvent packet, long timestamp, boolean isValid) {
        try {

            // Parse packet into message
            if (messageBuffer.parse(packet.rxTimestamp, packet.array, packet.buffer.position(), packet.getLength())) {
                rawListener.onEvent(messageBuffer, timestamp, isValid);
            }

        } catch (Exception e) {
            System.err.println(Preconditions2.stackTraceToString(e));
            return;
        } finally {
            // allow re-use of buffer
            messageBuffer.clear();
        }

    }

    /**
     * Starts the connection thread and heartbeat timer
     */
    public final PollingConnection start() {
        // Starting twice is rejected.
        Checks.checkState(!this.started, "Connection was already started");
        this.started = true;
        connection.start();
        return this;
    }

    /**
     * Sets the heartbeat polling frequency
     */
    public final PollingConnection setFrequency(double frequency) {
        heartbeatTimer.setFrequency(frequency);
        return this;
    }

    /**
     * Stops the connection and polling
     */
    public final void stop() {
        // The timer is disposed even if the connection was never started, so stop can be called at
        // any time.
        heartbeatTimer.dispose();
        if (this.started) {
            connection.stop();
            this.started = false;
        }
    }

    // Sends the specified message
    public final void send(CommandBuilder request) {
        send(request.getMessage());
    }

    public final void send(HebiMessage message) {
        this.sendTo(this.device, message);
    }

    public final HebiMessage request(HebiMessage r) {
        return request(device, r);
    }

    // Master target for requesting / dispatching
    public final SocketEndpoint device;

    // Timer for periodically sending heartbeat
    private final Scheduler heartbeatTimer = SchedulerFactory.create(this::sendHeartbeat);
    /**
     * The heartbeat is one shared message mutated before each send, so it carries whatever request
     * flags callers set on it.
     */
    final HebiMessage heartbeat = HebiMessage.create().setToolRequest(true);
    private long sequenceNumber = 0;
    /**
     * Each heartbeat gets the next sequence number and the current time before being sent.
     */
    private void sendHeartbeat() {
        this.heartbeat.mutableContents()
                .setSequenceNumber(this.sequenceNumber++)
                .setTxTime(Timestamps.monotonicMicros());
        this.send(this.heartbeat);
    }

    // internal connection objects
    private final ChannelGroup connection;
    private final PoolChannel<OutputBytesEvent> sendQueue;
    private final PoolChannel<InputBytesEvent> receiveQueue;
    private final Pipeline dispatcher = PipelineFactory.create();
    private boolean started = false;

    // receive buffer
    private final DeviceMessage messageBuffer = new DeviceMessage();

    /*
     * ===================== Convenience
     * ==========================================
     */

    public static DeviceMessage read(SocketEndpoint target) {
        try {
            return PersistSender.read(target);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A response that carries an error is turned into an IllegalStateException; IO failures become
     * unchecked.
     */
    public static HebiMessage request(SocketEndpoint target, HebiMessage r) {
        try {
            HebiMessage result = PersistSender.request(target, r);
            Optional<String> error;
            if ((error = ResponseValidator.findError(result)).isPresent()) {
                throw new IllegalStateException(error.get());
            }
            return result;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sends a message and encodes it in the packet data
     *
     * @param target  device to send the packet data to
     * @param message message template that will be encoded
     */
    private void sendTo(SocketEndpoint target, HebiMessage message) {
        dispatch(sendQueue.sequencer.next(), target, message);
    }

    /**
     * Claims a send-queue slot, encodes the message into its buffer, stamps it and publishes it;
     * the slot is published even if filling it fails, so the queue never stalls.
     */
    private void dispatch(long id, SocketEndpoint target, HebiMessage m) {
        try {
            OutputBytesEvent slot = this.sendQueue.get(id);
            slot.destination = target.socketAddress;
            slot.setLength(
                    encoders.get().encode(slot.array,
                            0,
                            slot.array.length,
                            target.port,
                            m));
            slot.timestamp = Timestamps.monotonicMicros();
        } finally {
            this.sendQueue.advanceTime(id);
        }
    }

    /**
     * default encoders for each thread
     */
    private static final ThreadLocal<MessageEncoder> encoders = ThreadLocal.withInitial(MessageEncoder::new);

}
