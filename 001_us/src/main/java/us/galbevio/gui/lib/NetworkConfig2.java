/*
 * Network settings of a module: MAC, IP address and mode, gateway, subnet mask and device id, plus
 * a setter for a list of device ids.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.util.List;

public interface NetworkConfig2 {

    MacAddress getMacAddress();

    InetAddress getIpAddress();

    IpMode getAddressMode();

    InetAddress getGatewayAddress();

    InetAddress getSubnetMask();

    LongHexId getDeviceId();

    void setDeviceIds(List<LongHexId> deviceId);

}
