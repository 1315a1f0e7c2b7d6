/*
 * Holds four remote-service flags as JavaFX boolean properties, all false at construction, with
 * getters that read their current values. Equality and hashing use the four flags' current values,
 * so both change when a flag is set.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.SimpleBooleanProperty;

/**
 * RemoteServices fx property
 */
public final class RemoteServicesProperty implements RemoteServices {

    @Override
    public final boolean isOffsetDeflection() {
        return this.offsetDeflection.get();
    }

    @Override
    public final boolean isOffsetEncoders() {
        return this.offsetEncoders.get();
    }

    @Override
    public final boolean isSetEffort() {
        return this.setEffort.get();
    }

    @Override
    public final boolean isSetEncoders() {
        return this.setEncoders.get();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof RemoteServicesProperty))
            return false;
        RemoteServicesProperty other = (RemoteServicesProperty) o;

        // Flags are compared in a fixed order and the first mismatch returns false.
        if (this.offsetDeflection.get() != other.offsetDeflection.get())
            return false;
        if (this.offsetEncoders.get() != other.offsetEncoders.get())
            return false;
        if (this.setEffort.get() != other.setEffort.get())
            return false;
        return (this.setEncoders.get() == other.setEncoders.get());
    }

    @Override
    public final int hashCode() {
        // Each flag adds 79 when true or 97 when false after multiplying by 59; with all four
        // false the running result goes 156, 9301, 548856 and ends at 32382601.
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this.offsetDeflection.get() ? 79 : 97);
        result = result * PRIME + (this.offsetEncoders.get() ? 79 : 97);
        result = result * PRIME + (this.setEffort.get() ? 79 : 97);
        return result * PRIME + (this.setEncoders.get() ? 79 : 97);
    }

    @Override
    public final String toString() {
        return "SimpleRemoteServicesProperty(offsetDeflection=" + this.offsetDeflection.get() +
                ", offsetEncoders=" + this.offsetEncoders.get() +
                ", setEffort=" + this.setEffort.get() +
                ", setEncoders=" + this.setEncoders.get() +
                ")";
    }

    public SimpleBooleanProperty offsetDeflection = new SimpleBooleanProperty();
    public SimpleBooleanProperty offsetEncoders = new SimpleBooleanProperty();
    public SimpleBooleanProperty setEffort = new SimpleBooleanProperty();
    public SimpleBooleanProperty setEncoders = new SimpleBooleanProperty();
}
