/*
 * Holds network settings as JavaFX object properties, most of them public so UI code can bind to
 * them, and exposes them through the NetworkInfo getters. The distal ids sit in a plain list with
 * no change notification and are read out through copyDistalIds. equals, hashCode and toString all
 * go through the same getters and the list, so they reflect the values current at the time of the
 * call.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javafx.beans.property.SimpleObjectProperty;

public class NetworkInfoProperty implements NetworkInfo {

    public SimpleObjectProperty<InetAddress> address = new SimpleObjectProperty<>();
    @Override
    public final InetAddress getAddress() { return address.get(); }

    public SimpleObjectProperty<IpMode> addressMode = new SimpleObjectProperty<>();
    @Override
    public final IpMode getAddressMode() { return addressMode.get(); }

    /**
     * Package-private and not observable, so code outside the package reaches these ids only
     * through copyDistalIds. The capacity of 10 only presizes the backing array.
     */
    List<LongHexId> distalIds = new ArrayList<>(10);
    @Override
    public final void copyDistalIds(List<LongHexId> destination) {
        final int size = distalIds.size();
        destination.clear();
        for (int i = 0; i < size; i++) {
            destination.add(distalIds.get(i));
        }
    }

    public SimpleObjectProperty<InetAddress> gateway = new SimpleObjectProperty<>();
    @Override
    public final InetAddress getGateway() { return gateway.get(); }

    public SimpleObjectProperty<MacAddress> macAddress = new SimpleObjectProperty<>();
    @Override
    public final MacAddress getMacAddress() { return macAddress.get(); }

    /**
     * Package-private, unlike most of the other properties, so only code in this package can set
     * it.
     */
    SimpleObjectProperty<LongHexId> proximalId = new SimpleObjectProperty<>();
    @Override
    public final LongHexId getProximalId() { return proximalId.get(); }

    public SimpleObjectProperty<InetAddress> subnetMask = new SimpleObjectProperty<>();
    @Override
    public final InetAddress getSubnetMask() { return subnetMask.get(); }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NetworkInfoProperty)) {
            return false;
        }
        NetworkInfoProperty other = (NetworkInfoProperty) o;
        if (!Objects.equals(getAddress(), other.getAddress())) {
            return false;
        }
        if (!Objects.equals(getAddressMode(), other.getAddressMode())) {
            return false;
        }
        if (!Objects.equals(distalIds, other.distalIds)) {
            return false;
        }
        if (!Objects.equals(getGateway(), other.getGateway())) {
            return false;
        }
        if (!Objects.equals(getMacAddress(), other.getMacAddress())) {
            return false;
        }
        if (!Objects.equals(getProximalId(), other.getProximalId())) {
            return false;
        }
        if (!Objects.equals(getSubnetMask(), other.getSubnetMask())) {
            return false;
        }
        return true;
    }

    /**
     * Substituting 43 for null means a missing value still changes the running hash. For example,
     * a null address makes the first step 1*59 + 43 = 102.
     */
    private static int hashOf(Object value) {
        return value == null ? 43 : value.hashCode();
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + hashOf(getAddress());
        result = result * 59 + hashOf(getAddressMode());
        result = result * 59 + hashOf(distalIds);
        result = result * 59 + hashOf(getGateway());
        result = result * 59 + hashOf(getMacAddress());
        result = result * 59 + hashOf(getProximalId());
        result = result * 59 + hashOf(getSubnetMask());
        return result;
    }

    @Override
    public String toString() {
        return "SimpleNetworkInfoProperty(address=" + getAddress() + ", addressMode=" + getAddressMode() + ", distalIds=" + distalIds + ", gateway="
                + getGateway() + ", macAddress=" + getMacAddress() + ", proximalId=" + getProximalId() + ", subnetMask=" + getSubnetMask() + ")";
    }

}
