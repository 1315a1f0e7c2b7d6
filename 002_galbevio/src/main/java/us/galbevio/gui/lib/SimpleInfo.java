/*
 * Aggregates one device's full state: nine header values (names, timestamps, sequence numbers,
 * sender id) held directly, plus one reusable object per message section that the getters return.
 * copyFrom refreshes everything from any DeviceState, assigning header values and asking each
 * section to copy into its existing object, so references handed out by the getters stay the same
 * objects and see later updates. clear runs from the constructor to set empty strings, zeros and
 * DeviceIds.ZERO. equals, hashCode and toString walk the header and the sections field by field.
 */
package us.galbevio.gui.lib;

/**
 * DeviceState implementation that keeps a copy of all values in reusable fields
 */
public class SimpleInfo implements DeviceState {

    /**
     * Field initializers, including the section objects declared further down, run before this
     * body, so clear() can call into those objects without meeting null.
     */
    public SimpleInfo() {
        clear();
    }

    // ---------------------------------------------------------------------------------------
    // Header fields
    // ---------------------------------------------------------------------------------------

    private String family;

    @Override
    public final String getFamily() {
        return this.family;
    }

    /**
     * Timestamps and sequence numbers are plain longs written only by copyFrom and clear; their
     * unit comes from the source DeviceState, and clear sets them to 0.
     */
    private long hardwareReceiveTime;

    @Override
    public final long getHardwareReceiveTime() {
        return this.hardwareReceiveTime;
    }

    private long hardwareTransmitTime;

    @Override
    public final long getHardwareTransmitTime() {
        return this.hardwareTransmitTime;
    }

    private String name;

    /**
     * Unlike the other getters this is not final, and equals, hashCode and toString read the name
     * through it, so a subclass override changes all three.
     */
    @Override
    public String getName() {
        return this.name;
    }

    private long receiveSequenceNumber;

    @Override
    public final long getReceiveSequenceNumber() {
        return this.receiveSequenceNumber;
    }

    private long receiveTime;

    @Override
    public final long getReceiveTime() {
        return this.receiveTime;
    }

    /**
     * Holds the reference taken from the source in copyFrom; the object is shared with the source,
     * not duplicated.
     */
    private LongHexId senderId;

    @Override
    public final LongHexId getSenderId() {
        return this.senderId;
    }

    private long sequenceNumber;

    @Override
    public final long getSequenceNumber() {
        return this.sequenceNumber;
    }

    private long transmitTime;

    @Override
    public final long getTransmitTime() {
        return this.transmitTime;
    }

    // ---------------------------------------------------------------------------------------
    // Message fields
    // ---------------------------------------------------------------------------------------

    private SimpleActuatorFeedback actuator = new SimpleActuatorFeedback();

    /**
     * Each section getter returns the internal mutable object typed as its interface. A caller
     * holding that reference sees live data that the next copyFrom overwrites in place, not a
     * snapshot.
     */
    @Override
    public final Actuator getActuator() {
        return actuator;
    }

    private SimpleActuatorStateFeedback actuatorState = new SimpleActuatorStateFeedback();

    @Override
    public final ActuatorStateFeedback getActuatorState() {
        return actuatorState;
    }

    private SimpleDebugFeedback debug = new SimpleDebugFeedback();

    @Override
    public final DebugFeedback getDebug() {
        return debug;
    }

    private SimpleFirmwareInfo firmwareInfo = new SimpleFirmwareInfo();

    @Override
    public final FirmwareInfo getFirmwareInfo() {
        return firmwareInfo;
    }

    private SimpleGainFeedback gains = new SimpleGainFeedback();

    /**
     * The gains section is exposed as a ControllerSettingsReader, and copyFrom passes that same
     * reader type to the section's copyFrom.
     */
    @Override
    public final ControllerSettingsReader getGains() {
        return gains;
    }

    private SimpleGpsFeedback gps = new SimpleGpsFeedback();

    @Override
    public final GpsFeedback getGps() {
        return gps;
    }

    private SimpleHardwareInfo hardwareInfo = new SimpleHardwareInfo();

    @Override
    public final HardwareInfo getHardwareInfo() {
        return hardwareInfo;
    }

    private SimpleImuInfo imuInfo = new SimpleImuInfo();

    @Override
    public final ImuInfo getImuInfo() {
        return imuInfo;
    }

    private SimpleIoBoardFeedback ioBoard = new SimpleIoBoardFeedback();

    @Override
    public final IoBoardFeedback getIoBoard() {
        return ioBoard;
    }

    private SimpleLedFeedback led = new SimpleLedFeedback();

    @Override
    public final LedFeedback getLed() {
        return led;
    }

