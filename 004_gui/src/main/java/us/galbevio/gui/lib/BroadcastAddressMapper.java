package us.galbevio.gui.lib;

import java.util.function.Function;

/**
 * Maps each BroadcastAddress to its ip for the returned list.
 */
final class BroadcastAddressMapper implements Function<Object, Object> {

    @Override
    public Object apply(Object input) {
        return ((BroadcastAddress) input).ip;
    }

}
