package us.galbevio.gui.lib;

/**
 * Read view of one module's feedback: DeviceState without the info parts. SimpleFeedback holds
 * it for each module of a GroupFeedbackEvent.
 */
public interface Feedback {

    long getHardwareReceiveTime();

    long getHardwareTransmitTime();

    long getReceiveSequenceNumber();

    long getReceiveTime();

    LongHexId getSenderId();

    long getSequenceNumber();

    long getTransmitTime();

    Actuator getActuator();

    ActuatorStateFeedback getActuatorState();

    DebugFeedback getDebug();

    GpsFeedback getGps();

    IoBoardFeedback getIoBoard();

    LedFeedback getLed();

    Mobile getMobile();

}
