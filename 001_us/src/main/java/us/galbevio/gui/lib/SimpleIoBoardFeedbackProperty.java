/*
 * Groups six SimpleIoBankFeedbackProperty instances, A to F, and exposes each as a PidGains
 * through the GainSets getters. Those getters return the very bank object held in the field, not a
 * copy. Equality and hashing are delegated to the banks in A-to-F order.
 */
package us.galbevio.gui.lib;

import java.util.Objects;

public final class SimpleIoBoardFeedbackProperty implements GainSets {

    /**
     * Public and non-final, so the bank can be replaced from outside, and a replacement is what
     * getBankA, equals and hashCode see afterwards.
     */
    public SimpleIoBankFeedbackProperty bankA = new SimpleIoBankFeedbackProperty();

    public SimpleIoBankFeedbackProperty bankB = new SimpleIoBankFeedbackProperty();

    /**
     * Package-private, unlike A, B, E and F, so code outside this package reaches bank C only
     * through getBankC, typed as PidGains.
     */
    SimpleIoBankFeedbackProperty bankC = new SimpleIoBankFeedbackProperty();

    SimpleIoBankFeedbackProperty bankD = new SimpleIoBankFeedbackProperty();

    public SimpleIoBankFeedbackProperty bankE = new SimpleIoBankFeedbackProperty();

    public SimpleIoBankFeedbackProperty bankF = new SimpleIoBankFeedbackProperty();

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SimpleIoBoardFeedbackProperty)) {
            return false;
        }
        SimpleIoBoardFeedbackProperty other = (SimpleIoBoardFeedbackProperty) o;
        // Objects.equals treats two null banks as equal and otherwise defers to the bank's own
        // equals.
        if (!Objects.equals(bankA, other.bankA)) {
            return false;
        }
        if (!Objects.equals(bankB, other.bankB)) {
            return false;
        }
        if (!Objects.equals(bankC, other.bankC)) {
            return false;
        }
        if (!Objects.equals(bankD, other.bankD)) {
            return false;
        }
        if (!Objects.equals(bankE, other.bankE)) {
            return false;
        }
        if (!Objects.equals(bankF, other.bankF)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each bank adds its hash after multiplying by 59, with 43 for a null bank; with bankA
        // null the first step is 1 * 59 + 43 = 102.
        int result = 1;
        result = result * 59 + (bankA == null ? 43 : bankA.hashCode());
        result = result * 59 + (bankB == null ? 43 : bankB.hashCode());
        result = result * 59 + (bankC == null ? 43 : bankC.hashCode());
        result = result * 59 + (bankD == null ? 43 : bankD.hashCode());
        result = result * 59 + (bankE == null ? 43 : bankE.hashCode());
        result = result * 59 + (bankF == null ? 43 : bankF.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "SimpleIoBoardFeedbackProperty(bankA=" + bankA + ", bankB=" + bankB + ", bankC=" + bankC + ", bankD=" + bankD
                + ", bankE=" + bankE + ", bankF=" + bankF + ")";
    }

    @Override
    public final PidGains getBankF() {
        // Returns the live bank, so reading it as PidGains reflects any later copyFrom on bankF.
        return bankF;
    }

    @Override
    public final PidGains getBankE() {
        return bankE;
    }

    @Override
    public final PidGains getBankD() {
        return bankD;
    }

    @Override
    public final PidGains getBankC() {
        return bankC;
    }

    @Override
    public final PidGains getBankB() {
        return bankB;
    }

    @Override
    public final PidGains getBankA() {
        return bankA;
    }

}
