/*
 * Connects the GUI to a remote mapping device over two paths: a loop that sends a feedback-request
 * packet about every 50 ms, and a TCP socket that carries settings requests and their replies. The
 * connection listener merges each incoming feedback message into a pooled channel and passes it to
 * onFeedbackOnFx. That handler overwrites one shared waypoint transform and one shared
 * MappedPoint, then hands them and the raw message to registered listeners. sendRequest stamps
 * each request with an incrementing id and waits for the reply on the executor within a timeout.
 * It finishes on the UI executor, where callbacks such as receiveMap build a SurfaceMap for map
 * listeners. start must run first; a once-per-second timer reopens the socket whenever it is
 * missing or closed, and stop ends the loop, the timer and the connection.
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

    public final void addMapListener(final Consumer<SurfaceMap> mapListener) {
        mapListeners.add(mapListener);
    }

    public final void addWaypointListener(final Consumer<Transform3D> waypointListener) {
        waypointListeners.add(waypointListener);
    }

    public final void addPoseListener(final Consumer<MappedPoint> poseListener) {
        poseListeners.add(poseListener);
    }

    /**
     * Called in registration order: receiveMap calls the map listeners, and the feedback handler
     * calls the waypoint and pose listeners.
     */
    private List<Consumer<SurfaceMap>> mapListeners = new ArrayList<>(4);
    private List<Consumer<Transform3D>> waypointListeners = new ArrayList<>(4);
    private List<Consumer<MappedPoint>> poseListeners = new ArrayList<>(4);
    /**
     * Each gets every feedback message after the waypoint and pose updates. An exception from one
     * is shown as an error, and the rest still run.
     */
    public List<FeedbackListener<FeedbackMessage>> feedbackListeners = new ArrayList<>(4);
    /**
     * Pooled slots, eight as set in the constructor, that carry feedback from the connection
     * listener to onFeedbackOnFx.
     */
    private PoolChannel<FeedbackMessage> feedbackChannel;

    /**
     * Reused for every feedback that carries a robot pose and passed by reference, so a listener
     * that keeps it sees later overwrites.
     */
    public final Transform3D currentWaypoint = Transform3D.create();
    /**
     * Reused the same way as currentWaypoint; MappedPoint.copyFrom gives a listener a stable
     * snapshot.
     */
    private final MappedPoint pose = new MappedPoint();

    @Inject
    ExecutorService executorService;

    @Inject
    DialogPresenter notificationService;

    /**
     * True from the moment sendRequest is called until its reply or failure has been handled on
     * the UI thread.
     */
    public BooleanProperty loading = new SimpleBooleanProperty(false);
    /**
     * Set true only when a socket opened for the current address. Cleared when connect starts and
     * when a request fails with an IOException.
     */
    public BooleanProperty connected = new SimpleBooleanProperty(false);

    /**
     * Volatile because stop writes it while pollLoop reads it on an executor thread.
     */
    private volatile boolean running = true;
    private Socket socket = null;
    /**
     * Socket read timeout for each settings request, taken from a system property; 8000 ms by
     * default.
     */
    private static final int timeoutMillis = Integer.getInteger("hebi.maps.settings.timeout",
            (int) TimeUnit.SECONDS.toMillis(8)
    );

    /**
     * Target used by start until connect is called; a system property can override it.
     */
    private static final InetAddress DEFAULT_ADDRESS =
            Addresses.parseIpv4Address(System.getProperty("hebi.maps.address", "10.10.1.2"));

    private MapsConnection connection = MapsConnection.create();

    /**
     * Shared by sendPath, sendScan, sendWaypointMatrix and sendWaypoints. Each changes only its
     * own section, so whatever earlier calls set stays in the template for later sends.
     */
    private final SettingsRequest requestTemplate = SettingsRequest.newInstance();
    /**
     * Request ids count up from 0 and restart at 0 on every connect.
     */
    private int requestCounter = 0;

    private ChannelGroup channels;
    
    public MapsCommunicationService() {
        channels = ChannelGroup.create("maps-comms");
        PipelineBuilder<FeedbackMessage> feedbackConfig = PoolChannel.newBuilder("feedback", FeedbackMessage::newInstance);
        feedbackConfig.bufferSize = 8;
        feedbackChannel = channels.register(feedbackConfig.build());
    }

    @PostConstruct
    public void start() {
        // Messages without feedback are dropped. Otherwise the next slot of the pooled channel is
        // taken, merged with the message and released for the handler registered below.
        connection.listener = (timestamp, address, message) -> {
            if (!message.hasFeedback()) return;
            long publishTime = feedbackChannel.poller
                    .next();
            feedbackChannel.get(publishTime).mergeFrom(message);
            feedbackChannel.release(publishTime);
        };
        AnimationBinder.registerHandler(feedbackChannel, this::onFeedbackOnFx);
        channels.start();
        connection.connection.start();
        connection.setAddress(DEFAULT_ADDRESS);
        // pollLoop keeps this executor thread busy until stop clears running.
        executorService.submit(this::pollLoop);

        // One tick per second, so a lost socket is retried about once a second.
        throttle.setFrequency(1.0);
    }

    /**
     * Runs once per pooled message. The robot pose updates currentWaypoint only if both position
     * and orientation are present, and the pose updates the MappedPoint only if it is present.
     * Each part notifies its listeners only when it was updated, while feedback listeners are
     * always called.
     */
    private void onFeedbackOnFx(FeedbackMessage feedback, long timestamp, boolean endOfBatch) {
        {
            final Point3D2 position = feedback.feedback.robotPose.position;
            final Quaternion orientation = feedback.feedback.robotPose.orientation;

            if (!position.isEmpty() && !orientation.isEmpty()) {
                currentWaypoint.setTranslation(position.x, position.y, position.z);
                currentWaypoint.setQuaternion(orientation.w, orientation.x, orientation.y, orientation.z);

                for (Consumer<Transform3D> listener : waypointListeners) {
                    listener.accept(currentWaypoint);
                }
            }
        }

        {
            final Pose pose = feedback.feedback.pose;

            if (!pose.isEmpty()) {
                this.pose.x = pose.x;
                this.pose.y = pose.y;
                this.pose.theta = pose.theta;
                // Cosine and sine are worked out once here for all listeners; maxDistance is left
                // as it was.
                this.pose.sin = Math.sin(pose.theta);
                this.pose.cos = Math.cos(pose.theta);
                this.pose.angularDistance = pose.angularDistance;
                this.pose.distance = pose.distance;

                for (Consumer<MappedPoint> listener : poseListeners) {
                    listener.accept(this.pose);
                }
            }
        }

        for (FeedbackListener<FeedbackMessage> listener : feedbackListeners) {
            try {
                listener.onEvent(feedback, timestamp, endOfBatch);
            } catch (Exception e) {
                notificationService.showError(e);
            }
        }
    }

    @PreDestroy
    public void stop() {
        // pollLoop sees this after its current send and sleep, within about 50 ms.
        running = false;
        throttle.dispose();
        Argument.closeQuietly(connection);
    }

    /**
     * Drops the current socket first, so requests fail until the new one is in place. The attempt
     * runs on the executor, and its result is checked on the UI executor. The socket is kept only
     * if it opened and its address still equals the connection's address, so an attempt for an
     * address that connect has since replaced is closed.
     */
    public void connect(InetAddress address) {
        requestCounter = 0;
        connection.setAddress(address);
        Argument.closeQuietly(socket);
        socket = null;
        connected.set(false);

        final CompletableFuture<Socket> socketFuture =
                CompletableFuture.supplyAsync(() -> openSocket(address), executorService);

        socketFuture.thenAcceptAsync(attemptSocket -> {
            if (attemptSocket != null && Objects.equals(connection.getAddress(), attemptSocket.getInetAddress()))
            {
                Argument.closeQuietly(socket);
                socket = attemptSocket;
                connected.set(true);
            } else {
                Argument.closeQuietly(attemptSocket);
            }

        }, FxUtils.uiExecutor);
    }

    /**
     * Merges the machine config into the shared template and sends it with no callback; the
     * registration section keeps whatever an earlier call left there.
     */
    public final CompletableFuture<FeedbackMessage> sendPath(final MachineConfig machineConfig) {
        requestTemplate.getMutableSettings().getMutableMachine()
                .mergeFrom(machineConfig);
        return this.sendRequest(requestTemplate, null);
    }

    /**
     * Sets only the machine action of the shared template, so a config merged earlier by sendPath
     * is sent again with it.
     */
    public final CompletableFuture<FeedbackMessage> sendScan(final ScanAction scanAction) {
        requestTemplate.getMutableSettings().getMutableMachine()
                .setAction(scanAction);
        return sendRequest(requestTemplate, null);
    }

    /**
     * Needs at least 3×3 entries, none of them null. Each waypoint is written as six floats, its
     * translation followed by m20, m21 and m22, so a 3×3 grid fills 54 values. On a reply, a
     * success status builds the map, and any other status shows the device's error text.
     */
    public final CompletableFuture<FeedbackMessage> sendWaypointMatrix(final WaypointMatrix waypointMatrix) {
        Checks.checkArgument(waypointMatrix.numRows >= 3, "Must have at least 3 rows");
        Checks.checkArgument(waypointMatrix.numCols >= 3, "Must have at least 3 columns");

        // validate entries
        for (int i = 0; i < waypointMatrix.size(); ++i) {
            if (waypointMatrix.data[i] == null) {
                throw new NullPointerException("Registration matrix is missing entries");
            }
        }

        final float[] mapTag = requestTemplate.getMutableSettings().getMutableRegistration()
                .clear()
                .setNumCols(waypointMatrix.numCols)
                .setNumRows(waypointMatrix.numRows)
                .getValues(waypointMatrix.size() * 6)
                .array;

        // Column by column, each column from its last row up to row 0: in a 3×3 grid the order is
        // (2,0), (1,0), (0,0), (2,1) and so on.
        int i = 0;
        for (int c = 0; c < waypointMatrix.numCols; ++c) {
            for (int r = waypointMatrix.numRows - 1; r >= 0; --r) {
                final Transform3D waypoint = waypointMatrix.getEntry(r, c);
                mapTag[i++] = (float) waypoint.tx;
                mapTag[i++] = (float) waypoint.ty;
                mapTag[i++] = (float) waypoint.tz;
                mapTag[i++] = (float) waypoint.m20;
                mapTag[i++] = (float) waypoint.m21;
                mapTag[i++] = (float) waypoint.m22;
            }
        }

        return sendRequest(requestTemplate, response -> {
            if (CreationStatusCode.forNumber(response.settings.map.creationStatus) == CreationStatusCode.Success) {
                receiveMap(response);
            } else
                notificationService.showMessage(response.settings.errorMessage.toString());
        });
    }

    /**
     * Clears the registration on the shared template, so the request carries no grid, and hands
     * the reply to receiveMap.
     */
    public final CompletableFuture<FeedbackMessage> sendWaypoints() {
        requestTemplate.getMutableSettings().getMutableRegistration()
                .clear();
        return sendRequest(requestTemplate, this::receiveMap);
    }

    /**
     * Uses a fresh request so the shared template is left as it is; it still takes the next
     * request id.
     */
    public final void resetMap() {
        final SettingsRequest request = SettingsRequest.newInstance();
        request.getMutableSettings().getMutableRegistration()
                .clear();
        sendRequest(request, null);
    }

    /**
     * An empty bounding box means no map: a message is shown and no listener is called.
     */
    private void receiveMap(final FeedbackMessage response) {
        final BoundingBox boundingBox = response.settings.map.current;
        if (boundingBox.isEmpty()) {
            notificationService.showMessage("Failed to receive map!");
            return;
        }

        // Create map, and callback listeners
        final SurfaceMap map = new SurfaceMap(boundingBox);
        for (Consumer<SurfaceMap> listener : mapListeners) {
            listener.accept(map);
        }
    }

    /**
     * The ping request is built once with a feedback-request section and reused on every pass.
     */
    private void pollLoop() {
        final SettingsRequest requestPing = SettingsRequest.newInstance();
        requestPing.getMutableFeedbackRequest()
                .newInstance();

        while (running) {
            try {
                // The connection is read once per pass into a local.
                final MapsConnection connection = this.connection;
                Preconditions.checkNotNull(connection.serverAddress, "Target address has not been set");
                try {
                    // Serialize the request and send it as a single packet
                    requestPing.writeTo(connection.sendOutput);
                    // Position 0 and a limit at the bytes written make the buffer hold exactly the
                    // serialized request.
                    Buffer6.setPosition(connection.sendBuffer, 0);
                    Buffer6.setLimit(connection.sendBuffer, connection.sendOutput.position());
                    connection.connection.send(connection.serverAddress, connection.sendBuffer);
                } finally {
                    // Rewinds the output even when sending fails, so the next pass writes from the
                    // start.
                    connection.sendOutput.reset();
                }

                Argument.sleep(50, TimeUnit.MILLISECONDS);
            } catch (IOException e) {
                // A send failure only waits the same 50 ms and tries again; the loop keeps
                // running.
                Argument.sleep(50, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * Runs the check on the JavaFX thread and reopens a missing or closed socket to the
     * connection's current address; connect also resets the request counter.
     */
    private FrequencyTimer throttle = FrequencyTimers.createBelowNormal(
            () -> Platform.runLater(() -> {
                if (socket == null || socket.isClosed())
                    connect(connection.getAddress());
            }));

    /**
     * The header is stamped on the calling thread with the next id and a monotonic microsecond
     * timestamp. The reply is read on the executor, and loading is cleared and the callback run on
     * the UI executor. exceptionally catches a failure from any earlier stage, the callback
     * included, shows a connection message and completes the returned future with null.
     */
    public final CompletableFuture<FeedbackMessage> sendRequest(final SettingsRequest request,
                                                                final Consumer<FeedbackMessage> callback) {

        request.getMutableHeader()
                .setRequestId(requestCounter++)
                .setTimestamp(Timestamps.monotonicMicros());

        loading.set(true);

        return CompletableFuture
                .supplyAsync(() -> receive(request, timeoutMillis), executorService)
                .thenApplyAsync(response -> {
                    loading.set(false);
                    if (callback != null) callback.accept(response);
                    return response;
                }, FxUtils.uiExecutor)
                .exceptionally(e -> {
                    FxUtils.runOnFxThread(() -> {
                        loading.set(false);
                        System.err.println(e.getMessage());
                        notificationService.showMessage(
                                "Connection failed. Please make sure that you are connected to the correct network.");
                    });
                    return null;
                });
    }

    /**
     * A device-reported error becomes an IllegalArgumentException, which fails the future. An
     * IOException closes the socket and clears connected on the JavaFX thread, so the timer
     * reopens the socket within about a second.
     */
    private FeedbackMessage receive(SettingsRequest request, int timeoutMillis) {
        try {
            socket.setSoTimeout(timeoutMillis);
            final FeedbackMessage response = connection.request(socket, request);
            if (response.settings.isError())
                throw new IllegalArgumentException(response.settings.errorMessage.toString());
            return response;
        } catch (IOException e) {
            FxUtils.runOnFxThread(() -> {
                Argument.closeQuietly(socket);
                connected.set(false);

            });
            throw new RuntimeException(e);
        }

    }

    public final void setLogWriter(final LogWriter logWriter) {
        connection.logWriter = logWriter;
    }

    /**
     * Returns null instead of throwing, which connect treats as a failed attempt; keep-alive is
     * turned on for a socket that opens.
     */
    private Socket openSocket(InetAddress address) {
        {
            try {
                Socket socket = MapsConnection.openSocket(address);
                socket.setKeepAlive(true);
                return socket;
            } catch (IOException e) {
                return null;
            }
        }
    }

}
