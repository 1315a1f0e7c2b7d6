package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * 011's UDP transports (UdpPublisher on UdpChannel, UdpSocketTransport) as Scope's lookup
 * connection, against the simulator on loopback.
 */
class UdpTransportsTest {

    @BeforeAll
    static void startFx() {
        LookupServiceTest.startFx();
    }

    @Test
    void lookupOverUdpPublisherListsSimulatedModules() throws Exception {
        assertEquals(Set.of("J1_base", "J2_shoulder"), lookupNames(new UdpPublisher(new UdpChannel(136))));
    }

    @Test
    void lookupOverUdpSocketTransportOnAFreePortListsSimulatedModules() throws Exception {
        assertEquals(Set.of("J1_base", "J2_shoulder"), lookupNames(new UdpSocketTransport()));
    }

    private static Set<String> lookupNames(Pipeline connection) throws Exception {
        try (ControlServer server = new ControlServer(InetAddress.getLoopbackAddress(), 0)) {
            server.setDevices(List.of(new SignalMapper().setFamily("Arm").setName("J1_base"),
                    new SignalMapper().setFamily("Arm").setName("J2_shoulder")));
            Thread thread = new Thread(server);
            thread.setDaemon(true);
            thread.start();

            LookupService lookup = new LookupService(connection);
            try {
                lookup.getInfoPoll().setAddresses(List.of(SocketEndpoint.of(server.localAddress, 16383)));
                lookup.setFrequency(20);
                long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
                while (LookupServiceTest.onFx(() -> lookup.getModuleList().size()) < 2) {
                    assertTrue(System.nanoTime() < deadline, "timed out");
                    Thread.sleep(50);
                }
                return LookupServiceTest.onFx(() -> lookup.getModuleList().stream()
                        .map(m -> m.getInfo().name.get()).collect(Collectors.toSet()));
            } finally {
                lookup.shutdown();
            }
        }
    }
}
