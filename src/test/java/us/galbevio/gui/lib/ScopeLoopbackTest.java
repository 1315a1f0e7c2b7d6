package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetAddress;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.junit.jupiter.api.Test;

/**
 * Scope's connection as LookupService wires it (its BatchSender lookup poll, outgoing ring, UDP
 * transmit stage, incoming ring) against the simulator on loopback: a lookup to sub-address 16383 reaches every simulated module,
 * and each reply comes back tagged with its module's own sub-address (the port of its endpoint).
 */
class ScopeLoopbackTest {

    @Test
    void lookupOnLoopbackReachesEverySimulatedModule() throws Exception {
        try (ControlServer server = new ControlServer(InetAddress.getLoopbackAddress(), 0)) {
            server.setDevices(List.of(
                    new SignalMapper().setFamily("Arm").setName("J1_base"),
                    new SignalMapper().setFamily("Arm").setName("J2_shoulder")));
            Thread thread = new Thread(server);
            thread.setDaemon(true);
            thread.start();

            ChannelGroup channels = ChannelGroup.create("lookup-test");
            PoolChannel<OutputBytesEvent> outgoing = channels.outputChannel();
            PipelineBuilder<InputBytesEvent> builder = PoolChannel.newBuilder(channels.name + "input-bytes-info", new InfoInputBytesEventFactory());
            builder.bufferSize = 4096;
            PoolChannel<InputBytesEvent> incoming = channels.register(builder.broadcast().build());
            Pipeline connection = PipelineFactory.create();
            Set<Integer> modules = ConcurrentHashMap.newKeySet();
            BatchSender infoPoll = BatchSender.createFast();
            infoPoll.connect(outgoing).connect(connection);
            connection.connect(incoming).connect((event, sequence, endOfBatch) -> modules.add(event.checksum()));
            channels.start();

            infoPoll.setAddresses(List.of(SocketEndpoint.of(server.localAddress, 16383)));
            // the lookup is repeated as the poll task does; the first may go out before the socket is open
            for (int i = 0; i < 50 && modules.size() < 2; i++) {
                infoPoll.sendAll();
                Thread.sleep(100);
            }
            channels.stop();
            // the simulator numbers its modules from 0
            assertEquals(Set.of(0, 1), modules);
        }
    }
}
