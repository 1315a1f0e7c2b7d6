/*
 * Builds a request and response pipeline around the given link and fans decoded feedback out to
 * every open scope window. Requests go from a throttled batch sender through the link, responses
 * are decoded into feedback events on a broadcast channel, and the message handler passes each
 * event to each window. The window list is shared between that handler and the open, close-all and
 * window-close paths, and each of those wraps its access in Checks.acquire and Checks.release on
 * the busy flag. refreshState keeps the sender's target addresses and hasWindows in step with that
 * list.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import javafx.beans.InvalidationListener;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;

import javax.annotation.PreDestroy;

/**
 * Manages the open scope windows and forwards module feedback to them
 */
public class ScopeManager {

    public ScopeManager(Pipeline link) {
        // create event flow
        // Request -> Dispatcher -> Link -> Response -> Decoder -> Feedback -> Windows

        // request + response
        this.requests = bus.outputChannel();
        // bus is set by its field initializer before this body runs, so both channels here can be
        // taken from it.
        this.responses = this.bus.inputChannel();

        // feedback channel
        PipelineBuilder<FeedbackEvent> builder = PoolChannel.newBuilder(bus.name + "feedback", new FeedbackEventFactory());
        builder.bufferSize = 1024;
        PipelineBuilder<FeedbackEvent> configured = builder.broadcast();
        ExecutorProvider settings = bus.executorProvider;
        configured.executor = settings.createExecutor();
        this.feedback = bus.register(configured.build());

        // decoder
        this.decoder = new FeedbackEventHandler();

        // requests dispatcher
        this.dispatcher = BatchSender.create();
        // The throttle timer drives sendAll, so the slider frequency sets how often requests
        // go out.
        this.throttle = Timers.createHighPriority(this.dispatcher::sendAll);

        // wire together the channels
        Checks.checkNotNull(link);
        // link must be non-null before wiring, because it sits at the end of the request chain and
        // the start of the response chain.
        this.dispatcher.connect(this.requests).connect(link);
        link.connect(this.responses).connect(this.decoder);
        this.decoder.connect(this.feedback).connect(this.messageHandler);

        // start listening for messages
        this.bus.start();

        // setup behavior on slide
        this.sliderValue.addListener((InvalidationListener) invalidationObservable -> this.throttle.setFrequency(this.sliderValue.get()));
    }

    public final void openWindow(Optional<Module> module, SensorType detail) {
        Checks.checkNotNull(detail);
        module.ifPresent(it -> {
            // This runs only inside ifPresent, so an empty module neither takes the busy flag nor
            // opens a window, although detail is still checked.
            Checks.acquire(ScopeManager.this.busy);
            try {
                // Each call builds a fresh provider from the sensor type's factory, so two windows
                // never share series buffers.
                ScopeManager.this.windows.add(new ScopeWindow(this, it, detail.name(), detail.factory.get()));
                ScopeManager.this.refreshState();
            } finally {
                Checks.release(ScopeManager.this.busy);
            }
        });
    }

    public final void closeAll() {
        Checks.acquire(this.busy);
        try {
            for (int i = this.windows.size() - 1; i >= 0; --i) {
                this.windows.get(i).close();
            }
            // close only sets each window's closed flag and disposes its frame. The list is
            // emptied once, after the loop.
            this.windows.clear();
            this.refreshState();
        } finally {
            Checks.release(this.busy);
        }
    }

    final void refreshState() {
        // Using distinct addresses means two windows on the same module put that address into the
        // sender's list only once.
        List<SocketEndpoint> targets = this.windows.stream().map(ScopeWindow::getAddress).distinct().collect(Collectors.toList());
        this.dispatcher.setAddresses(targets);
        this.hasWindows.set(!this.windows.isEmpty());
    }

    @PreDestroy
    public void dispose() {
        // closeAll runs first, so every window is marked closed and the list is empty before the
        // bus stops.
        this.closeAll();
        bus.stop();
    }

    final List<ScopeWindow> windows = new ArrayList<>(100);
    final AtomicBoolean busy = new AtomicBoolean(false);
    /**
     * Called once per feedback event. It holds the busy flag for the whole loop, so windows cannot
     * be added or removed while the event is being handed out.
     */
    private EventHandler2<FeedbackEvent> messageHandler = (event, eventSequence, endOfBatch) -> {
        Checks.acquire(this.busy);
        try {
            for (int i = 0; i < this.windows.size(); ++i) {
                this.windows.get(i).handleMessage(event);
            }
        } finally {
            Checks.release(this.busy);
        }
    };
    /**
     * The constructor's listener passes this value straight to the throttle as its frequency. It
     * starts at 0.0.
     */
    public final DoubleProperty sliderValue = new SimpleDoubleProperty(0.0);
    /**
     * True while at least one window is open. Only refreshState sets it.
     */
    public final BooleanProperty hasWindows = new SimpleBooleanProperty(false);
    private ChannelGroup bus = ChannelGroup.create("lookup");
    private PoolChannel<OutputBytesEvent> requests;
    private PoolChannel<InputBytesEvent> responses;
    private PoolChannel<FeedbackEvent> feedback;
    private FeedbackEventHandler decoder;
    private BatchSender dispatcher;
    private FrequencyTimer throttle;
}
