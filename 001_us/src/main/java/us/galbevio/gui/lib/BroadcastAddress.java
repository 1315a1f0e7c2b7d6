/*
 * Immutable value pairing an interface description with a broadcast IP; two instances are equal
 * when both fields match, and null is allowed on either side.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;

final public class BroadcastAddress {
    public BroadcastAddress(String interfaceName, InetAddress ip) {
        this.interfaceName = interfaceName;
        this.ip = ip;
    }

    public final InetAddress getIp() {
        return ip;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BroadcastAddress)) {
            return false;
        }
        BroadcastAddress other = (BroadcastAddress) o;
        // Null-safe match on the interface name: two nulls count as equal, while null against a
        // non-null name does not.
        if (interfaceName == null ? other.interfaceName != null : !interfaceName.equals(other.interfaceName)) {
            return false;
        }
        if (ip == null ? other.ip != null : !ip.equals(other.ip)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null field adds the constant 43, so a pair with both fields null hashes to
        // ((59+43)*59+43)*59+43 = 357642.
        int result = 59 + (interfaceName == null ? 43 : interfaceName.hashCode());
        result = result * 59 + (ip == null ? 43 : ip.hashCode());
        // the network interface is never set and hashes as null
        return result * 59 + 43;
    }

    @Override
    public final String toString() {
        // The networkInterface part of this text always reads null.
        return "BroadcastAddress(interfaceName=" + interfaceName + ", ip=" + ip + ", networkInterface=" + null + ")";
    }

    private String interfaceName;
    /**
     * Package-visible so that BroadcastIpExtractor can read it directly without calling getIp.
     */
    final InetAddress ip;
}
