package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.util.List;

/**
 * Network view over the frame's network message; addresses are rebuilt on every call.
 */
final class NetworkInfoView implements NetworkConfig2 {
    
    private NetworkConfig network;
    private DeviceModule owner;

    NetworkInfoView(DeviceModule deviceModule) {
        this.owner = deviceModule;
        this.network = owner.frame.network;
    }

    @Override
    public final HardwareParameters getNetworkA() {
        return MacAddresses.macFor(network.hasMacAddress(), network.macAddress);
    }

    /**
     * The address is converted whether or not it was set, unlike the MAC and proximal id, which
     * pass their has-flags.
     */
    @Override
    public final InetAddress getAddress() {
        return Ipv4Addresses.fromInt(network.ipAddress);
    }

    /**
     * Three states: absent flag is Unknown, true is Static, false is DHCP.
     */
    @Override
    public final AddressMode getAddressMode() {
        if (!network.hasIsStaticIp()) {
            return AddressMode.Unknown;
        } else if (network.isStaticIp) {
            return AddressMode.Static;
        } else {
            return AddressMode.DHCP;
        }
    }

    @Override
    public final InetAddress getAddressB() {
        return Ipv4Addresses.fromInt(network.netmask);
    }

    @Override
    public final InetAddress getAddressC() {
        return Ipv4Addresses.fromInt(network.gateway);
    }

    @Override
    public final DeviceId getNetworkC() {
        return DeviceIds.idForKey(network.hasProximalId(), network.proximalId);
    }

    /**
     * Clears the list first, so on a missing first distal id the caller gets an empty list;
     * otherwise the first id comes before the moreDistalIds in their stored order.
     */
    @Override
    public final void fillRoutes(List<DeviceId> list) {
        list.clear();
        if (!network.hasFirstDistalId())
            return;

        list.add(DeviceIds.idForKey(true, network.firstDistalId));
        LongList routes = network.moreDistalIds;
        for (int i = 0; i < routes.length(); i++) {
            list.add(DeviceIds.idForKey(true, routes.get(i)));
        }
    }
    
}
