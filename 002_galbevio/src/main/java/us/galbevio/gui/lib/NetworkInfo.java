package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.util.List;

/**
 * Read view of a module's SimpleNetworkInfoProperty values; the property class implements it.
 */
public interface NetworkInfo {

    InetAddress getAddress();

    IpMode getAddressMode();

    void copyDistalIds(final List<LongHexId> out);

    InetAddress getGateway();

    MacAddress getMacAddress();

    LongHexId getProximalId();

    InetAddress getSubnetMask();

}
