/*
 * Value object pairing an interface name with a broadcast address, built by the ipconfig parser
 * and the interface scan. Equality, hashing and the string form all cover the name, the address
 * and the network interface field.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.net.NetworkInterface;

final class BroadcastAddress {

    private String interfaceName;
    private InetAddress ip; // the broadcast address of the interface
    private NetworkInterface networkInterface = null;

    /**
     * Stores both arguments as given without null checks. Null fields are tolerated by equals and
     * hashCode.
     */
    public BroadcastAddress(String interfaceName, InetAddress ip) {
        this.interfaceName = interfaceName;
        this.ip = ip;
    }

    public final InetAddress getIp() {
        return this.ip;
    }

    @Override
    public final boolean equals(final Object o) {
        // Identity shortcut before any field comparison.
        if (o == this) {
            return true;
        } else if (!(o instanceof BroadcastAddress)) {
            return false;
        } else {
            BroadcastAddress other = (BroadcastAddress) o;

            // Fields are compared in the order name, ip, interface, and the first mismatch returns
            // false. Two nulls count as equal, while a null and a non-null differ.
            String this$interfaceName = this.interfaceName;
            String other$interfaceName = other.interfaceName;
            if (this$interfaceName == null) {
                if (other$interfaceName != null) {
                    return false;
                }
            } else if (!this$interfaceName.equals(other$interfaceName)) {
                return false;
            }

            InetAddress this$ip = this.getIp();
            InetAddress other$ip = other.getIp();
            if (this$ip == null) {
                if (other$ip != null) {
                    return false;
                }
            } else if (!this$ip.equals(other$ip)) {
                return false;
            }

            NetworkInterface this$networkInterface = this.networkInterface;
            NetworkInterface other$networkInterface = other.networkInterface;
            if (this$networkInterface == null) {
                if (other$networkInterface != null) {
                    return false;
                }
            } else if (!this$networkInterface.equals(other$networkInterface)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Each field is folded in as result * 59 + its hash, with 43 standing in for null. With
        // all three fields null this gives 102, then 6061, then 357642.
        int result = 1;
        String $interfaceName = this.interfaceName;
        result = result * 59 + ($interfaceName == null ? 43 : $interfaceName.hashCode());
        InetAddress $ip = this.getIp();
        result = result * 59 + ($ip == null ? 43 : $ip.hashCode());
        NetworkInterface $networkInterface = this.networkInterface;
        result = result * 59 + ($networkInterface == null ? 43 : $networkInterface.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "BroadcastAddress(interfaceName=" + this.interfaceName + ", ip=" + this.getIp() + ", networkInterface=" + this.networkInterface + ")";
    }
}
