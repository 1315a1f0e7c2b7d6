package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.InvalidationListener;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.collections.ObservableList;

import javax.annotation.PreDestroy;

import static us.galbevio.gui.lib.Timers.create;
import static us.galbevio.gui.lib.Timers.createLowPriority;
import static us.galbevio.gui.lib.Utils.checkNotNull;

/**
 * Polls module info over UDP, decodes replies and keeps a registry of discovered modules.
 */
public class ModuleLookupService {

    // Public settings
    final DoubleProperty frequency = new SimpleDoubleProperty(0);

    // Networking
    final MessageBus channels = MessageBus.create("lookup");
    final Channel<OutputBytesEvent> outgoing = channels.outgoing();
    final Channel<InputBytesEvent> incoming = channels.incoming();
    final Channel<InfoEvent> info = channels.register(Channel.create(channels.name + "info", new InfoEventFactory())
            .capacity(512)
            .withDefaults()
            .codec(new Codec()).buildChannel());
    final Pipeline<OutputBytesEvent, InputBytesEvent> connection;

    final ModuleRegistry moduleRegistry = new ModuleRegistry();
    final InfoEventHandler infoDecoder = new InfoEventHandler();
    final PacketSender infoPoll = PacketSender.create();


    // Timer
    final Timer pollTask = create(infoPoll::sendPackets);
    final Timer heartbeatTask = createLowPriority(moduleRegistry::updateStaleTimers);

    public ModuleLookupService(Pipeline<OutputBytesEvent, InputBytesEvent> connection) {

        // Connections
        this.connection = checkNotNull(connection);
        // The wiring runs poll, outgoing, connection, incoming, decoder, info, registry; channels
        // start only after all links exist.
        infoPoll.attach(outgoing).attach(connection);
        connection.attach(incoming).attach(infoDecoder);
        infoDecoder.attach(info).attach(moduleRegistry);
        channels.start();

        // Frequency
        frequency.addListener((InvalidationListener) observable -> pollTask.setFrequency(getFrequency()));

        // Heartbeat
        heartbeatTask.setFrequency(2);
    }

    public void setFrequency(double value) {
        frequency.set(value);
    }

    public double getFrequency() {
        return frequency.get();
    }

    public DoubleProperty frequencyProperty() {
        return frequency;
    }

    public ObservableList<ConnectedModule> getModuleList() {
        return moduleRegistry.getModuleList();
    }

    public void clear() {
        moduleRegistry.clear();
    }

    public void setAddresses(List<InetAddress> targetAddresses) {
        List<InetSocketAddress> destinations = checkNotNull(targetAddresses)
                .stream().map(address -> new InetSocketAddress(address, 16665))
                .collect(Collectors.toList());
        infoPoll.setTargets(destinations);
    }

    public PacketSender getInfoPoll() {
        return infoPoll;
    }

    // Application Lifecycle
    @PreDestroy
    public void shutdown() {
        channels.stop();
    }

}
