/*
 * Holds a module's network configuration as JavaFX object properties and exposes their current
 * values through the NetworkInfoView getters. The distal ids are a plain list rather than a
 * property and leave the object only by being copied into a caller's list. Equality, hashing and
 * the text form all read the current property values, so two instances are equal only while every
 * value matches, and the hash changes whenever a value is set, including while the object sits in
 * a hash-based collection.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.SimpleObjectProperty;

/**
 * NetworkInfo fx property
 */
public class NetworkInfo implements NetworkInfoView {

    @Override
    public final InetAddress getAddress() {
        // Returns the current value, which is null until the property is set; the other getters
        // follow the same rule.
        return (InetAddress) this.address.get();
    }

    @Override
    public final AddressMode getAddressMode() {
        return (AddressMode) this.addressMode.get();
    }

    @Override
    public final void fillDistalIds(List<ModuleId> list) {
        // Copies rather than exposing the internal list; the caller's list is cleared first, so
        // its previous contents are lost even when there are no distal ids.
        int size = this.distalIds.size();
        list.clear();
        for (int i = 0; i < size; i++) {
            list.add(this.distalIds.get(i));
        }
    }

    @Override
    public final InetAddress getGateway() {
        return (InetAddress) this.gateway.get();
    }

    @Override
    public final MacAddress getMacAddress() {
        return (MacAddress) this.macAddress.get();
    }

    @Override
    public final ModuleId getProximalId() {
        return (ModuleId) this.proximalId.get();
    }

    @Override
    public final InetAddress getSubnetMask() {
        return (InetAddress) this.subnetMask.get();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof NetworkInfo))
            return false;
        NetworkInfo other = (NetworkInfo) o;

        // Each field is compared null-safely: two nulls match, while a null and a value do not.
        InetAddress this$address = getAddress(), other$address = other.getAddress();
        if ((this$address == null) ? (other$address != null) : !this$address.equals(other$address))
            return false;
        AddressMode this$addressMode = getAddressMode(), other$addressMode = other.getAddressMode();
        if ((this$addressMode == null) ? (other$addressMode != null) : !this$addressMode.equals(other$addressMode))
            return false;
        // Lists compare element by element in order, so the same ids in a different order make the
        // objects unequal.
        List this$distalIds = this.distalIds, other$distalIds = other.distalIds;
        if ((this$distalIds == null) ? (other$distalIds != null) : !this$distalIds.equals(other$distalIds))
            return false;
        InetAddress this$gateway = getGateway(), other$gateway = other.getGateway();
        if ((this$gateway == null) ? (other$gateway != null) : !this$gateway.equals(other$gateway))
            return false;
        MacAddress this$macAddress = getMacAddress(), other$macAddress = other.getMacAddress();
        if ((this$macAddress == null) ? (other$macAddress != null) : !this$macAddress.equals(other$macAddress))
            return false;
        ModuleId this$proximalId = getProximalId(), other$proximalId = other.getProximalId();
        if ((this$proximalId == null) ? (other$proximalId != null) : !this$proximalId.equals(other$proximalId))
            return false;
        InetAddress this$subnetMask = getSubnetMask(), other$subnetMask = other.getSubnetMask();
        return !((this$subnetMask == null) ? (other$subnetMask != null) : !this$subnetMask.equals(other$subnetMask));
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, each mixed in as result * 59 + hash with 43 used when
        // the value is null; a null address gives 1 * 59 + 43 = 102 after the first step.
        int PRIME = 59;
        int result = 1;
        InetAddress $address = getAddress();
        result = result * PRIME + (($address == null) ? 43 : $address.hashCode());
        AddressMode $addressMode = getAddressMode();
        result = result * PRIME + (($addressMode == null) ? 43 : $addressMode.hashCode());
        List $distalIds = this.distalIds;
        result = result * PRIME + (($distalIds == null) ? 43 : $distalIds.hashCode());
        InetAddress $gateway = getGateway();
        result = result * PRIME + (($gateway == null) ? 43 : $gateway.hashCode());
        MacAddress $macAddress = getMacAddress();
        result = result * PRIME + (($macAddress == null) ? 43 : $macAddress.hashCode());
        ModuleId $proximalId = getProximalId();
        result = result * PRIME + (($proximalId == null) ? 43 : $proximalId.hashCode());
        InetAddress $subnetMask = getSubnetMask();
        return result * PRIME + (($subnetMask == null) ? 43 : $subnetMask.hashCode());
    }

    @Override
    public String toString() {
        return "SimpleNetworkInfoProperty(address=" + getAddress() + ", addressMode=" + getAddressMode() + ", distalIds=" + this.distalIds + ", gateway=" +
                getGateway() + ", macAddress=" + getMacAddress() + ", proximalId=" + getProximalId() + ", subnetMask=" + getSubnetMask() +
                ")";
    }

    public SimpleObjectProperty<InetAddress> address = new SimpleObjectProperty();
    public SimpleObjectProperty<AddressMode> addressMode = new SimpleObjectProperty();
    /**
     * The initial capacity of 10 is only a sizing hint; the list still grows past it.
     */
    List<ModuleId> distalIds = new ArrayList(10);
    public SimpleObjectProperty<InetAddress> gateway = new SimpleObjectProperty();
    public SimpleObjectProperty<MacAddress> macAddress = new SimpleObjectProperty();
    SimpleObjectProperty<ModuleId> proximalId = new SimpleObjectProperty();
    public SimpleObjectProperty<InetAddress> subnetMask = new SimpleObjectProperty();
}
