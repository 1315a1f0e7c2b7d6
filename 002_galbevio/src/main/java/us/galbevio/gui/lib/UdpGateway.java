/*
 * Wires a UDP gateway and starts it from the constructor. Server input goes to ClientRouter, which
 * sends out through per-source UdpClients. Their replies pass through a 2048-slot multi-producer
 * channel to ResponseForwarder, which sends them back through the server. Router and forwarder
 * share one AddressMapHolder, so reply senders registered by the forwarder become reachable ids
 * for the router.
 */
package us.galbevio.gui.lib;

import java.net.InetSocketAddress;
import java.util.List;

public final class UdpGateway {

    public UdpGateway(int port, List<InetSocketAddress> destinations, int sessionId) {
        UdpSocketServer server = new UdpSocketServer(port);
        AddressMapHolder session = new AddressMapHolder();
        ClientRouter router = new ClientRouter(session, destinations, sessionId);
        ResponseForwarder forwarder = new ResponseForwarder(session);

        PipelineBuilder<FeedbackPacket> builder = PoolChannel
                .newBuilder(channels.name + "Responses", FeedbackPacket.factory())
                .multiProducer();
        builder.bufferSize = 2 * 1024;
        builder.executor = channels.executorProvider.createExecutor();
        PoolChannel<FeedbackPacket> packets = channels.register(builder.build());

        server.connect(channels.inputChannel())
                .connect(router);

        router.connect(packets).connect(forwarder);
        // Set before the channels start, so the first forwarded reply already has a destination.
        forwarder.downstream = server;
        channels.start();
        server.onStart();
    }

    private ChannelGroup channels = ChannelGroup.create(UdpGateway.class.getSimpleName());

}
