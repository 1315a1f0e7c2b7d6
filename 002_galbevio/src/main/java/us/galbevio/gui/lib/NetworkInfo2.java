/*
 * Mutable holder for a NetworkInfo snapshot: address, address mode, gateway, MAC address, subnet
 * mask, a proximal id and a list of distal ids. A new instance starts cleared to
 * Ipv4Addresses.anyAddress, IpMode.Unknown, MacAddresses.BROADCAST and DeviceIds.ZERO, with no
 * distal ids. copyFrom copies the scalar references and has proto fill this instance's own list.
 * copyDistalIds fills a caller's list from this one, so each instance keeps its own list object.
 * equals and hashCode cover every field, including the list contents in order.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public final class NetworkInfo2 implements NetworkInfo {

    @Override
    public final InetAddress getAddress() {
        return address;
    }

    @Override
    public final IpMode getAddressMode() {
        return addressMode;
    }

    @Override
    public final InetAddress getGateway() {
        return gateway;
    }

    @Override
    public final MacAddress getMacAddress() {
        return macAddress;
    }

    @Override
    public final LongHexId getProximalId() {
        return proximalId;
    }

    @Override
    public final InetAddress getSubnetMask() {
        return subnetMask;
    }

    @Override
    public final void copyDistalIds(List<LongHexId> proto) {
        // proto must be a list other than distalIds. size is read first and proto is then cleared,
        // so passing the same list would empty it before the copy.
        int size = distalIds.size();
        // Any earlier contents of proto are discarded. For example, copying [a, b] into a list
        // holding [x] leaves [a, b].
        proto.clear();
        for (int i = 0; i < size; i++) {
            proto.add(distalIds.get(i));
        }
    }

    public final void copyFrom(NetworkInfo proto) {
        address = proto.getAddress();
        addressMode = proto.getAddressMode();
        gateway = proto.getGateway();
        macAddress = proto.getMacAddress();
        proximalId = proto.getProximalId();
        subnetMask = proto.getSubnetMask();
        // Replaces this instance's distal ids with proto's. When proto is a NetworkInfo2, this
        // runs the loop above on proto's list.
        proto.copyDistalIds(distalIds);
    }

    /**
     * Package-private reset. The list is emptied in place, so its object stays the same.
     */
    void clear() {
        address = Ipv4Addresses.anyAddress;
        addressMode = IpMode.Unknown;
        gateway = Ipv4Addresses.anyAddress;
        macAddress = MacAddresses.BROADCAST;
        proximalId = DeviceIds.ZERO;
        subnetMask = Ipv4Addresses.anyAddress;
        distalIds.clear();
    }

    public NetworkInfo2() {
        clear();
    }

    private InetAddress address;
    private IpMode addressMode;
    private InetAddress gateway;
    private MacAddress macAddress;
    private LongHexId proximalId;
    private InetAddress subnetMask;
    /**
     * The initial capacity is 10, and the list grows past that as ids are added.
     */
    private List<LongHexId> distalIds = new ArrayList<>(10);

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof NetworkInfo2)) return false;
        final NetworkInfo2 other = (NetworkInfo2) o;
        final Object thisAddress = this.address;
        final Object otherAddress = other.address;
        if (thisAddress == null ? otherAddress != null : !thisAddress.equals(otherAddress)) return false;
        final Object thisAddressMode = this.addressMode;
        final Object otherAddressMode = other.addressMode;
        if (thisAddressMode == null ? otherAddressMode != null : !thisAddressMode.equals(otherAddressMode))
            return false;
        final Object thisGateway = this.gateway;
        final Object otherGateway = other.gateway;
        if (thisGateway == null ? otherGateway != null : !thisGateway.equals(otherGateway)) return false;
        final Object thisMacAddress = this.macAddress;
        final Object otherMacAddress = other.macAddress;
        if (thisMacAddress == null ? otherMacAddress != null : !thisMacAddress.equals(otherMacAddress))
            return false;
        final Object thisProximalId = this.proximalId;
        final Object otherProximalId = other.proximalId;
        if (thisProximalId == null ? otherProximalId != null : !thisProximalId.equals(otherProximalId))
            return false;
        final Object thisSubnetMask = this.subnetMask;
        final Object otherSubnetMask = other.subnetMask;
        if (thisSubnetMask == null ? otherSubnetMask != null : !thisSubnetMask.equals(otherSubnetMask))
            return false;
        final Object thisDistalIds = this.distalIds;
        final Object otherDistalIds = other.distalIds;
        // List equality compares elements in order, so the same ids in a different order make two
        // instances unequal.
        if (thisDistalIds == null ? otherDistalIds != null : !thisDistalIds.equals(otherDistalIds))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object address = this.address;
        result = result * PRIME + (address == null ? 43 : address.hashCode());
        final Object addressMode = this.addressMode;
        result = result * PRIME + (addressMode == null ? 43 : addressMode.hashCode());
        final Object gateway = this.gateway;
        result = result * PRIME + (gateway == null ? 43 : gateway.hashCode());
        final Object macAddress = this.macAddress;
        result = result * PRIME + (macAddress == null ? 43 : macAddress.hashCode());
        final Object proximalId = this.proximalId;
        result = result * PRIME + (proximalId == null ? 43 : proximalId.hashCode());
        final Object subnetMask = this.subnetMask;
        result = result * PRIME + (subnetMask == null ? 43 : subnetMask.hashCode());
        final Object distalIds = this.distalIds;
        // The list hash also depends on element order, which keeps it consistent with equals.
        result = result * PRIME + (distalIds == null ? 43 : distalIds.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // Prints the fields in declaration order, with the literal prefix SimpleNetworkInfo.
        return "SimpleNetworkInfo(address=" + this.address + ", addressMode=" + this.addressMode + ", gateway=" + this.gateway + ", macAddress=" + this.macAddress + ", proximalId=" + this.proximalId + ", subnetMask=" + this.subnetMask + ", distalIds=" + this.distalIds + ")";
    }
}
