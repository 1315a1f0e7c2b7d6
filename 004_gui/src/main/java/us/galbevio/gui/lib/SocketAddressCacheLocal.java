/*
 * Each thread lazily gets its own cache of 100 socket address entries.
 */
package us.galbevio.gui.lib;

import java.net.InetSocketAddress;

final class SocketAddressCacheLocal extends ThreadLocal<LruCache<InetSocketAddress>> {

    @SuppressWarnings("Convert2Diamond")
    @Override
    protected final LruCache<InetSocketAddress> initialValue() {
        return new LruCache<InetSocketAddress>(100);
    }
}
