/*
 * Starts a gateway that takes a server port and a list of forward addresses, prints both along
 * with this machine's IPv4 addresses on that port, starts an aew with them and 16382, and then
 * blocks until the JVM shuts down. The first argument is read as the port only if it parses as an
 * integer; otherwise every argument is read as an address. With no addresses given, the list comes
 * from BroadcastAddresses.a() on port 16665. waitForShutdown is package-private and
 * UdpGatewayClient reuses it.
 */
package us.galbevio.gui.tools;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import us.galbevio.gui.lib.aew;
import us.galbevio.gui.lib.atp;
import us.galbevio.gui.lib.AddressParser;
import us.galbevio.gui.lib.aup;
import us.galbevio.gui.lib.BroadcastAddresses;

/**
 * Shuttles packets between port 16665 and multiple forward addresses
 *
 */
public class UdpGateway {

    public static void main(String[] args)  {

        System.out.println("This program connects to devices on the local network and makes them\n" +
                "accessible to remote clients. On the network it looks like a standard\n" +
                "'module with multiple sub-addresses, similar to a simulator.\n\n" +
                "To avoid interfering with the existing local network, it has to be run\n" +
                "on a non-standard port, and clients have to connect using the full port\n" +
                "and IP address of the server.\n\n" +
                "Usage: (server-port) [ip1(:port)] [ip2(:port)] [ip3(:port)] etc.\n" +
                "----------------------------------------------------------------");

        // Get server port
        int serverPort = 16660;
        int argIndex = 0;
        if (args.length > 0) {
            try {
                serverPort = Integer.parseInt(args[0]);
                argIndex++;
            } catch (NumberFormatException ignored) {
            }
        }
        // This is only a warning; startup goes on with that port.
        if (serverPort == 16665) {
            System.out.println("Warning: server port should not be the default udp port (16665) to avoid infinite loops");
        }
        System.out.println("\nRunning gateway server on port:\n  " + serverPort);

        // Get forward ips
        List<InetSocketAddress> forwardAddresses;
        int defaultPort = 16665;
        if (args.length > argIndex) {
            forwardAddresses = AddressParser.a(args, argIndex, args.length, defaultPort);
        } else {
            // With no addresses given, every address returned by BroadcastAddresses.a() is used on port 16665.
            forwardAddresses = BroadcastAddresses.a().stream()
                    .map(ip -> new InetSocketAddress(ip, defaultPort)).collect(Collectors.toList());
        }
        System.out.println("\nForwarding broadcasts to: ");
        // substring(1) drops the leading '/' that InetSocketAddress.toString puts before the
        // literal IP when no host name is held.
        forwardAddresses.forEach(s -> System.out.println("  " + s.toString().substring(1)));

        // Print server addresses
        System.out.println("\nServer is locally reachable at: ");
        for (InetAddress address : aup.a()) {
            // Addresses that are not IPv4 are skipped.
            if (address instanceof Inet4Address)
                System.out.println("  " + new InetSocketAddress(address, serverPort).toString().substring(1));
        }
        System.out.println("\n----------------------------------------------------------------\n");

        // Start the gateway
        new aew(serverPort, forwardAddresses, 16382);

        // Leave the application running
        waitForShutdown();
        System.out.println("Closing");

    }

    /**
     * waits till process ends with ctrl+c
     */
    static void waitForShutdown() {
        // The hook runs on its own thread at JVM shutdown (Ctrl+C), and clearing the flag ends the
        // loop below.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            running = false;
        }));

        while (running) {
            // Between checks of the flag, the loop waits through atp.b for one second.
            atp.b(1L, TimeUnit.SECONDS);
        }
    }

    /**
     * The flag is volatile because the shutdown-hook thread writes it and the waiting thread reads
     * it.
     */
    private static volatile boolean running = true;
}
