package us.galbevio.gui.lib;

/**
 * A module's info message: its names and the views onto its settings.
 */
public interface ConnectionInfo extends ModuleFeedback {

    String getProductName();

    String getProductVersion();

    ActuatorState getSettings();

    ModuleIdentity getProductInfo();

    FirmwareInfo2 getStatusView();

    NetworkConfig2 getNetworkView();

    Setpoints getControlView();

    HardwareFlags getLimitView();

    FeatureFlags getFlagView();

}
