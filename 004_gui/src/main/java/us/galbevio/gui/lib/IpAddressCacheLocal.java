package us.galbevio.gui.lib;

import java.net.InetAddress;

final class IpAddressCacheLocal extends ThreadLocal<Option<InetAddress>> {

    @Override
    protected final Option<InetAddress> initialValue() {
        // Each thread gets its own cache, created on its first get().
        return new Option<InetAddress>((byte) 0);
    }
}
