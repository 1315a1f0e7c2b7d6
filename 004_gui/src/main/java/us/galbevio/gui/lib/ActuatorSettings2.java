/*
 * Read view of actuator settings: a control strategy and three banks of thirteen numbered config
 * values (B, D and F). D and F each have a has check, and so does G, which has no value getters.
 */
package us.galbevio.gui.lib;

public interface ActuatorSettings2 {
    ControlStrategy2 getStrategy();

    double getConfigB13();
    double getConfigB12();
    double getConfigB11();
    double getConfigB10();
    double getConfigB9();
    double getConfigB8();
    double getConfigB7();
    double getConfigB6();
    double getConfigB5();
    double getConfigB4();
    double getConfigB3();
    double getConfigB2();
    double getConfigB1();

    /**
     * Guards the D values below; the B bank has no such check.
     */
    boolean hasConfigD();

    double getConfigD13();
    double getConfigD12();
    double getConfigD11();
    double getConfigD10();
    double getConfigD9();
    double getConfigD8();
    double getConfigD7();
    double getConfigD6();
    double getConfigD5();
    double getConfigD4();
    double getConfigD3();
    double getConfigD2();
    double getConfigD1();

    boolean hasConfigF();

    double getConfigF13();
    double getConfigF12();
    double getConfigF11();
    double getConfigF10();
    double getConfigF9();
    double getConfigF8();
    double getConfigF7();
    double getConfigF6();
    double getConfigF5();
    double getConfigF4();
    double getConfigF3();
    double getConfigF2();
    double getConfigF1();

    /**
     * Only a presence check is declared for G.
     */
    boolean hasConfigG();
}
