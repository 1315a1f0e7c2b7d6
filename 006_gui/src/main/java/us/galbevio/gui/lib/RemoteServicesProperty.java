/*
 * Holds four boolean flags as public JavaFX properties for UI binding and reads them through the
 * RemoteServices getters. Equality, hashing and the text form all use the current flag values.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.SimpleBooleanProperty;

/**
 * Because the class is final, the instanceof test in equals matches only this exact type.
 */
public final class RemoteServicesProperty implements RemoteServices {

    public SimpleBooleanProperty offsetDeflection = new SimpleBooleanProperty();
    @Override
    public final boolean isOffsetDeflection() { return offsetDeflection.get(); }

    public SimpleBooleanProperty offsetEncoders = new SimpleBooleanProperty();
    @Override
    public final boolean isOffsetEncoders() { return offsetEncoders.get(); }

    public SimpleBooleanProperty setEffort = new SimpleBooleanProperty();
    @Override
    public final boolean isSetEffort() { return setEffort.get(); }

    public SimpleBooleanProperty setEncoders = new SimpleBooleanProperty();
    @Override
    public final boolean isSetEncoders() { return setEncoders.get(); }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RemoteServicesProperty)) {
            return false;
        }
        RemoteServicesProperty other = (RemoteServicesProperty) o;
        if (offsetDeflection.get() != other.offsetDeflection.get()) {
            return false;
        }
        if (offsetEncoders.get() != other.offsetEncoders.get()) {
            return false;
        }
        if (setEffort.get() != other.setEffort.get()) {
            return false;
        }
        if (setEncoders.get() != other.setEncoders.get()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (((59 + (offsetDeflection.get() ? 79 : 97)) * 59 + (offsetEncoders.get() ? 79 : 97)) * 59 + (setEffort.get() ? 79 : 97)) * 59
                + (setEncoders.get() ? 79 : 97);
    }

    @Override
    public final String toString() {
        return "SimpleRemoteServicesProperty(offsetDeflection=" + offsetDeflection.get() + ", offsetEncoders=" + offsetEncoders.get()
                + ", setEffort=" + setEffort.get() + ", setEncoders=" + setEncoders.get() + ")";
    }

}
