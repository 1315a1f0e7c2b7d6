/*
 * Keeps the list of open feedback panels and the message pipeline that feeds them. Poll commands
 * from a batch sender go to the command handler. Its replies are decoded, broadcast on a feedback
 * channel and delivered to a StateListener, which passes each feedback to every open panel. The
 * handlers built here open panel windows on the FX thread. Opening or closing a window recomputes
 * the distinct modules the sender polls and the panelsOpen flag. New windows are cascaded using a
 * shared counter that is reset once no panels remain.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Rectangle2D;
import javafx.scene.Scene;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.annotation.PreDestroy;
import javax.inject.Inject;

import us.galbevio.gui.ScopeIcon;

/**
 * Manages all the different open panels.
 */
public class PanelManager {

    public PanelManager() {
        // The default constructor wires the pipeline to a UDP transmit stage.
        this(new UdpTransmitStage(new UdpSocketImpl(136)));
    }

    public PanelManager(TransformingSink<OutputBytesEvent, InputBytesEvent> commandHandler) {

        // Create message hub
        PipelineBuilder<FlatFeedbackEvent> feedbackConfig = PoolChannel.newBuilder(hub.name + "feedback", new FlatFeedbackEventFactory());
        feedbackConfig.bufferSize = 1024;
        // The feedback channel broadcasts each event and runs on an executor supplied by the hub.
        PipelineBuilder<FlatFeedbackEvent> preparedConfig = feedbackConfig.broadcast();
        preparedConfig.executor = hub.executorProvider.createExecutor();
        feedbackPublisher = hub.register(preparedConfig.build());
        feedbackRouter = new ProtocolDecoder();
        pollDispatcher = BatchSender.create();
        pollTask = SchedulerFactory.high(pollDispatcher::sendAll);
        updateCount = new AtomicInteger(0);
        sequenceCounter = new CascadeCounter();
        // NaN means no playback time is set; clearPlaybackTime restores this state.
        playbackTime = new SimpleDoubleProperty(Double.NaN);

        // Connect polling, module handling and feedback routing
        Checks.requireNonNull(commandHandler);
        // Outgoing path: dispatcher, then command channel, then command handler. Incoming path:
        // handler, then feedback channel, then decoder, then publisher.
        pollDispatcher.connect(commandSubscriber).connect(commandHandler);
        commandHandler.connect(feedbackSubscriber).connect(feedbackRouter);

        // Feedback from the modules
        feedbackRouter.connect(feedbackPublisher);
        AnimationBinder.registerHandler(feedbackPublisher, listener);
        // The hub is started only after every channel and listener is connected.
        hub.start();

        // Polling configuration
        pollFrequency.addListener(o -> {
            // Only changes are forwarded, so the initial rate of 0 never reaches the poll task
            // until the property is first changed.
            pollTask.setFrequency(pollFrequency.get());
        });

    }

    public final EventHandler<ActionEvent> createModeHandler(FeedbackChannel mode) {
        Checks.requireNonNull(mode);
        // combineCharts is read when the handler is built. With it on, Position, Velocity and
        // Effort get dedicated views whose module list is fetched on each click. Every other case
        // uses the generic chart handler with the list fetched now.
        if (properties.combineCharts.get()) {
            switch (mode) {
                case Position:
                    return event -> openPanel(event, new PositionView(this, selectorService.getSelectedModules()));
                case Velocity:
                    return event -> openPanel(event, new VelocityView(this, selectorService.getSelectedModules()));
                case Effort:
                    return event -> openPanel(event, new EffortView(this, selectorService.getSelectedModules()));
            }
        }
        return createPanelHandler(selectorService.getSelectedModules(), mode.name(), mode.seriesSupplier);
    }

    public final EventHandler<ActionEvent> createJoystickHandler() {
        // The selection list is obtained once, then walked on each event, so every selected module
        // gets its own window.
        ObservableList<Module> modules = selectorService.getSelectedModules();
        return event -> modules.forEach(device -> {
            Window stage = FxUtils.getEventWindow(event);
            openStage(stage, new JoystickView(device, "Joystick State"));
        });
    }

