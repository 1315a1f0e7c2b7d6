/*
 * Runs device discovery. A BatchSender sends to a set of endpoints at a configurable rate, the
 * bytes go out over the supplied connection, and replies flow into a byte channel. From there they
 * go to registered byte subscribers and a decoder, then through an info channel to the module
 * registry and the firmware update checker. The instance initializer runs before the constructor
 * body, so channels, outgoing and the subscriber list already exist when the pipelines are wired.
 * A second scheduler refreshes stale timers at a fixed rate, and shutdown cancels both schedulers.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.collections.ObservableList;

import javax.annotation.PreDestroy;

public class LookupService {

    public LookupService(TransformingSink<OutputBytesEvent, InputBytesEvent> connection) {
        // Register input streams
        PipelineBuilder<InputBytesEvent> bytesBuilder = PoolChannel.newBuilder(this.channels.name + "input-bytes-info", new InfoInputBytesEventFactory());
        bytesBuilder.bufferSize = 4096;
        PipelineBuilder<InputBytesEvent> bytesChannel = bytesBuilder.broadcast();
        bytesChannel.executor = this.channels.executorProvider.createExecutor();
        this.incoming = this.channels.register(bytesChannel.build());
        PipelineBuilder<InfoEvent> infoBuilder = PoolChannel.newBuilder(this.channels.name + "info", new InfoEventFactory());
        // Decoded info events get a smaller 512-slot broadcast channel, also with its own
        // executor.
        infoBuilder.bufferSize = 512;
        PipelineBuilder<InfoEvent> infoChannel = infoBuilder.broadcast();
        infoChannel.executor = this.channels.executorProvider.createExecutor();
        this.info = this.channels.register(infoChannel.build());

        // Initialize handlers
        this.moduleRegistry = new ModuleRegistry();
        this.autoUpdateCheck = new FirmwareUpdateChecker();
        this.infoDecoder = new ConfigResponseDecoder();
        // The poll scheduler drives sendAll and the heartbeat scheduler drives updateStaleTimers;
        // neither has a rate until set below.
        this.infoPoll = BatchSender.createFast();
        this.pollTask = SchedulerFactory.normal(this.infoPoll::sendAll);
        this.heartbeatTask = SchedulerFactory.lowest(this.moduleRegistry::updateStaleTimers);

        // Build pipelines
        this.connection = Check.checkNotNull(connection);
        // Outbound path: poll sender to the outgoing channel to the connection.
        this.infoPoll.connect(this.outgoing)
                .connect(connection);
        // Inbound path: connection to the raw byte channel, then infoPublisher fans the bytes out
        // to subscribers before the decoder receives them.
        connection.connect(this.incoming)
                .connect(this.infoPublisher)
                .connect(this.infoDecoder);
        // Decoded info goes to the info channel, then the registry, then the update checker.
        this.infoDecoder.connect(this.info)
                .connect(this.moduleRegistry)
                .connect(this.autoUpdateCheck);

        // Start channels once the pipelines are built
        this.channels.start();

        // Sync poll frequency
        this.frequency.addListener((observable) -> {
            this.pollTask.setFrequency(this.getFrequency());
        });
        // The heartbeat rate is fixed and independent of the poll frequency.
        this.heartbeatTask.setFrequency(2.0);
    }

    public void setFrequency(double value) {
        this.frequency.set(value);
    }

    public double getFrequency() {
        return this.frequency.get();
    }

    public DoubleProperty frequencyProperty() {
        return this.frequency;
    }

    public ObservableList<Module> getModuleList() {
        return this.moduleRegistry.getModuleList();
    }

    public void clear() {
        this.moduleRegistry.clear();
    }

    public FirmwareUpdateChecker getAutoUpdateCheck() {
        return this.autoUpdateCheck;
    }

    public void sort(Comparator<Module> cmp) {
        this.moduleRegistry.sort(cmp);
    }

    public void setAddresses(List<InetAddress> addresses) {
    // Each address is paired with port 16665 and wrapped as an endpoint; the list order and any
    // duplicates are kept. A null list fails the check.
    List<SocketEndpoint> deviceAddresses = Check.checkNotNull(addresses).stream()
            .map(addr -> new InetSocketAddress(addr, 16665))
            .map(socketAddress -> SocketEndpoint.of(socketAddress, 16383))
            .collect(Collectors.toList());
    this.infoPoll.setAddresses(deviceAddresses);
}

    public BatchSender getInfoPoll() {
        return this.infoPoll;
    }

    @PreDestroy
    public void shutdown() {
        this.heartbeatTask.cancel();
        this.pollTask.cancel();
    }

    private final List<EventHandler2<InputBytesEvent>> infoSubscribers;
    private final EventHandler2<InputBytesEvent> infoPublisher;
    final DoubleProperty frequency;
    final ChannelGroup channels;
    final PoolChannel<OutputBytesEvent> outgoing;
    final PoolChannel<InputBytesEvent> incoming;
    final PoolChannel<InfoEvent> info;
    final TransformingSink<OutputBytesEvent, InputBytesEvent> connection;
    final ModuleRegistry moduleRegistry;
    final FirmwareUpdateChecker autoUpdateCheck;
    final ConfigResponseDecoder infoDecoder;
    final BatchSender infoPoll;
    final Scheduler pollTask;
    final Scheduler heartbeatTask;

    public void registerInfoBytesSubscriber(EventHandler2<InputBytesEvent> subscriber) {
        // The list's own monitor guards it; the publisher takes the same lock, so registration
        // never races with dispatch.
        synchronized(this.infoSubscribers) {
            this.infoSubscribers.add(Check.checkNotNull(subscriber));
        }
    }

    public void unregisterInfoBytesSubscriber(EventHandler2<InputBytesEvent> subscriber) {
        synchronized(this.infoSubscribers) {
            // Removing a subscriber that is not registered throws. One registered twice needs two
            // removals, since ArrayList.remove drops only the first match.
            Check.checkArgument(this.infoSubscribers.remove(Check.checkNotNull(subscriber)), "not subscribed");
        }
    }

    {
        this.infoSubscribers = new ArrayList();
        this.infoPublisher = (infoEvent, sequence, endOfBatch) -> {
            synchronized (this.infoSubscribers) {
                // Iterates a copy, so a subscriber may unregister itself during dispatch: the lock
                // is reentrant on the same thread and the copy is not modified.
                for (EventHandler2<InputBytesEvent> subscriber : new ArrayList<>(this.infoSubscribers)) {
                    subscriber.onEvent(infoEvent, sequence, endOfBatch);
                }
            }
        };
        // Starts at 0.0 so the frequency listener fires on the first real setFrequency.
        this.frequency = new SimpleDoubleProperty(0.0);
        this.channels = ChannelGroup.create("lookup");
        this.outgoing = this.channels.outputChannel();
    }

}
