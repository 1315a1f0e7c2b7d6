/*
 * Turns the frame's network config into a MAC address, IPv4 addresses, an address mode and device
 * ids.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.util.List;

final class NetworkInfoView implements NetworkInfo {
    
    private NetworkConfig network;
    private DeviceModule owner;

    NetworkInfoView(DeviceModule deviceModule) {
        this.owner = deviceModule;
        this.network = owner.frame.networkConfig;
    }

    @Override
    public final MacAddress getMacAddress() {
        // The presence flag is passed along, so MacAddresses.macFor decides what an absent MAC
        // gives.
        return MacAddresses.macFor(network.hasMacAddress(), network.macAddress);
    }

    @Override
    public final InetAddress getAddress() {
        // Address, mask and gateway are converted from their stored integers without a presence
        // check.
        return Ipv4Addresses.fromInt(network.ipAddress);
    }

    @Override
    public final IpMode getAddressMode() {
        // There are three cases: no flag gives Unknown, a set flag gives Static, and a clear flag
        // gives DHCP.
        if (!network.hasIsStaticIp()) {
            return IpMode.Unknown;
        } else if (network.isStaticIp) {
            return IpMode.Static;
        } else {
            return IpMode.DHCP;
        }
    }

    @Override
    public final InetAddress getSubnetMask() {
        return Ipv4Addresses.fromInt(network.netmask);
    }

    @Override
    public final InetAddress getGateway() {
        return Ipv4Addresses.fromInt(network.gateway);
    }

    @Override
    public final LongHexId getProximalId() {
        return DeviceIds.idForKey(network.hasProximalId(), network.proximalId);
    }

    /**
     * Always clears the list first. With no first distal id the list stays empty, whatever
     * moreDistalIds holds. Otherwise it gets the first id followed by each further id in order, so
     * one first id plus two more gives three entries.
     */
    @Override
    public final void copyDistalIds(List<LongHexId> list) {
        list.clear();
        if (!network.hasFirstDistalId())
            return;

        list.add(DeviceIds.idForKey(true, network.firstDistalId));
        VarintList routes = network.moreDistalIds;
        for (int i = 0; i < routes.length(); i++) {
            list.add(DeviceIds.idForKey(true, routes.get(i)));
        }
    }
    
}
