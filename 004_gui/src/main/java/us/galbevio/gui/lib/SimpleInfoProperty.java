/*
 * Holds the latest device feedback as JavaFX properties so views can observe it, and also serves
 * it through the NanoFeedbackView getters. Each getter reads one backing field, often one whose
 * name differs from the getter's. copyFrom writes every field from the source's getter of the same
 * name, so copying one instance into another carries every value across unchanged. Nested sections
 * are property objects of their own and are refreshed in place through their own copyFrom. Scalar
 * values live in simple long, string and object properties. equals, hashCode and toString all read
 * the current contents, so their results change whenever a copy lands.
 */
package us.galbevio.gui.lib;

import java.util.Objects;

import javafx.beans.property.SimpleLongProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;

/**
 * JavaFX properties mirroring a feedback view. The values of another view are taken over via copyFrom.
 */
public final class SimpleInfoProperty implements NanoFeedbackView {

    // <editor-fold desc="Info Provider implementation">
    
    @Override
	public final DoubleRange getBoardStatus() {
        // Nested getters return the property object held in the field, not a snapshot, so a caller
        // keeps seeing whatever later copyFrom calls write into it.
        return safetyLimits;
    }

    @Override
	public final ActuatorSettings2 getActuatorSettings() {
        return gains;
    }

    @Override
	public final NetworkInfo getModuleInfo() {
        return networkInfo;
    }

    @Override
	public final DeviceIdentity2 getDeviceIdentity() {
        return firmwareInfo;
    }

    @Override
	public final ModuleInfo getNetworkInfo() {
        return hardwareInfo;
    }

    @Override
	public final ActuatorBoards getIoBoardFeedback() {
        return ioBoard;
    }

    @Override
	public final ActuatorFeedback2 getActuatorFeedback() {
        return actuator;
    }

    @Override
	public final InfoSink getInfoSink() {
        return debug;
    }

    @Override
    public final LedFeedback2 getLedFeedback() {
        return led;
    }

    @Override
	public final String getFirmwareVersion() {
        // Scalar getters unwrap the current value. Before any copyFrom, the long properties read 0
        // and the string and LongId properties read null.
        return family.get();
    }

    @Override
	public final long getFlags() {
        // getFlags reads hardwareReceiveTime, and the other long getters follow the same pattern:
        // getLength reads hardwareTransmitTime, getSequence reads receiveTime and getRxTime reads
        // sequenceNumber. copyFrom, equals, hashCode and toString all use this same mapping.
        return hardwareReceiveTime.get();
    }

    @Override
	public final long getLength() {
        return hardwareTransmitTime.get();
    }

    @Override
	public final String getDeviceName() {
        return name.get();
    }

    @Override
	public final long getSequence() {
        return receiveTime.get();
    }

    @Override
	public final LongId getVersion() {
        return senderId.get();
    }

    @Override
	public final long getRxTime() {
        return sequenceNumber.get();
    }

    @Override
	public final long getTxTime() {
        return transmitTime.get();
    }

    // </editor-fold>

    public final void copyFrom(final NanoFeedbackView source) {
        // A null source throws NullPointerException here, before anything is written. Nested
        // sections are overwritten in place, so the objects already handed out by the getters
        // remain the ones this instance holds.
        actuator.copyFrom(source.getActuatorFeedback());
        debug.copyFrom(source.getInfoSink());
        // Each set notifies that property's listeners at once when the value changes. A listener
        // fired here may therefore still see old values in the properties written after it, until
        // copyFrom returns.
        family.set(source.getFirmwareVersion());
        firmwareInfo.copyFrom(source.getDeviceIdentity());
        gains.copyFrom(source.getActuatorSettings());
        hardwareInfo.copyFrom(source.getNetworkInfo());
        // Long values are paired getter to getter, not field name to field name. The source's
        // getFlags lands in hardwareReceiveTime, which getFlags reads back, so the round trip is
        // exact.
        hardwareReceiveTime.set(source.getFlags());
        hardwareTransmitTime.set(source.getLength());
        ioBoard.copyFrom(source.getIoBoardFeedback());
        led.copyFrom(source.getLedFeedback());
        name.set(source.getDeviceName());
        networkInfo.copyFrom(source.getModuleInfo());
        receiveTime.set(source.getSequence());
        safetyLimits.copyFrom(source.getBoardStatus());
        senderId.set(source.getVersion());
        sequenceNumber.set(source.getRxTime());
        transmitTime.set(source.getTxTime());
    }

