package us.galbevio.gui.lib;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reports host platform values as if they were device and boot information, so that requests can
 * be answered.
 */
final class SystemInfoHandler implements MessageHandler2 {

  // System information
  private static String osName = System.getProperty("os.name");
  /**
   * These static fields are read once, at class load.
   */
  private static String osArch = System.getProperty("os.arch");
  private static String javaVersion = System.getProperty("java.version");
  private static String vmName = System.getProperty("java.vm.name");

  // Device information
  private DeviceIdentity deviceInfo = DeviceIdentity.create()
    .setSerialNumber("DUMMY-" + idCounter.getAndIncrement())
    .setMechanicalType("DUMMY")
    .setMechanicalRevision("01")
    .setElectricalType(osName)
    .setElectricalRevision(osArch);

  // Boot information
  private BootInfo appInfo = BootInfo.create()
    .setType(vmName)
    .setRevision(javaVersion)
    .setMode(BootMode.APPLICATION);

  // Counter
  private static AtomicInteger idCounter = new AtomicInteger(1);

  /**
   * Both objects are finished once and then returned unchanged for every request.
   */
  SystemInfoHandler() {
    deviceInfo.getSerializedSize();
    appInfo.getSerializedSize();
  }

  @Override
  public final boolean handle(InetSocketAddress address, HebiMessage source, HebiMessage destination) {
    // One message may ask for both device and app info, so both checks always run.
    boolean handled = false;

    if (source.hasDeviceInfoRequest() && source.deviceInfoRequest) {
      destination.setDeviceInfo(deviceInfo);
      handled = true;
    }

    if (source.hasAppInfoRequest() && source.appInfoRequest) {
      destination.setAppInfo(appInfo);
      handled = true;
    }

    return handled;
  }

}
