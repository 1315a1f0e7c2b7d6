/*
 * Read-only view of an actuator's reported state, reached through ModuleInfo2.getActuatorState. It
 * exposes the control strategy, the operating mode, a long run of double values and three boolean
 * flags.
 */
package us.galbevio.gui.lib;

public interface ActuatorState {

    /**
     * NONE, whose numeric value is NaN, marks a strategy that is not set. Codes 0 to 4 map to the
     * other constants through ControlStrategy2.fromValue.
     */
    ControlStrategy2 getControlStrategy();

    /**
     * OperatingMode.NONE has an empty label, so it prints as an empty string.
     */
    OperatingMode getOperatingMode();

    double getValueW();

    double getValueX();

    double getValueY();

    double getValueZ();

    double getValueAa();

    double getValueAb();

    double getValueAc();

    double getValueAd();

    double getValueAe();

    double getValueAf();

    double getValueAg();

    double getValueAh();

    double getValueAi();

    boolean isFlagO();

    double getValueAj();

    double getValueAk();

    double getValueAl();

    double getValueAm();

    double getValueAn();

    double getValueAo();

    double getValueAp();

    double getValueAq();

    double getValueAr();

    double getValueAs();

    double getValueAt();

    double getValueAu();

    double getValueAv();

    double getValueAw();

    boolean isFlagP();

    double getValueAx();

    double getValueAy();

    double getValueAz();

    double getValueAA();

    double getValueAB();

    double getValueAC();

    double getValueAD();

    double getValueAE();

    double getValueAF();

    double getValueAG();

    double getValueAH();

    double getValueAI();

    double getValueAJ();

    double getValueAK();

    boolean isFlagQ();

    double getValueAL();

}
