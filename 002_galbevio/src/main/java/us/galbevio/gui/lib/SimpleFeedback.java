/*
 * Collects one complete feedback record: six long times and sequence numbers, a sender id and
 * seven nested groups such as actuator, debug, GPS and LED. The nested groups are created once
 * with the object and reused, so copyFrom fills them in place from a DeviceMessage instead of
 * replacing them, and the getters hand out those live objects. Every field is public and mutable,
 * so equals and hashCode check each reference field for null.
 */
package us.galbevio.gui.lib;

public final class SimpleFeedback implements Feedback {

    // Scalar fields
    public long hardwareReceiveTime;
    public long hardwareTransmitTime;
    public long receiveSequenceNumber;
    public long receiveTime;
    /**
     * The constructor sets this to DeviceIds.ZERO. Because the field is public it can still be
     * assigned null, and equals and hashCode handle that case.
     */
    public LongHexId senderId;
    public long sequenceNumber;
    public long transmitTime;

    // Nested feedback groups
    public SimpleActuatorFeedback actuator = new SimpleActuatorFeedback();
    public SimpleActuatorStateFeedback actuatorState = new SimpleActuatorStateFeedback();
    public SimpleDebugFeedback debug = new SimpleDebugFeedback();
    public SimpleGpsFeedback gps = new SimpleGpsFeedback();
    public SimpleIoBoardFeedback ioBoard = new SimpleIoBoardFeedback();
    public SimpleLedFeedback led = new SimpleLedFeedback();
    public MobileFeedback mobile = new MobileFeedback();

    /**
     * Puts every field in a known start state: the six times and sequence numbers at zero, the
     * sender at DeviceIds.ZERO and each nested group cleared.
     */
    public SimpleFeedback() {
        // Make sure all values are properly created / initialized

        // Scalar fields
        hardwareReceiveTime = 0;
        hardwareTransmitTime = 0;
        receiveSequenceNumber = 0;
        receiveTime = 0;
        senderId = DeviceIds.ZERO;
        sequenceNumber = 0;
        transmitTime = 0;

        // Nested feedback groups
        actuator.clear();
        actuatorState.clear();
        // SimpleDebugFeedback already clears itself in its own initializer, so this call leaves
        // its NaN values and empty list as they are.
        debug.clear();
        gps.clear();
        ioBoard.clear();
        led.clear();
        mobile.clear();
    }

    /**
     * Takes over the fields of a decoded module packet (FeedbackDecoder's slots).
     */
    public final void copyFrom(DeviceMessage src) {
        // Scalars and the sender id reference are stored exactly as src returns them, so a null
        // sender id from src is stored as null.
        hardwareReceiveTime = src.getHardwareReceiveTime();
        hardwareTransmitTime = src.getHardwareTransmitTime();
        receiveSequenceNumber = src.getReceiveSequenceNumber();
        receiveTime = src.getReceiveTime();
        senderId = src.getSenderId();
        sequenceNumber = src.getSequenceNumber();
        transmitTime = src.getTransmitTime();
        // Each nested copyFrom writes into the group this object already owns, so references
        // obtained earlier from the getters stay valid and now show the new data.
        actuator.copyFrom(src.getActuator());
        actuatorState.copyFrom(src.getActuatorState());
        debug.copyFrom(src.getDebug());
        gps.copyFrom(src.getGps());
        ioBoard.copyFrom(src.getIoBoard());
        led.copyFrom(src.getLed());
        mobile.copyFrom(src.getMobile());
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
    public final long getReceiveSequenceNumber() {
        return receiveSequenceNumber;
    }

    @Override
    public final long getReceiveTime() {
        return receiveTime;
    }

    @Override
    public final LongHexId getSenderId() {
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
     * Returns the live nested object rather than a copy, so a caller holding it sees its data
     * change on every later copyFrom.
     */
    @Override
    public final Actuator getActuator() {
        return actuator;
    }

    @Override
    public final ActuatorStateFeedback getActuatorState() {
        return actuatorState;
    }

    @Override
    public final DebugFeedback getDebug() {
        return debug;
    }

    @Override
    public final GpsFeedback getGps() {
        return gps;
    }

    @Override
    public final IoBoardFeedback getIoBoard() {
        return ioBoard;
    }

    @Override
    public final LedFeedback getLed() {
        return led;
    }

    @Override
    public final Mobile getMobile() {
        return mobile;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SimpleFeedback)) return false;
        SimpleFeedback other = (SimpleFeedback) o;
        // Longs compare with !=; the reference fields then defer to their own equals, so two
        // records match only if every nested group matches too.
        if (this.hardwareReceiveTime != other.hardwareReceiveTime) return false;
        if (this.hardwareTransmitTime != other.hardwareTransmitTime) return false;
        if (this.receiveSequenceNumber != other.receiveSequenceNumber) return false;
        if (this.receiveTime != other.receiveTime) return false;
        if (this.sequenceNumber != other.sequenceNumber) return false;
        if (this.transmitTime != other.transmitTime) return false;
        if (this.senderId == null ? other.senderId != null : !this.senderId.equals(other.senderId)) return false;
        if (this.actuator == null ? other.actuator != null : !this.actuator.equals(other.actuator)) return false;
        if (this.actuatorState == null ? other.actuatorState != null : !this.actuatorState.equals(other.actuatorState)) return false;
        if (this.debug == null ? other.debug != null : !this.debug.equals(other.debug)) return false;
        if (this.gps == null ? other.gps != null : !this.gps.equals(other.gps)) return false;
        if (this.ioBoard == null ? other.ioBoard != null : !this.ioBoard.equals(other.ioBoard)) return false;
        if (this.led == null ? other.led != null : !this.led.equals(other.led)) return false;
        if (this.mobile == null ? other.mobile != null : !this.mobile.equals(other.mobile)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same scheme as the nested classes: result * 59 plus each field's hash, with
        // longs folded by XORing the high 32 bits into the low, and 43 for a null reference. For
        // example, transmitTime = 0x100000001 folds to 1 ^ 1 in the low half, which is 0.
        final int PRIME = 59;
        int result = 1;
        final long hardwareReceiveTime = this.hardwareReceiveTime;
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
        result = result * PRIME + (this.senderId == null ? 43 : this.senderId.hashCode());
        result = result * PRIME + (this.actuator == null ? 43 : this.actuator.hashCode());
        result = result * PRIME + (this.actuatorState == null ? 43 : this.actuatorState.hashCode());
        result = result * PRIME + (this.debug == null ? 43 : this.debug.hashCode());
        result = result * PRIME + (this.gps == null ? 43 : this.gps.hashCode());
        result = result * PRIME + (this.ioBoard == null ? 43 : this.ioBoard.hashCode());
        result = result * PRIME + (this.led == null ? 43 : this.led.hashCode());
        result = result * PRIME + (this.mobile == null ? 43 : this.mobile.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // Prints each nested group through its own toString, so the output nests all of their
        // fields.
        return "SimpleFeedback(hardwareReceiveTime=" + this.hardwareReceiveTime + ", hardwareTransmitTime=" + this.hardwareTransmitTime + ", receiveSequenceNumber=" + this.receiveSequenceNumber + ", receiveTime=" + this.receiveTime + ", senderId=" + this.senderId + ", sequenceNumber=" + this.sequenceNumber + ", transmitTime=" + this.transmitTime + ", actuator=" + this.actuator + ", actuatorState=" + this.actuatorState + ", debug=" + this.debug + ", gps=" + this.gps + ", ioBoard=" + this.ioBoard + ", led=" + this.led + ", mobile=" + this.mobile + ")";
    }

}
