package us.galbevio.gui.lib;

import java.net.InetSocketAddress;

/**
 * Handles network requests
 */
final class NetworkAddressHandler implements MessageHandler2 {

  /**
   * The flag starts true and is cleared after the first message, so the local address is captured
   * only once per handler.
   */
  private boolean awaitingFirstMessage = true;

  private int localIp;
  private int localNetmask;
  private int currentIp;
  private int currentNetmask;
  private boolean overridden;
  private long addressBits;

  // Flag bit combined with the 4 bytes of the IPv4 address
  private static long IPV4_FLAG = (long) 1 << 41;

  @Override
  public final boolean handle(InetSocketAddress address, HebiMessage source, HebiMessage destination) {

    // Get IP address
    if (awaitingFirstMessage) {
      localIp = Ipv4Addresses.toInt(address.getAddress());
      // Automatic mode always assumes a /24 netmask, whatever the real network uses.
      localNetmask = Ipv4Addresses.fromOctets(255, 255, 255, 0);
      // The mask keeps a negative int (addresses from 128.x up) from sign-extending into the flag
      // bit. For example, 0x0A000005 gives 0x2000A000005.
      addressBits = IPV4_FLAG | (0xffffffffL & localIp);

      // Reset any additional values
      currentIp = localIp;
      currentNetmask = localNetmask;
      overridden = false;

      awaitingFirstMessage = false;
    }

    // Copy network configuration
    if (source.hasNetworkConfig() && source.networkConfig.hasIpAddress()) {
      NetworkConfig other = source.networkConfig;

      // Switch to automatic again
      if (other.ipAddress == 0) {
        overridden = false;
        currentIp = localIp;
        currentNetmask = localNetmask;
      } else if (other.hasNetmask()) {
        // Override active values
        currentIp = other.ipAddress;
        currentNetmask = other.netmask;
        overridden = true;
      }
    }

    // Request network configuration
    if (source.hasNetworkRequest() && source.networkRequest) {
      NetworkConfig config = destination.mutableNetworkConfig();
      config.setIpAddress(currentIp);
      config.setNetmask(currentNetmask);
      config.setMacAddress(addressBits);
      config.setIsStaticIp(overridden);
      return true;
    }

    return false;
  }

}
