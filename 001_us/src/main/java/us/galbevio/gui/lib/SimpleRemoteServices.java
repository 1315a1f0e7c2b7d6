/*
 * Mutable set of four boolean flags read through RemoteServices. A new instance starts with every
 * flag false through clear, and copyFrom overwrites all four from another RemoteServices. equals,
 * hashCode and toString cover the same four flags.
 */
package us.galbevio.gui.lib;

public final class SimpleRemoteServices implements RemoteServices {

    // RemoteServices
    @Override
    public final boolean isOffsetDeflection() {
        return offsetDeflection;
    }

    // RemoteServices
    @Override
    public final boolean isOffsetEncoders() {
        return offsetEncoders;
    }

    // RemoteServices
    @Override
    public final boolean isSetEffort() {
        return setEffort;
    }

    // RemoteServices
    @Override
    public final boolean isSetEncoders() {
        return setEncoders;
    }

    /**
     * A null source throws NullPointerException at the first getter, before any flag changes.
     */
    public final void copyFrom(RemoteServices source) {
        this.offsetDeflection = source.isOffsetDeflection();
        this.offsetEncoders = source.isOffsetEncoders();
        this.setEffort = source.isSetEffort();
        this.setEncoders = source.isSetEncoders();
    }

    /**
     * Package-private reset; outside this package, flags change only through copyFrom.
     */
    final void clear() {
        this.offsetDeflection = false;
        this.offsetEncoders = false;
        this.setEffort = false;
        this.setEncoders = false;
    }

    public SimpleRemoteServices() {
        clear();
    }

    private boolean offsetDeflection;
    private boolean offsetEncoders;
    private boolean setEffort;
    private boolean setEncoders;

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SimpleRemoteServices)) return false;
        final SimpleRemoteServices other = (SimpleRemoteServices) o;
        if (this.offsetDeflection != other.offsetDeflection) return false;
        if (this.offsetEncoders != other.offsetEncoders) return false;
        if (this.setEffort != other.setEffort) return false;
        if (this.setEncoders != other.setEncoders) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Each flag adds 79 when true and 97 when false after the running result is multiplied by
        // 59. With all four false, the result runs 1, 156, 9301, 548856, 32382601, and flag order
        // matters, so swapping two flags changes the hash.
        result = result * PRIME + (this.offsetDeflection ? 79 : 97);
        result = result * PRIME + (this.offsetEncoders ? 79 : 97);
        result = result * PRIME + (this.setEffort ? 79 : 97);
        result = result * PRIME + (this.setEncoders ? 79 : 97);
        return result;
    }

    @Override
    public final String toString() {
        return "SimpleRemoteServices(offsetDeflection=" + this.offsetDeflection + ", offsetEncoders=" + this.offsetEncoders + ", setEffort=" + this.setEffort + ", setEncoders=" + this.setEncoders + ")";
    }
}
