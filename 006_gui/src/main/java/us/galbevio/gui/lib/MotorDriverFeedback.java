package us.galbevio.gui.lib;

/**
 * The motor driver part of a module's feedback (phase currents, voltages and duty cycles, FOC
 * values and commands); NaN where the module reports nothing, the has-methods tell whether a
 * command was sent.
 */
public interface MotorDriverFeedback {

    double getFocId();

    double getFocIdCommand();

    boolean hasFocIdCommand();

    double getFocIq();

    double getFocIqCommand();

    boolean hasFocIqCommand();

    double getFocVd();

    double getFocVdCommand();

    boolean hasFocVdCommand();

    double getFocVq();

    double getFocVqCommand();

    boolean hasFocVqCommand();

    double getHallState();

    double getInnerFocIdCommand();

    boolean hasInnerFocIdCommand();

    double getInnerFocIqCommand();

    boolean hasInnerFocIqCommand();

    double getInnerFocVdCommand();

    boolean hasInnerFocVdCommand();

    double getInnerFocVqCommand();

    boolean hasInnerFocVqCommand();

    double getPhaseCurrentA();

    double getPhaseCurrentB();

    double getPhaseCurrentC();

    double getPhaseDutyCycleA();

    double getPhaseDutyCycleB();

    double getPhaseDutyCycleC();

    double getPhaseVoltageA();

    double getPhaseVoltageB();

    double getPhaseVoltageC();

}
