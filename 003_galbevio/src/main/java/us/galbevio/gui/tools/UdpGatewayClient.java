/*
 * Client side of the gateway: it parses every argument as a server address with default port
 * 16660, prints the list, starts an aew with 16665, that list and 16381, and then blocks in
 * UdpGateway.waitForShutdown.
 */
package us.galbevio.gui.tools;

import java.net.InetSocketAddress;
import java.util.List;

import us.galbevio.gui.lib.aew;
import us.galbevio.gui.lib.AddressParser;

public class UdpGatewayClient {

    public static void main(String[] args) {
        System.out.println("This program connects to devices at the specified ips and ports, and\n" +
                "makes them visible on the local network. This is meant to connect to\n" +
                "one or more gateway servers. If unspecified, the default port is the\n" +
                "default gateway port (16660), not the normal device port (16665)\n\n" +
                "Usage: [ip1:port] [ip2:port] [ip3:port] etc.");

        // With no arguments it prints a message and returns without starting anything.
        if (args.length == 0) {
            System.out.println("\nYou must specify at least one target address");
            return;
        }

        // Get forward ips
        System.out.println("\nForwarding broadcasts to: ");
        // Parsing covers the whole array from index 0, because unlike UdpGateway there is no
        // leading port argument.
        List<InetSocketAddress> serverAddresses = AddressParser.a(args, 0, args.length, 16660);
        serverAddresses.forEach(s -> System.out.println("  " + s.toString().substring(1)));

        // Connect to servers
        new aew(16665, serverAddresses, 16381);

        // Leave the application running
        UdpGateway.waitForShutdown();
        System.out.println("Closing");

    }

}
