/*
 * Mutable holder of network settings read through NetworkInfo: an address and its mode, a gateway,
 * a subnet mask, a MAC address, a proximal id and a list of distal ids. The constructor creates
 * the id list once and then clears, which sets each scalar field to a fixed constant. copyFrom
 * refills every field from another NetworkInfo. The list itself is never handed out: copyDistalIds
 * copies its entries into a caller's list, and copyFrom lets the source fill this object's list
 * through the source's own copyDistalIds.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public final class SimpleNetworkInfo implements NetworkInfo {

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

    /**
     * The target is cleared first, so it ends up holding this object's ids in the same order; a
     * target holding [a, b] copied from a holder with [c] ends as [c]. The same id objects are
     * added, not duplicates of them.
     */
    @Override
    public final void copyDistalIds(final List<LongHexId> distalIds) {
        final int size = this.distalIds.size();
        distalIds.clear();
        for (int i = 0; i < size; i++) {
            distalIds.add(this.distalIds.get(i));
        }
    }

    public final void copyFrom(NetworkInfo source) {
        this.address = source.getAddress();
        this.addressMode = source.getAddressMode();
        this.gateway = source.getGateway();
        this.macAddress = source.getMacAddress();
        this.proximalId = source.getProximalId();
        this.subnetMask = source.getSubnetMask();
        // With a SimpleNetworkInfo source, its copyDistalIds clears this list before adding, so
        // old ids are replaced rather than appended.
        source.copyDistalIds(this.distalIds);
    }

    /**
     * Uses the Ipv4Addresses, IpMode, MacAddresses and DeviceIds constants rather than null, and
     * empties the list in place so the holder keeps the same list object.
     */
    final void clear() {
        this.address = Ipv4Addresses.anyAddress;
        this.addressMode = IpMode.Unknown;
        this.gateway = Ipv4Addresses.anyAddress;
        this.macAddress = MacAddresses.BROADCAST;
        this.proximalId = DeviceIds.ZERO;
        this.subnetMask = Ipv4Addresses.anyAddress;
        this.distalIds.clear();
    }

    public SimpleNetworkInfo() {
        // The list must exist before clear runs, because clear empties it; 10 is only the starting
        // capacity, not a limit.
        this.distalIds = new ArrayList<LongHexId>(10);
        clear();
    }

    private InetAddress address;
    private IpMode addressMode;
    private InetAddress gateway;
    private MacAddress macAddress;
    private LongHexId proximalId;
    private InetAddress subnetMask;
    private List<LongHexId> distalIds;

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SimpleNetworkInfo)) return false;
        final SimpleNetworkInfo other = (SimpleNetworkInfo) o;
        final Object thisAddress = this.address;
        final Object otherAddress = other.address;
        // Reference fields are compared null-safely with their own equals, and two nulls count as
        // equal.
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
        // List equality goes element by element in order, so the same ids in a different order
        // make two holders unequal.
        if (!this.distalIds.equals(other.distalIds)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object addressValue = this.address;
        // Each null field adds 43 instead of a hash, matching the null handling in equals.
        result = result * PRIME + (addressValue == null ? 43 : addressValue.hashCode());
        final Object addressModeValue = this.addressMode;
        result = result * PRIME + (addressModeValue == null ? 43 : addressModeValue.hashCode());
        final Object gatewayValue = this.gateway;
        result = result * PRIME + (gatewayValue == null ? 43 : gatewayValue.hashCode());
        final Object macAddressValue = this.macAddress;
        result = result * PRIME + (macAddressValue == null ? 43 : macAddressValue.hashCode());
        final Object proximalIdValue = this.proximalId;
        result = result * PRIME + (proximalIdValue == null ? 43 : proximalIdValue.hashCode());
        final Object subnetMaskValue = this.subnetMask;
        result = result * PRIME + (subnetMaskValue == null ? 43 : subnetMaskValue.hashCode());
        // The list hash depends on element order, in step with the ordered List.equals above.
        result = result * PRIME + this.distalIds.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "SimpleNetworkInfo(address=" + this.address + ", addressMode=" + this.addressMode + ", gateway=" + this.gateway + ", macAddress=" + this.macAddress + ", proximalId=" + this.proximalId + ", subnetMask=" + this.subnetMask + ", distalIds=" + this.distalIds + ")";
    }
}
