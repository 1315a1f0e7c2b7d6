/*
 * Tracking states with numeric codes: Normal is 0 and the five Limited states are 1 to 5.
 */
package us.galbevio.gui.lib;

public enum TrackingState {
    NotAvailable,
    LimitedUnknown,
    LimitedInitializing,
    LimitedRelocalizing,
    LimitedExcessiveMotion,
    LimitedInsufficientFeatures,
    Normal;

    /**
     * Codes do not follow declaration order; Normal is declared last but coded 0. NotAvailable has
     * no case and returns NaN, so 0 means normal tracking, not absent tracking.
     */
    public final double doubleValue() {
        switch (this) {
            case Normal:
                return 0;
            case LimitedUnknown:
                return 1;
            case LimitedInitializing:
                return 2;
            case LimitedRelocalizing:
                return 3;
            case LimitedExcessiveMotion:
                return 4;
            case LimitedInsufficientFeatures:
                return 5;
        }
        return Double.NaN;
    }
}
