/*
 * Walks interfaces recursively, keeping those that are up, not loopback and have a broadcast
 * address. Unless Platform.acceptsAnyHardwareAddress holds, each kept interface must also have a
 * 6-byte hardware address. It then emits one BroadcastAddress per broadcast address of each kept
 * interface.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class BroadcastFinder {
    /**
     * Filled by collectInterfaces during a single listBroadcastAddresses call, since each call
     * uses a fresh finder.
     */
    private List<NetworkInterface> interfaces = new ArrayList(1);

    public static List<BroadcastAddress> listBroadcastAddresses() {
        BroadcastFinder finder = new BroadcastFinder();

        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                finder.collectInterfaces(ni);
            }

            List<BroadcastAddress> bcast = new ArrayList();

            for (NetworkInterface ni2 : finder.interfaces) {
                for (InterfaceAddress ia : ni2.getInterfaceAddresses()) {
                    InetAddress addr = ia.getBroadcast();
                    if (addr != null) {
                        bcast.add(new BroadcastAddress(ni2.getName(), addr));
                    }
                }
            }

            // Returns an unmodifiable copy. A SocketException anywhere yields an empty list.
            return List.copyOf(bcast);
        } catch (SocketException e) {
            return Collections.EMPTY_LIST;
        }
    }

    private void collectInterfaces(NetworkInterface ni) throws SocketException {
        if (!ni.isLoopback() && ni.isUp()) {
            // Sub-interfaces are visited before the parent's hardware check, so a sub-interface
            // can be kept even when its parent is rejected.
            for (NetworkInterface subIntf : Collections.list(ni.getSubInterfaces())) {
                this.collectInterfaces(subIntf);
            }

            // skip interfaces without a 6-byte hardware address unless the platform accepts any
            byte[] hardwareAddress;
            if (!Platform.acceptsAnyHardwareAddress() && ((hardwareAddress = ni.getHardwareAddress()) == null || hardwareAddress.length != 6)) {
                return;
            }

            // The interface is added once, however many broadcast addresses it has.
            for (InterfaceAddress address : ni.getInterfaceAddresses()) {
                if (address.getBroadcast() != null) {
                    this.interfaces.add(ni);
                    return;
                }
            }
        }
    }
}
