package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Mutable copy of a network configuration. After clear, fields hold placeholder values rather than
 * null.
 */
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
     * Fills the caller's list rather than returning the internal one, so the caller never holds a
     * reference to this object's state. The target list is cleared first, and its previous
     * contents are lost.
     */
    @Override
    public final void copyDistalIds(final List<LongHexId> distalIds) {
        // Size is read before the clear, so passing this object's own list would read zero and
        // leave it empty.
        final int size = this.distalIds.size();
        distalIds.clear();
        for (int i = 0; i < size; i++) {
            distalIds.add(this.distalIds.get(i));
        }
    }

    /**
     * The addresses and IDs are shared by reference, not duplicated. Distal IDs are copied element
     * by element into this object's own list.
     */
    public final void copyFrom(NetworkInfo source) {
        this.address = source.getAddress();
        this.addressMode = source.getAddressMode();
        this.gateway = source.getGateway();
        this.macAddress = source.getMacAddress();
        this.proximalId = source.getProximalId();
        this.subnetMask = source.getSubnetMask();
        source.copyDistalIds(this.distalIds);
    }

    /**
     * Placeholder defaults: any-address, Unknown mode, broadcast MAC and the zero ID. The list is
     * emptied, not replaced.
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
        // The list must exist before clear runs, because clear calls distalIds.clear().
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
        final Object this$address = this.address;
        final Object other$address = other.address;
        if (this$address == null ? other$address != null : !this$address.equals(other$address)) return false;
        final Object this$addressMode = this.addressMode;
        final Object other$addressMode = other.addressMode;
        if (this$addressMode == null ? other$addressMode != null : !this$addressMode.equals(other$addressMode))
            return false;
        final Object this$gateway = this.gateway;
        final Object other$gateway = other.gateway;
        if (this$gateway == null ? other$gateway != null : !this$gateway.equals(other$gateway)) return false;
        final Object this$macAddress = this.macAddress;
        final Object other$macAddress = other.macAddress;
        if (this$macAddress == null ? other$macAddress != null : !this$macAddress.equals(other$macAddress))
            return false;
        final Object this$proximalId = this.proximalId;
        final Object other$proximalId = other.proximalId;
        if (this$proximalId == null ? other$proximalId != null : !this$proximalId.equals(other$proximalId))
            return false;
        final Object this$subnetMask = this.subnetMask;
        final Object other$subnetMask = other.subnetMask;
        if (this$subnetMask == null ? other$subnetMask != null : !this$subnetMask.equals(other$subnetMask))
            return false;
        // distalIds is never null after construction, so no null check is needed here. List order
        // matters for equality.
        if (!this.distalIds.equals(other.distalIds)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $address = this.address;
        result = result * PRIME + ($address == null ? 43 : $address.hashCode());
        final Object $addressMode = this.addressMode;
        result = result * PRIME + ($addressMode == null ? 43 : $addressMode.hashCode());
        final Object $gateway = this.gateway;
        result = result * PRIME + ($gateway == null ? 43 : $gateway.hashCode());
        final Object $macAddress = this.macAddress;
        result = result * PRIME + ($macAddress == null ? 43 : $macAddress.hashCode());
        final Object $proximalId = this.proximalId;
        result = result * PRIME + ($proximalId == null ? 43 : $proximalId.hashCode());
        final Object $subnetMask = this.subnetMask;
        result = result * PRIME + ($subnetMask == null ? 43 : $subnetMask.hashCode());
        // List hashCode depends on element order, consistent with List.equals in equals.
        result = result * PRIME + this.distalIds.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "SimpleNetworkInfo(address=" + this.address + ", addressMode=" + this.addressMode + ", gateway=" + this.gateway + ", macAddress=" + this.macAddress + ", proximalId=" + this.proximalId + ", subnetMask=" + this.subnetMask + ", distalIds=" + this.distalIds + ")";
    }
}
