/*
 * Builds a read-only lookup from address ranges to their list positions. of() appends each range
 * in argument order and records its packed key against that position, so get() maps index to range
 * and indexOf() or indexOfKey() map an address or key back to the index.
 */
package us.galbevio.gui.lib;

import java.net.InetSocketAddress;
import java.util.List;

/**
 * Immutable mapping between an address and a list index
 */
public class AddressMap {

    public static AddressMap of(AddressRange... addresses) {
        AddressMap map = new AddressMap();
        for (AddressRange address : addresses) {
            // Check address uniqueness
            for (AddressRange existing : map.ranges) {
                // Repeats are found by comparing with equals against every stored range, and any
                // repeat throws.
                Preconditions2.checkArgument(!existing.equals(address), "Addresses must be unique");
            }

            // Store
            map.ranges.add(address);
            // The index is the slot just appended, so the third range maps to 2.
            map.index.put(address.key(), map.ranges.size() - 1);
        }

        return map;
    }

    public static AddressMap empty() {
        return EMPTY;
    }

    public int size() {
        return ranges.size();
    }

    public AddressRange get(int i) {
        // Out-of-range indexes give null instead of throwing.
        if (i < 0 || i >= ranges.size()) return null;
        return ranges.get(i);
    }

    public int indexOf(InetSocketAddress address, int subAddress) {
        return index.get(EndpointKeys.toKey(address, subAddress));
    }

    public int indexOfKey(long key) {
        return index.get(key);
    }

    private AddressMap() {
        // Callers such as FeedbackDecoder treat -1 from a lookup as an unknown address, so both
        // no-entry defaults must be -1.
        Preconditions2.checkState(index.getNoEntryKey() == -1, "setting default no entry key did not work");
        Preconditions2.checkState(index.getNoEntryValue() == -1, "setting default no entry value did not work");
    }

    private final List<AddressRange> ranges = Lists.newArrayList(1);
    private final LongIntMap index = new LongIntMap((byte) 0);
    private static final AddressMap EMPTY = new AddressMap();

}
