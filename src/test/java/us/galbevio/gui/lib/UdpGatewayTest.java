package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The gateway pair as the tools set it up (server in front of the modules, client in front of the
 * tools), with the simulator's modules behind it on loopback.
 */
class UdpGatewayTest {

    @Test
    void relaysLookupsAndRequestsToEachModuleThroughServerAndClient() throws Exception {
        try (ControlServer modules = new ControlServer(InetAddress.getLoopbackAddress(), 0)) {
            modules.setDevices(List.of(new SignalMapper().setFamily("Arm").setName("J1"),
                    new SignalMapper().setFamily("Arm").setName("J2")));
            Thread thread = new Thread(modules);
            thread.setDaemon(true);
            thread.start();

            int serverPort = freePort();
            int clientPort = freePort();
            new UdpGateway(serverPort, List.of(modules.localAddress), 0x3FFE);
            new UdpGateway(clientPort, List.of(new InetSocketAddress("127.0.0.1", serverPort)), 0x3FFD);
            Thread.sleep(300);

            // a request to every module answers with the first; each answers at its own sub-address
            SocketEndpoint client = SocketEndpoint.of(new InetSocketAddress("127.0.0.1", clientPort), 16383);
            assertEquals("J1", name(PersistSender.request(client, settingsRequest())));
            assertEquals("J1", name(PersistSender.request(SocketEndpoint.of(client.socketAddress, 1), settingsRequest())));
            assertEquals("J2", name(PersistSender.request(SocketEndpoint.of(client.socketAddress, 2), settingsRequest())));
        }
    }

    private static HebiMessage settingsRequest() {
        return HebiMessage.create().setDeviceConfigRequest(true);
    }

    private static String name(HebiMessage reply) {
        return reply.deviceConfig.name.name.toString();
    }

    private static int freePort() throws Exception {
        try (DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

}
