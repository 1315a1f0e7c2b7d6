/*
 * Starts a GatewayServer on a listen port with a list of forward targets. The optional first
 * argument sets the listen port, which defaults to 16660. The other arguments name targets, which
 * default to port 16665. With no target arguments, the broadcast address of each local network is
 * used. After printing the targets and the reachable IPv4 addresses, the main thread blocks until
 * the JVM shuts down.
 */
package us.galbevio.gui.tools;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import us.galbevio.gui.lib.AddressLists;
import us.galbevio.gui.lib.BroadcastAddresses;
import us.galbevio.gui.lib.GatewayServer;
import us.galbevio.gui.lib.SparseMatrixSolver;

public class UdpGateway {

    private static volatile boolean running = true;

    public static void main(String[] args) {
        System.out.println("This program connects to devices on the local network and makes them\n" +
                "accessible to remote clients. On the network it looks like a standard\n" +
                "'module with multiple sub-addresses, similar to a simulator.\n" +
                "\nTo avoid interfering with the existing local network, it has to be run\n" +
                "on a non-standard port, and clients have to connect using the full port\n" +
                "and IP address of the server.\n" +
                "\nUsage: (server-port) [ip1(:port)] [ip2(:port)] [ip3(:port)] etc.\n----------------------------------------------------------------");

        // Server port defaults to 16660 unless the first argument specifies one
        int forwardPort = 16665;
        int serverPort = 16660;
        int parseIdx = 0;
        if (args.length > parseIdx) {
            try {
                serverPort = Integer.parseInt(args[parseIdx]);
                parseIdx++;
            } catch (NumberFormatException ignored) {
            }
        }

        // This only warns; the server still starts on the same port.
        if (serverPort == forwardPort) {
            System.out.println("Warning: server port should not be the default udp port (" + forwardPort + ") to avoid infinite loops");
        }

        System.out.println("\nRunning gateway server on port:\n  " + serverPort);

        // Forward packets to addresses specified by command line,
        // or the broadcast addresses of local network.
        List<InetSocketAddress> targets;
        if (args.length > parseIdx) {
            // Every argument from parseIdx onward is parsed, using 16665 as the port when an entry
            // gives none.
            targets = AddressLists.parse(args, parseIdx, args.length, forwardPort);
        } else {
            targets = BroadcastAddresses.getBroadcastAddresses().stream()
                    .map(addr -> new InetSocketAddress(addr, forwardPort))
                    .collect(Collectors.toList());
        }
        System.out.println("\nForwarding broadcasts to: ");
        for (InetSocketAddress addr : targets) {
            System.out.println("  " + addr.toString().substring(1)); // printing with leading "/" isn't too nice
        }

        // Server is supposed to be reachable on all ip addresses of computer
        System.out.println("\nServer is locally reachable at: ");
        for (InetAddress addr : BroadcastAddresses.getUpAddresses()) {
            // Only IPv4 addresses are listed, each paired with the server port.
            if (addr instanceof Inet4Address) {
                InetSocketAddress ipv4 = new InetSocketAddress(addr, serverPort);
                System.out.println("  " + ipv4.toString().substring(1)); // printing with leading "/" isn't too nice
            }
        }

        System.out.println("\n----------------------------------------------------------------\n");
        new GatewayServer(serverPort, targets, 16382);

        runUntilStopped();

        System.out.println("Closing");

    }

    /**
     * Polls the volatile flag once a second. volatile makes the shutdown hook's write from its own
     * thread visible here. The hook clears the flag, and the loop then ends within about a second.
     */
    static void runUntilStopped() {
        Runtime.getRuntime().addShutdownHook(new Thread(() -> running = false));
        while (running) {
            SparseMatrixSolver.sleepFor(1, TimeUnit.SECONDS);
        }
    }

}
