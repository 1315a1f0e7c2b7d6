/*
 * Read view of host MAC, local, gateway and broadcast addresses, a primary device id, and a method
 * taking device ids.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.util.List;

public interface NetworkInfo4 {
    MacAddress getHost();
    InetAddress getLocalAddress();
    InetAddress getGatewayAddress();
    InetAddress getBroadcastAddress();
    LongId getPrimaryDevice();
    void setDevices(List<LongId> devices);
}
