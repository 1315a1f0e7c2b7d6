package us.galbevio.gui.lib;

/**
 * Fluent setters for the actuator configuration; each returns the same config so calls can be
 * chained.
 */
public interface ActuatorConfig {
    /**
     * The enum is turned into a numeric mode by the implementing class; NONE has no mode number.
     */
    ActuatorConfig setStrategy(ControlStrategy strategy);
    ActuatorConfig setConfigB13(double configB13);
    ActuatorConfig setConfigB12(double configB12);
    ActuatorConfig setConfigB11(double configB11);
    ActuatorConfig setConfigB10(double configB10);
    ActuatorConfig setConfigB9(double configB9);
    ActuatorConfig setConfigB8(double configB8);
    ActuatorConfig setConfigB7(double configB7);
    ActuatorConfig setConfigB6(double configB6);
    ActuatorConfig setConfigB5(double configB5);
    ActuatorConfig setConfigB4(double configB4);
    ActuatorConfig setConfigB3(double configB3);
    ActuatorConfig setConfigB2(double configB2);
    ActuatorConfig setConfigB1(double configB1);
    /**
     * The D setters run from 13 down to 1, in the same layout as the B group.
     */
    ActuatorConfig setConfigD13(double configD13);
    ActuatorConfig setConfigD12(double configD12);
    ActuatorConfig setConfigD11(double configD11);
    ActuatorConfig setConfigD10(double configD10);
    ActuatorConfig setConfigD9(double configD9);
    ActuatorConfig setConfigD8(double configD8);
    ActuatorConfig setConfigD7(double configD7);
    ActuatorConfig setConfigD6(double configD6);
    ActuatorConfig setConfigD5(double configD5);
    ActuatorConfig setConfigD4(double configD4);
    ActuatorConfig setConfigD3(double configD3);
    ActuatorConfig setConfigD2(double configD2);
    ActuatorConfig setConfigD1(double configD1);
    /**
     * The F setters follow the same 13-to-1 layout.
     */
    ActuatorConfig setConfigF13(double configF13);
    ActuatorConfig setConfigF12(double configF12);
    ActuatorConfig setConfigF11(double configF11);
    ActuatorConfig setConfigF10(double configF10);
    ActuatorConfig setConfigF9(double configF9);
    ActuatorConfig setConfigF8(double configF8);
    ActuatorConfig setConfigF7(double configF7);
    ActuatorConfig setConfigF6(double configF6);
    ActuatorConfig setConfigF5(double configF5);
    ActuatorConfig setConfigF4(double configF4);
    ActuatorConfig setConfigF3(double configF3);
    ActuatorConfig setConfigF2(double configF2);
    ActuatorConfig setConfigF1(double configF1);
}
