/*
 * Holds one AddressMap, starting empty, in a volatile field so other threads see each replacement.
 */
package us.galbevio.gui.lib;

public final class AddressMapHolder {
    volatile AddressMap addressMap = AddressMap.empty();
}
