/*
 * Adds device name, firmware, module, identity, network, actuator settings and board status views.
 */
package us.galbevio.gui.lib;

public interface NanoFeedbackView extends NanoFeedbackSource {
    String getDeviceName();
    String getFirmwareVersion();
    ModuleInfo getModuleInfo();
    DeviceIdentity2 getDeviceIdentity();
    NetworkInfo4 getNetworkInfo();
    ActuatorSettings2 getActuatorSettings();
    DoubleRange getBoardStatus();
}
