/*
 * Gives each thread its own LruCache, constructed with a byte zero argument, for Ipv4Addresses.
 */
package us.galbevio.gui.lib;

final class InetAddressCacheLocal extends ThreadLocal {


    @Override
    protected final LruCache initialValue() {
        return new LruCache<>((byte) 0);
    }


}
