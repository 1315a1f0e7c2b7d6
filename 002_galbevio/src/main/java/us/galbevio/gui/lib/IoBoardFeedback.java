package us.galbevio.gui.lib;

/**
 * Read view of a module's SimpleIoBoardFeedbackProperty values; the property class implements it.
 */
public interface IoBoardFeedback {

    IoBankFeedback getBankA();

    IoBankFeedback getBankB();

    IoBankFeedback getBankC();

    IoBankFeedback getBankD();

    IoBankFeedback getBankE();

    IoBankFeedback getBankF();

}
