package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Simple GainSets wrapper that copies information instead of providing a simple view of the original data
 *
 */
@ToString
@EqualsAndHashCode
public final class SimpleIoBoardFeedback implements GainSets {

    /**
     * Each of the six banks is a separate instance that this board owns, so changing one bank
     * never affects another.
     */
    public SimpleIoBoardFeedback() {
        clear();
    }

    @Override
    public final us.galbevio.gui.lib.PidGains getBankA() {
        return bankA;
    }

    @Override
    public final us.galbevio.gui.lib.PidGains getBankB() {
        return bankB;
    }

    @Override
    public final us.galbevio.gui.lib.PidGains getBankC() {
        return bankC;
    }

    @Override
    public final us.galbevio.gui.lib.PidGains getBankD() {
        return bankD;
    }

    @Override
    public final us.galbevio.gui.lib.PidGains getBankE() {
        return bankE;
    }

    @Override
    public final us.galbevio.gui.lib.PidGains getBankF() {
        return bankF;
    }

    /**
     * Value of this variable will be copied into the .field member variables.
     * <p>
     * Sets .field variables  = .resource variables.
     *
     * @param resource (contains values that will be used to set .field variables)
     */
    public final void copyFrom(GainSets resource) {

        // Each bank copies its pins into the bank instance this object already holds, so
        // references from getBankA through getBankF stay valid across copies. A null bank from the
        // source throws partway through, leaving the earlier banks already updated.
        this.bankA.copyFrom(resource.getBankA());

        this.bankB.copyFrom(resource.getBankB());

        this.bankC.copyFrom(resource.getBankC());

        this.bankD.copyFrom(resource.getBankD());

        this.bankE.copyFrom(resource.getBankE());

        this.bankF.copyFrom(resource.getBankF());

    }
    
    /**
     * Resets all fields to their default values.
     */
    final void clear() {

        // Clearing sets every pin in every bank to NaN, giving forty-eight pins with no reading.
        this.bankA.clear();

        this.bankB.clear();

        this.bankC.clear();

        this.bankD.clear();

        this.bankE.clear();

        this.bankF.clear();

    }

    /**
     * These are declared as the concrete class, even though the getters return PidGains, because
     * copyFrom and clear need that class's methods.
     */
    private SimpleIoBankFeedback bankA = new SimpleIoBankFeedback();
    private SimpleIoBankFeedback bankB = new SimpleIoBankFeedback();
    private SimpleIoBankFeedback bankC = new SimpleIoBankFeedback();
    private SimpleIoBankFeedback bankD = new SimpleIoBankFeedback();
    private SimpleIoBankFeedback bankE = new SimpleIoBankFeedback();
    private SimpleIoBankFeedback bankF = new SimpleIoBankFeedback();

}
