package us.galbevio.gui.lib;

/**
 * Start and stop modes along with raw setpoint values.
 */
public interface Setpoints {

    ActuatorMode getStartMode();

    ActuatorMode getStopMode();

    double getSetpointM();

    double getSetpointN();

    double getSetpointO();

    double getSetpointP();

    double getSetpointQ();

    double getSetpointR();

}
