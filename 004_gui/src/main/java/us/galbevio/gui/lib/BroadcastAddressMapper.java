package us.galbevio.gui.lib;

/**
 * Maps each BroadcastAddress to its ip for the returned list.
 */
final class BroadcastAddressMapper implements Mapper {

    @Override
    public Object apply(Object input) {
        return ((BroadcastAddress) input).ip;
    }

}
