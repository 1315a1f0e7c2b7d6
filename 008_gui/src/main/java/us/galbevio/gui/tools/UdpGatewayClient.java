/*
 * Starts a gateway on local port 16665 that forwards to the gateway servers given as arguments,
 * where an address without a port gets 16660, then waits for JVM shutdown through
 * UdpGateway.awaitShutdown.
 */
package us.galbevio.gui.tools;

import java.net.InetSocketAddress;
import java.util.List;

import us.galbevio.gui.lib.AddressParser;

public class UdpGatewayClient {

    public static void main(String[] args) {
        System.out.println(
                "This program connects to devices at the specified ips and ports, and\n" +
                        "makes them visible on the local network. This is meant to connect to\n" +
                        "one or more gateway servers. If unspecified, the default port is the\n" +
                        "default gateway port (16660), not the normal device port (16665)\n" +
                        "\n" +
                        "Usage: [ip1:port] [ip2:port] [ip3:port] etc.");
        // At least one target is required; returning here creates no gateway and registers no
        // shutdown hook.
        if (args.length == 0) {
            System.out.println("\nYou must specify at least one target address");
            return;
        }

        // Debug print
        System.out.println("\nForwarding broadcasts to: ");

        // Parse args
        List<InetSocketAddress> targetAddresses = AddressParser.parse(args, 0, args.length, 16660);

        for (InetSocketAddress target : targetAddresses) {
            System.out.println("  " + target.toString().substring(1));
        }

        // Set up proxy server
        new us.galbevio.gui.lib.UdpGateway(16665, targetAddresses, 0x3FFD);
        // Shares the running flag and shutdown hook logic of the server tool.
        UdpGateway.awaitShutdown();
        System.out.println("Closing");

    }

}
