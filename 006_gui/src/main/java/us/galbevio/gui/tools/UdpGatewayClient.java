/*
 * Makes remote gateway servers reachable from the local network by creating a UdpForwarder on port
 * 16665 toward the addresses given as arguments, whose port defaults to 16660. At least one
 * address is required; otherwise it prints a message and returns. After setup it waits for JVM
 * shutdown through UdpGateway.blockUntilShutdown.
 */
package us.galbevio.gui.tools;

import java.net.InetSocketAddress;
import java.util.List;

import us.galbevio.gui.lib.SocketAddressParser;
import us.galbevio.gui.lib.UdpForwarder;

public class UdpGatewayClient {

    public static void main(String[] args) {
        System.out.println(
                "This program connects to devices at the specified ips and ports, and\n" +
                        "makes them visible on the local network. This is meant to connect to\n" +
                        "one or more gateway servers. If unspecified, the default port is the\n" +
                        "default gateway port (16660), not the normal device port (16665)\n" +
                        "\n" +
                        "Usage: [ip1:port] [ip2:port] [ip3:port] etc."
        );

        if (args.length == 0) {
            System.out.println("\nYou must specify at least one target address");
            return;
        }

        System.out.println("\nForwarding broadcasts to: ");
        List<InetSocketAddress> targetAddresses = SocketAddressParser.parseAll(args, 0, args.length, 16660);
        for (InetSocketAddress tartget : targetAddresses)
            System.out.println("  " + tartget.toString().substring(1));

        // Uses the normal device port 16665 locally, where UdpGateway uses its own server port.
        new UdpForwarder(
                16665,
                targetAddresses,
                16381
        );

        UdpGateway.blockUntilShutdown();
        System.out.println("Closing");
    }

}
