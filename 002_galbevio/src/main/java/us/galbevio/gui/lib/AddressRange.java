/*
 * Pairs a socket address with a sub-address that SubAddressCodec checks, and packs both into the
 * long key that AddressMap indexes by; equality and hashing use both fields.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class AddressRange {

    public static AddressRange of(InetAddress address) {
        // A bare host gets port 0 and sub-address 0.
        return of(new InetSocketAddress(address, 0), 0);
    }

    public static AddressRange of(InetSocketAddress address, int subAddress) {
        return new AddressRange(address, subAddress);
    }

    public InetSocketAddress address() {
        return address;
    }

    public long key() {
        return EndpointKeys.toKey(address(), subAddress);
    }

    private AddressRange(InetSocketAddress address, int subAddress) {
        this.address = Preconditions2.checkNotNull(address);
        this.subAddress = SubAddressCodec.checkSubAddress(subAddress);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            AddressRange other = (AddressRange) o;
            return subAddress == other.subAddress && Preconditions2.equal(address, other.address);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Both fields feed the hash, matching equals.
        return address.hashCode() + 31 * subAddress;
    }

    @Override
    public String toString() {
        return address.toString() + ";" + subAddress;
    }

    public final InetSocketAddress address;
    public final int subAddress;

}
