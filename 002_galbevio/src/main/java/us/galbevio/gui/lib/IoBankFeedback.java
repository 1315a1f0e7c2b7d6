package us.galbevio.gui.lib;

/**
 * Read view of a module's SimpleIoBankFeedbackProperty values; the property class implements it.
 */
public interface IoBankFeedback {

    double getPin1();

    double getPin2();

    double getPin3();

    double getPin4();

    double getPin5();

    double getPin6();

    double getPin7();

    double getPin8();

}
