package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

public final class Addresses {

    private static final Pattern IPV4 = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    /** True for a dotted-quad IPv4 literal such as 127.0.0.1. */
    public static boolean isIpv4Address(String str) {
        return str != null && IPV4.matcher(str).matches();
    }

    /** Parses a dotted-quad literal without a name lookup. */
    public static InetAddress parseIpv4Address(String str) {
        Preconditions2.checkArgument(isIpv4Address(str), "not an IPv4 address: " + str);
        String[] parts = str.split("\\.");
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++)
            bytes[i] = (byte) Integer.parseInt(parts[i]);
        try {
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private Addresses() {
    }

}
