/*
 * Creates a UdpForwarder on a server port toward a list of target addresses, prints the setup,
 * then keeps the main thread alive until JVM shutdown. The first argument is taken as the server
 * port only if it parses as an integer; otherwise every argument is a target. Without targets,
 * port 16665 on each local broadcast address is used. blockUntilShutdown is package-visible and is
 * also used by UdpGatewayClient.
 */
package us.galbevio.gui.tools;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import us.galbevio.gui.lib.ResourceCloser;
import us.galbevio.gui.lib.SocketAddressParser;
import us.galbevio.gui.lib.LocalAddresses;
import us.galbevio.gui.lib.BroadcastAddresses;
import us.galbevio.gui.lib.UdpForwarder;

public class UdpGateway {

    public static void main(String[] args) {
        System.out.println(
                "This program connects to devices on the local network and makes them\n" +
                        "accessible to remote clients. On the network it looks like a standard\n" +
                        "'module with multiple sub-addresses, similar to a simulator.\n" +
                        "\n" +
                        "To avoid interfering with the existing local network, it has to be run\n" +
                        "on a non-standard port, and clients have to connect using the full port\n" +
                        "and IP address of the server.\n" +
                        "\n" +
                        "Usage: (server-port) [ip1(:port)] [ip2(:port)] [ip3(:port)] etc." +
                        "\n----------------------------------------------------------------"
        );

        int serverPort = 16660;
        int nextArg = 0;
        if (nextArg < args.length) {
            try {
                serverPort = Integer.parseInt(args[nextArg]);
                nextArg++;
            } catch (NumberFormatException ignore) {
            }
        }

        if (serverPort == 16665)
            System.out.println("Warning: server port should not be the default udp port (16665) to avoid infinite loops");

        System.out.println("\nRunning gateway server on port:\n  " + serverPort);

        List<InetSocketAddress> targetAddresses;
        if (nextArg < args.length) {
            targetAddresses = SocketAddressParser.parseAll(args, nextArg, args.length, 16665);
        } else {
            targetAddresses = BroadcastAddresses.list().stream()
                    .map(a -> new InetSocketAddress(a, 16665))
                    .collect(Collectors.toList());
        }

        System.out.println("\nForwarding broadcasts to: ");
        // substring(1) removes the leading slash that InetSocketAddress.toString prints before an
        // address with no host name.
        for (InetSocketAddress tartget : targetAddresses)
            System.out.println("  " + tartget.toString().substring(1));

        System.out.println("\nServer is locally reachable at: ");
        for (InetAddress local : LocalAddresses.list()) {
            if (local instanceof Inet4Address) {
                InetSocketAddress localSocket = new InetSocketAddress(local, serverPort);
                System.out.println("  " + localSocket.toString().substring(1));
            }
        }

        System.out.println(
                "\n----------------------------------------------------------------\n"
        );

        // The forwarder is not kept in a variable; main only waits afterwards.
        new UdpForwarder(
                serverPort,
                targetAddresses,
                16382
        );

        blockUntilShutdown();
        System.out.println("Closing");
    }

    /**
     * Volatile so the main thread's polling loop sees the write made by the shutdown hook.
     */
    private static volatile boolean running = true;

    static void blockUntilShutdown() {
        // The hook clears the flag when the JVM starts shutting down, and the loop below notices
        // within about a second.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            running = false;
        }));

        while (running)
            ResourceCloser.sleep(1, TimeUnit.SECONDS);
    }

}
