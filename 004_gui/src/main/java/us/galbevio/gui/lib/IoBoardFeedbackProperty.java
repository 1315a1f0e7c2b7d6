/*
 * Holds six bank feedback properties and serves them through the board getters, with board 1
 * backed by bankA through board 6 backed by bankF.
 */
package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;

/**
 * Lombok generates equals and hashCode from all six bank fields.
 */
@EqualsAndHashCode
public final class IoBoardFeedbackProperty implements ActuatorBoards {

    /**
     * No method in this class reassigns the bank fields, so each getter returns the same instance
     * on every call and callers can bind to it once.
     */
    SimpleIoBankFeedbackProperty bankA = new SimpleIoBankFeedbackProperty();
    SimpleIoBankFeedbackProperty bankB = new SimpleIoBankFeedbackProperty();
    SimpleIoBankFeedbackProperty bankC = new SimpleIoBankFeedbackProperty();
    SimpleIoBankFeedbackProperty bankD = new SimpleIoBankFeedbackProperty();
    SimpleIoBankFeedbackProperty bankE = new SimpleIoBankFeedbackProperty();
    SimpleIoBankFeedbackProperty bankF = new SimpleIoBankFeedbackProperty();

    @Override
    public BankFeedbackProvider getBoard6() {
        return bankF;
    }

    @Override
    public BankFeedbackProvider getBoard5() {
        return bankE;
    }

    @Override
    public BankFeedbackProvider getBoard4() {
        return bankD;
    }

    @Override
    public BankFeedbackProvider getBoard3() {
        return bankC;
    }

    @Override
    public BankFeedbackProvider getBoard2() {
        return bankB;
    }

    @Override
    public BankFeedbackProvider getBoard1() {
        return bankA;
    }

    @Override
    public String toString() {
        return "SimpleIoBoardFeedbackProperty(bankA=" + bankA + ", bankB=" + bankB + ", bankC=" + bankC
                + ", bankD=" + bankD + ", bankE=" + bankE + ", bankF=" + bankF + ")";
    }
}
