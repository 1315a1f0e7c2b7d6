package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A lookup without a window: polls the given addresses for info on request, the way Scope's
 * LookupService does, and keeps the modules that answer in result.
 */
public final class DeviceScanner {

    public static DeviceScanner create() {
        return new DeviceScanner(PipelineFactory.create());
    }

    private DeviceScanner(Pipeline connection) {
        // poll -> outgoing -> connection -> incoming -> decoder -> info -> result
        PipelineBuilder<InputBytesEvent> bytesChannel = PoolChannel.newBuilder(channels.name + "input-bytes-info", new InfoInputBytesEventFactory());
        bytesChannel.bufferSize = 4096;
        bytesChannel.executor = channels.executorProvider.createExecutor();
        incoming = channels.register(bytesChannel.build());
        PipelineBuilder<InfoEvent> infoChannel = PoolChannel.newBuilder(channels.name + "info", new InfoEventFactory());
        infoChannel.bufferSize = 512;
        infoChannel.executor = channels.executorProvider.createExecutor();
        info = channels.register(infoChannel.build());

        infoPoll.connect(outgoing).connect(connection);
        connection.connect(incoming).connect(infoDecoder);
        infoDecoder.connect(info).connect(result);
    }

    /**
     * Modules are asked on their lookup port, 16665, at the sub-address every module answers.
     */
    public void setAddresses(List<InetAddress> addresses) {
        infoPoll.setAddresses(addresses.stream()
                .map(address -> SocketEndpoint.of(new InetSocketAddress(address, 16665), 16383))
                .collect(Collectors.toList()));
    }

    public void start() {
        channels.start();
    }

    /**
     * Sends one info request to every address.
     */
    public void requestInfo() {
        infoPoll.sendAll();
    }

    public void shutdown() {
        channels.stop();
    }

    private final ChannelGroup channels = ChannelGroup.create("scanner");
    private final PoolChannel<OutputBytesEvent> outgoing = channels.outputChannel();
    private final PoolChannel<InputBytesEvent> incoming;
    private final PoolChannel<InfoEvent> info;
    private final BatchSender infoPoll = BatchSender.createFast();
    private final ConfigResponseDecoder infoDecoder = new ConfigResponseDecoder();

    public final ScanResult result = new ScanResult();

}
