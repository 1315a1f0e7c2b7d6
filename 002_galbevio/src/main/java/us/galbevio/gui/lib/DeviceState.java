/*
 * Declares only read accessors: scalar header values such as name, family and sender id, send and
 * receive times and sequence numbers as longs, and one getter per feature section that returns its
 * own typed object. No shared state or call order is defined here.
 */
package us.galbevio.gui.lib;

/**
 * Read view of a module's SimpleDeviceState values; the property class implements it.
 */
public interface DeviceState {

    String getFamily();

    long getHardwareReceiveTime();

    long getHardwareTransmitTime();

    String getName();

    long getReceiveSequenceNumber();

    long getReceiveTime();

    LongHexId getSenderId();

    long getSequenceNumber();

    long getTransmitTime();

    ImuInfo getImuInfo();

    RemoteServices getRemoteServices();

    SafetyLimits getSafetyLimits();

    ControllerSettingsReader getGains();

    NetworkInfo getNetworkInfo();

    FirmwareInfo getFirmwareInfo();

    HardwareInfo getHardwareInfo();

    Mobile getMobile();

    GpsFeedback getGps();

    IoBoardFeedback getIoBoard();

    ActuatorStateFeedback getActuatorState();

    Actuator getActuator();

    DebugFeedback getDebug();

    LedFeedback getLed();

    MotorDriverInfo getMotorDriverInfo();

}
