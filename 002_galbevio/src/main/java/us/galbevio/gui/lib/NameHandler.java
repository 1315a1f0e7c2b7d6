package us.galbevio.gui.lib;

import java.net.InetSocketAddress;

/**
 * Stores family and name so that they can be requested again
 */
final class NameHandler implements MessageHandler2 {

  /**
   * These values persist across messages, so a later device config request returns the last values
   * set.
   */
  String family = "Dummy";
  String name = null;

  @Override
  public final boolean handle(InetSocketAddress address, HebiMessage source, HebiMessage destination) {

    // Set address as name
    if (name == null) {
      // Drops the first character, which is the leading '/' of InetAddress.toString() when no host
      // name is part of it.
      name = "Dummy_" + address.getAddress().toString().substring(1);
    }

    // Set new name
    if (source.hasDeviceConfig() && source.deviceConfig.hasName()) {
      Identity other = source.deviceConfig.name;
      if (other.hasFamily()) {
        family = other.family.toString();
      }
      if (other.hasName()) {
        name = other.name.toString();
      }
    }

    // Get name
    if (source.hasDeviceConfigRequest() && source.deviceConfigRequested) {
      DeviceConfig config = destination.mutableDeviceConfig();
      config.mutableName().setFamily(family);
      config.mutableName().setName(name);
      return true;
    }

    return false;
  }

}
