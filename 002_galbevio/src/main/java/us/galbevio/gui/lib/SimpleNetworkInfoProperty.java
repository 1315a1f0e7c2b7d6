/*
 * Holds network settings for one node in JavaFX object properties that the GUI can bind to, and
 * serves them through the NetworkInfo getters. The distal ids are kept in a plain list instead of
 * a property, and callers outside the package read them only through copyDistalIds, which fills a
 * list the caller supplies. equals, hashCode and toString cover all seven fields, and each
 * property value may be null.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.SimpleObjectProperty;

public class SimpleNetworkInfoProperty implements NetworkInfo {

    /**
     * This and the other object properties below start as null, so each getter returns null until
     * a value has been set.
     */
    public SimpleObjectProperty<InetAddress> address = new SimpleObjectProperty<>();
    public SimpleObjectProperty<IpMode> addressMode = new SimpleObjectProperty<>();
    /**
     * A plain list sends no change notifications, so bindings cannot observe it. It is
     * package-private and starts empty.
     */
    List<LongHexId> distalIds = new ArrayList<>(10);
    public SimpleObjectProperty<InetAddress> gateway = new SimpleObjectProperty<>();
    public SimpleObjectProperty<MacAddress> macAddress = new SimpleObjectProperty<>();
    public SimpleObjectProperty<LongHexId> proximalId = new SimpleObjectProperty<>();
    public SimpleObjectProperty<InetAddress> subnetMask = new SimpleObjectProperty<>();





    @Override
    public final InetAddress getAddress() {
        return this.address.get();
    }

    @Override
    public final IpMode getAddressMode() {
        return this.addressMode.get();
    }

    /**
     * Clears out, then appends each held id in order, so out ends up with exactly the held
     * elements. A caller can keep reusing one list across calls.
     */
    @Override
    public final void copyDistalIds(final List<LongHexId> out) {
        // The size is read before out is cleared. out must therefore be a different list from
        // distalIds: passing the held list itself would empty it and then fail on the first
        // get(0).
        final int size = distalIds.size();
        out.clear();
        for (int i = 0; i < size; i++) {
            out.add(distalIds.get(i));
        }
    }

    @Override
    public final InetAddress getGateway() {
        return this.gateway.get();
    }

    @Override
    public final MacAddress getMacAddress() {
        return this.macAddress.get();
    }

    @Override
    public final LongHexId getProximalId() {
        return this.proximalId.get();
    }

    @Override
    public final InetAddress getSubnetMask() {
        return this.subnetMask.get();
    }

    /**
     * Unlike the final classes in this package, this equals is not final. The id lists are
     * compared with List.equals, which needs the same elements in the same order.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SimpleNetworkInfoProperty)) return false;
        final SimpleNetworkInfoProperty other = (SimpleNetworkInfoProperty) o;
        final InetAddress thisAddress = this.getAddress();
        final InetAddress otherAddress = other.getAddress();
        if (thisAddress == null ? otherAddress != null : !thisAddress.equals(otherAddress)) return false;
        final IpMode thisAddressMode = this.getAddressMode();
        final IpMode otherAddressMode = other.getAddressMode();
        if (thisAddressMode == null ? otherAddressMode != null : !thisAddressMode.equals(otherAddressMode)) return false;
        final List thisDistalIds = this.distalIds;
        final List otherDistalIds = other.distalIds;
        // distalIds is set once at construction and never reassigned here, so the null branches do
        // not arise from this class alone.
        if (thisDistalIds == null ? otherDistalIds != null : !thisDistalIds.equals(otherDistalIds)) return false;
        final InetAddress thisGateway = this.getGateway();
        final InetAddress otherGateway = other.getGateway();
        if (thisGateway == null ? otherGateway != null : !thisGateway.equals(otherGateway)) return false;
        final MacAddress thisMacAddress = this.getMacAddress();
        final MacAddress otherMacAddress = other.getMacAddress();
        if (thisMacAddress == null ? otherMacAddress != null : !thisMacAddress.equals(otherMacAddress)) return false;
        final LongHexId thisProximalId = this.getProximalId();
        final LongHexId otherProximalId = other.getProximalId();
        if (thisProximalId == null ? otherProximalId != null : !thisProximalId.equals(otherProximalId)) return false;
        final InetAddress thisSubnetMask = this.getSubnetMask();
        final InetAddress otherSubnetMask = other.getSubnetMask();
        if (thisSubnetMask == null ? otherSubnetMask != null : !thisSubnetMask.equals(otherSubnetMask))
            return false;
        return true;
    }

    /**
     * Uses the same seed, multiplier and null term (43) as the other classes here. The list adds
     * its own List.hashCode, which is 1 for an empty list.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final InetAddress address = this.getAddress();
        result = result * PRIME + (address == null ? 43 : address.hashCode());
        final IpMode addressMode = this.getAddressMode();
        result = result * PRIME + (addressMode == null ? 43 : addressMode.hashCode());
        final List distalIds = this.distalIds;
        result = result * PRIME + (distalIds == null ? 43 : distalIds.hashCode());
        final InetAddress gateway = this.getGateway();
        result = result * PRIME + (gateway == null ? 43 : gateway.hashCode());
        final MacAddress macAddress = this.getMacAddress();
        result = result * PRIME + (macAddress == null ? 43 : macAddress.hashCode());
        final LongHexId proximalId = this.getProximalId();
        result = result * PRIME + (proximalId == null ? 43 : proximalId.hashCode());
        final InetAddress subnetMask = this.getSubnetMask();
        result = result * PRIME + (subnetMask == null ? 43 : subnetMask.hashCode());
        return result;
    }

    /**
     * Overrides Object.toString even without the annotation. The id list is printed through its
     * own toString, which gives "[]" when it is empty.
     */
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("SimpleNetworkInfoProperty(address=");
        result.append(this.getAddress());
        result.append(", addressMode=");
        result.append(this.getAddressMode());
        result.append(", distalIds=");
        result.append(this.distalIds);
        result.append(", gateway=");
        result.append(this.getGateway());
        result.append(", macAddress=");
        result.append(this.getMacAddress());
        result.append(", proximalId=");
        result.append(this.getProximalId());
        result.append(", subnetMask=");
        result.append(this.getSubnetMask());
        result.append(")");
        return result.toString();
    }
}
