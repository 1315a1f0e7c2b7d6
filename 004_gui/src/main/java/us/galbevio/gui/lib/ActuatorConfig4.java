package us.galbevio.gui.lib;

/**
 * Fluent setters for the actuator configuration; each returns the same config so calls can be
 * chained.
 */
public interface ActuatorConfig4 {
    /**
     * The enum is turned into a numeric mode by the implementing class; NONE has no mode number.
     */
    ActuatorConfig4 setStrategy(ControlStrategy2 strategy);
    ActuatorConfig4 setConfigB13(double configB13);
    ActuatorConfig4 setConfigB12(double configB12);
    ActuatorConfig4 setConfigB11(double configB11);
    ActuatorConfig4 setConfigB10(double configB10);
    ActuatorConfig4 setConfigB9(double configB9);
    ActuatorConfig4 setConfigB8(double configB8);
    ActuatorConfig4 setConfigB7(double configB7);
    ActuatorConfig4 setConfigB6(double configB6);
    ActuatorConfig4 setConfigB5(double configB5);
    ActuatorConfig4 setConfigB4(double configB4);
    ActuatorConfig4 setConfigB3(double configB3);
    ActuatorConfig4 setConfigB2(double configB2);
    ActuatorConfig4 setConfigB1(double configB1);
    /**
     * The D setters run from 13 down to 1, in the same layout as the B group.
     */
    ActuatorConfig4 setConfigD13(double configD13);
    ActuatorConfig4 setConfigD12(double configD12);
    ActuatorConfig4 setConfigD11(double configD11);
    ActuatorConfig4 setConfigD10(double configD10);
    ActuatorConfig4 setConfigD9(double configD9);
    ActuatorConfig4 setConfigD8(double configD8);
    ActuatorConfig4 setConfigD7(double configD7);
    ActuatorConfig4 setConfigD6(double configD6);
    ActuatorConfig4 setConfigD5(double configD5);
    ActuatorConfig4 setConfigD4(double configD4);
    ActuatorConfig4 setConfigD3(double configD3);
    ActuatorConfig4 setConfigD2(double configD2);
    ActuatorConfig4 setConfigD1(double configD1);
    /**
     * The F setters follow the same 13-to-1 layout.
     */
    ActuatorConfig4 setConfigF13(double configF13);
    ActuatorConfig4 setConfigF12(double configF12);
    ActuatorConfig4 setConfigF11(double configF11);
    ActuatorConfig4 setConfigF10(double configF10);
    ActuatorConfig4 setConfigF9(double configF9);
    ActuatorConfig4 setConfigF8(double configF8);
    ActuatorConfig4 setConfigF7(double configF7);
    ActuatorConfig4 setConfigF6(double configF6);
    ActuatorConfig4 setConfigF5(double configF5);
    ActuatorConfig4 setConfigF4(double configF4);
    ActuatorConfig4 setConfigF3(double configF3);
    ActuatorConfig4 setConfigF2(double configF2);
    ActuatorConfig4 setConfigF1(double configF1);
}
