/*
 * Connector kinds and the rule for pairing them: ANY fits everything, NONE fits nothing else, and
 * each specific kind fits only the partner that differs in the final A/B letter.
 */
package us.galbevio.gui.lib;

public enum InterfaceType {
    ANY,
    NONE,
    X_AH_A,
    X_AH_B,
    X_AO_A,
    X_AO_B,
    R_AH_A,
    R_AH_B,
    R_AO_A,
    R_AO_B,
    ;

    /**
     * ANY is checked before NONE, so pairing ANY with NONE returns true.
     */
    public final boolean isCompatibleWith(InterfaceType other) {

        // Any interface can connect to an 'ANY' interface
        if (this == ANY || other == ANY)
            return true;

        // No interface can connect to a 'NONE' interface
        if (this == NONE || other == NONE)
            return false;

        // Specific checks
        switch (this) {
            // For example, X_AH_A fits X_AH_B but neither X_AH_A nor R_AH_B; each pairing holds in
            // both directions.
            case X_AH_A:
                return other == X_AH_B;
            case X_AH_B:
                return other == X_AH_A;
            case X_AO_A:
                return other == X_AO_B;
            case X_AO_B:
                return other == X_AO_A;
            case R_AH_A:
                return other == R_AH_B;
            case R_AH_B:
                return other == R_AH_A;
            case R_AO_A:
                return other == R_AO_B;
            case R_AO_B:
                return other == R_AO_A;
            default:
                // Reached only if a constant is added without a matching case here.
                throw new AssertionError("Unknown interface type: " + this);
        }

    }

}
