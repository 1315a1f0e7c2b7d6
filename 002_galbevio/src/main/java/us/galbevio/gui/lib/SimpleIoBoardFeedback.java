/*
 * Groups six I/O banks, each a SimpleIoBankFeedback allocated once with the board, and passes each
 * operation down to them. copyFrom and clear work on each bank in turn and in place, so the bank
 * objects returned by the getters stay the same instances and reflect the latest copy. equals,
 * hashCode and toString combine the six banks' own results, which makes board equality depend on
 * every pin value.
 */
package us.galbevio.gui.lib;

/**
 * SimpleIoBoardFeedback implementation to use as a POJO replacement with minimal garbage collection
 */
public final class SimpleIoBoardFeedback implements IoBoardFeedback {

    /**
     * Initialised here, before the constructor body runs, so clear() in the constructor finds all
     * six banks present; each bank's own constructor has already filled it with NaN.
     */
    private SimpleIoBankFeedback bankA = new SimpleIoBankFeedback();

    private SimpleIoBankFeedback bankB = new SimpleIoBankFeedback();

    private SimpleIoBankFeedback bankC = new SimpleIoBankFeedback();

    private SimpleIoBankFeedback bankD = new SimpleIoBankFeedback();

    private SimpleIoBankFeedback bankE = new SimpleIoBankFeedback();

    private SimpleIoBankFeedback bankF = new SimpleIoBankFeedback();

    /**
     * This clear call repeats the NaN fill the banks' constructors already did, leaving the board
     * in the same state a later clear() produces.
     */
    public SimpleIoBoardFeedback() {
        clear();
    }

    /**
     * Returns the internal bank typed as IoBankFeedback; callers get live data that the next
     * copyFrom overwrites, not a snapshot.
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
     * Each bank copies from the matching bank of other, in order A to F. If other returns null for
     * a bank, that bank's copyFrom throws after the earlier banks were already updated.
     */
    public final void copyFrom(IoBoardFeedback other) {
        this.bankA.copyFrom(other.getBankA());
        this.bankB.copyFrom(other.getBankB());
        this.bankC.copyFrom(other.getBankC());
        this.bankD.copyFrom(other.getBankD());
        this.bankE.copyFrom(other.getBankE());
        this.bankF.copyFrom(other.getBankF());
    }

    final void clear() {
        this.bankA.clear();
        this.bankB.clear();
        this.bankC.clear();
        this.bankD.clear();
        this.bankE.clear();
        this.bankF.clear();
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SimpleIoBoardFeedback)) return false;
        final SimpleIoBoardFeedback other = (SimpleIoBoardFeedback) o;
        // Delegates to each bank's equals, which compares pins with Double.compare, so two boards
        // whose pins are all NaN are equal.
        final Object thisBankA = this.getBankA();
        final Object otherBankA = other.getBankA();
        if (thisBankA == null ? otherBankA != null : !thisBankA.equals(otherBankA)) return false;
        final Object thisBankB = this.getBankB();
        final Object otherBankB = other.getBankB();
        if (thisBankB == null ? otherBankB != null : !thisBankB.equals(otherBankB)) return false;
        final Object thisBankC = this.getBankC();
        final Object otherBankC = other.getBankC();
        if (thisBankC == null ? otherBankC != null : !thisBankC.equals(otherBankC)) return false;
        final Object thisBankD = this.getBankD();
        final Object otherBankD = other.getBankD();
        if (thisBankD == null ? otherBankD != null : !thisBankD.equals(otherBankD)) return false;
        final Object thisBankE = this.getBankE();
        final Object otherBankE = other.getBankE();
        if (thisBankE == null ? otherBankE != null : !thisBankE.equals(otherBankE)) return false;
        final Object thisBankF = this.getBankF();
        final Object otherBankF = other.getBankF();
        if (thisBankF == null ? otherBankF != null : !thisBankF.equals(otherBankF)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Folds the six bank hashes with the same multiplier 59; since bank hashes come from pin
        // bit patterns, equal boards hash equally.
        final Object bankA = this.getBankA();
        result = result * PRIME + (bankA == null ? 43 : bankA.hashCode());
        final Object bankB = this.getBankB();
        result = result * PRIME + (bankB == null ? 43 : bankB.hashCode());
        final Object bankC = this.getBankC();
        result = result * PRIME + (bankC == null ? 43 : bankC.hashCode());
        final Object bankD = this.getBankD();
        result = result * PRIME + (bankD == null ? 43 : bankD.hashCode());
        final Object bankE = this.getBankE();
        result = result * PRIME + (bankE == null ? 43 : bankE.hashCode());
        final Object bankF = this.getBankF();
        result = result * PRIME + (bankF == null ? 43 : bankF.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "SimpleIoBoardFeedback(bankA=" + this.getBankA() +
                ", bankB=" + this.getBankB() +
                ", bankC=" + this.getBankC() +
                ", bankD=" + this.getBankD() +
                ", bankE=" + this.getBankE() +
                ", bankF=" + this.getBankF() + ")";
    }
}
