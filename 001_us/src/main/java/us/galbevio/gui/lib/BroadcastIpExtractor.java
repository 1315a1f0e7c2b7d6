/*
 * Extracts the ip field from a BroadcastAddress, for use when mapping lookup results.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;

final class BroadcastIpExtractor implements Transformer3<BroadcastAddress, InetAddress> {
    @Override
    public final InetAddress transform(BroadcastAddress from) {
        return from.ip;
    }
}
