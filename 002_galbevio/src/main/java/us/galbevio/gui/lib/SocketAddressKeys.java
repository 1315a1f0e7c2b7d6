/*
 * Packs an IPv4 address and port into a long (address in bits 0-31, port in bits 32-47) and maps
 * keys back to InetSocketAddress through a per-thread cache. intern makes equal addresses on a
 * thread share one instance.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class SocketAddressKeys {

public static long toKey(InetSocketAddress socketAddress) {
Preconditions2.checkNotNull(socketAddress);
return pack(Ipv4Addresses.toInt(socketAddress.getAddress()), socketAddress.getPort());
}

// bits 0-31: address, bits 32-47: port
private static long pack(long addr, long port) {
// The mask removes sign extension from negative int addresses such as 192.168.10.255.
return addr & 0xffffffffL
| (port & 0xffffL) << 32;
}

public static InetSocketAddress addressOf(long addressKey) {
InetSocketAddress result = cache.get().get(addressKey);
if (result == null) {
// The int cast keeps bits 0-31 and the port comes from bits 32-47. Higher bits, such as an
// EndpointKeys checksum, are ignored here but still form part of the cache key.
result = new InetSocketAddress(Ipv4Addresses.fromInt((int) addressKey), ((int) (addressKey >>> 32)) & 0xffff);
cache.get().put(addressKey, result);
}
return result;
}

public static InetSocketAddress addressOf(InetAddress address, int port) {
return addressOf(pack(Ipv4Addresses.toInt(address), port));
}

public static InetSocketAddress intern(InetSocketAddress socketAddress) {
long addressKey = toKey(socketAddress);
InetSocketAddress result = cache.get().get(addressKey);
if (result == null) {
// The first instance seen for a key is stored, and later equal addresses get that instance back.
result = socketAddress;
cache.get().put(addressKey, result);
}
return result;
}

private static final ThreadLocal<LruCache<InetSocketAddress>> cache;
static {
cache = new SocketAddressCacheFactory();
}
}
