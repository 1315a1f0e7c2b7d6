/*
 * Converts between IPv4 InetAddress objects and their 32-bit int form, builds ints from octets,
 * and tests netmasks. addressOf keeps a per-thread cache, except for 0, which maps to the shared
 * anyAddress.
 */
package us.galbevio.gui.lib;

import java.math.RoundingMode;
import java.net.Inet4Address;
import java.net.InetAddress;

public final class Ipv4Addresses {

// a netmask is a contiguous run of one bits starting at the top
public static boolean isNetmask(InetAddress addr) {
int netmask = toInt(addr);
Preconditions2.checkArgument(netmask != 0, "0.0.0.0 is not a valid netmask");
// The lowest one bit is widened with 0xffffffffL because for 0x80000000 it is negative as an int.
// For 0xFFFFFF00, 24 set bits plus index 8 gives 32, so it is a netmask. 0xFF00FF00 gives 16 + 8 =
// 24, so it is not.
int firstOneBitIndex = MathUtils.log2(Integer.lowestOneBit(netmask) & 0xffffffffL, RoundingMode.UNNECESSARY);
return Integer.bitCount(netmask) + firstOneBitIndex == 32;
}

public static InetAddress addressOf(int ip) {

if (ip == 0)
return anyAddress;

InetAddress result = addressCache.get().get(ip);
if (result == null) {
result = Addresses.fromInt(ip);
addressCache.get().put(ip, result);
}
return result;
}

public static int toInt(InetAddress address) {
Preconditions2.checkArgument(address instanceof Inet4Address, "Only IPv4 addresses can be coerced to an integer.");
// This fast path is taken only when the static check found that hashCode equals the packed
// address.
if (hashCodeIsAddress) {
return address.hashCode();
}
return Addresses.toInt(address);
}

public static InetAddress anyAddress;
private static final ThreadLocal<SizedCache<InetAddress>> addressCache;
public static int fromOctets(int a0, int a1, int a2, int a3) {
// Each octet keeps only its low 8 bits, so fromOctets(192, 168, 10, 255) gives 0xC0A80AFF, which
// is negative as an int.
return ((a0 & 0xFF) << 24) |
((a1 & 0xFF) << 16) |
((a2 & 0xFF) << 8) |
(a3 & 0xFF);
}
private static final boolean hashCodeIsAddress;
static {
anyAddress = Addresses.fromInt(0);
// The test value has its top bit set, so a match also confirms how negative addresses behave.
// anyAddress is set first because addressOf returns it.
int test = fromOctets(192, 168, 10, 255);

// checks whether this JVM's hashCode returns the raw IPv4 value
int hashCode = Addresses.fromInt(test).hashCode();
hashCodeIsAddress = test == hashCode;
addressCache = new AddressCacheFactory();
}
}
