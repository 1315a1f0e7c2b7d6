/*
 * Groups six I/O banks, A through F, each an observable SimpleIoBankFeedbackProperty created along
 * with the board, and hands them out through the IoBoardFeedback getters typed as the plain
 * IoBankFeedback interface.
 */
package us.galbevio.gui.lib;

import lombok.Data;

@Data
public final class SimpleIoBoardFeedbackProperty implements IoBoardFeedback {

    @Override
    public final IoBankFeedback getBankA() {
        return bankA;
    }

    @Override
    public final IoBankFeedback getBankB() {
        return bankB;
    }

    @Override
    public final IoBankFeedback getBankC() {
        return bankC;
    }

    @Override
    public final IoBankFeedback getBankD() {
        return bankD;
    }

    @Override
    public final IoBankFeedback getBankE() {
        return bankE;
    }

    @Override
    public final IoBankFeedback getBankF() {
        return bankF;
    }

    public SimpleIoBankFeedbackProperty bankA = new SimpleIoBankFeedbackProperty();
    public SimpleIoBankFeedbackProperty bankB = new SimpleIoBankFeedbackProperty();
    /**
     * Package-private, unlike banks A, B, E and F, so outside the package C and D are reached only
     * as IoBankFeedback through their getters.
     */
    SimpleIoBankFeedbackProperty bankC = new SimpleIoBankFeedbackProperty();
    SimpleIoBankFeedbackProperty bankD = new SimpleIoBankFeedbackProperty();
    public SimpleIoBankFeedbackProperty bankE = new SimpleIoBankFeedbackProperty();
    public SimpleIoBankFeedbackProperty bankF = new SimpleIoBankFeedbackProperty();

}