    /**
     * MobileFeedback, NetworkInfo2, RemoteServices2 and SafetyLimits2 follow the same pattern as
     * the sections above: created once here, returned through their interface type and refilled by
     * copyFrom.
     */
    private MobileFeedback mobile = new MobileFeedback();

    @Override
    public final Mobile getMobile() {
        return mobile;
    }

    private NetworkInfo2 networkInfo = new NetworkInfo2();

    @Override
    public final NetworkInfo getNetworkInfo() {
        return networkInfo;
    }

    private RemoteServices2 remoteServices = new RemoteServices2();

    @Override
    public final RemoteServices getRemoteServices() {
        return remoteServices;
    }

    private SafetyLimits2 safetyLimits = new SafetyLimits2();

    @Override
    public final SafetyLimits getSafetyLimits() {
        return safetyLimits;
    }

    private SimpleMotorDriverInfo motorDriverInfo = new SimpleMotorDriverInfo();

    @Override
    public final MotorDriverInfo getMotorDriverInfo() {
        return motorDriverInfo;
    }

    /**
     * Header values are assigned first, then each section copies from the matching getter of
     * other. A null other throws NullPointerException at the first getter, and an exception from a
     * section's copyFrom leaves the fields before it already updated.
     */
    public final void copyFrom(DeviceState other) {
        this.family = other.getFamily();
        this.hardwareReceiveTime = other.getHardwareReceiveTime();
        this.hardwareTransmitTime = other.getHardwareTransmitTime();
        this.name = other.getName();
        this.receiveSequenceNumber = other.getReceiveSequenceNumber();
        this.receiveTime = other.getReceiveTime();
        this.senderId = other.getSenderId();
        this.sequenceNumber = other.getSequenceNumber();
        this.transmitTime = other.getTransmitTime();
        // Sections are filled in place rather than replaced, so references from earlier getter
        // calls keep pointing at current data.
        this.actuator.copyFrom(other.getActuator());
        this.actuatorState.copyFrom(other.getActuatorState());
        this.debug.copyFrom(other.getDebug());
        this.firmwareInfo.copyFrom(other.getFirmwareInfo());
        this.gains.copyFrom(other.getGains());
        this.gps.copyFrom(other.getGps());
        this.hardwareInfo.copyFrom(other.getHardwareInfo());
        this.imuInfo.copyFrom(other.getImuInfo());
        this.ioBoard.copyFrom(other.getIoBoard());
        this.led.copyFrom(other.getLed());
        this.mobile.copyFrom(other.getMobile());
        this.networkInfo.copyFrom(other.getNetworkInfo());
        this.remoteServices.copyFrom(other.getRemoteServices());
        this.safetyLimits.copyFrom(other.getSafetyLimits());
        this.motorDriverInfo.copyFrom(other.getMotorDriverInfo());
    }

    /**
     * Private and called only from the constructor. It sets the header strings to empty, the
     * numbers to 0 and the sender id to DeviceIds.ZERO, then asks the section objects it lists to
     * reset through their package-private clear methods.
     */
    private void clear() {
        this.family = "";
        this.hardwareReceiveTime = 0;
        this.hardwareTransmitTime = 0;
        this.name = "";
        this.receiveSequenceNumber = 0;
        this.receiveTime = 0;
        this.senderId = DeviceIds.ZERO;
        this.sequenceNumber = 0;
        this.transmitTime = 0;
        this.actuator.clear();
        this.actuatorState.clear();
        this.debug.clear();
        this.firmwareInfo.clear();
        this.gains.clear();
        this.gps.clear();
        this.hardwareInfo.clear();
        this.imuInfo.clear();
        this.ioBoard.clear();
        this.led.clear();
        this.mobile.clear();
        this.networkInfo.clear();
        this.remoteServices.clear();
        this.safetyLimits.clear();
    }

