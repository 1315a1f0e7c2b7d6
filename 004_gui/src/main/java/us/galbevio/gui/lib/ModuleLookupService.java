/*
 * Discovers modules by polling addresses and keeps a registry of their replies. The constructor
 * wires one chain: the batch sender feeds the outgoing channel into the given connection, the
 * connection feeds the incoming channel into the info decoder, and the decoder feeds the info
 * channel into the module registry, after which the channel group starts. The frequency property
 * drives the poll timer through a listener, while a second timer with a fixed frequency of 2 asks
 * the registry to update stale timers. shutdown stops the channel group.
 */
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

import static us.galbevio.gui.lib.Timers.createNormalPriority;
import static us.galbevio.gui.lib.Timers.createLowPriority;
import static us.galbevio.gui.lib.Utils.checkNotNull;

public class ModuleLookupService {

    // Public settings
    final DoubleProperty frequency = new SimpleDoubleProperty(0);

    // Networking
    final ChannelGroup channels = ChannelGroup.create("lookup");
    final PoolChannel<OutputBytesEvent> outgoing = channels.outputChannel();
    final PoolChannel<InputBytesEvent> incoming = channels.inputChannel();
    final PoolChannel<InfoEvent> info;
    {
        // This instance initializer runs before the constructor body, so info is already
        // registered with the channel group when the constructor starts it.
        PipelineBuilder<InfoEvent> builder = PoolChannel.newBuilder(channels.name + "info", new InfoEventFactory());
        // The info pipeline holds 512 slots for decoded info events.
        builder.bufferSize = 512;
        builder.executor = channels.executorProvider.createExecutor();
        info = channels.register(builder.build());
    }
    final Pipeline connection;

    final ModuleRegistry moduleRegistry = new ModuleRegistry();
    final InfoEventHandler infoDecoder = new InfoEventHandler();
    final BatchSender infoPoll = BatchSender.createFast();


    // Timer
    final FrequencyTimer pollTask = createNormalPriority(infoPoll::sendAll);
    final FrequencyTimer heartbeatTask = createLowPriority(moduleRegistry::updateStaleTimers);

    public ModuleLookupService(Pipeline connection) {

        // Connections
        this.connection = checkNotNull(connection);
        // The three connect chains form the data path: poll requests go out, raw replies come in,
        // and decoded info reaches the registry.
        infoPoll.connect(outgoing).connect(connection);
        connection.connect(incoming).connect(infoDecoder);
        infoDecoder.connect(info).connect(moduleRegistry);
        // The group is started only after every connection above is in place.
        channels.start();

        // Frequency
        frequency.addListener((InvalidationListener) observable -> pollTask.setFrequency(getFrequency()));

        // Heartbeat
        heartbeatTask.setFrequency(2);
    }

    /**
     * Setting the property fires the constructor's listener, which passes the value on to the poll
     * timer; the initial 0 is never applied, because the listener only runs once the value
     * changes.
     */
    public void setFrequency(double value) {
        frequency.set(value);
    }

    public double getFrequency() {
        return frequency.get();
    }

    public DoubleProperty frequencyProperty() {
        return frequency;
    }

    public ObservableList<Module> getModuleList() {
        return moduleRegistry.getModuleList();
    }

    public void clear() {
        moduleRegistry.clear();
    }

    /**
     * Each address gets port 16665 and becomes a SocketEndpoint built with 16383 as its second
     * argument; two addresses yield two endpoints, and an empty list yields none.
     */
    public void setAddresses(List<InetAddress> targetAddresses) {
        List<SocketEndpoint> destinations = checkNotNull(targetAddresses)
                .stream().map(address -> new InetSocketAddress(address, 16665))
                .map(socketAddress -> SocketEndpoint.of(socketAddress, 16383))
                .collect(Collectors.toList());
        infoPoll.setAddresses(destinations);
    }

    public BatchSender getInfoPoll() {
        return infoPoll;
    }

    // Application Lifecycle
    @PreDestroy
    public void shutdown() {
        channels.stop();
    }

}
