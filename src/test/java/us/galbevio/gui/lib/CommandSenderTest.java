package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The tree's context menu commands (set name, set family) built by CommandBuilder and sent by
 * CommandSender reach the simulated module, which reports the new names.
 */
class CommandSenderTest {

    @Test
    void renamesTheSimulatedModuleAndRejectsABadSubnetMask() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        CommandSender sender = new CommandSender();
        try (ControlServer server = new ControlServer(loopback, 0);
             DatagramSocket client = new DatagramSocket(0, loopback)) {
            server.setDevices(List.of(
                    new SignalMapper().setFamily("Arm").setName("J1_base"),
                    new SignalMapper().setFamily("Arm").setName("J2_shoulder")));
            Thread thread = new Thread(server);
            thread.setDaemon(true);
            thread.start();
            client.setSoTimeout(2000);
            sender.start();

            // the module is looked up before it is renamed
            send(client, server.localAddress, 1, HebiMessage.create().setDeviceConfigRequest(true));
            assertEquals("J2_shoulder", receive(client).deviceConfig.name.name.toString());
            // the sender's socket starts on its own thread: the command is sent again until it shows
            String names = "";
            for (int i = 0; i < 20 && !names.equals("Leg/J2_elbow"); i++) {
                sender.send(SocketEndpoint.of(server.localAddress, 1), new CommandBuilder().setName("J2_elbow").setGroupName("Leg"));
                Thread.sleep(100);
                send(client, server.localAddress, 1, HebiMessage.create().setDeviceConfigRequest(true));
                HebiMessage reply = receive(client);
                names = reply.deviceConfig.name.family + "/" + reply.deviceConfig.name.name;
            }
            assertEquals("Leg/J2_elbow", names);

            IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                    () -> new CommandBuilder().setSubnetMask(InetAddress.getByName("255.0.255.0")));
            assertEquals("Address is not a valid subnet mask", e.getMessage());
        } finally {
            sender.stop();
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
