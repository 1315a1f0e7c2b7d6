/*
 * Maps a 48-bit MAC value to a MacAddress cached per thread. An invalid flag, or any bits set
 * above bit 47, yields the shared broadcast address.
 */
package us.galbevio.gui.lib;

public final class MacAddresses {
public static MacAddress macOf(boolean valid, long mac) {
if (!valid) {
return broadcast;
}
if ((mac >>> 48) != 0) {
System.err.println("Received invalid mac address. Expected upper 2 bytes to be zero.");
return broadcast;
}

MacAddress result = macCache.get().get(mac);
if (result == null) {
result = MacAddress.of(mac);
macCache.get().put(mac, result);
}
return result;
}

private static final ThreadLocal<LruCache<MacAddress>> macCache;
public static MacAddress broadcast = MacAddress.parse("FF:FF:FF:FF:FF:FF");
static {
macCache = new MacCacheFactory();
}
}
