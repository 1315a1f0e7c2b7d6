/*
 * Holds a device's latest feedback as JavaFX observable properties. The values are grouped into
 * nested property objects, plus a few scalar timing, sequence and identity values. copyFrom pulls
 * every value from any DeviceState into these existing objects in place, so anything bound to or
 * listening on them sees new values without rebinding. The interface getters hand out those same
 * live objects under the DeviceState types. equals, hashCode and toString read the current
 * property values, so all three change as copies arrive, and equals and hashCode cover the same 24
 * fields.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.SimpleLongProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;

/**
 * Because the class implements DeviceState itself, one instance can serve as the source of
 * another's copyFrom. The copy then reads every group through the source's interface getters.
 */
public class SimpleDeviceState implements DeviceState {

    /**
     * copyFrom writes into these group objects rather than replacing them. A binding or listener
     * attached once stays valid across every later copy, as long as the field itself is not
     * reassigned from outside.
     */
    public SimpleActuatorFeedbackProperty actuator = new SimpleActuatorFeedbackProperty();
    /**
     * Copied as eight separate state values, one set call each, so listeners on different states
     * can fire at different moments of one copy.
     */
    public ActuatorStateFeedbackProperty actuatorState = new ActuatorStateFeedbackProperty();
    /**
     * debug, gps, the transmit time, the hardware receive time and the sequence numbers are
     * private: callers read them only through the interface getters, so nothing outside the class
     * can bind to them directly (the uptime label binds the hardware transmit time).
     */
    private DebugFeedbackProperty debug = new DebugFeedbackProperty();
    /**
     * family and name take the source's string as given, null included. equals counts two nulls as
     * equal, and hashCode maps a null to 43.
     */
    public SimpleStringProperty family = new SimpleStringProperty();
    /**
     * The firmware group is copied value by value: two hashes, mode, revision and type.
     */
    public FirmwareInfoProperty firmwareInfo = new FirmwareInfoProperty();
    /**
     * The gains group is the largest in the copy, holding effort, position and velocity controller
     * settings plus the control and motion-stop strategies.
     */
    public SimpleGainFeedbackProperty gains = new SimpleGainFeedbackProperty();
    private GpsFeedbackProperty gps = new GpsFeedbackProperty();
    public HardwareInfoProperty hardwareInfo = new HardwareInfoProperty();
    /**
     * Every long property starts at 0 and every string or object property at null until the first
     * copyFrom. A fresh instance therefore reports zero times and sequence numbers, and a null
     * name, family and sender id.
     */
    private SimpleLongProperty hardwareReceiveTime = new SimpleLongProperty();
    /**
     * This field is public, so it can be bound directly. copyFrom updates its value in place,
     * never swapping the property object.
     */
    public SimpleLongProperty hardwareTransmitTime = new SimpleLongProperty();
    public ImuInfoProperty imuInfo = new ImuInfoProperty();
    /**
     * The six banks of this group are not copied value by value here; each bank's own copyFrom
     * decides what it takes.
     */
    public SimpleIoBoardFeedbackProperty ioBoard = new SimpleIoBoardFeedbackProperty();
    public SimpleLedFeedbackProperty led = new SimpleLedFeedbackProperty();
    /**
     * The mobile group holds altitude, an orientation quaternion and position from the AR fields,
     * an AR quality value and the battery level, each copied separately.
     */
    public SimpleMobileFeedbackProperty mobile = new SimpleMobileFeedbackProperty();
    /**
     * The motor driver's settings as the 006 screens read them (the module's settings reply).
     */
    public SimpleMotorDriverInfoProperty motorDriverInfo = new SimpleMotorDriverInfoProperty();
    public SimpleStringProperty name = new SimpleStringProperty();
    public SimpleNetworkInfoProperty networkInfo = new SimpleNetworkInfoProperty();
    private SimpleLongProperty receiveSequenceNumber = new SimpleLongProperty();
    public SimpleLongProperty receiveTime = new SimpleLongProperty();
    public SimpleRemoteServicesProperty remoteServices = new SimpleRemoteServicesProperty();
    /**
     * Holds min and max limits for effort, position and velocity, plus a strategy for each end of
     * the position range.
     */
    public SimpleSafetyLimitsProperty safetyLimits = new SimpleSafetyLimitsProperty();
    /**
     * senderId may be null. equals compares it with LongHexId.equals, and hashCode uses
     * LongHexId.hashCode, with 43 for null.
     */
    public SimpleObjectProperty<LongHexId> senderId = new SimpleObjectProperty<>();
    private SimpleLongProperty sequenceNumber = new SimpleLongProperty();
    private SimpleLongProperty transmitTime = new SimpleLongProperty();

