/*
 * Packs an IPv4 address, a port and a 14-bit checksum into one long key, and turns keys back into
 * AddressRange objects. Lookups go through a per-thread cache, so repeated keys on the same thread
 * return the same AddressRange instance. anyEndpoint is built once when the class loads.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class EndpointKeys {
private static final ThreadLocal<LruCache<AddressRange>> cache;
public static long toKey(AddressRange endpoint) {
InetSocketAddress addr = Preconditions2.checkNotNull(endpoint).address;
return toKey(addr.getAddress(), addr.getPort(), endpoint.subAddress);
}

public static long toKey(InetSocketAddress source, int checksum) {
return toKey(source.getAddress(), source.getPort(), checksum);
}

private static long toKey(InetAddress addr, int port, int checksum) {
return pack(Ipv4Addresses.toInt(addr), port, checksum);
}

// bits 0-31: address, bits 32-47: port, bits 48-61: checksum
private static long pack(int addr, int port, int checksum) {
return (long) addr & 0xffffffffL
| ((long) port & 0xffffL) << 32
| ((long) checksum & 0x3fff) << 48;
}

public static AddressRange endpointOf(InetSocketAddress socketAddress, int checksum) {
return endpointOf(toKey(socketAddress, checksum));
}

public static AddressRange endpointOf(long endpoint) {

AddressRange result = cache.get().get(endpoint);
if (result == null) {
result = createEndpoint(endpoint);
cache.get().put(endpoint, result);
}
return result;
}

private static AddressRange createEndpoint(long key) {
InetSocketAddress socketAddr = SocketAddressKeys.addressOf(key);
// SocketAddressKeys.addressOf reads only bits 0-47, so the checksum is taken back out of bits
// 48-61 here.
return AddressRange.of(socketAddr, (int) (key >>> 48) & 0x3fff);
}

public static final AddressRange anyEndpoint;
static {
cache = new EndpointCacheFactory();
anyEndpoint = AddressRange.of(Ipv4Addresses.anyAddress);
}
}
