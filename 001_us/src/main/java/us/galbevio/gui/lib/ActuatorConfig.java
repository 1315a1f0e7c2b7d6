package us.galbevio.gui.lib;

/**
 * Fluent actuator settings; every setter returns this config so calls chain.
 */
public interface ActuatorConfig {
    /**
     * Takes NONE for an unset strategy, matching ControlStrategy2.fromValue on NaN.
     */
    ActuatorConfig setControlStrategy(ControlStrategy2 value);
    ActuatorConfig setOperatingMode(OperatingMode value);
    ActuatorConfig setSettingA(double value);
    ActuatorConfig setSettingB(double value);
    ActuatorConfig setSettingC(double value);
    ActuatorConfig setSettingD(double value);
    ActuatorConfig setSettingE(double value);
    ActuatorConfig setSettingF(double value);
    ActuatorConfig setSettingG(double value);
    ActuatorConfig setSettingH(double value);
    ActuatorConfig setSettingI(double value);
    ActuatorConfig setSettingJ(double value);
    ActuatorConfig setSettingK(double value);
    ActuatorConfig setSettingL(double value);
    ActuatorConfig setSettingM(double value);
    ActuatorConfig setSettingN(double value);
    ActuatorConfig setSettingO(double value);
    ActuatorConfig setSettingP(double value);
    ActuatorConfig setSettingQ(double value);
    ActuatorConfig setSettingR(double value);
    ActuatorConfig setSettingS(double value);
    ActuatorConfig setSettingT(double value);
    ActuatorConfig setSettingU(double value);
    ActuatorConfig setSettingV(double value);
    ActuatorConfig setSettingW(double value);
    ActuatorConfig setSettingX(double value);
    ActuatorConfig setSettingY(double value);
    ActuatorConfig setSettingZ(double value);
    ActuatorConfig setSettingAA(double value);
    ActuatorConfig setSettingAB(double value);
    ActuatorConfig setSettingAC(double value);
    ActuatorConfig setSettingAD(double value);
    ActuatorConfig setSettingAE(double value);
    ActuatorConfig setSettingAF(double value);
    ActuatorConfig setSettingAG(double value);
    ActuatorConfig setSettingAH(double value);
    ActuatorConfig setSettingAI(double value);
    ActuatorConfig setSettingAJ(double value);
    ActuatorConfig setSettingAK(double value);
    ActuatorConfig setSettingAL(double value);
    ActuatorConfig setSettingAM(double value);
    ActuatorConfig setSettingAN(double value);
    ActuatorConfig setSettingAO(double value);
    ActuatorConfig setSettingAP(double value);
}
