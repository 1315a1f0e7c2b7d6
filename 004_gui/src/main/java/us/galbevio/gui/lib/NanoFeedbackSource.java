/*
 * Source of a feedback frame's timing, version, flags and length, plus LED, info, actuator and
 * board views.
 */
package us.galbevio.gui.lib;

public interface NanoFeedbackSource {

    LongId getVersion();
    long getRxTime();
    long getSequence();
    long getTxTime();
    long getFlags();
    long getLength();
    LedFeedback2 getLedFeedback();
    InfoSink getInfoSink();
    ActuatorFeedback2 getActuatorFeedback();
    ActuatorBoards getIoBoardFeedback();

}
