/*
 * Stores a module's network settings as bindable properties and serves them through the
 * NetworkInfo getters. equals and hashCode are written by hand over the same getter values plus
 * the distal id list, so two instances that are equal also hash alike.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javafx.beans.property.SimpleObjectProperty;

public final class NetworkInfoProperty implements NetworkInfo {

    public SimpleObjectProperty<InetAddress> address = new SimpleObjectProperty<>();
    /**
     * The 10 is only an initial capacity; the list starts empty and grows past 10 entries.
     */
    List<LongId> distalIds = new ArrayList<>(10);
    public SimpleObjectProperty<InetAddress> gateway = new SimpleObjectProperty<>();
    public SimpleObjectProperty<MacAddress> macAddress = new SimpleObjectProperty<>();
    public SimpleObjectProperty<LongId> proximalId = new SimpleObjectProperty<>();
    public SimpleObjectProperty<InetAddress> subnetMask = new SimpleObjectProperty<>();

    @Override
    public InetAddress getLocalAddress() {
        return address.get();
    }

    @Override
    public void setDevices(List<LongId> output) {
        // The output list is cleared and then filled in order, so whatever the caller held before
        // is lost, and an empty distalIds leaves it empty.
        int n = distalIds.size();
        output.clear();
        for (int i = 0; i < n; i++) {
            output.add(distalIds.get(i));
        }
    }

    @Override
    public InetAddress getBroadcastAddress() {
        return gateway.get();
    }

    @Override
    public MacAddress getHost() {
        return macAddress.get();
    }

    @Override
    public LongId getPrimaryDevice() {
        return proximalId.get();
    }

    @Override
    public InetAddress getGatewayAddress() {
        return subnetMask.get();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Only another NetworkInfoProperty can be equal; a different NetworkInfo implementation
        // with the same values is not.
        if (!(o instanceof NetworkInfoProperty)) return false;
        NetworkInfoProperty other = (NetworkInfoProperty) o;
        return Objects.equals(getLocalAddress(), other.getLocalAddress())
                && distalIds.equals(other.distalIds)
                && Objects.equals(getBroadcastAddress(), other.getBroadcastAddress())
                && Objects.equals(getHost(), other.getHost())
                && Objects.equals(getPrimaryDevice(), other.getPrimaryDevice())
                && Objects.equals(getGatewayAddress(), other.getGatewayAddress());
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Each step multiplies by 59 and adds the next hash: with all values null and no distal
        // ids, 1*59+43 = 102, then 102*59+1 = 6019, since an empty ArrayList hashes to 1.
        result = result * 59 + hash(getLocalAddress());
        result = result * 59 + distalIds.hashCode();
        result = result * 59 + hash(getBroadcastAddress());
        result = result * 59 + hash(getHost());
        result = result * 59 + hash(getPrimaryDevice());
        result = result * 59 + hash(getGatewayAddress());
        return result;
    }

    // 43 stands in for null values
    private static int hash(Object value) {
        return value == null ? 43 : value.hashCode();
    }

    @Override
    public String toString() {
        return "SimpleNetworkInfoProperty(address=" + getLocalAddress() + ", distalIds=" + distalIds
                + ", gateway=" + getBroadcastAddress() + ", macAddress=" + getHost()
                + ", proximalId=" + getPrimaryDevice() + ", subnetMask=" + getGatewayAddress() + ")";
    }
}
