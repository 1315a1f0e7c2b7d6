package us.galbevio.gui.lib;

import java.beans.ConstructorProperties;
import java.net.InetAddress;

/**
 * Network Broadcast Address for the given Network Interface
 */
final class BroadcastAddress {

    /**
     * Names the constructor parameters for bean tools, in this order.
     */
    @ConstructorProperties({"interfaceName", "ip"})
    public BroadcastAddress(String interfaceName, InetAddress address) {
        this.interfaceName = interfaceName;
        this.ip = address;
    }

    private String interfaceName;
    final InetAddress ip;

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof BroadcastAddress))
            return false;
        BroadcastAddress other = (BroadcastAddress) o;
        // Null fields compare equal only to null.
        if (interfaceName == null ? other.interfaceName != null : !interfaceName.equals(other.interfaceName))
            return false;
        if (ip == null ? other.ip != null : !ip.equals(other.ip))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Seeds 59 and 43 follow the usual generated scheme; the final term keeps values matching
        // a third null field.
        int result = 59 + (interfaceName == null ? 43 : interfaceName.hashCode());
        result = result * 59 + (ip == null ? 43 : ip.hashCode());
        // The network interface is never set and hashes as null
        return result * 59 + 43;
    }

    @Override
    public String toString() {
        // Always prints networkInterface as null.
        return "BroadcastAddress(interfaceName=" + interfaceName + ", ip=" + ip + ", networkInterface=" + null + ")";
    }

}
