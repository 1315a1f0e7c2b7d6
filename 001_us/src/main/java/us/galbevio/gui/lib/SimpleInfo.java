/*
 * Keeps its own copy of a ModuleInfo2 snapshot, filled by copyFrom and reset by clear, which the
 * constructor calls once. Scalars and the sender id are assigned directly from the source, while
 * each nested group is copied into a Simple* object that this instance creates at construction and
 * keeps for its whole life. The getters return these fields as they stand, so the nested objects
 * they return are the same ones that later copyFrom or clear calls overwrite in place.
 */
package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Simple ModuleInfo2 wrapper that copies information instead of providing a simple view of the original data
 *
 */
@ToString
@EqualsAndHashCode
public final class SimpleInfo implements ModuleInfo2 {

    /**
     * Field initializers run before this body, so every nested object already exists when clear
     * touches it.
     */
    public SimpleInfo() {
        clear();
    }

    @Override
    public final java.lang.String getFamily() {
        return family;
    }

    @Override
    public final long getHardwareReceiveTime() {
        return hardwareReceiveTime;
    }

    @Override
    public final long getHardwareTransmitTime() {
        return hardwareTransmitTime;
    }

    @Override
    public final java.lang.String getName() {
        return name;
    }

    @Override
    public final long getReceiveSequenceNumber() {
        return receiveSequenceNumber;
    }

    @Override
    public final long getReceiveTime() {
        return receiveTime;
    }

    @Override
    public final us.galbevio.gui.lib.LongHexId getSenderId() {
        return senderId;
    }

    @Override
    public final long getSequenceNumber() {
        return sequenceNumber;
    }

    @Override
    public final long getTransmitTime() {
        return transmitTime;
    }

    /**
     * Returns the owned nested object itself, so a caller holding it sees its values change after
     * the next copyFrom or clear on this instance.
     */
    @Override
    public final us.galbevio.gui.lib.MotionStats getActuator() {
        return actuator;
    }

    @Override
    public final us.galbevio.gui.lib.StatusSnapshot getActuatorState() {
        return actuatorState;
    }

    @Override
    public final us.galbevio.gui.lib.DebugInfo getDebug() {
        return debug;
    }

    @Override
    public final us.galbevio.gui.lib.FirmwareInfo2 getFirmwareInfo() {
        return firmwareInfo;
    }

    @Override
    public final us.galbevio.gui.lib.ActuatorState getGains() {
        return gains;
    }

    @Override
    public final us.galbevio.gui.lib.SensorReadings getGps() {
        return gps;
    }

    @Override
    public final us.galbevio.gui.lib.ModuleIdentity getHardwareInfo() {
        return hardwareInfo;
    }

    @Override
    public final us.galbevio.gui.lib.FeatureFlags getImuInfo() {
        return imuInfo;
    }

    @Override
    public final us.galbevio.gui.lib.GainSets getIoBoard() {
        return ioBoard;
    }

    @Override
    public final us.galbevio.gui.lib.StatusFlags getLed() {
        return led;
    }

    @Override
    public final us.galbevio.gui.lib.TrackingStatus getMobile() {
        return mobile;
    }

    @Override
    public final us.galbevio.gui.lib.NetworkConfig2 getNetworkInfo() {
        return networkInfo;
    }

    @Override
    public final us.galbevio.gui.lib.HardwareFlags getRemoteServices() {
        return remoteServices;
    }

    @Override
    public final us.galbevio.gui.lib.Setpoints getSafetyLimits() {
        return safetyLimits;
    }

