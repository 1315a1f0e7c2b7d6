package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ControlServerTest {

    @Test
    void answersLookupOncePerModuleAndAppliesCommands() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try (ControlServer server = new ControlServer(loopback, 0);
             DatagramSocket client = new DatagramSocket(0, loopback)) {
            server.setDevices(List.of(
                    new SignalMapper().setFamily("Arm").setName("J1_base"),
                    new SignalMapper().setFamily("Arm").setName("J2_shoulder")));
            Thread thread = new Thread(server);
            thread.setDaemon(true);
            thread.start();
            client.setSoTimeout(2000);

            // lookup to every module: settings and info, sequence 42
            HebiMessage lookup = HebiMessage.create().setDeviceConfigRequest(true).setDeviceInfoRequest(true);
            lookup.mutableContents().setSequenceNumber(42);
            send(client, server.localAddress, 16383, lookup);
            Set<String> names = new HashSet<>();
            for (int i = 0; i < 2; i++) {
                HebiMessage reply = receive(client);
                assertEquals(42, reply.contents.getSequenceNumber());
                assertEquals("Arm", reply.deviceConfig.name.family.toString());
                assertTrue(reply.hasDeviceInfo());
                names.add(reply.deviceConfig.name.name.toString());
            }
            assertEquals(Set.of("J1_base", "J2_shoulder"), names);

            // a command to the second module shows in its later replies
            HebiMessage command = HebiMessage.create();
            command.mutableCommand().mutableActuator().setVelocity(0.25f);
            ValueConverter.setValue(command.mutableCommand().mutableActuator().getPosition(), 1.5);
            send(client, server.localAddress, 1, command);

            HebiMessage request = HebiMessage.create().setBaseRequest(true).setToolRequest(true);
            send(client, server.localAddress, 1, request);
            HebiMessage reply = receive(client);
            assertEquals(1.5, ValueConverter.toDouble(reply.command.actuator.position), 1e-6);
            assertEquals(0.25f, reply.command.actuator.velocity);
            assertEquals(1.5, ValueConverter.toDouble(reply.tool.target.position), 1e-6);
        }
    }

    @Test
    void disabledModulesAndUnknownSubAddressesStaySilent() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try (ControlServer server = new ControlServer(loopback, 0);
             DatagramSocket client = new DatagramSocket(0, loopback)) {
            SignalMapper disabled = new SignalMapper().setName("off");
            disabled.disabled = true;
            server.setDevices(List.of(new SignalMapper().setName("on"), disabled));
            Thread thread = new Thread(server);
            thread.setDaemon(true);
            thread.start();
            client.setSoTimeout(500);

            HebiMessage lookup = HebiMessage.create().setDeviceConfigRequest(true);
            send(client, server.localAddress, 16383, lookup);
            assertEquals("on", receive(client).deviceConfig.name.name.toString());
            send(client, server.localAddress, 5, lookup);
            assertThrows(SocketTimeoutException.class, () -> receive(client));
        }
    }

    private static void send(DatagramSocket client, InetSocketAddress server, int destination, HebiMessage message) throws IOException {
        byte[] body = new byte[2 + message.getSerializedSize()];
        message.writeTo(CodedOutput.newInstance(body, 2, body.length - 2));
        ByteBuffer frame = ByteBuffer.allocate(body.length + 8);
        SubAddressCodec.writeLengthPrefixed(0, destination, body, 0, body.length, frame);
        client.send(new DatagramPacket(frame.array(), frame.position(), server));
    }

    private static HebiMessage receive(DatagramSocket client) throws IOException {
        DatagramPacket packet = new DatagramPacket(new byte[4096], 4096);
        client.receive(packet);
        HebiMessage message = HebiMessage.create();
        PacketWriter.readFrom(CodedInput.newInstance(packet.getData(), 0, packet.getLength()), new LongTracker(), message);
        return message;
    }
}
