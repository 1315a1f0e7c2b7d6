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
    public ajq<bzp> listener;
    /**
     * The raw listener by default forwards the root message to the listener, so replacing listener
     * still receives parsed messages.
     */
    public ajq<apk> rawListener;

    public PollingConnection(ald target) {
        this.listener = (message, time, data) -> {
        };

        this.rawListener = (msg, time, data) -> listener.onEvent(msg.getRootMessage(), time, data);

        this.device = target;

        // Create connection
        this.connection = ajm.a("ContinuousPollingConnection");

        // Bind a queue for reading/sending messages
        this.sendQueue = connection.d();
        this.receiveQueue = connection.c();
        this.sendQueue.a(dispatcher);
        this.dispatcher.a(this.receiveQueue)
                .a(this::onReceive);
    }

    /**
     * Runs for each received packet; parse errors are printed and the buffer is always cleared so
     * it can be reused for the next packet.
     */
    private void onReceive(akn packet, long timestamp, boolean isValid) {
        try {

            // Parse packet into message
            if (messageBuffer.a(packet.R, packet.e, packet.l.position(), packet.getLength())) {
                rawListener.onEvent(messageBuffer, timestamp, isValid);
            }

        } catch (Exception e) {
            System.err.println(atv.a_3(e));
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
        cht.e(!this.started, "Connection was already started");
        this.started = true;
        connection.aa();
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
            connection.ab();
            this.started = false;
        }
    }

    // Sends the specified message
    public final void send(aoq request) {
        send(request.getRootMessage());
    }

    public final void send(bzp message) {
        this.sendTo(this.device, message);
    }

    public final bzp request(bzp r) {
        return request(device, r);
    }

    // Master target for requesting / dispatching
    public final ald device;

    // Timer for periodically sending heartbeat
    private final ash heartbeatTimer = asi.a(this::sendHeartbeat);
    /**
     * The heartbeat is one shared message mutated before each send, so it carries whatever request
     * flags callers set on it.
     */
    final bzp heartbeat = bzp.b_2().a(true);
    private long sequenceNumber = 0;
    /**
     * Each heartbeat gets the next sequence number and the current time before being sent.
     */
    private void sendHeartbeat() {
        this.heartbeat.d()
                .b(this.sequenceNumber++)
                .a(ajt.r());
        this.send(this.heartbeat);
    }

    // internal connection objects
    private final ajm connection;
    private final ajk<akr> sendQueue;
    private final ajk<akn> receiveQueue;
    private final alj dispatcher = alc.a();
    private boolean started = false;

    // receive buffer
    private final apk messageBuffer = new apk();

    /*
     * ===================== Convenience
     * ==========================================
     */

    public static apk read(ald target) {
        try {
            return akz.a(target);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A response that carries an error is turned into an IllegalStateException; IO failures become
     * unchecked.
     */
    public static bzp request(ald target, bzp r) {
        try {
            bzp result = akz.a_3(target, r);
            Optional<String> error;
            if ((error = aqh.a(result)).isPresent()) {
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
    private void sendTo(ald target, bzp message) {
        dispatch(sendQueue.b.j(), target, message);
    }

    /**
     * Claims a send-queue slot, encodes the message into its buffer, stamps it and publishes it;
     * the slot is only published after it is filled.
     */
    private void dispatch(long id, ald target, bzp m) {
        akr slot = this.sendQueue.c(id);
        slot.g = target.c();
        slot.o(
                encoders.get().a(slot.e,
                        0,
                        slot.e.length,
                        target.ci,
                        m));
        slot.T = ajt.r();
        this.sendQueue.n(id);
    }

    /**
     * default encoders for each thread
     */
    private static final ThreadLocal<bpq> encoders = ThreadLocal.withInitial(bpq::new);

}
