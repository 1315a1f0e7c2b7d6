/*
 * Links the GUI to a mapping device over two paths. Requests go over a TCP socket: sendAsync
 * stamps a sequence number, runs a blocking exchange on the injected executor and hands the reply
 * back on the FX executor. Feedback is polled in parallel: receiveLoop sends a feedback request
 * every 50 ms through the client channel, and the response listener copies each reply that carries
 * feedback into an eight-slot event channel. onFeedbackOnFx then drains that channel into the
 * shared pointBuffer and pose objects and notifies listeners. start must run before any send. The
 * socket is opened by connect, which the once-per-second task calls again whenever the socket is
 * missing or closed.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

import org.agrona.LangUtil;

import us.galbevio.glue.Buffer6;

public class MapsCommunicationService {

    /**
     * Map listeners are called from dispatchMap; point and pose listeners are called from
     * onFeedbackOnFx.
     */
    private List<Consumer<MapData>> mapListeners = new ArrayList<>(4);
    private List<Consumer<Transform>> pointListeners = new ArrayList<>(4);
    private List<Consumer<MappedPoint>> poseListeners = new ArrayList<>(4);
    /**
     * Every handler receives every drained feedback event. An exception from one handler is shown
     * as a notification, and the remaining handlers still run.
     */
    public List<TimedEventHandler<DeviceResponse>> eventHandlers = new ArrayList<>(4);

    /**
     * A single instance is reused for every sensor frame, so a listener that needs a value after
     * its callback returns has to copy it.
     */
    public final Transform pointBuffer = Transform.create();
    /**
     * Reused for every pose update in the same way; a listener can keep a snapshot with
     * MappedPoint.copyFrom.
     */
    private final MappedPoint pose = new MappedPoint();

    @Inject
    ExecutorService executorService;
    // reconnects once per second while there is no open socket
    private PeriodicTask fxUpdater = PeriodicTasks.create(() -> Platform.runLater(() -> {
        // socket is null before the first connect and while a connect is pending, and sendBlocking
        // closes it after an I/O failure; either state triggers a new connect to the client's
        // current address.
        if (this.socket == null || this.socket.isClosed()) {
            connect(this.client.getAddress());
        }
    }));

    @Inject
    NotificationService notificationService;

    public BooleanProperty busy = new SimpleBooleanProperty(false);
    public BooleanProperty connected = new SimpleBooleanProperty(false);

    private Socket socket = null;
    /**
     * Used as the socket read timeout for each blocking exchange; the default is 8000 ms.
     */
    private static final int timeoutMillis = Settings.getInt("hebi.maps.settings.timeout",
            (int) TimeUnit.SECONDS.toMillis(8L));
    private DeviceClient client = DeviceClient.create();
    /**
     * Volatile because stop writes it on one thread while receiveLoop reads it on an executor
     * thread.
     */
    private volatile boolean running = true;
    private static final InetAddress defaultAddress = Addresses.parse("10.10.1.2");

    /**
     * One request object is shared by sendRequest, sendQuery, sendRegistration and requestMap;
     * each of them fills its part of the body and then passes it to sendAsync.
     */
    private final DeviceRequest session = DeviceRequest.create();
    /**
     * Reset to 0 by connect and incremented once per sendAsync call.
     */
    private int requestSequence = 0;
    private ChannelGroup commsHub = ChannelGroup.create("maps-comms");
    private EventChannel<DeviceResponse> feedbackChannel;

    public MapsCommunicationService() {
        // The channel holds eight preallocated responses created by DeviceResponse::create;
        // incoming data is copied into those slots rather than allocated per message.
        ChannelConfig config = EventChannel.builder("feedback", DeviceResponse::create).config();
        config.queueSize = 8;
        feedbackChannel = commsHub.add(config.build());
    }

    public final void addMapListener(Consumer<MapData> listener) {
        mapListeners.add(listener);
    }

    public final void addPointListener(Consumer<Transform> listener) {
        pointListeners.add(listener);
    }

    public final void addPoseListener(Consumer<MappedPoint> listener) {
        poseListeners.add(listener);
    }

    /**
     * Point listeners run only when both position and orientation are present, and pose listeners
     * only when pose data is present. Event handlers run for every event, even when both parts are
     * empty.
     */
    private void onFeedbackOnFx(DeviceResponse feedback, long approximateSystemTimeNanos, boolean boxingSlow) {

        // Sensor frame
        SensorFrame data = feedback.feedbackData.sensorFrame;
        Vector3 position = data.position;
        Quaternion orientation = data.orientation;
        if (!position.isEmpty() && !orientation.isEmpty()) {

            pointBuffer.setTranslation(position.x, position.y, position.z);
            // Arguments are passed in w, x, y, z order.
            pointBuffer.setQuaternion(orientation.w, orientation.x, orientation.y, orientation.z);

            for (Consumer<Transform> consumer : pointListeners) {
                consumer.accept(pointBuffer);
            }

        }

        // Pose
        PoseFeedback poseData = feedback.feedbackData.pose;
        if (!poseData.isEmpty()) {

            pose.mapX = poseData.x;
            pose.mapY = poseData.y;
            pose.theta = poseData.theta;
            // Sine and cosine are computed once per update, so pose listeners can rotate by theta
            // without recomputing them.
            pose.sin = Math.sin(pose.theta);
            pose.cos = Math.cos(pose.theta);
            pose.angularDistance = poseData.angularDistance;
            pose.distance = poseData.distance;

            for (Consumer<MappedPoint> consumer : poseListeners) {
                consumer.accept(pose);
            }

        }

        for (TimedEventHandler<DeviceResponse> handler : eventHandlers) {
            try {
                handler.onEvent(feedback, approximateSystemTimeNanos, boxingSlow);
            } catch (Exception e) {
                notificationService.showException(e);
            }
        }

    }

    @PostConstruct
    public void start() {

        // copy every response that carries feedback into the feedback channel
        client.responseListener = (time, address, response) -> {
            // Responses without feedback are dropped here and never reach the feedback channel.
            if (!response.hasFeedback()) {
                return;
            }
            // Claims a slot, copies into it and only then publishes it, so the consumer never sees
            // a partly filled entry.
            long sequence = feedbackChannel.sequencer.next();
            feedbackChannel.get(sequence).copyFrom(response);
            feedbackChannel.publish(sequence);
        };

        // The handler is registered and the hub started before the client channel begins receiving
        // and before the poll loop is submitted.
        FxBridge.addTimerHandler(feedbackChannel, this::onFeedbackOnFx);

        commsHub.start();
        client.channel.start();
        client.setAddress(defaultAddress);
        // The poll loop occupies one executor thread until stop clears running.
        executorService.submit(this::receiveLoop);
        // Starts the reconnect task at 1 Hz; the first connect attempt comes from this task.
        fxUpdater.setFrequency(1.0);
    }


    @PreDestroy
    public void stop() {
        // receiveLoop exits after its current 50 ms sleep; the reconnect task is disposed before
        // the client is closed.
        running = false;
        fxUpdater.dispose();
        Util.closeQuietly(client);
    }


    public void connect(InetAddress address) {
        // The address is updated before the old socket is closed, so a still-pending connect to a
        // previous address fails the address check below and its socket is discarded.
        requestSequence = 0;
        client.setAddress(address);
        Util.closeQuietly(socket);
        socket = null;
        connected.set(false);
        // An IOException yields null instead of failing the future, so a failed attempt leaves
        // connected false and the reconnect task retries.
        CompletableFuture.supplyAsync(() -> {
            try {
                Socket socket = DeviceClient.openSocket(address);
                socket.setKeepAlive(true);
                return socket;
            } catch (IOException e) {
                return null;
            }
        }, executorService).thenAcceptAsync(newSocket -> {
            // Accepts the socket only if it points at the current target. Example: connect(A)
            // followed by connect(B) before A opens means A's socket is closed and B's socket is
            // kept.
            if (newSocket != null && Objects.equals(client.getAddress(), newSocket.getInetAddress())) {
                Util.closeQuietly(socket);
                socket = newSocket;
                connected.set(true);
            } else {
                Util.closeQuietly(newSocket);
            }
        }, FxUtil.FX_EXECUTOR);
    }

    public final CompletableFuture<DeviceResponse> sendRequest(MapCommand request) {
        session.body().maps().setCommand(request);
        return sendAsync(session, null);
    }

    public final CompletableFuture<DeviceResponse> sendQuery(MapQuery query) {
        session.body().maps().query().set(query);
        return sendAsync(session, null);
    }


    /**
     * Checks that the matrix is at least 3x3 and has no null entries, and throws before anything
     * is sent.
     */
    public final CompletableFuture<DeviceResponse> sendRegistration(RegistrationMatrix registration) {

        // Sanity checks
        Checks.checkArgument(registration.numRows >= 3, "Must have at least 3 rows");
        Checks.checkArgument(registration.numCols >= 3, "Must have at least 3 columns");
        for (int i = 0; i < registration.size(); i++) {
            if (registration.data[i] == null) {
                throw new NullPointerException("Registration matrix is missing entries");
            }
        }

        // Column by column with rows in reverse order; each entry stores its translation
        // followed by the third column of its rotation
        float[] data = session.body()
                .maps()
                .mapRequest()
                .enable()
                .options()
                .registration()
                .enable()
                .setNumCols(registration.numCols)
                .setNumRows(registration.numRows)
                .data()
                .resize(registration.size() * 6)
                .values;

        // Each entry takes six floats. For a 3x3 matrix the array holds 54 values: entry (2,0)
        // fills indices 0–5, (1,0) fills 6–11, (0,0) fills 12–17, and (2,1) starts at 18.
        int i = 0;
        for (int col = 0; col < registration.numCols; col++) {
            for (int row = registration.numRows - 1; row >= 0; row--) {
                Transform transform = registration.get(row, col);
                data[i++] = (float) transform.m03;
                data[i++] = (float) transform.m13;
                data[i++] = (float) transform.m23;
                data[i++] = (float) transform.m02;
                data[i++] = (float) transform.m12;
                data[i++] = (float) transform.m22;
            }
        }

        // A non-success status shows the reply's error text; a successful reply is treated as a
        // map and dispatched.
        return sendAsync(session, (response) -> {
            if (ResponseStatus.fromCode(response.reply.mapReply.status) != ResponseStatus.Success) {
                notificationService.showError(response.reply.errorMessage.decode(Checks.CHARSET));
            } else {
                dispatchMap(response);
            }
        });
    }

    /**
     * Reverses the packing done in sendRegistration. Only the six stored entries of each new
     * Transform are set, and the rest keep their Transform.create() values. data must hold at
     * least rows × cols × 6 floats.
     */
    public static RegistrationMatrix registrationFrom(MapMessage mapFrame) {
        RegistrationMessage registrationMessage = mapFrame.registration;
        float[] data = registrationMessage.data.values;
        int i = 0;
        RegistrationMatrix registration = new RegistrationMatrix(registrationMessage.numRows, registrationMessage.numCols);
        for (int col = 0; col < registration.numCols; col++) {
            for (int row = registration.numRows - 1; row >= 0; row--) {
                Transform transform = Transform.create();
                registration.set(row, col, transform);
                transform.m03 = data[i++];
                transform.m13 = data[i++];
                transform.m23 = data[i++];
                transform.m02 = data[i++];
                transform.m12 = data[i++];
                transform.m22 = data[i++];
            }
        }
        return registration;
    }

    public CompletableFuture<DeviceResponse> requestMap() {
        session.body().maps().mapRequest().enable();
        return sendAsync(session, this::dispatchMap);
    }

    /**
     * Uses its own fresh request, so it leaves the shared session untouched. Its result is
     * ignored, but failures are still reported by sendAsync.
     */
    public final void sendKeepAlive() {
        DeviceRequest session = DeviceRequest.create();
        session.body().maps().mapRequest().enable();
        sendAsync(session, null);
    }

    private void dispatchMap(DeviceResponse response) {
        MapPayload mapFrame = response.reply.mapReply.map;
        // An empty payload is reported, and no map listener is called.
        if (mapFrame.isEmpty()) {
            notificationService.showError("Failed to receive map!");
        } else {
            // One MapData instance is passed to every listener.
            MapData map = new MapData(mapFrame);
            for(Consumer<MapData> listener : mapListeners) {
                listener.accept(map);
            }
        }
    }

    // sends a feedback request to the target address every 50 ms
    private void receiveLoop() {
        // Built once and resent on every pass of the loop.
        DeviceRequest receiver = DeviceRequest.create();
        receiver.feedback().enable();
        while (running) {
            try {
                Validate.notNull(client.target, "Target address has not been set");
                try {
                    receiver.writeTo(client.output);
                    // The byte buffer window is set to [0, serialized length) so that only the
                    // bytes just written are sent.
                    Buffer6.setPosition(client.byteBuffer, 0);
                    Buffer6.setLimit(client.byteBuffer, client.output.length());
                    client.channel.send(client.target, client.byteBuffer);
                } finally {
                    // Resetting in finally means the next pass starts with an empty output, even
                    // when the send throws.
                    client.output.reset();
                }
                Util.sleep(50L, TimeUnit.MILLISECONDS);
            } catch (IOException e) {
                // A failed send is skipped; the loop keeps polling after the usual delay.
                Util.sleep(50L, TimeUnit.MILLISECONDS);
            }
        }
    }

    public final CompletableFuture<DeviceResponse> sendAsync(DeviceRequest session, Consumer<DeviceResponse> newListener) {

        // The current counter value is used first and then incremented, so after connect the first
        // request carries 0.
        session.header().info().setSequence(requestSequence++).setTimestamp(Clock.now());

        // busy is cleared on the FX thread on both the success path and the failure path.
        busy.set(true);
        return CompletableFuture.supplyAsync(() -> {
            return sendBlocking(session, timeoutMillis);
        }, executorService).thenApplyAsync(response -> {
            busy.set(false);
            if (newListener != null) newListener.accept(response);
            return response;
        }, FxUtil.FX_EXECUTOR).exceptionally(e -> {
            FxUtil.runOnFx((Runnable) () -> {
                busy.set(false);
                System.err.println(e.getMessage());
                notificationService.showError("Connection failed. Please make sure that you are connected to the " +
                        "correct network.");
            });
            return null;
        });

    }


    private DeviceResponse sendBlocking(DeviceRequest request, int timeout) {
        try {
            socket.setSoTimeout(timeout);
            DeviceResponse response = client.exchange(socket, request);
            // Error replies are turned into an exception carrying the decoded message, so they
            // reach the same failure handling as transport errors.
            if (response.reply.hasError()) {
                throw new IllegalArgumentException(response.reply.errorMessage.decode(Checks.CHARSET));
            }
            return response;
        } catch (IOException e) {
            // On an I/O error the socket is closed on the FX thread; the reconnect task then sees
            // a closed socket and connects again.
            FxUtil.runOnFx((Runnable) () -> {
                Util.closeQuietly(socket);
                connected.set(false);
            });
            throw new RuntimeException(e);
        }
    }

    public final void setFrame(Frame frame) {
        client.frame = frame;
    }
}
