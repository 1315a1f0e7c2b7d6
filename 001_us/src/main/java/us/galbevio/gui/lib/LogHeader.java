/*
 * Read-only view of log header metadata; each getter is paired with a has-check for its optional
 * part.
 */
package us.galbevio.gui.lib;

public abstract class LogHeader {
    public abstract boolean hasAddressMap();
    public abstract AddressGroup getAddressMap();

    public abstract boolean hasStartTime();
    public abstract long getStartTime();

    public abstract boolean hasAbsoluteTimeOffset();
    public abstract long getAbsoluteTimeOffset();

    /**
     * A package-private constructor limits subclasses to this package.
     */
    LogHeader() {
    }
}
