package us.galbevio.gui.lib;

import lombok.Generated;

public final class IoBoardFeedbackProperty implements IoBoardFeedback {

    public IoBankFeedbackProperty bankA = new IoBankFeedbackProperty();

    @Override
    public final IoBankFeedback getBankA() {
        return bankA;
    }

    public IoBankFeedbackProperty bankB = new IoBankFeedbackProperty();

    @Override
    public final IoBankFeedback getBankB() {
        return bankB;
    }

    IoBankFeedbackProperty bankC = new IoBankFeedbackProperty();

    @Override
    public final IoBankFeedback getBankC() {
        return bankC;
    }

    IoBankFeedbackProperty bankD = new IoBankFeedbackProperty();

    @Override
    public final IoBankFeedback getBankD() {
        return bankD;
    }

    public IoBankFeedbackProperty bankE = new IoBankFeedbackProperty();

    @Override
    public final IoBankFeedback getBankE() {
        return bankE;
    }

    public IoBankFeedbackProperty bankF = new IoBankFeedbackProperty();

    @Override
    public final IoBankFeedback getBankF() {
        return bankF;
    }

    @Override
    @Generated
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IoBoardFeedbackProperty)) {
            return false;
        }
        IoBoardFeedbackProperty other = (IoBoardFeedbackProperty) o;
        if (bankA == null ? other.bankA != null : !bankA.equals(other.bankA)) {
            return false;
        }
        if (bankB == null ? other.bankB != null : !bankB.equals(other.bankB)) {
            return false;
        }
        if (bankC == null ? other.bankC != null : !bankC.equals(other.bankC)) {
            return false;
        }
        if (bankD == null ? other.bankD != null : !bankD.equals(other.bankD)) {
            return false;
        }
        if (bankE == null ? other.bankE != null : !bankE.equals(other.bankE)) {
            return false;
        }
        if (bankF == null ? other.bankF != null : !bankF.equals(other.bankF)) {
            return false;
        }
        return true;
    }

    @Override
    @Generated
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (bankA == null ? 43 : bankA.hashCode());
        result = result * PRIME + (bankB == null ? 43 : bankB.hashCode());
        result = result * PRIME + (bankC == null ? 43 : bankC.hashCode());
        result = result * PRIME + (bankD == null ? 43 : bankD.hashCode());
        result = result * PRIME + (bankE == null ? 43 : bankE.hashCode());
        result = result * PRIME + (bankF == null ? 43 : bankF.hashCode());
        return result;
    }

    @Override
    @Generated
    public final String toString() {
        return "SimpleIoBoardFeedbackProperty(bankA=" + bankA + ", bankB=" + bankB + ", bankC=" + bankC
                + ", bankD=" + bankD + ", bankE=" + bankE + ", bankF=" + bankF + ")";
    }

}