    public final EventHandler<ActionEvent> createOrientationHandler() {
        ObservableList<Module> modules = selectorService.getSelectedModules();
        return event -> modules.forEach(module -> {
            Window stage = FxUtils.getEventWindow(event);
            openStage(stage, new ModelView(this, module, "Orientation"));
        });
    }

    public final EventHandler<ActionEvent> createArPoseHandler() {
        ObservableList<Module> modules = selectorService.getSelectedModules();
        return event -> modules.forEach(device -> {
            Window stage = FxUtils.getEventWindow(event);
            openStage(stage, new ArPoseView(this, device, "AR Pose"));
        });
    }

    public final void showRobotModel(Window owner, Robot spec, String title) {
        ObservableList<Module> modules = selectorService.getSelectedModules();
        openStage(owner, new RobotModelView(this, spec, List.copyOf(modules), title));
    }

    /**
     * Builds a click handler that chooses the chart layout from the module count, the number of
     * traces per series and the combineCharts setting at click time.
     */
    public final EventHandler<ActionEvent> createPanelHandler(
            List<Module> modules,
            String title,
            Supplier<ChartSeries> traceDetailsSupplier) {

        // Pre-check arguments
        Checks.requireNonNull(modules);
        Checks.requireNonNull(title);
        Checks.requireNonNull(traceDetailsSupplier);

        return event -> {
            // An empty module list opens nothing.
            if (modules.isEmpty()) {
                return;
            }

            // Create one set of traces per module
            List<ChartSeries> traces = new ArrayList<>(modules.size());
            // One series per module, each from a separate supplier call.
            modules.forEach(m -> traces.add(traceDetailsSupplier.get()));

            // One panel per module
            if (!properties.combineCharts.get()) {
                // With combining off, each module gets its own window with a fresh series.
                modules.forEach(module -> {
                    openPanel(event, new PerModuleChartView(this,
                            Collections.singletonList(module),
                            Collections.singletonList(traceDetailsSupplier.get()),
                            title));
                });
            }

            // One module, new trace per data type
            else if (modules.size() == 1 || traces.get(0).getTraces().size() > 1) {
                // For example, one module, or three modules whose series hold two traces each,
                // opens a single per-module view. Three modules with one trace each fall through
                // to a per-trace view.
                openPanel(event, new PerModuleChartView(this,
                        modules, traces, title));
            }

            // Multiple modules and one trace per data type
            else {
                openPanel(event, new PerTraceChartView(this,
                        modules, traces, title));
            }
        };
    }

    public final void openPanel(ActionEvent event, AbstractFeedbackView panel) {
        openStage(FxUtils.getEventWindow(event), panel);
    }

    private void openStage(Window owner, AbstractFeedbackView panel) {

        // Create the scene
        FxUtils.checkFxThread();
        Stage stage = new Stage();
        stage.getIcons().add(ScopeIcon.icon);
        // The new window starts at 680 by 520.
        Scene scene = new Scene(panel.root, 680, 520);
        stage.setScene(scene);

        // Set title on window
        stage.setTitle(panel.title);
        panel.configureStage(stage);

        // Adjust position, move downwards from parent
        positionStage(owner, stage);

        // Handle destruction
        panel.addFinishCallback(stage::hide);
        // On close, the panel is finished and dropped, and polling is narrowed to the modules
        // still shown. Closing the last panel restarts the cascade at its first offset.
        KeyShortcuts.runOnShortcutAndClose(stage, () -> {
            panel.finish();
            FxUtils.checkFxThread();
            panels.remove(panel);
            updateSelection();
            if (panels.isEmpty()) {
                sequenceCounter.reset();
            }
        });

        // Allow screen shots
        KeyShortcuts.installImageShortcuts(panel.root, panel::snapshot);

        // Show the new window
        addPanel(panel);
        // The panel is added before the stage is shown, so its modules are already being polled.
        stage.show();
        stage.toFront();
    }

