package us.galbevio.gui.lib;

/**
 * Read access to one parsed feedback message: times, sequence, flags, length and sub-feedback
 * views.
 */
public interface NanoFeedbackSource {

    LongId getVersion();
    long getRxTime();
    long getSequence();
    long getTxTime();
    long getFlags();
    long getLength();
    LedFeedback getLedFeedback();
    InfoSink getInfoSink();
    Actuator getActuatorFeedback();
    ActuatorBoards getIoBoardFeedback();

}
