/*
 * Wires the discovery pipeline: a poller sends requests out through the connection, replies come
 * back as raw info bytes that go both to registered subscribers and to a decoder, and decoded info
 * messages reach the auto-update check and, through the injected event bus, the module registry. A
 * periodic poll task drives the poller at the rate held in frequency, and a heartbeat refreshes
 * stale timers in the registry. Construct, call init once, and call shutdown to cancel both tasks.
 */
package us.galbevio.gui.lib;

import io.fair_acc.bench.Measurable;
import io.fair_acc.bench.MeasurementRecorder;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.collections.ObservableList;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

/**
 * The ModuleLookupService provides a connection to the network. It lets you poll network discovery
 * information, and maintains a list of discovered modules that can be sorted.
 */
public class ModuleLookupService implements Measurable {

    public ModuleLookupService() {
        this(Helpers.createDefaultConnection());
    }

    /**
     * @param transform to/from connection
     */
    public ModuleLookupService(final ChannelTransform<OutgoingBytes, InfoBytes> transform) {
        // Field initializers run before this body, so setRecorder below already finds infoDecoder
        // and moduleRegistry.
        this.connection = Helpers.requireNonNull(transform);
        setRecorder(Recorders.DEFAULT);
    }

    @PostConstruct
    public void init() {
        infoPoll.connectOutput(outgoing).connectOutput(connection);
        connection.connectOutput(incoming).addHandler(infoPublisher).addHandler(infoDecoder);
        infoDecoder.connectOutput(info).addHandler(autoUpdateCheck);

        // disruptorFx must be injected before init runs.
        disruptorFx.subscribe(info, moduleRegistry);

        channels.start();

        // The poll task gets a frequency only when frequency changes; it starts at 0, and setting
        // the same value again fires nothing.
        frequency.addListener(observable -> pollTask.setFrequency(getFrequency()));
        heartbeatTask.setFrequency(2); // run at 2 hz
    }

    public void setFrequency(final double frequency) {
        this.frequency.set(frequency);
    }

    public double getFrequency() {
        return frequency.get();
    }

    public DoubleProperty frequencyProperty() {
        return frequency;
    }

    public ObservableList<DeviceModule> getModuleList() {
        return moduleRegistry.getModuleList();
    }

    public void clear() {
        moduleRegistry.clear();
    }

    public void sort(final Comparator<DeviceModule> moduleComparator) {
        moduleRegistry.sort(moduleComparator);
    }

    public void setSocketAddresses(final List<InetSocketAddress> addresses) {
        Helpers.requireNonNull(addresses);
        // Null entries are dropped; every other address becomes a Device with the fixed value
        // 16383.
        final List<Device> targets = addresses.stream()
                .filter(Objects::nonNull)
                .map(a -> Device.of(a, 16383))
                .collect(Collectors.toList());
        infoPoll.setTargets(targets);
    }

    public void setAddresses(final List<InetAddress> addresses) {
        Helpers.requireNonNull(addresses);
        // Each address is first paired with port 16665, then wrapped the same way as in
        // setSocketAddresses.
        final List<Device> targets = addresses.stream()
                .filter(Objects::nonNull)
                .map(a -> new InetSocketAddress(a, 16665))
                .map(a -> Device.of(a, 16383))
                .collect(Collectors.toList());
        infoPoll.setTargets(targets);
    }

    @PreDestroy
    public void shutdown() {
        heartbeatTask.cancel();
        pollTask.cancel();
    }

    public void registerInfoBytesSubscriber(final MessageHandler<InfoBytes> handler) {
        synchronized (infoSubscribers) {
            // Duplicates are kept, so a handler added twice is called twice per event.
            infoSubscribers.add(Helpers.requireNonNull(handler));
        }
    }

    public void unregisterInfoBytesSubscriber(final MessageHandler<InfoBytes> handler) {
        synchronized (infoSubscribers) {
            // Removes one occurrence; a handler that is not registered makes the check fail with
            // "not subscribed".
            Helpers.checkArgument(infoSubscribers.remove(Helpers.requireNonNull(handler)), "not subscribed");
        }
    }

    private final List<MessageHandler<InfoBytes>> infoSubscribers = new ArrayList<>();
    private final MessageHandler<InfoBytes> infoPublisher = (evt, seq, eob) -> {
        synchronized (infoSubscribers) {
            // Iterating over a copy lets a subscriber register or unregister from inside onEvent
            // on the same thread, which already holds the reentrant lock, without a
            // ConcurrentModificationException.
            for (MessageHandler<InfoBytes> subscriber : new ArrayList<>(infoSubscribers)) {
                subscriber.onEvent(evt, seq, eob);
            }
        }
    };

    @Override
    public void setRecorder(MeasurementRecorder recorder) {
        infoDecoder.setRecorder(recorder);
        moduleRegistry.setRecorder(recorder);
    }

    public ModuleRegistry2 getModuleRegistry() {
        return moduleRegistry;
    }

    public AutoUpdateCheck getAutoUpdateCheck() {
        return autoUpdateCheck;
    }

    public AddressPoller getInfoPoll() {
        return infoPoll;
    }

    @Inject
    EventBus disruptorFx;

    // ------ Observable ------

    final DoubleProperty frequency = new SimpleDoubleProperty(0);

    // ------ Channels ------

    final ChannelGroup channels = ChannelGroup.create("lookup");
    /**
     * All three channels belong to the same group, which init starts.
     */
    final Channel<OutgoingBytes> outgoing = channels.createOutputBytesChannel();
    final Channel<InfoBytes> incoming = channels.createInputBytesChannel();
    final Channel<InfoMessage> info = channels.createInfoChannel();

    // ------ Connections ------

    final ChannelTransform<OutgoingBytes, InfoBytes> connection;

    // ------ Components ------

    final ModuleRegistry2 moduleRegistry = new ModuleRegistry2();
    final AutoUpdateCheck autoUpdateCheck = new AutoUpdateCheck();
    final InfoDecoder infoDecoder = new InfoDecoder();
    final AddressPoller infoPoll = AddressPoller.create();

    // ------ Services ------

    final PeriodicTask pollTask = TaskFactory.periodic(infoPoll::poll);

    /**
     * moduleRegistry is declared above, so this method reference binds to a non-null registry when
     * the initializer runs.
     */
    final PeriodicTask heartbeatTask = TaskFactory.heartbeat(moduleRegistry::updateStaleTimers);

}