    @Override
    public boolean equals(final Object o) {
        // Identity short-circuit first; the instanceof test also rejects null.
        if (o == this) return true;
        if (!(o instanceof SimpleInfo)) return false;
        final SimpleInfo other = (SimpleInfo) o;
        // The six long fields are compared first, so a mismatch there returns before any string or
        // section equals is called.
        if (this.hardwareReceiveTime != other.hardwareReceiveTime) return false;
        if (this.hardwareTransmitTime != other.hardwareTransmitTime) return false;
        if (this.receiveSequenceNumber != other.receiveSequenceNumber) return false;
        if (this.receiveTime != other.receiveTime) return false;
        if (this.sequenceNumber != other.sequenceNumber) return false;
        if (this.transmitTime != other.transmitTime) return false;
        // Strings, the sender id and each section then use null-safe comparisons, where both null
        // is equal and one null is not. For sections the decision goes to each section's own
        // equals.
        final java.lang.Object thisFamily = this.family;
        final java.lang.Object otherFamily = other.family;
        if (thisFamily == null ? otherFamily != null : !thisFamily.equals(otherFamily))
            return false;
        // The name is read through getName, so an overriding getter affects equality, while family
        // and the other header fields are read directly.
        final java.lang.Object thisName = this.getName();
        final java.lang.Object otherName = other.getName();
        if (thisName == null ? otherName != null : !thisName.equals(otherName))
            return false;
        final java.lang.Object thisSenderId = this.senderId;
        final java.lang.Object otherSenderId = other.senderId;
        if (thisSenderId == null ? otherSenderId != null : !thisSenderId.equals(otherSenderId))
            return false;
        final java.lang.Object thisActuator = this.actuator;
        final java.lang.Object otherActuator = other.actuator;
        if (thisActuator == null ? otherActuator != null : !thisActuator.equals(otherActuator))
            return false;
        final java.lang.Object thisActuatorState = this.actuatorState;
        final java.lang.Object otherActuatorState = other.actuatorState;
        if (thisActuatorState == null ? otherActuatorState != null : !thisActuatorState.equals(otherActuatorState))
            return false;
        final java.lang.Object thisDebug = this.debug;
        final java.lang.Object otherDebug = other.debug;
        if (thisDebug == null ? otherDebug != null : !thisDebug.equals(otherDebug))
            return false;
        final java.lang.Object thisFirmwareInfo = this.firmwareInfo;
        final java.lang.Object otherFirmwareInfo = other.firmwareInfo;
        if (thisFirmwareInfo == null ? otherFirmwareInfo != null : !thisFirmwareInfo.equals(otherFirmwareInfo))
            return false;
        final java.lang.Object thisGains = this.gains;
        final java.lang.Object otherGains = other.gains;
        if (thisGains == null ? otherGains != null : !thisGains.equals(otherGains))
            return false;
        final java.lang.Object thisGps = this.gps;
        final java.lang.Object otherGps = other.gps;
        if (thisGps == null ? otherGps != null : !thisGps.equals(otherGps))
            return false;
        final java.lang.Object thisHardwareInfo = this.hardwareInfo;
        final java.lang.Object otherHardwareInfo = other.hardwareInfo;
        if (thisHardwareInfo == null ? otherHardwareInfo != null : !thisHardwareInfo.equals(otherHardwareInfo))
            return false;
        final java.lang.Object thisImuInfo = this.imuInfo;
        final java.lang.Object otherImuInfo = other.imuInfo;
        if (thisImuInfo == null ? otherImuInfo != null : !thisImuInfo.equals(otherImuInfo))
            return false;
        // For ioBoard, equality goes down through its six banks to each pin via Double.compare, so
        // two states are equal only if every nested pin value matches, NaN included.
        final java.lang.Object thisIoBoard = this.ioBoard;
        final java.lang.Object otherIoBoard = other.ioBoard;
        if (thisIoBoard == null ? otherIoBoard != null : !thisIoBoard.equals(otherIoBoard))
            return false;
        final java.lang.Object thisLed = this.led;
        final java.lang.Object otherLed = other.led;
        if (thisLed == null ? otherLed != null : !thisLed.equals(otherLed))
            return false;
        final java.lang.Object thisMobile = this.mobile;
        final java.lang.Object otherMobile = other.mobile;
        if (thisMobile == null ? otherMobile != null : !thisMobile.equals(otherMobile))
            return false;
        final java.lang.Object thisNetworkInfo = this.networkInfo;
        final java.lang.Object otherNetworkInfo = other.networkInfo;
        if (thisNetworkInfo == null ? otherNetworkInfo != null : !thisNetworkInfo.equals(otherNetworkInfo))
            return false;
        final java.lang.Object thisRemoteServices = this.remoteServices;
        final java.lang.Object otherRemoteServices = other.remoteServices;
        if (thisRemoteServices == null ? otherRemoteServices != null : !thisRemoteServices.equals(otherRemoteServices))
            return false;
        final java.lang.Object thisSafetyLimits = this.safetyLimits;
        final java.lang.Object otherSafetyLimits = other.safetyLimits;
        if (thisSafetyLimits == null ? otherSafetyLimits != null : !thisSafetyLimits.equals(otherSafetyLimits))
            return false;
        final java.lang.Object thisMotorDriverInfo = this.motorDriverInfo;
        final java.lang.Object otherMotorDriverInfo = other.motorDriverInfo;
        if (thisMotorDriverInfo == null ? otherMotorDriverInfo != null : !thisMotorDriverInfo.equals(otherMotorDriverInfo))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fold as the section classes: result = result * 59 + h for each field in
        // the order listed, with 43 for a null reference; int overflow wraps.
        final int PRIME = 59;
        int result = 1;
        final long hardwareReceiveTime = this.hardwareReceiveTime;
        // Each long is reduced to an int by XORing its high and low 32-bit halves. For example, -1
        // has all 64 bits set, so both halves are 0xFFFFFFFF, the XOR is 0 and the field adds 0; a
        // value of 5 has a zero high half and adds 5.
        result = result * PRIME + (int) (hardwareReceiveTime >>> 32 ^ hardwareReceiveTime);
        final long hardwareTransmitTime = this.hardwareTransmitTime;
        result = result * PRIME + (int) (hardwareTransmitTime >>> 32 ^ hardwareTransmitTime);
        final long receiveSequenceNumber = this.receiveSequenceNumber;
        result = result * PRIME + (int) (receiveSequenceNumber >>> 32 ^ receiveSequenceNumber);
        final long receiveTime = this.receiveTime;
        result = result * PRIME + (int) (receiveTime >>> 32 ^ receiveTime);
        final long sequenceNumber = this.sequenceNumber;
        result = result * PRIME + (int) (sequenceNumber >>> 32 ^ sequenceNumber);
        final long transmitTime = this.transmitTime;
        result = result * PRIME + (int) (transmitTime >>> 32 ^ transmitTime);
        final java.lang.Object family = this.family;
        result = result * PRIME + (family == null ? 43 : family.hashCode());
        final java.lang.Object name = this.getName();
        result = result * PRIME + (name == null ? 43 : name.hashCode());
        final java.lang.Object senderId = this.senderId;
        result = result * PRIME + (senderId == null ? 43 : senderId.hashCode());
        final java.lang.Object actuator = this.actuator;
        result = result * PRIME + (actuator == null ? 43 : actuator.hashCode());
        final java.lang.Object actuatorState = this.actuatorState;
        result = result * PRIME + (actuatorState == null ? 43 : actuatorState.hashCode());
        final java.lang.Object debug = this.debug;
        result = result * PRIME + (debug == null ? 43 : debug.hashCode());
        final java.lang.Object firmwareInfo = this.firmwareInfo;
        result = result * PRIME + (firmwareInfo == null ? 43 : firmwareInfo.hashCode());
        final java.lang.Object gains = this.gains;
        result = result * PRIME + (gains == null ? 43 : gains.hashCode());
        final java.lang.Object gps = this.gps;
        result = result * PRIME + (gps == null ? 43 : gps.hashCode());
        final java.lang.Object hardwareInfo = this.hardwareInfo;
        result = result * PRIME + (hardwareInfo == null ? 43 : hardwareInfo.hashCode());
        final java.lang.Object imuInfo = this.imuInfo;
        result = result * PRIME + (imuInfo == null ? 43 : imuInfo.hashCode());
        final java.lang.Object ioBoard = this.ioBoard;
        result = result * PRIME + (ioBoard == null ? 43 : ioBoard.hashCode());
        final java.lang.Object led = this.led;
        result = result * PRIME + (led == null ? 43 : led.hashCode());
        final java.lang.Object mobile = this.mobile;
        result = result * PRIME + (mobile == null ? 43 : mobile.hashCode());
        final java.lang.Object networkInfo = this.networkInfo;
        result = result * PRIME + (networkInfo == null ? 43 : networkInfo.hashCode());
        final java.lang.Object remoteServices = this.remoteServices;
        result = result * PRIME + (remoteServices == null ? 43 : remoteServices.hashCode());
        final java.lang.Object safetyLimits = this.safetyLimits;
        result = result * PRIME + (safetyLimits == null ? 43 : safetyLimits.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Reads fields directly except the name, which goes through getName; each section adds its
        // own toString text, so the string grows with the nested contents.
        return "SimpleInfo(family=" + this.family +
                ", hardwareReceiveTime=" + this.hardwareReceiveTime +
                ", hardwareTransmitTime=" + this.hardwareTransmitTime +
                ", name=" + this.getName() +
                ", receiveSequenceNumber=" + this.receiveSequenceNumber +
                ", receiveTime=" + this.receiveTime +
                ", senderId=" + this.senderId +
                ", sequenceNumber=" + this.sequenceNumber +
                ", transmitTime=" + this.transmitTime +
                ", actuator=" + this.actuator +
                ", actuatorState=" + this.actuatorState +
                ", debug=" + this.debug +
                ", firmwareInfo=" + this.firmwareInfo +
                ", gains=" + this.gains +
                ", gps=" + this.gps +
                ", hardwareInfo=" + this.hardwareInfo +
                ", imuInfo=" + this.imuInfo +
                ", ioBoard=" + this.ioBoard +
                ", led=" + this.led +
                ", mobile=" + this.mobile +
                ", networkInfo=" + this.networkInfo +
                ", remoteServices=" + this.remoteServices +
                ", safetyLimits=" + this.safetyLimits + ")";
    }

}
