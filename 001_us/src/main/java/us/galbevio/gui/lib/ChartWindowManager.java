/*
 * Opens and tracks chart windows for the selected modules and runs the message pipeline that feeds
 * them. The action handlers built here create one ChartWindow per module, place it at a cascading
 * offset on the owner's screen, register it in openWindows and show it. Every change to the open
 * set calls updateState under the openWindows lock, which sends the distinct device addresses of
 * all windows to the batch sender and updates hasWindows. The constructor chains outgoing messages
 * from the batch sender to the message sink, and incoming bytes through the protocol decoder to
 * the feedback handler, then starts the channels.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Checks.requireNonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.beans.InvalidationListener;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Rectangle2D;
import javafx.scene.paint.Color;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.annotation.PreDestroy;
import javax.inject.Inject;

public class ChartWindowManager {

    /**
     * Currently open chart windows
     */
    final List<ChartWindow> openWindows = new ArrayList<>(100);
    /**
     * Open windows of several modules each (002's ModuleWindow), guarded by openWindows as well
     */
    final List<ModuleWindow> charts = new ArrayList<>(16);
    /**
     * Created during field initialization, before the constructor body connects it as the last
     * stage of the feedback pipeline.
     */
    private FeedbackHandler feedbackHandler = new FeedbackHandler(this);

    /**
     * The selected-module list is fetched once, when the handler is built, and the handler
     * iterates that same list object each time it fires; the plot name is the enum constant's
     * name.
     */
    public final EventHandler<ActionEvent> handlerFor(FeedbackPlot type) {
        requireNonNull(type);
        return createHandler(selectorService.getSelectedModules(), type.name(), type.traceSupplier);
    }

    /**
     * Plots the pins of IO bank A, where a mobile device reports its joysticks.
     */
    public final EventHandler<ActionEvent> joystickPlotAction() {
        return createHandler(selectorService.getSelectedModules(), "Joystick", () -> new TraceSetBuilder()
                .setRange(-1, 1)
                .addSolidLine(Color.BLACK, "A1", (p, f) -> f.a1)
                .addSolidLine(Color.RED, "A2", (p, f) -> f.a2)
                .addSolidLine(Color.GREEN, "A3", (p, f) -> f.a3)
                .addSolidLine(Color.BLUE, "A4", (p, f) -> f.a4)
                .addDashedLine(Color.BLACK, "A5", (p, f) -> f.a5)
                .addDashedLine(Color.RED, "A6", (p, f) -> f.a6)
                .addDashedLine(Color.GREEN, "A7", (p, f) -> f.a7)
                .addDashedLine(Color.BLUE, "A8", (p, f) -> f.a8)
                .data);
    }

    /**
     * Shows each selected module's AR pose (position and orientation) in 3D.
     */
    public final EventHandler<ActionEvent> ar3dPlotAction() {
        // Unlike createHandler, the selection is read each time the action fires. The suppliers
        // build a new array from the mobile's getters on each call, orientation as W, X, Y, Z and
        // position as X, Y, Z.
        return event -> selectorService.getSelectedModules().forEach(module -> {
            final Mobile mobile = module.getInfo().mobile;
            PoseWindow.show(module + " AR", FxUtils.getEventWindow(event),
                    () -> new double[]{mobile.getArOrientationW(), mobile.getArOrientationX(), mobile.getArOrientationY(), mobile.getArOrientationZ()},
                    () -> new double[]{mobile.getArPositionX(), mobile.getArPositionY(), mobile.getArPositionZ()});
        });
    }

    /**
     * Shows each selected module's orientation in 3D.
     */
    public final EventHandler<ActionEvent> orientation3dPlotAction() {
        return event -> selectorService.getSelectedModules().forEach(module -> {
            final Actuator actuator = module.getInfo().actuator;
            // Position is fixed at the origin, so only the orientation varies.
            PoseWindow.show(module + " Orientation", FxUtils.getEventWindow(event),
                    () -> new double[]{actuator.getOrientationW(), actuator.getOrientationX(), actuator.getOrientationY(), actuator.getOrientationZ()},
                    () -> new double[]{0, 0, 0});
        });
    }

    public final EventHandler<ActionEvent> createHandler(
            List<Module> modules,
            String name,
            Supplier<TraceSet> factory
    ) {

        // Arguments are checked when the handler is built, not when it fires.
        requireNonNull(modules);
        requireNonNull(name);
        requireNonNull(factory);

        return event -> {

            // Create window and add to registry
            final Window eventWindow = FxUtils.getEventWindow(event);
            modules.forEach(module -> {
                // The factory is called once per module, so each window gets its own result; the
                // joystick factory, for one, builds a new TraceSet on each call.
                final TraceSet traces = factory.get();
                final ChartWindow window = new ChartWindow(this, module, name, traces);

                synchronized (openWindows) {
                    final Stage stage = window.stage;
                    final Window owner = eventWindow; // new position relative to owner
                    double screenx = 0;
                    double screeny = 0;
                    // Uses the minimum X and Y of the last screen that overlaps the owner window;
                    // if none overlaps, the window is placed relative to 0, 0.
                    final List<Screen> screens = Screen.getScreensForRectangle( owner.getX(), owner.getY(), owner.getWidth(), owner.getHeight() );
                    for ( Iterator<Screen> it = screens.iterator(); it.hasNext();) {
                        Screen next = it.next();
                        Rectangle2D screenBounds = next.getBounds();
                        screenx = screenBounds.getMinX();
                        screeny = screenBounds.getMinY();
                    }

                    // cascaded window positioning: each window moves 20 pixels further, wrapping after 200 pixels
                    long previousBits;
                    double previous;
                    long nextBits;
                    // Atomically advances the cascade by 20 while keeping the value read before
                    // the advance; the double is stored as its raw long bits so compareAndSet can
                    // compare it.
                    do {
                        previousBits = cascade.value.get();
                        previous = Double.longBitsToDouble(previousBits);
                        nextBits = Double.doubleToRawLongBits(previous + 20.0);
                    } while (!cascade.value.compareAndSet(previousBits, nextBits));
                    // Example: the stored value runs 0, 20, ..., 180, giving offsets 40 to 220; at
                    // 200 the remainder is 0 and the offset is 40 again.
                    final double cascadedOffset = 40.0 + previous % 200.0;

                    stage.setX(screenx + cascadedOffset);
                    stage.setY(screeny + cascadedOffset);
                    // Registration and updateState happen under the lock, while the stage is shown
                    // only after leaving it.
                    openWindows.add(window);
                    updateState();
                }
                // show in JavaFX scene graph
                window.stage.show();
                window.stage.toFront();
            });

        };
    }

    /**
     * Closes and forgets every chart and module window under the openWindows lock. It then
     * publishes the now empty address list, clears the pending count and restarts cascading at the
     * first offset.
     */
    public final void closeAll() {
        synchronized (openWindows) {
            openWindows.forEach(ChartWindow::close);
            openWindows.clear();
            charts.forEach(ModuleWindow::close);
            charts.clear();
            updateState();
            pendingCount.set(0);
            cascade.reset();
        }
    }

    /**
     * Callers hold the openWindows lock. An address shared by several windows is sent once,
     * because distinct removes duplicates before the list goes to the batch sender.
     */
    final void updateState() {
        final List<SocketEndpoint> addresses = Stream.concat(
                        openWindows.stream().map(ChartWindow::getDeviceAddress),
                        charts.stream().flatMap(ModuleWindow::addressStream))
                .distinct()
                .collect(Collectors.toList());
        selectionUpdater.setAddresses(addresses);
        hasWindows.set(!openWindows.isEmpty() || !charts.isEmpty());
    }

    public final DoubleProperty frequency = new SimpleDoubleProperty(0);
    public final BooleanProperty hasWindows = new SimpleBooleanProperty(false);

    public ChartWindowManager(TransformingSink<OutputBytesEvent, InputBytesEvent> messageSink) {

        channels = ChannelGroup.create("lookup");
        outgoing = channels.outputChannel();
        incoming = channels.inputChannel();

        // Builds the feedback channel as a broadcast pipeline with a buffer of 1024 events, run on
        // an executor from the channel group.
        final PipelineBuilder<FlatFeedbackEvent> builder = PoolChannel.newBuilder(channels.name + "feedback", new FlatFeedbackEventFactory());
        builder.bufferSize = 1024;
        final PipelineBuilder<FlatFeedbackEvent> prepared = builder.broadcast();
        prepared.executor = channels.executorProvider.createExecutor();
        feedbackSink = channels.register(prepared.build());

        protocolDecoder = new ProtocolDecoder();
        selectionUpdater = BatchSender.create();
        pollTask = SchedulerFactory.high(selectionUpdater::sendAll);
        pendingCount = new AtomicInteger(0);
        cascade = new CascadeCounter();
        // NaN marks that no update period is set.
        updatePeriod = new SimpleDoubleProperty(Double.NaN);

        requireNonNull(messageSink);

        // Chain IO
        selectionUpdater.connect(outgoing).connect(messageSink);
        messageSink.connect(incoming).connect(protocolDecoder);
        protocolDecoder.connect(feedbackSink).connect(feedbackHandler);

        // Start channels
        channels.start();

        // Register frequency property
        this.frequency.addListener((InvalidationListener) o -> pollTask.setFrequency(frequency.get()));

    }

    /**
     * Runs closeAll when the container destroys this bean, so open windows are closed with it.
     */
    @PreDestroy
    public void dispose() {
        // Close all windows on shutdown
        closeAll();
    }

    private PoolChannel<FlatFeedbackEvent> feedbackSink;
    private ChannelGroup channels;
    private PoolChannel<OutputBytesEvent> outgoing;
    private PoolChannel<InputBytesEvent> incoming;

    private ProtocolDecoder protocolDecoder;

    private BatchSender selectionUpdater;
    private Scheduler pollTask;
    private AtomicInteger pendingCount;

    final CascadeCounter cascade;
    final DoubleProperty updatePeriod;

    @Inject
    ModuleSelection selectorService;

    @Inject
    ChartProperties properties;

    public final boolean isGridLinesVisible() {
        return properties.gridLinesVisible.get();
    }

    /**
     * Set the updatePeriod in seconds that is used to update the datasets
     *
     * @param unit     the mandatory time unit to use
     * @param duration update period duration in that unit
     */
    public final void setUpdatePeriod(TimeUnit unit, long duration) {
        // Converts to milliseconds first, then to seconds: 250 MILLISECONDS gives 0.25, while 1500
        // MICROSECONDS truncates to 1 ms and gives 0.001. Only windows opened afterwards pick up
        // the new value.
        updatePeriod.set(unit.toMillis(duration) * 1.0e-3);
    }

    /**
     * Disable the updatePeriod
     */
    public final void clearUpdatePeriod() {
        updatePeriod.set(Double.NaN);
    }

}