    /**
     * Each scalar getter returns the property's value at the moment of the call, not a value
     * captured at copy time.
     */
    @Override
    public final String getFamily() {
        return family.get();
    }

    @Override
    public final long getHardwareReceiveTime() {
        return hardwareReceiveTime.get();
    }

    @Override
    public final long getHardwareTransmitTime() {
        return hardwareTransmitTime.get();
    }

    /**
     * Unlike the other getters, getName is not final. equals, hashCode and toString read the name
     * through it, so a subclass override changes how instances compare, hash and print.
     */
    @Override
    public String getName() {
        return name.get();
    }

    @Override
    public final long getReceiveSequenceNumber() {
        return receiveSequenceNumber.get();
    }

    @Override
    public final long getReceiveTime() {
        return receiveTime.get();
    }

    @Override
    public final LongHexId getSenderId() {
        return senderId.get();
    }

    @Override
    public final long getSequenceNumber() {
        return sequenceNumber.get();
    }

    @Override
    public final long getTransmitTime() {
        return transmitTime.get();
    }

    /**
     * Copies group by group in field order, with motorDriverInfo last. Each set runs that
     * property's listeners synchronously, so a listener can see some groups already new and others
     * still old. A null parameter, or a group getter that returns null, throws
     * NullPointerException after earlier groups were written. Setting a bound property throws
     * RuntimeException, with the same partial result.
     */
    public final void copyFrom(DeviceState parameter) {

        // The local aliases only shorten the lines. Each target property keeps its identity and
        // only its value changes.
        SimpleActuatorFeedbackProperty property = actuator;
        Actuator info = parameter.getActuator();
        property.accelerometerX.set(info.getAccelerometerX());
        property.accelerometerY.set(info.getAccelerometerY());
        property.accelerometerZ.set(info.getAccelerometerZ());
        property.actuatorTemperature.set(info.getActuatorTemperature());
        property.ambientTemperature.set(info.getAmbientTemperature());
        property.deflection.set(info.getDeflection());
        property.deflectionVelocity.set(info.getDeflectionVelocity());
        property.effort.set(info.getEffort());
        property.effortCommand.set(info.getEffortCommand());
        property.gyroX.set(info.getGyroX());
        property.gyroY.set(info.getGyroY());
        property.gyroZ.set(info.getGyroZ());
        property.innerEffortCommand.set(info.getInnerEffortCommand());
        property.magnetometerX.set(info.getMagnetometerX());
        property.magnetometerY.set(info.getMagnetometerY());
        property.magnetometerZ.set(info.getMagnetometerZ());
        property.motorCurrent.set(info.getMotorCurrent());
        property.motorPosition.set(info.getMotorPosition());
        property.motorTemperature.set(info.getMotorTemperature());
        property.motorVelocity.set(info.getMotorVelocity());
        property.orientationW.set(info.getOrientationW());
        property.orientationX.set(info.getOrientationX());
        property.orientationY.set(info.getOrientationY());
        property.orientationZ.set(info.getOrientationZ());
        property.position.set(info.getPosition());
        property.positionCommand.set(info.getPositionCommand());
        property.pressure.set(info.getPressure());
        property.processorTemperature.set(info.getProcessorTemperature());
        property.pwmCommand.set(info.getPwmCommand());
        property.velocity.set(info.getVelocity());
        property.velocityCommand.set(info.getVelocityCommand());
        property.voltage.set(info.getVoltage());
        property.windingCurrent.set(info.getWindingCurrent());
        property.windingTemperature.set(info.getWindingTemperature());
        // The availability flags are copied after all the values. A listener on a command value
        // can therefore fire while its flag still holds the previous copy's state.
        property.effortCommandAvailable.set(info.getEffortCommandAvailable());
        property.innerEffortCommandAvailable.set(info.getInnerEffortCommandAvailable());
        property.positionCommandAvailable.set(info.getPositionCommandAvailable());
        property.pwmCommandAvailable.set(info.getPwmCommandAvailable());
        property.velocityCommandAvailable.set(info.getVelocityCommandAvailable());

        ActuatorStateFeedbackProperty property1 = actuatorState;
        ActuatorStateFeedback info1 = parameter.getActuatorState();
        property1.commandLockState.set(info1.getCommandLockState());
        property1.drivetrainState.set(info1.getDrivetrainState());
        property1.effortLimitState.set(info1.getEffortLimitState());
        property1.motionStopState.set(info1.getMotionStopState());
        property1.positionLimitState.set(info1.getPositionLimitState());
        property1.resetButtonState.set(info1.getResetButtonState());
        property1.temperatureState.set(info1.getTemperatureState());
        property1.velocityLimitState.set(info1.getVelocityLimitState());

        DebugFeedbackProperty property2 = debug;
        DebugFeedback info2 = parameter.getDebug();
        // Here the source writes into this object's byteArrays container instead of returning a
        // value, so what the container holds afterwards is decided by the source's copyByteArrays.
        info2.copyByteArrays(property2.byteArrays);
        property2.debug1.set(info2.getDebug1());
        property2.debug2.set(info2.getDebug2());
        property2.debug3.set(info2.getDebug3());
        property2.debug4.set(info2.getDebug4());
        property2.debug5.set(info2.getDebug5());
        property2.debug6.set(info2.getDebug6());
        property2.debug7.set(info2.getDebug7());
        property2.debug8.set(info2.getDebug8());
        property2.debug9.set(info2.getDebug9());
        property2.debugUnits1.set(info2.getDebugUnits1());
        property2.debugUnits2.set(info2.getDebugUnits2());
        property2.debugUnits3.set(info2.getDebugUnits3());
        property2.debugUnits4.set(info2.getDebugUnits4());
        property2.debugUnits5.set(info2.getDebugUnits5());
        property2.debugUnits6.set(info2.getDebugUnits6());
        property2.debugUnits7.set(info2.getDebugUnits7());
        property2.debugUnits8.set(info2.getDebugUnits8());
        property2.debugUnits9.set(info2.getDebugUnits9());

        // family is set between the debug and firmware groups, following the alphabetical field
        // order used throughout the copy.
        family.set(parameter.getFamily());

        FirmwareInfoProperty property4 = firmwareInfo;
        FirmwareInfo info4 = parameter.getFirmwareInfo();
        property4.applicationHash.set(info4.getApplicationHash());
        property4.bootloaderHash.set(info4.getBootloaderHash());
        property4.mode.set(info4.getMode());
        property4.revision.set(info4.getRevision());
        property4.type.set(info4.getType());

        SimpleGainFeedbackProperty property5 = gains;
        ControllerSettingsReader info5 = parameter.getGains();
        property5.controlStrategy.set(info5.getControlStrategy());
        // The boolean and its double form are copied independently, with no conversion here, so
        // each keeps whatever the source reports for it.
        property5.effortDOnError.set(info5.isEffortDOnError());
        property5.effortDOnErrorAsDouble.set(info5.getEffortDOnErrorAsDouble());
        property5.effortDeadZone.set(info5.getEffortDeadZone());
        property5.effortFeedForward.set(info5.getEffortFeedForward());
        property5.effortIClamp.set(info5.getEffortIClamp());
        property5.effortKd.set(info5.getEffortKd());
        property5.effortKi.set(info5.getEffortKi());
        property5.effortKp.set(info5.getEffortKp());
        property5.effortMaxOutputValue.set(info5.getEffortMaxOutputValue());
        property5.effortMaxTargetValue.set(info5.getEffortMaxTargetValue());
        property5.effortMinOutputValue.set(info5.getEffortMinOutputValue());
        property5.effortMinTargetValue.set(info5.getEffortMinTargetValue());
        property5.effortOutputLowpassGain.set(info5.getEffortOutputLowpassGain());
        property5.effortPunch.set(info5.getEffortPunch());
        property5.effortTargetLowpassGain.set(info5.getEffortTargetLowpassGain());
        property5.motionStopStrategy.set(info5.getMotionStopStrategy());
        property5.positionDOnError.set(info5.isPositionDOnError());
        property5.positionDOnErrorAsDouble.set(info5.getPositionDOnErrorAsDouble());
        property5.positionDeadZone.set(info5.getPositionDeadZone());
        property5.positionFeedForward.set(info5.getPositionFeedForward());
        property5.positionIClamp.set(info5.getPositionIClamp());
        property5.positionKd.set(info5.getPositionKd());
        property5.positionKi.set(info5.getPositionKi());
        property5.positionKp.set(info5.getPositionKp());
        property5.positionMaxOutputValue.set(info5.getPositionMaxOutputValue());
        property5.positionMaxTargetValue.set(info5.getPositionMaxTargetValue());
        property5.positionMinOutputValue.set(info5.getPositionMinOutputValue());
        property5.positionMinTargetValue.set(info5.getPositionMinTargetValue());
        property5.positionOutputLowpassGain.set(info5.getPositionOutputLowpassGain());
        property5.positionPunch.set(info5.getPositionPunch());
        property5.positionTargetLowpassGain.set(info5.getPositionTargetLowpassGain());
        property5.velocityDOnError.set(info5.isVelocityDOnError());
        property5.velocityDOnErrorAsDouble.set(info5.getVelocityDOnErrorAsDouble());
        property5.velocityDeadZone.set(info5.getVelocityDeadZone());
        property5.velocityFeedForward.set(info5.getVelocityFeedForward());
        property5.velocityIClamp.set(info5.getVelocityIClamp());
        property5.velocityKd.set(info5.getVelocityKd());
        property5.velocityKi.set(info5.getVelocityKi());
        property5.velocityKp.set(info5.getVelocityKp());
        property5.velocityMaxOutputValue.set(info5.getVelocityMaxOutputValue());
        property5.velocityMaxTargetValue.set(info5.getVelocityMaxTargetValue());
        property5.velocityMinOutputValue.set(info5.getVelocityMinOutputValue());
        property5.velocityMinTargetValue.set(info5.getVelocityMinTargetValue());
        property5.velocityOutputLowpassGain.set(info5.getVelocityOutputLowpassGain());
        property5.velocityPunch.set(info5.getVelocityPunch());
        property5.velocityTargetLowpassGain.set(info5.getVelocityTargetLowpassGain());

        GpsFeedbackProperty property6 = gps;
        GpsFeedback info6 = parameter.getGps();
        property6.altitude.set(info6.getAltitude());
        property6.heading.set(info6.getHeading());
        property6.horizontalAccuracy.set(info6.getHorizontalAccuracy());
        property6.latitude.set(info6.getLatitude());
        property6.longitude.set(info6.getLongitude());
        // The GPS timestamp is copied as just another value, after latitude and longitude. A
        // listener on the position fires before the timestamp changes.
        property6.timestamp.set(info6.getTimestamp());
        property6.verticalAccuracy.set(info6.getVerticalAccuracy());

        HardwareInfoProperty property7 = hardwareInfo;
        HardwareInfo info7 = parameter.getHardwareInfo();
        property7.electricalRevision.set(info7.getElectricalRevision());
        property7.electricalType.set(info7.getElectricalType());
        property7.mechanicalRevision.set(info7.getMechanicalRevision());
        property7.mechanicalType.set(info7.getMechanicalType());
        property7.serialNumber.set(info7.getSerialNumber());

        // The two hardware times are set one after the other. A listener on the receive time still
        // sees the previous copy's transmit time.
        hardwareReceiveTime.set(parameter.getHardwareReceiveTime());

        hardwareTransmitTime.set(parameter.getHardwareTransmitTime());

        ImuInfoProperty property8 = imuInfo;
        ImuInfo info8 = parameter.getImuInfo();
        property8.accelIncludesGravity.set(info8.getAccelIncludesGravity());
        property8.accelIncludesGravityAvailable.set(info8.getAccelIncludesGravityAvailable());

        SimpleIoBoardFeedbackProperty property9 = ioBoard;
        IoBoardFeedback info9 = parameter.getIoBoard();
        // Each bank delegates to its own copyFrom, so bank contents follow that method's rules
        // rather than a per-value set.
        property9.bankA.copyFrom(info9.getBankA());
        property9.bankB.copyFrom(info9.getBankB());
        property9.bankC.copyFrom(info9.getBankC());
        property9.bankD.copyFrom(info9.getBankD());
        property9.bankE.copyFrom(info9.getBankE());
        property9.bankF.copyFrom(info9.getBankF());

        SimpleLedFeedbackProperty property10 = led;
        LedFeedback info10 = parameter.getLed();
        property10.alpha.set(info10.getAlpha());
        property10.blue.set(info10.getBlue());
        property10.green.set(info10.getGreen());
        property10.red.set(info10.getRed());
        property10.alphaAvailable.set(info10.isAlphaAvailable());
        property10.enabled.set(info10.isEnabled());

        SimpleMobileFeedbackProperty property11 = mobile;
        Mobile info11 = parameter.getMobile();
        property11.altitude.set(info11.getAltitude());
        property11.arOrientationW.set(info11.getArOrientationW());
        property11.arOrientationX.set(info11.getArOrientationX());
        property11.arOrientationY.set(info11.getArOrientationY());
        property11.arOrientationZ.set(info11.getArOrientationZ());
        property11.arPositionX.set(info11.getArPositionX());
        property11.arPositionY.set(info11.getArPositionY());
        property11.arPositionZ.set(info11.getArPositionZ());
        property11.arQuality.set(info11.getArQuality());
        property11.batteryLevel.set(info11.getBatteryLevel());

        name.set(parameter.getName());

        SimpleNetworkInfoProperty property13 = networkInfo;
        NetworkInfo info13 = parameter.getNetworkInfo();
        property13.address.set(info13.getAddress());
        property13.addressMode.set(info13.getAddressMode());
        // As with the debug byte arrays, the source fills distalIds in place instead of handing
        // back a value.
        info13.copyDistalIds(property13.distalIds);
        property13.gateway.set(info13.getGateway());
        property13.macAddress.set(info13.getMacAddress());
        property13.proximalId.set(info13.getProximalId());
        property13.subnetMask.set(info13.getSubnetMask());

        // The receive sequence number and receive time are copied before the remote-service and
        // safety groups, so those groups lag by one step when these values change.
        receiveSequenceNumber.set(parameter.getReceiveSequenceNumber());

        receiveTime.set(parameter.getReceiveTime());

        SimpleRemoteServicesProperty property16 = remoteServices;
        RemoteServices info16 = parameter.getRemoteServices();
        property16.offsetDeflection.set(info16.isOffsetDeflection());
        property16.offsetEncoders.set(info16.isOffsetEncoders());
        property16.setEffort.set(info16.isSetEffort());
        property16.setEncoders.set(info16.isSetEncoders());

        SimpleSafetyLimitsProperty property17 = safetyLimits;
        SafetyLimits info17 = parameter.getSafetyLimits();
        property17.maxEffort.set(info17.getMaxEffort());
        property17.maxPosition.set(info17.getMaxPosition());
        property17.maxPositionLimitStrategy.set(info17.getMaxPositionLimitStrategy());
        property17.maxVelocity.set(info17.getMaxVelocity());
        property17.minEffort.set(info17.getMinEffort());
        property17.minPosition.set(info17.getMinPosition());
        property17.minPositionLimitStrategy.set(info17.getMinPositionLimitStrategy());
        property17.minVelocity.set(info17.getMinVelocity());

        // senderId holds a reference to the source's LongHexId object; it is not a deep copy.
        senderId.set(parameter.getSenderId());

        sequenceNumber.set(parameter.getSequenceNumber());

        transmitTime.set(parameter.getTransmitTime());

        // motorDriverInfo is copied last, out of field order. Its listeners fire only after every
        // other group, the sequence numbers and times included, holds the new values.
        motorDriverInfo.copyFrom(parameter.getMotorDriverInfo());

    }


