package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Finds the broadcast addresses of active network interfaces
 */
final class NetworkInterfaceScanner {

    /**
     * Retrieves all broadcast address associated with the current machine's
     * network interfaces
     *
     * @return list of all non-loopback broadcast addresses
     */
    public static List<BroadcastAddress> scan() {

        // Collect the network interface objects
        NetworkInterfaceScanner helper = new NetworkInterfaceScanner();
        // Any SocketException while walking interfaces yields an empty list, not a partial one.
        try {
            Enumeration<NetworkInterface> nics = NetworkInterface.getNetworkInterfaces();
            for (NetworkInterface top : Collections.list(nics)) {
                helper.collectInterfaces(top);
            }
        } catch (SocketException unableToFindInterfaces) {
            return Collections.emptyList();
        }

        // Find the addresses and return results
        List<BroadcastAddress> addresses = new ArrayList<BroadcastAddress>();
        for (NetworkInterface ni : helper.interfaces) {
            for (InterfaceAddress ip : ni.getInterfaceAddresses()) {
                // Null for IPv6 addresses, which have no broadcast.
                InetAddress b = ip.getBroadcast(); // returns null in case of ipv6
                if (b != null) {
                    addresses.add(new BroadcastAddress(ni.getName(), b));
                }
            }
        }

        // Return immutable list instead of the wrapped modifiable lists
        return List.copyOf(addresses);
    }

    // Will contain valid network interface connections
    private List<NetworkInterface> interfaces = new ArrayList<NetworkInterface>(1);

    // Helper method to check for ethernet connections
    private void collectInterfaces(NetworkInterface ni) throws SocketException {

        // Skip loopback and inactive interfaces
        if (ni.isLoopback() || !ni.isUp())
            return;

        // Process children
        for (NetworkInterface sub : Collections.list(ni.getSubInterfaces())) {
            collectInterfaces(sub);
        }

        // Skip non ethernet connections
        byte[] mac = ni.getHardwareAddress();
        // Six-byte hardware addresses only, which excludes interfaces without a MAC-48 address.
        if (mac == null || mac.length != 6)
            return;

        // Skip if no broadcast address found
        for (InterfaceAddress hi : ni.getInterfaceAddresses()) {
            // One broadcast-capable address is enough to keep the interface.
            if (hi.getBroadcast() != null) {
                interfaces.add(ni);
                break;
            }
        }
    }

}
