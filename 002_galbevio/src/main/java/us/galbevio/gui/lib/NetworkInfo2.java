package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Mutable value holder for network information; clear gives wildcard IPv4 addresses, a broadcast
 * MAC, a null node id and an empty distal list.
 */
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

    /**
     * Replaces the contents of proto with this object's distal ids; the caller's list is cleared
     * first, so an empty source leaves it empty.
     */
    @Override
    public final void copyDistalIds(List<LongHexId> proto) {
        int size = distalIds.size();
        proto.clear();
        for (int i = 0; i < size; i++) {
            proto.add(distalIds.get(i));
        }
    }

    /**
     * The distal ids are pulled into this object's own list rather than sharing proto's list, so
     * later changes to proto's list do not show here.
     */
    public final void copyFrom(NetworkInfo proto) {
        address = proto.getAddress();
        addressMode = proto.getAddressMode();
        gateway = proto.getGateway();
        macAddress = proto.getMacAddress();
        proximalId = proto.getProximalId();
        subnetMask = proto.getSubnetMask();
        // The source clears this list before filling it, so no stale ids survive the copy.
        proto.copyDistalIds(distalIds);
    }

    /**
     * The constructor calls this for initial values; distalIds must be created in its field
     * initializer, which runs before the constructor body.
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
    private List<LongHexId> distalIds = new ArrayList<>(10);

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof NetworkInfo2)) return false;
        final NetworkInfo2 other = (NetworkInfo2) o;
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
        // List equality is element by element in order, so the same ids in a different order are
        // not equal.
        final Object this$distalIds = this.distalIds;
        final Object other$distalIds = other.distalIds;
        if (this$distalIds == null ? other$distalIds != null : !this$distalIds.equals(other$distalIds))
            return false;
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
        final Object $distalIds = this.distalIds;
        result = result * PRIME + ($distalIds == null ? 43 : $distalIds.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "SimpleNetworkInfo(address=" + this.address + ", addressMode=" + this.addressMode + ", gateway=" + this.gateway + ", macAddress=" + this.macAddress + ", proximalId=" + this.proximalId + ", subnetMask=" + this.subnetMask + ", distalIds=" + this.distalIds + ")";
    }
}
