/*
 * Runs a command-line gateway: it reads an optional server port and a list of target addresses,
 * prints where broadcasts go and where the server can be reached, then builds a
 * us.galbevio.gui.lib.UdpGateway and blocks until the JVM shuts down. A leading integer argument
 * becomes the port, and the remaining arguments are parsed as addresses with 16665 as their
 * default port. With no address arguments, every address from BroadcastAddresses is targeted on
 * 16665. awaitShutdown and its running flag are also used by UdpGatewayClient.
 */
package us.galbevio.gui.tools;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import us.galbevio.gui.lib.AddressParser;
import us.galbevio.gui.lib.BroadcastAddresses;
import us.galbevio.gui.lib.SleepUtil;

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
                        "Usage: (server-port) [ip1(:port)] [ip2(:port)] [ip3(:port)] etc.\n" +
                        "----------------------------------------------------------------");

        // Parse Arguments
        int port = 16660;
        int addressStartIdx = 0;
        if (args.length > addressStartIdx) {
            try {
                port = Integer.parseInt(args[addressStartIdx]);
                addressStartIdx++;
            } catch (NumberFormatException ignored) { }

        }

        // This is only a warning; the gateway still starts on 16665.
        if (port == 16665) {
            System.out.println("Warning: server port should not be the default udp port (16665) to avoid infinite loops");
        }
        System.out.println("\nRunning gateway server on port:\n  " + port);

        List<InetSocketAddress> targetAddresses;
        if (args.length > addressStartIdx) {
            targetAddresses = AddressParser.parse(args, addressStartIdx, args.length, 16665);
        } else {
            targetAddresses = BroadcastAddresses.getBroadcastAddresses().stream()
                    .map(address -> new InetSocketAddress(address, 16665))
                    .collect(Collectors.toList());
        }

        // Debug print
        System.out.println("\nForwarding broadcasts to: ");
        for (InetSocketAddress target : targetAddresses) {
            // substring(1) drops the leading '/' that InetSocketAddress.toString prints when no
            // host name is known.
            System.out.println("  " + target.toString().substring(1));
        }

        System.out.println("\nServer is locally reachable at: ");
        for (InetAddress address : BroadcastAddresses.getUpAddresses()) {
            if (address instanceof Inet4Address) {
                System.out.println("  " + new InetSocketAddress(address, port).toString().substring(1));
            }
        }

        System.out.println("\n----------------------------------------------------------------\n");

        // Set up proxy server
        new us.galbevio.gui.lib.UdpGateway(port, targetAddresses, 0x3FFE);
        awaitShutdown();
        System.out.println("Closing");
    }

    /**
     * Adds a hook that clears running, then polls the flag once a second, so a shutdown is noticed
     * within about a second of the hook running; each call adds another hook.
     */
    static void awaitShutdown() {
        Runtime.getRuntime().addShutdownHook(new Thread(() -> running = false));
        while (running) {
            SleepUtil.sleepQuietly(1L, TimeUnit.SECONDS);
        }
    }

    private static volatile boolean running = true;

}
