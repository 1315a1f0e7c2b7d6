/*
 * Gives six board feedback providers, one from each of the getters getBoard1 to getBoard6.
 */
package us.galbevio.gui.lib;

public interface ActuatorBoards {
    BankFeedbackProvider getBoard1();
    BankFeedbackProvider getBoard2();
    BankFeedbackProvider getBoard3();
    BankFeedbackProvider getBoard4();
    BankFeedbackProvider getBoard5();
    BankFeedbackProvider getBoard6();
}