    /**
     * Accepts any SimpleDeviceState, subclasses included, and compares all 24 fields. Nested
     * groups are compared through their own equals and scalar properties by current value. Because
     * the values are mutable, two instances that are equal now can differ after either one
     * receives a copyFrom.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SimpleDeviceState)) return false;
        SimpleDeviceState other = (SimpleDeviceState) o;
        SimpleActuatorFeedbackProperty thisActuator = this.actuator;
        SimpleActuatorFeedbackProperty otherActuator = other.actuator;
        // The null branches matter only if outside code sets a public group field to null. With
        // the field initializers in place, each comparison takes the equals branch.
        if (thisActuator == null ? otherActuator != null : !thisActuator.equals(otherActuator)) return false;
        ActuatorStateFeedbackProperty thisActuatorState = this.actuatorState;
        ActuatorStateFeedbackProperty otherActuatorState = other.actuatorState;
        if (thisActuatorState == null ? otherActuatorState != null : !thisActuatorState.equals(otherActuatorState)) return false;
        DebugFeedbackProperty thisDebug = this.debug;
        DebugFeedbackProperty otherDebug = other.debug;
        if (thisDebug == null ? otherDebug != null : !thisDebug.equals(otherDebug)) return false;
        String thisFamily = this.family.get();
        String otherFamily = other.family.get();
        // Strings are compared by content read through get(), not by comparing the property
        // objects.
        if (thisFamily == null ? otherFamily != null : !thisFamily.equals(otherFamily)) return false;
        FirmwareInfoProperty thisFirmwareInfo = this.firmwareInfo;
        FirmwareInfoProperty otherFirmwareInfo = other.firmwareInfo;
        if (thisFirmwareInfo == null ? otherFirmwareInfo != null : !thisFirmwareInfo.equals(otherFirmwareInfo)) return false;
        SimpleGainFeedbackProperty thisGains = this.gains;
        SimpleGainFeedbackProperty otherGains = other.gains;
        if (thisGains == null ? otherGains != null : !thisGains.equals(otherGains)) return false;
        GpsFeedbackProperty thisGps = this.gps;
        GpsFeedbackProperty otherGps = other.gps;
        if (thisGps == null ? otherGps != null : !thisGps.equals(otherGps)) return false;
        HardwareInfoProperty thisHardwareInfo = this.hardwareInfo;
        HardwareInfoProperty otherHardwareInfo = other.hardwareInfo;
        if (thisHardwareInfo == null ? otherHardwareInfo != null : !thisHardwareInfo.equals(otherHardwareInfo)) return false;
        // Long values are compared exactly with !=, so times and sequence numbers must match to
        // the unit.
        if (this.hardwareReceiveTime.get() != other.hardwareReceiveTime.get()) return false;
        if (this.hardwareTransmitTime.get() != other.hardwareTransmitTime.get()) return false;
        ImuInfoProperty thisImuInfo = this.imuInfo;
        ImuInfoProperty otherImuInfo = other.imuInfo;
        if (thisImuInfo == null ? otherImuInfo != null : !thisImuInfo.equals(otherImuInfo)) return false;
        SimpleIoBoardFeedbackProperty thisIoBoard = this.ioBoard;
        SimpleIoBoardFeedbackProperty otherIoBoard = other.ioBoard;
        if (thisIoBoard == null ? otherIoBoard != null : !thisIoBoard.equals(otherIoBoard)) return false;
        SimpleLedFeedbackProperty thisLed = this.led;
        SimpleLedFeedbackProperty otherLed = other.led;
        if (thisLed == null ? otherLed != null : !thisLed.equals(otherLed)) return false;
        SimpleMobileFeedbackProperty thisMobile = this.mobile;
        SimpleMobileFeedbackProperty otherMobile = other.mobile;
        if (thisMobile == null ? otherMobile != null : !thisMobile.equals(otherMobile)) return false;
        SimpleMotorDriverInfoProperty thisMotorDriverInfo = this.motorDriverInfo;
        SimpleMotorDriverInfoProperty otherMotorDriverInfo = other.motorDriverInfo;
        if (thisMotorDriverInfo == null ? otherMotorDriverInfo != null : !thisMotorDriverInfo.equals(otherMotorDriverInfo)) return false;
        // The name is read through the overridable getName, while family reads its property
        // directly.
        String thisName = this.getName();
        String otherName = other.getName();
        if (thisName == null ? otherName != null : !thisName.equals(otherName)) return false;
        SimpleNetworkInfoProperty thisNetworkInfo = this.networkInfo;
        SimpleNetworkInfoProperty otherNetworkInfo = other.networkInfo;
        if (thisNetworkInfo == null ? otherNetworkInfo != null : !thisNetworkInfo.equals(otherNetworkInfo)) return false;
        if (this.receiveSequenceNumber.get() != other.receiveSequenceNumber.get()) return false;
        if (this.receiveTime.get() != other.receiveTime.get()) return false;
        SimpleRemoteServicesProperty thisRemoteServices = this.remoteServices;
        SimpleRemoteServicesProperty otherRemoteServices = other.remoteServices;
        if (thisRemoteServices == null ? otherRemoteServices != null : !thisRemoteServices.equals(otherRemoteServices)) return false;
        SimpleSafetyLimitsProperty thisSafetyLimits = this.safetyLimits;
        SimpleSafetyLimitsProperty otherSafetyLimits = other.safetyLimits;
        if (thisSafetyLimits == null ? otherSafetyLimits != null : !thisSafetyLimits.equals(otherSafetyLimits)) return false;
        LongHexId thisSenderId = this.getSenderId();
        LongHexId otherSenderId = other.getSenderId();
        if (thisSenderId == null ? otherSenderId != null : !thisSenderId.equals(otherSenderId)) return false;
        if (this.sequenceNumber.get() != other.sequenceNumber.get()) return false;
        if (this.transmitTime.get() != other.transmitTime.get()) return false;
        return true;
    }

    /**
     * Hashes the same fields in the same order as equals, so equal instances hash alike. Each step
     * multiplies the running result by 59 and adds the field's hash, or 43 for a null; with one
     * field of hash h, the result is 1 * 59 + h. Any value changed by a copy changes the hash, so
     * an instance used as a HashMap key or HashSet element is no longer found after copyFrom.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        SimpleActuatorFeedbackProperty actuator = this.actuator;
        result = result * PRIME + (actuator == null ? 43 : actuator.hashCode());
        ActuatorStateFeedbackProperty actuatorState = this.actuatorState;
        result = result * PRIME + (actuatorState == null ? 43 : actuatorState.hashCode());
        DebugFeedbackProperty debug = this.debug;
        result = result * PRIME + (debug == null ? 43 : debug.hashCode());
        String family = this.family.get();
        result = result * PRIME + (family == null ? 43 : family.hashCode());
        FirmwareInfoProperty firmwareInfo = this.firmwareInfo;
        result = result * PRIME + (firmwareInfo == null ? 43 : firmwareInfo.hashCode());
        SimpleGainFeedbackProperty gains = this.gains;
        result = result * PRIME + (gains == null ? 43 : gains.hashCode());
        GpsFeedbackProperty gps = this.gps;
        result = result * PRIME + (gps == null ? 43 : gps.hashCode());
        HardwareInfoProperty hardwareInfo = this.hardwareInfo;
        result = result * PRIME + (hardwareInfo == null ? 43 : hardwareInfo.hashCode());
        final long hardwareReceiveTime = this.hardwareReceiveTime.get();
        // >>> binds tighter than ^, so this XORs the high half into the low half, the same as
        // Long.hashCode. For 0x1_0000_0003, the high half 1 XOR the value gives 0x1_0000_0002, and
        // the int cast keeps 2.
        result = result * PRIME + (int) (hardwareReceiveTime >>> 32 ^ hardwareReceiveTime);
        final long hardwareTransmitTime = this.hardwareTransmitTime.get();
        result = result * PRIME + (int) (hardwareTransmitTime >>> 32 ^ hardwareTransmitTime);
        ImuInfoProperty imuInfo = this.imuInfo;
        result = result * PRIME + (imuInfo == null ? 43 : imuInfo.hashCode());
        SimpleIoBoardFeedbackProperty ioBoard = this.ioBoard;
        result = result * PRIME + (ioBoard == null ? 43 : ioBoard.hashCode());
        SimpleLedFeedbackProperty led = this.led;
        result = result * PRIME + (led == null ? 43 : led.hashCode());
        SimpleMobileFeedbackProperty mobile = this.mobile;
        result = result * PRIME + (mobile == null ? 43 : mobile.hashCode());
        SimpleMotorDriverInfoProperty motorDriverInfo = this.motorDriverInfo;
        result = result * PRIME + (motorDriverInfo == null ? 43 : motorDriverInfo.hashCode());
        // Read through getName, matching equals, so an overridden name hashes as it compares.
        String name = this.getName();
        result = result * PRIME + (name == null ? 43 : name.hashCode());
        SimpleNetworkInfoProperty networkInfo = this.networkInfo;
        result = result * PRIME + (networkInfo == null ? 43 : networkInfo.hashCode());
        final long receiveSequenceNumber = this.receiveSequenceNumber.get();
        result = result * PRIME + (int) (receiveSequenceNumber >>> 32 ^ receiveSequenceNumber);
        final long receiveTime = this.receiveTime.get();
        result = result * PRIME + (int) (receiveTime >>> 32 ^ receiveTime);
        SimpleRemoteServicesProperty remoteServices = this.remoteServices;
        result = result * PRIME + (remoteServices == null ? 43 : remoteServices.hashCode());
        SimpleSafetyLimitsProperty safetyLimits = this.safetyLimits;
        result = result * PRIME + (safetyLimits == null ? 43 : safetyLimits.hashCode());
        // Read through the final getSenderId, which returns the property's current value.
        LongHexId senderId = this.getSenderId();
        result = result * PRIME + (senderId == null ? 43 : senderId.hashCode());
        final long sequenceNumber = this.sequenceNumber.get();
        result = result * PRIME + (int) (sequenceNumber >>> 32 ^ sequenceNumber);
        final long transmitTime = this.transmitTime.get();
        result = result * PRIME + (int) (transmitTime >>> 32 ^ transmitTime);
        return result;
    }

    /**
     * Prints the 24 fields in declaration order: scalar properties by current value, nested groups
     * through their own toString. The string grows with the size of every group.
     */
    @Override
    public String toString() {
        return "SimpleInfoProperty(actuator=" + this.actuator + ", actuatorState=" + this.actuatorState + ", debug=" + this.debug + ", family=" + this.family.get() + ", firmwareInfo=" + this.firmwareInfo + ", gains=" + this.gains + ", gps=" + this.gps + ", hardwareInfo=" + this.hardwareInfo + ", hardwareReceiveTime=" + this.hardwareReceiveTime.get() + ", hardwareTransmitTime=" + this.hardwareTransmitTime.get() + ", imuInfo=" + this.imuInfo + ", ioBoard=" + this.ioBoard + ", led=" + this.led + ", mobile=" + this.mobile + ", motorDriverInfo=" + this.motorDriverInfo + ", name=" + this.getName() + ", networkInfo=" + this.networkInfo + ", receiveSequenceNumber=" + this.receiveSequenceNumber.get() + ", receiveTime=" + this.receiveTime.get() + ", remoteServices=" + this.remoteServices + ", safetyLimits=" + this.safetyLimits + ", senderId=" + this.getSenderId() + ", sequenceNumber=" + this.sequenceNumber.get() + ", transmitTime=" + this.transmitTime.get() + ")";
    }

