/*
 * Aggregates one feedback message: timing and sequence numbers, the sender's address, and one
 * sub-feedback object per device area, each exposed through the Feedback interface. All fields are
 * public and mutable, so other code can fill them directly. Readers see the same objects through
 * the getters.
 */
package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class SimpleFeedback implements Feedback {

    /**
     * Counters and timestamps start at zero, and the sender starts at Addresses.NONE, until
     * something writes them.
     */
    public long hardwareReceiveTime = 0;
    public long hardwareTransmitTime = 0;
    public long receiveSequenceNumber = 0;
    public long receiveTime = 0;
    public DeviceAddress2 senderId = Addresses.NONE;
    public long sequenceNumber = 0;
    public long transmitTime = 0;
    public SimpleActuator actuator = new SimpleActuator();
    public SimpleActuatorStateFeedback actuatorState = new SimpleActuatorStateFeedback();
    public SimpleDebugFeedback debug = new SimpleDebugFeedback();
    public SimpleGpsFeedback gps = new SimpleGpsFeedback();
    public SimpleIoBoardFeedback ioBoard = new SimpleIoBoardFeedback();
    public SimpleLedFeedback led = new SimpleLedFeedback();
    public SimpleMobileFeedback mobile = new SimpleMobileFeedback();
    public SimpleMotorDriverFeedback motorDriver = new SimpleMotorDriverFeedback();

    /**
     * Field initializers have already built each sub-feedback, and this resets them to their empty
     * state. For debug, the reset repeats what its own constructor already did.
     */
    public SimpleFeedback() {
        actuator.reset();
        actuatorState.reset();
        debug.reset();
        gps.reset();
        ioBoard.reset();
        led.reset();
        mobile.reset();
        motorDriver.reset();
    }

    @Override
    public long getHardwareReceiveTime() {
        return hardwareReceiveTime;
    }

    @Override
    public long getHardwareTransmitTime() {
        return hardwareTransmitTime;
    }

    @Override
    public long getReceiveSequenceNumber() {
        return receiveSequenceNumber;
    }

    @Override
    public long getReceiveTime() {
        return receiveTime;
    }

    @Override
    public DeviceAddress2 getSenderId() {
        return senderId;
    }

    @Override
    public long getSequenceNumber() {
        return sequenceNumber;
    }

    @Override
    public long getTransmitTime() {
        return transmitTime;
    }

    /**
     * Getters return the live sub-objects, not copies, so changes made through the public fields
     * are seen by anyone holding a returned reference.
     */
    @Override
    public ActuatorFeedback getActuator() {
        return actuator;
    }

    @Override
    public ActuatorStateFeedback getActuatorState() {
        return actuatorState;
    }

    @Override
    public DebugFeedback getDebug() {
        return debug;
    }

    @Override
    public GpsFeedback getGps() {
        return gps;
    }

    @Override
    public IoBoardFeedback getIoBoard() {
        return ioBoard;
    }

    @Override
    public LedFeedback getLed() {
        return led;
    }

    @Override
    public MobileFeedback getMobile() {
        return mobile;
    }

    @Override
    public MotorDriverFeedback getMotorDriver() {
        return motorDriver;
    }

}
