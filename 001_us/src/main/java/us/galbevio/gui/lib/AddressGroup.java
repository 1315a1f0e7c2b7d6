/*
 * Keeps an ordered list of device endpoints with no duplicates. A reverse map takes each
 * endpoint's packed long key to its list position, so decoders can turn a packet's source into a
 * slot index. Groups are built only through of or empty. toAddressMap keeps the list order, so
 * list positions and address map positions line up.
 */
package us.galbevio.gui.lib;

import java.net.InetSocketAddress;
import java.util.List;

import static us.galbevio.gui.lib.WireAddresses.packKey;
import static us.galbevio.gui.lib.WireAddresses.packSocketKey;
import static us.galbevio.gui.lib.Checks.checkArgument;
import static us.galbevio.gui.lib.Checks.checkState;

/**
 * Helper class that allows for operations on a group of addresses.
 */
public final class AddressGroup {

    /**
     * Rejects any endpoint equal to one already added, so of(a, b, a) throws on the third
     * argument. Each accepted endpoint's toPackedLong key maps to its position, e.g. b maps to 1.
     */
    public static AddressGroup of(SocketEndpoint... addresses) {
        final AddressGroup group = new AddressGroup();
        for (int i = 0; i < addresses.length; i++) {
            final SocketEndpoint address = addresses[i];
            for (SocketEndpoint dest : group.addresses)
                checkArgument(!dest.equals(address), "Addresses must be unique");
            group.addresses.add(address);
            group.indexByKey.put(address.toPackedLong(), group.addresses.size() - 1);
        }
        return group;
    }

    public static AddressGroup empty() {
        return EMPTY;
    }

    private final List<SocketEndpoint> addresses = Lists.withCapacity(1);
    private final LongIntMap indexByKey; // inverse lookup

    {
        // The checks confirm the map reports -1 for a missing key, which lets indexOf return -1
        // for endpoints outside the group.
        indexByKey = new LongIntMap((byte) 0);
        checkState(indexByKey.getNoEntryKey() == -1L, "setting default no entry key did not work");
        checkState(indexByKey.getNoEntryValue() == -1, "setting default no entry value did not work");
    }

    public int size() {
        return addresses.size();
    }

    public SocketEndpoint get(int index) {
        return addresses.get(index);
    }

    /**
     * Returns -1 when no endpoint in the group packs to the same key.
     */
    public int indexOf(InetSocketAddress addr, int port) {
        return indexByKey.get(packSocketKey(addr, port));
    }

    public int indexOf(SocketEndpoint address) {
        return indexByKey.get(packKey(address));
    }

    /**
     * The same addresses, in order, as the address map the log header and the group decoders take.
     */
    public AddressMap toAddressMap() {
        return AddressMap.of(addresses.stream()
                .map(address -> AddressRange.of(address.socketAddress, address.port))
                .toArray(AddressRange[]::new));
    }

    /**
     * Shared group with zero addresses, made by the private constructor.
     */
    private static final AddressGroup EMPTY = new AddressGroup();

    private AddressGroup() {
    }

}
