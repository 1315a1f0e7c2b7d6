/*
 * Aggregates a device's full state: ten scalar header fields covering name, family, timing,
 * sequence numbers, error count and sender address, plus sixteen owned sub-objects, one per
 * feedback or info category. The constructor sets the header fields to zero, empty strings or the
 * default address and resets each sub-object. copyFrom then refreshes everything from another
 * DeviceInfo. Sub-objects are created once and only their contents change, so references obtained
 * from the getters keep showing later copies.
 */
package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class SimpleInfo implements DeviceInfo {

    /** Device family. */
    private String family;

    private long hardwareReceiveTime;

    private long hardwareTransmitTime;

    /** Device name */
    private String name;

    private int numErrors;

    private long receiveSequenceNumber;

    private long receiveTime;

    /** The address of the sender. */
    private DeviceAddress2 senderId;

    private long sequenceNumber;

    private long transmitTime;

    /**
     * Sub-object fields are initialized before the constructor body runs, so the reset calls there
     * always act on existing instances; no method shown replaces these instances.
     */
    @Getter private SimpleActuator actuator = new SimpleActuator();

    @Getter private SimpleActuatorStateFeedback actuatorState = new SimpleActuatorStateFeedback();

    @Getter private SimpleDebugFeedback debug = new SimpleDebugFeedback();

    @Getter private SimpleFirmwareInfo firmwareInfo = new SimpleFirmwareInfo();

    @Getter private SimpleGains gains = new SimpleGains();

    @Getter private SimpleGpsFeedback gps = new SimpleGpsFeedback();

    @Getter private SimpleHardwareInfo hardwareInfo = new SimpleHardwareInfo();

    @Getter private SimpleImuInfo imuInfo = new SimpleImuInfo();

    @Getter private SimpleIoBoardFeedback ioBoard = new SimpleIoBoardFeedback();

    @Getter private SimpleLedFeedback led = new SimpleLedFeedback();

    @Getter private SimpleMobileFeedback mobile = new SimpleMobileFeedback();

    @Getter private SimpleMotorDriverFeedback motorDriver = new SimpleMotorDriverFeedback();

    @Getter private SimpleMotorDriverInfo motorDriverInfo = new SimpleMotorDriverInfo();

    @Getter private SimpleNetworkInfo networkInfo = new SimpleNetworkInfo();

    @Getter private SimpleRemoteServices remoteServices = new SimpleRemoteServices();

    @Getter private SimpleSafetyLimits safetyLimits = new SimpleSafetyLimits();

    public SimpleInfo() {
        family = "";
        hardwareReceiveTime = 0;
        hardwareTransmitTime = 0;
        name = "";
        numErrors = 0;
        receiveSequenceNumber = 0;
        receiveTime = 0;
        // senderId starts at the shared default address rather than null.
        senderId = Addresses.defaultAddress;
        sequenceNumber = 0;
        transmitTime = 0;

        // Puts every sub-object into its empty state through the package-private reset, which
        // classes outside this package cannot call.
        actuator.reset();
        actuatorState.reset();
        debug.reset();
        firmwareInfo.reset();
        gains.reset();
        gps.reset();
        hardwareInfo.reset();
        imuInfo.reset();
        ioBoard.reset();
        led.reset();
        mobile.reset();
        motorDriver.reset();
        motorDriverInfo.reset();
        networkInfo.reset();
        remoteServices.reset();
        safetyLimits.reset();
    }

    /**
     * Assigns the header fields, then has each owned sub-object copy from the matching part of
     * info, so the sub-object instances are kept and only their values change. A null info throws
     * NullPointerException at the first read, and an exception partway through leaves the fields
     * already copied changed.
     */
    public final void copyFrom(DeviceInfo info) {
        family = info.getFamily();
        hardwareReceiveTime = info.getHardwareReceiveTime();
        hardwareTransmitTime = info.getHardwareTransmitTime();
        name = info.getName();
        numErrors = info.getNumErrors();
        receiveSequenceNumber = info.getReceiveSequenceNumber();
        receiveTime = info.getReceiveTime();
        // senderId takes the source's reference, whereas the sub-objects stay separate instances
        // that only receive values.
        senderId = info.getSenderId();
        sequenceNumber = info.getSequenceNumber();
        transmitTime = info.getTransmitTime();

        actuator.copyFrom(info.getActuator());
        actuatorState.copyFrom(info.getActuatorState());
        debug.copyFrom(info.getDebug());
        firmwareInfo.copyFrom(info.getFirmwareInfo());
        gains.copyFrom(info.getGains());
        gps.copyFrom(info.getGps());
        hardwareInfo.copyFrom(info.getHardwareInfo());
        imuInfo.copyFrom(info.getImuInfo());
        ioBoard.copyFrom(info.getIoBoard());
        led.copyFrom(info.getLed());
        mobile.copyFrom(info.getMobile());
        motorDriver.copyFrom(info.getMotorDriver());
        motorDriverInfo.copyFrom(info.getMotorDriverInfo());
        networkInfo.copyFrom(info.getNetworkInfo());
        remoteServices.copyFrom(info.getRemoteServices());
        safetyLimits.copyFrom(info.getSafetyLimits());
    }

}
