/*
 * Extends ModuleFeedback with the module's name, label, identity, firmware, network configuration,
 * actuator state, setpoints and hardware and feature flags.
 */
package us.galbevio.gui.lib;

public interface ModuleInfo2 extends ModuleFeedback {

    String getName();

    String getLabel();

    ModuleIdentity getModuleIdentity();

    FirmwareInfo2 getFirmwareInfo();

    NetworkConfig2 getNetworkConfig();

    ActuatorState getActuatorState();

    Setpoints getSetpoints();

    HardwareFlags getHardwareFlags();

    FeatureFlags getFeatureFlags();

}