    /**
     * Value of this variable will be copied into the .field member variables.
     * <p>
     * Sets .field variables  = .resource variables.
     *
     * @param resource (contains values that will be used to set .field variables)
     */
    public final void copyFrom(ModuleInfo2 resource) {

        this.family = resource.getFamily();

        this.hardwareReceiveTime = resource.getHardwareReceiveTime();

        this.hardwareTransmitTime = resource.getHardwareTransmitTime();

        this.name = resource.getName();

        this.receiveSequenceNumber = resource.getReceiveSequenceNumber();

        this.receiveTime = resource.getReceiveTime();

        // Stores the object the source returns; unlike the groups below, no separate instance is
        // filled.
        this.senderId = resource.getSenderId();

        this.sequenceNumber = resource.getSequenceNumber();

        this.transmitTime = resource.getTransmitTime();

        // Nested groups are filled into the existing objects rather than replaced, so references
        // already handed out by the getters keep pointing at current data.
        actuator.copyFrom(resource.getActuator());

        actuatorState.copyFrom(resource.getActuatorState());

        debug.copyFrom(resource.getDebug());

        firmwareInfo.copyFrom(resource.getFirmwareInfo());

        gains.copyFrom(resource.getGains());

        gps.copyFrom(resource.getGps());

        // Each nested copyFrom reads through the object the source returns; SimpleHardwareInfo,
        // for example, calls its getters at once, so a null group from the source throws
        // NullPointerException at this step, leaving the fields copied above already updated.
        this.hardwareInfo.copyFrom(resource.getHardwareInfo());

        this.imuInfo.copyFrom(resource.getImuInfo());

        // Copies all six banks, each with eight pin values, into the banks this object owns.
        this.ioBoard.copyFrom(resource.getIoBoard());

        // Takes alpha, hasAlpha, the three colour channels and enabled, all primitives, so later
        // changes to the source do not reach this copy.
        this.led.copyFrom(resource.getLed());

        this.mobile.copyFrom(resource.getMobile());

        this.networkInfo.copyFrom(resource.getNetworkInfo());

        this.remoteServices.copyFrom(resource.getRemoteServices());

        this.safetyLimits.copyFrom(resource.getSafetyLimits());

    }
    
    /**
     * Resets all fields to their default values.
     */
    final void clear() {

        // Strings reset to empty and counters and times to zero, so a cleared snapshot never holds
        // null in these fields.
        this.family = "";

        this.hardwareReceiveTime = 0l;

        this.hardwareTransmitTime = 0l;

        this.name = "";

        this.receiveSequenceNumber = 0l;

        this.receiveTime = 0l;

        // Uses the shared DeviceIds.ZERO constant, so every cleared instance refers to that same
        // id object.
        this.senderId = DeviceIds.ZERO;

        this.sequenceNumber = 0l;

        this.transmitTime = 0l;

        actuator.clear();

        actuatorState.clear();

        debug.clear();

        firmwareInfo.clear();

        gains.clear();

        gps.clear();

        this.hardwareInfo.clear();

        this.imuInfo.clear();

        // Pin values reset to Double.NaN rather than zero, so an unset pin can be told apart from
        // a pin that reads zero.
        this.ioBoard.clear();

        // LED colours and alpha reset to 0 and both flags to false.
        this.led.clear();

        this.mobile.clear();

        this.networkInfo.clear();

        this.remoteServices.clear();

        this.safetyLimits.clear();

    }

    private java.lang.String family;
    private long hardwareReceiveTime;
    private long hardwareTransmitTime;
    private java.lang.String name;
    private long receiveSequenceNumber;
    private long receiveTime;
    private us.galbevio.gui.lib.LongHexId senderId;
    private long sequenceNumber;
    private long transmitTime;
    /**
     * Nested objects are built once here and never reassigned, which is what lets copyFrom and
     * clear work in place without null checks.
     */
    private SimpleActuatorInfo actuator = new SimpleActuatorInfo();
    private SimpleActuatorStateInfo actuatorState = new SimpleActuatorStateInfo();
    private SimpleDebugInfo debug = new SimpleDebugInfo();
    private SimpleFirmwareInfo firmwareInfo = new SimpleFirmwareInfo();
    private SimpleGainsInfo gains = new SimpleGainsInfo();
    private SimpleGpsInfo gps = new SimpleGpsInfo();
    private SimpleHardwareInfo hardwareInfo = new SimpleHardwareInfo();
    private SimpleImuInfo imuInfo = new SimpleImuInfo();
    private SimpleIoBoardFeedback ioBoard = new SimpleIoBoardFeedback();
    private SimpleLedFeedback led = new SimpleLedFeedback();
    private SimpleMobileInfo mobile = new SimpleMobileInfo();
    private SimpleNetworkInfo networkInfo = new SimpleNetworkInfo();
    private SimpleRemoteServices remoteServices = new SimpleRemoteServices();
    private SimpleSafetyLimits safetyLimits = new SimpleSafetyLimits();

}
