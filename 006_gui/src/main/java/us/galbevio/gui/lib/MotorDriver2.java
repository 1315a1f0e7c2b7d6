package us.galbevio.gui.lib;

/**
 * The motor driver feedback in the form the bound properties give it: the FOC command values with
 * whether each one is available.
 */
public interface MotorDriver2 {

    double getFocId();

    double getFocIdCommand();

    double getFocIq();

    double getFocIqCommand();

    double getFocVd();

    double getFocVdCommand();

    double getFocVq();

    double getFocVqCommand();

    double getHallState();

    double getInnerFocIdCommand();

    double getInnerFocIqCommand();

    double getInnerFocVdCommand();

    double getInnerFocVqCommand();

    double getPhaseCurrentA();

    double getPhaseCurrentB();

    double getPhaseCurrentC();

    double getPhaseDutyCycleA();

    double getPhaseDutyCycleB();

    double getPhaseDutyCycleC();

    double getPhaseVoltageA();

    double getPhaseVoltageB();

    double getPhaseVoltageC();

    boolean isFocIdCommandAvailable();

    boolean isFocIqCommandAvailable();

    boolean isFocVdCommandAvailable();

    boolean isFocVqCommandAvailable();

    boolean isInnerFocIdCommandAvailable();

    boolean isInnerFocIqCommandAvailable();

    boolean isInnerFocVdCommandAvailable();

    boolean isInnerFocVqCommandAvailable();

}