    /**
     * Each group getter returns the live property object under its interface type. A caller
     * holding one sees later copies land in it. The same object serves as the source when another
     * instance copies from this one.
     */
    @Override
    public final ImuInfo getImuInfo() {
        return imuInfo;
    }

    @Override
    public final RemoteServices getRemoteServices() {
        return remoteServices;
    }

    @Override
    public final SafetyLimits getSafetyLimits() {
        return safetyLimits;
    }

    /**
     * gains is returned as ControllerSettingsReader, the same type copyFrom reads from the
     * source's getGains.
     */
    @Override
    public final ControllerSettingsReader getGains() {
        return gains;
    }

    @Override
    public final NetworkInfo getNetworkInfo() {
        return networkInfo;
    }

    @Override
    public final FirmwareInfo getFirmwareInfo() {
        return firmwareInfo;
    }

    @Override
    public final HardwareInfo getHardwareInfo() {
        return hardwareInfo;
    }

    @Override
    public final Mobile getMobile() {
        return mobile;
    }

    @Override
    public final GpsFeedback getGps() {
        return gps;
    }

    /**
     * The returned group's banks are the same objects that copyFrom updates through each bank's
     * own copyFrom.
     */
    @Override
    public final IoBoardFeedback getIoBoard() {
        return ioBoard;
    }

    @Override
    public final ActuatorStateFeedback getActuatorState() {
        return actuatorState;
    }

    @Override
    public final Actuator getActuator() {
        return actuator;
    }

    /**
     * Returns the private debug group itself, so callers reach it only through the DebugFeedback
     * type, including the byteArrays container that copyFrom fills.
     */
    @Override
    public final DebugFeedback getDebug() {
        return debug;
    }

    @Override
    public final LedFeedback getLed() {
        return led;
    }

    /**
     * The getter and the public field give the same object, so a binding made on the field and a
     * reference taken here both see each copy.
     */
    @Override
    public final MotorDriverInfo getMotorDriverInfo() {
        return motorDriverInfo;
    }
}
