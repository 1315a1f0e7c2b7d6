/*
 * Holds six bank feedback objects, A through F, behind the IoBoard interface. Each bank starts
 * reset, and copyFrom fills the board from any other IoBoard one bank at a time, leaving the
 * per-bank work to the bank objects.
 */
package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode @ToString
public final class SimpleIoBoardFeedback implements IoBoard {

    public SimpleIoBoardFeedback() {
        // Field initializers run before this body, so all six banks already exist when reset is
        // called.
        reset();
    }

    /**
     * Each getter returns the live bank object, not a copy, so changes made through it show in
     * this board.
     */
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

    /**
     * A null other throws NullPointerException at the first getter call, before any bank is
     * touched.
     */
    public final void copyFrom(IoBoard other) {
        bankA.copyFrom(other.getBankA());
        bankB.copyFrom(other.getBankB());
        bankC.copyFrom(other.getBankC());
        bankD.copyFrom(other.getBankD());
        bankE.copyFrom(other.getBankE());
        bankF.copyFrom(other.getBankF());
    }

    final void reset() {
        bankA.reset();
        bankB.reset();
        bankC.reset();
        bankD.reset();
        bankE.reset();
        bankF.reset();
    }

    private SimpleIoBankFeedback bankA = new SimpleIoBankFeedback();
    private SimpleIoBankFeedback bankB = new SimpleIoBankFeedback();
    private SimpleIoBankFeedback bankC = new SimpleIoBankFeedback();
    private SimpleIoBankFeedback bankD = new SimpleIoBankFeedback();
    private SimpleIoBankFeedback bankE = new SimpleIoBankFeedback();
    private SimpleIoBankFeedback bankF = new SimpleIoBankFeedback();

}
