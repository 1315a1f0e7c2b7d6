/*
 * Mutable holder for four RemoteServices flags, each false after construction or clear. copyFrom
 * copies all four from any RemoteServices. equals, hashCode and toString cover the same four
 * fields, and toString uses the prefix SimpleRemoteServices.
 */
package us.galbevio.gui.lib;

public final class RemoteServices2 implements RemoteServices {

    @Override
    public final boolean isOffsetDeflection() {
        return offsetDeflection;
    }

    @Override
    public final boolean isOffsetEncoders() {
        return offsetEncoders;
    }

    @Override
    public final boolean isSetEffort() {
        return setEffort;
    }

    @Override
    public final boolean isSetEncoders() {
        return setEncoders;
    }

    /**
     * A null proto throws NullPointerException at the first getter call, before any flag changes.
     */
    public final void copyFrom(RemoteServices proto) {
        offsetDeflection = proto.isOffsetDeflection();
        offsetEncoders = proto.isOffsetEncoders();
        setEffort = proto.isSetEffort();
        setEncoders = proto.isSetEncoders();
    }

    void clear() {
        offsetDeflection = false;
        offsetEncoders = false;
        setEffort = false;
        setEncoders = false;
    }

    public RemoteServices2() {
        clear();
    }

    private boolean offsetDeflection;

    private boolean offsetEncoders;

    private boolean setEffort;

    private boolean setEncoders;

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RemoteServices2)) return false;
        final RemoteServices2 other = (RemoteServices2) o;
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
        // Each flag adds 79 when true and 97 when false, multiplying by 59 between steps. With all
        // four false this gives 156, then 9301, then 548856, then 32382601.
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
