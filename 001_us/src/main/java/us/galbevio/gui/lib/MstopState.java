/*
 * Motion stop state with numeric codes: Triggered is 1, NotTriggered is 0 and Unknown is NaN.
 */
package us.galbevio.gui.lib;

public enum MstopState {
    Unknown,
    Triggered,
    NotTriggered;

    public final double doubleValue() {
        switch (this) {
            case Triggered:
                return 1;
            case NotTriggered:
                return 0;
        }
        return Double.NaN;
    }

}
