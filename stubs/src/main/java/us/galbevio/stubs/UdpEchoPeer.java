package us.galbevio.stubs;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stand-in for the device end of the UDP benchmark (tools/UdpBenchmarkServer): receives its probes
 * on port 16990 and sends each one back unchanged to the sender's address on port 16991.
 * Arguments: [bind address (default 127.0.0.1)] [listen port (default 16990)] [reply port (default 16991)].
 */
public final class UdpEchoPeer {

    public static void main(String[] args) throws IOException {
        InetAddress bind = InetAddress.getByName(args.length > 0 ? args[0] : "127.0.0.1");
        int listenPort = args.length > 1 ? Integer.parseInt(args[1]) : 16990;
        int replyPort = args.length > 2 ? Integer.parseInt(args[2]) : 16991;
        try (DatagramSocket socket = new DatagramSocket(new InetSocketAddress(bind, listenPort))) {
            System.out.println("Echoing " + socket.getLocalSocketAddress() + " -> port " + replyPort);
            byte[] data = new byte[65536];
            long count = 0;
            while (true) {
                DatagramPacket packet = new DatagramPacket(data, data.length);
                socket.receive(packet);
                socket.send(new DatagramPacket(data, packet.getLength(), packet.getAddress(), replyPort));
                if (++count % 1000 == 0) System.out.println(count + " probes echoed");
            }
        }
    }

}