    private void positionStage(Window owner, Stage newStage) {

        // Show a small offset from the current owner
        double screenX, screenY;
        // Defaults to the origin when no screen overlaps the owner; otherwise the last overlapping
        // screen's corner is used.
        screenX = 0;
        screenY = 0;
        for (Screen screen : Screen.getScreensForRectangle(owner.getX(), owner.getY(), owner.getWidth(), owner.getHeight())) {
            Rectangle2D screenRect = screen.getBounds();
            screenX = screenRect.getMinX();
            screenY = screenRect.getMinY();
        }

        // Ensure increasing offsets
        CascadeCounter recentPoskWindow = sequenceCounter;
        long previousBits;
        double previous;
        // Atomically adds 20 to a double stored as raw long bits, keeping the value from before
        // the add.
        do {
            previousBits = recentPoskWindow.value.get();
            previous = Double.longBitsToDouble(previousBits);
        } while (!recentPoskWindow.value.compareAndSet(previousBits, Double.doubleToRawLongBits(previous + 20.0)));
        // The offset cycles in ten steps: counter values 0, 20, ..., 180 give 40 to 220, and 200
        // wraps back to 40.
        final double offset = 40 + previous % 200;

        // Apply offsets
        newStage.setX(screenX + offset);
        newStage.setY(screenY + offset);
    }

    /**
     * Finishes every panel, empties the list, stops polling all modules and resets both counters.
     * It must run on the FX thread.
     */
    public final void closeAll() {
        FxUtils.checkFxThread();
        for (AbstractFeedbackView p : panels) {
            p.finish();
        }
        panels.clear();
        updateSelection();
        updateCount.set(0);
        sequenceCounter.reset();
    }

    private void addPanel(AbstractFeedbackView view) {
        FxUtils.checkFxThread();
        panels.add(view);
        updateSelection();
    }

    /**
     * The poll addresses become the distinct modules across all open panels.
     */
    private void updateSelection() {

        // Update poller
        pollDispatcher.setAddresses(panels.stream()
                .flatMap(AbstractFeedbackView::moduleStream)
                .distinct() //
                .collect(Collectors.toList()));

        // Notify state listener
        panelsOpen.set(!panels.isEmpty());

    }

    /**
     * The container's destroy hook closes every panel.
     */
    @PreDestroy
    public void dispose() {
        closeAll();
    }

    public final void setPlaybackTime(TimeUnit timeUnit, long value) {
        // Converts through whole milliseconds to seconds, so sub-millisecond parts are dropped:
        // 1500 microseconds becomes 0.001 s.
        playbackTime.set(timeUnit.toMillis(value) * 1e-3);
    }

    public final void clearPlaybackTime() {
        playbackTime.set(Double.NaN);
    }

    /**
     * Reports the grid-lines preference.
     */
    public final boolean isPanelOptionEnabled() {
        return properties.gridLinesVisible.get();
    }

    // Panel handling
    final List<AbstractFeedbackView> panels = new ArrayList<>(100);

    // State tracker
    private StateListener listener = new StateListener(this);
    /**
     * Poll rate handed to the poll task whenever the property changes.
     */
    public final DoubleProperty pollFrequency = new SimpleDoubleProperty(0);
    /**
     * True while at least one panel is open.
     */
    public final BooleanProperty panelsOpen = new SimpleBooleanProperty(false);

    // Preferences
    @Inject
    ModuleSelection selectorService;
    @Inject
    ChartProperties properties;

    // Message hub and dispatch
    private ChannelGroup hub = ChannelGroup.create("lookup");
    private PoolChannel<OutputBytesEvent> commandSubscriber = hub.outputChannel();
    private PoolChannel<InputBytesEvent> feedbackSubscriber = hub.inputChannel();
    private PoolChannel<FlatFeedbackEvent> feedbackPublisher;
    private ProtocolDecoder feedbackRouter;
    private BatchSender pollDispatcher;
    private Scheduler pollTask;

    // Concurrency control and playback
    private AtomicInteger updateCount;
    /**
     * Holds a double as raw long bits in its value field, advanced by positionStage.
     */
    private CascadeCounter sequenceCounter;
    final DoubleProperty playbackTime;

}
