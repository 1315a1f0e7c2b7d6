/*
 * Exposes four yes/no flags as JavaFX boolean properties, so a view can bind to them, and serves
 * their values through the RemoteServices getters. equals, hashCode and toString read the current
 * flag values, so all three change whenever a flag is set.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.SimpleBooleanProperty;

public final class SimpleRemoteServicesProperty implements RemoteServices {

    /**
     * A fresh SimpleBooleanProperty holds false, so every flag starts off until something sets it.
     */
    public SimpleBooleanProperty offsetDeflection = new SimpleBooleanProperty();
    public SimpleBooleanProperty offsetEncoders = new SimpleBooleanProperty();
    public SimpleBooleanProperty setEffort = new SimpleBooleanProperty();
    public SimpleBooleanProperty setEncoders = new SimpleBooleanProperty();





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

    /**
     * Compares the four flags in order and returns false at the first one that differs; only
     * instances of this final class can be equal.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SimpleRemoteServicesProperty)) return false;
        final SimpleRemoteServicesProperty other = (SimpleRemoteServicesProperty) o;
        if (this.offsetDeflection.get() != other.offsetDeflection.get()) return false;
        if (this.offsetEncoders.get() != other.offsetEncoders.get()) return false;
        if (this.setEffort.get() != other.setEffort.get()) return false;
        if (this.setEncoders.get() != other.setEncoders.get()) return false;
        return true;
    }

    /**
     * Each flag adds 79 when true and 97 when false. For a fresh instance with all four flags
     * false: 1*59+97 = 156, 156*59+97 = 9301, 9301*59+97 = 548856, 548856*59+97 = 32382601.
     */
    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this.offsetDeflection.get() ? 79 : 97);
        result = result * PRIME + (this.offsetEncoders.get() ? 79 : 97);
        result = result * PRIME + (this.setEffort.get() ? 79 : 97);
        result = result * PRIME + (this.setEncoders.get() ? 79 : 97);
        return result;
    }

    /**
     * Appends each flag's boolean value in field order, giving text such as
     * offsetDeflection=false.
     */
    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();
        result.append("SimpleRemoteServicesProperty(offsetDeflection=");
        result.append(this.offsetDeflection.get());
        result.append(", offsetEncoders=");
        result.append(this.offsetEncoders.get());
        result.append(", setEffort=");
        result.append(this.setEffort.get());
        result.append(", setEncoders=");
        result.append(this.setEncoders.get());
        result.append(")");
        return result.toString();
    }
}
