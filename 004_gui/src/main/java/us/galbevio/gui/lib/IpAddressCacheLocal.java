/*
 * Gives each thread its own address cache of 100 entries, created on first use.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;

final class IpAddressCacheLocal extends ThreadLocal<LruCache<InetAddress>> {

    @Override
    protected final LruCache<InetAddress> initialValue() {
        return new LruCache<InetAddress>(100);
    }
}