    // Simple values are compared by their current contents, nested properties by their own equals
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The class is final, so instanceof admits only other SimpleInfoProperty objects, which
        // keeps the comparison symmetric.
        if (!(o instanceof SimpleInfoProperty)) {
            return false;
        }
        SimpleInfoProperty other = (SimpleInfoProperty) o;
        // Nested sections delegate to their own equals. Objects.equals also tolerates a public
        // field that has been reassigned to null.
        if (!Objects.equals(actuator, other.actuator)) {
            return false;
        }
        if (!Objects.equals(debug, other.debug)) {
            return false;
        }
        if (!Objects.equals(getFirmwareVersion(), other.getFirmwareVersion())) {
            return false;
        }
        if (!Objects.equals(firmwareInfo, other.firmwareInfo)) {
            return false;
        }
        if (!Objects.equals(gains, other.gains)) {
            return false;
        }
        if (!Objects.equals(hardwareInfo, other.hardwareInfo)) {
            return false;
        }
        // Longs compare by value. Two instances that copied the same source are equal as long as
        // every nested equals agrees.
        if (getFlags() != other.getFlags()) {
            return false;
        }
        if (getLength() != other.getLength()) {
            return false;
        }
        if (!Objects.equals(ioBoard, other.ioBoard)) {
            return false;
        }
        if (!Objects.equals(led, other.led)) {
            return false;
        }
        if (!Objects.equals(getDeviceName(), other.getDeviceName())) {
            return false;
        }
        if (!Objects.equals(networkInfo, other.networkInfo)) {
            return false;
        }
        if (getSequence() != other.getSequence()) {
            return false;
        }
        if (!Objects.equals(safetyLimits, other.safetyLimits)) {
            return false;
        }
        if (!Objects.equals(getVersion(), other.getVersion())) {
            return false;
        }
        if (getRxTime() != other.getRxTime()) {
            return false;
        }
        if (getTxTime() != other.getTxTime()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is built from exactly the values equals compares, in the same order,
        // multiplying by 59 at each step and using 43 for a null. Every part is mutable, so the
        // hash changes after copyFrom, and an instance must not be held in a hash set or used as a
        // map key while it is being updated.
        int result = 1;
        result = result * 59 + (actuator == null ? 43 : actuator.hashCode());
        result = result * 59 + (debug == null ? 43 : debug.hashCode());
        String familyValue = getFirmwareVersion();
        result = result * 59 + (familyValue == null ? 43 : familyValue.hashCode());
        result = result * 59 + (firmwareInfo == null ? 43 : firmwareInfo.hashCode());
        result = result * 59 + (gains == null ? 43 : gains.hashCode());
        result = result * 59 + (hardwareInfo == null ? 43 : hardwareInfo.hashCode());
        // Long.hashCode folds the high and low 32 bits together: a value of 5 contributes 5, while
        // 1L<<32 contributes 1.
        result = result * 59 + Long.hashCode(getFlags());
        result = result * 59 + Long.hashCode(getLength());
        result = result * 59 + (ioBoard == null ? 43 : ioBoard.hashCode());
        result = result * 59 + (led == null ? 43 : led.hashCode());
        String nameValue = getDeviceName();
        result = result * 59 + (nameValue == null ? 43 : nameValue.hashCode());
        result = result * 59 + (networkInfo == null ? 43 : networkInfo.hashCode());
        result = result * 59 + Long.hashCode(getSequence());
        result = result * 59 + (safetyLimits == null ? 43 : safetyLimits.hashCode());
        LongId senderIdValue = getVersion();
        result = result * 59 + (senderIdValue == null ? 43 : senderIdValue.hashCode());
        result = result * 59 + Long.hashCode(getRxTime());
        return result * 59 + Long.hashCode(getTxTime());
    }

    @Override
    public final String toString() {
        // Labels use the field names while the values come through the getters. Each getter reads
        // exactly the field named in its label; for example, hardwareReceiveTime is printed via
        // getFlags.
        return "SimpleInfoProperty(actuator=" + actuator + ", debug=" + debug
                + ", family=" + getFirmwareVersion() + ", firmwareInfo=" + firmwareInfo + ", gains=" + gains
                + ", hardwareInfo=" + hardwareInfo + ", hardwareReceiveTime=" + getFlags()
                + ", hardwareTransmitTime=" + getLength() + ", ioBoard=" + ioBoard + ", led=" + led
                + ", name=" + getDeviceName() + ", networkInfo=" + networkInfo
                + ", receiveTime=" + getSequence() + ", safetyLimits=" + safetyLimits + ", senderId=" + getVersion()
                + ", sequenceNumber=" + getRxTime() + ", transmitTime=" + getTxTime() + ")";
    }

    /**
     * Public fields expose the property objects themselves, so outside code can bind to them,
     * listen to them or even reassign them. The private long fields hardwareReceiveTime,
     * sequenceNumber and transmitTime are readable only as plain values through getFlags,
     * getRxTime and getTxTime.
     */
    public SimpleActuatorFeedbackProperty actuator = new SimpleActuatorFeedbackProperty();
    private DebugFeedbackProperty debug = new DebugFeedbackProperty();
    public SimpleStringProperty family = new SimpleStringProperty();
    public FirmwareInfoProperty firmwareInfo = new FirmwareInfoProperty();
    public SimpleGainFeedbackProperty gains = new SimpleGainFeedbackProperty();
    public HardwareInfoProperty hardwareInfo = new HardwareInfoProperty();
    private SimpleLongProperty hardwareReceiveTime = new SimpleLongProperty();
    public SimpleLongProperty hardwareTransmitTime = new SimpleLongProperty();
    private IoBoardFeedbackProperty ioBoard = new IoBoardFeedbackProperty();
    public LedFeedbackProperty led = new LedFeedbackProperty();
    public SimpleStringProperty name = new SimpleStringProperty();
    public NetworkInfoProperty networkInfo = new NetworkInfoProperty();
    public SimpleLongProperty receiveTime = new SimpleLongProperty();
    public SafetyLimitsProperty safetyLimits = new SafetyLimitsProperty();
    public SimpleObjectProperty<LongId> senderId = new SimpleObjectProperty<>();
    private SimpleLongProperty sequenceNumber = new SimpleLongProperty();
    private SimpleLongProperty transmitTime = new SimpleLongProperty();
}
