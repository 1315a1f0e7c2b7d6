package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses an address given by the user: a dotted IPv4 literal or a host name.
 */
public final class AddressParser {

    private AddressParser() {
    }

    /**
     * @throws IllegalArgumentException if the text is empty or names no host
     */
    public static InetAddress parse(String address) {
        Utils.checkArgument(address != null && !address.trim().isEmpty(), "Address must not be empty");
        try {
            return InetAddress.getByName(address.trim());
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException("Not an address: " + address, e);
        }
    }

    /**
     * The int holds the four bytes in network order: 0xC0A80001 is 192.168.0.1.
     */
    public static InetAddress fromInt(int ipv4) {
        byte[] bytes = {(byte) (ipv4 >>> 24), (byte) (ipv4 >>> 16), (byte) (ipv4 >>> 8), (byte) ipv4};
        try {
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e); // four bytes are always valid
        }
    }

    public static int toInt(InetAddress address) {
        byte[] b = address.getAddress();
        Utils.checkArgument(b.length == 4, "Only IPv4 addresses can be coerced to an integer.");
        return (b[0] & 0xff) << 24 | (b[1] & 0xff) << 16 | (b[2] & 0xff) << 8 | b[3] & 0xff;
    }

    /**
     * Parses args[from..to) given as "ip" or "ip:port"; an address without port gets defaultPort.
     */
    public static List<InetSocketAddress> parse(String[] args, int from, int to, int defaultPort) {
        List<InetSocketAddress> addresses = new ArrayList<>();
        for (int i = from; i < to; i++) {
            String[] parts = args[i].split(":");
            int port = parts.length > 1 ? Integer.parseInt(parts[1]) : defaultPort;
            addresses.add(new InetSocketAddress(parse(parts[0]), port));
        }
        return addresses;
    }

}
