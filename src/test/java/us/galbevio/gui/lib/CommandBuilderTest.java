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
 * Commands built by the first generation's CommandBuilder on its root message and sent by
 * CommandSender reach the simulated module, which reports them in its later replies.
 */
class CommandBuilderTest {

    @Test
    void namesAndPinsReachTheSimulatedModule() throws Exception {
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
            SocketEndpoint second = SocketEndpoint.of(server.localAddress, 1);

            // "set name" calls setGroupName, "set family" setName (as the tree's menus do);
            // the sender's socket opens on its own thread, so the command goes again until it shows
            String names = "";
            for (int i = 0; i < 30 && !names.equals("Leg/J2_elbow"); i++) {
                sender.send(second, new CommandBuilder().setGroupName("J2_elbow").setName("Leg"));
                Thread.sleep(100);
                send(client, server.localAddress, 1, HebiMessage.create().setDeviceConfigRequest(true));
                HebiMessage reply = receive(client);
                names = reply.deviceConfig.name.family + "/" + reply.deviceConfig.name.name;
            }
            assertEquals("Leg/J2_elbow", names);

            // digital output 3 (bank E) and PWM output 2 (bank F), as the IO screen sets them
            CommandBuilder io = new CommandBuilder();
            io.led.getDigitalTargets().channel3(1);
            io.led.getPwmTargets().channel2(0.5);
            sender.send(second, io);
            Thread.sleep(200);
            send(client, server.localAddress, 1, HebiMessage.create().setBaseRequest(true));
            SensorPacket pins = receive(client).command.sensor;
            assertEquals(1.0, ValueConverter.read(true, pins.fifth.pin3));
            assertEquals(0.5, ValueConverter.read(true, pins.sixth.pin2), 1e-6);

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
