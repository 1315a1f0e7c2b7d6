/*
 * Device lock states. doubleValue maps Unlocked to -1, LockedBySender to 0, LockedByOther to 1,
 * and Unknown to NaN.
 */
package us.galbevio.gui.lib;

public enum LockState {

    Unknown,
    Unlocked,
    LockedByOther,
    LockedBySender;

    public double doubleValue() {
        switch (this) {
            case Unlocked:
                return -1;
            case LockedBySender:
                return 0;
            case LockedByOther:
                return 1;
        }
        return Double.NaN;
    }

}
