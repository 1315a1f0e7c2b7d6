package us.galbevio.gui.lib;

import javafx.beans.property.SimpleBooleanProperty;

import lombok.Generated;

public class ImuInfoProperty implements ImuInfo {

    public SimpleBooleanProperty accelIncludesGravity = new SimpleBooleanProperty();
    public SimpleBooleanProperty accelIncludesGravityAvailable = new SimpleBooleanProperty();

    @Override
    public final boolean getAccelIncludesGravity() {
        return accelIncludesGravity.get();
    }

    @Override
    public final boolean getAccelIncludesGravityAvailable() {
        return accelIncludesGravityAvailable.get();
    }

    @Override
    @Generated
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ImuInfoProperty)) {
            return false;
        }
        ImuInfoProperty other = (ImuInfoProperty) o;
        if (accelIncludesGravity.get() != other.accelIncludesGravity.get()) {
            return false;
        }
        if (accelIncludesGravityAvailable.get() != other.accelIncludesGravityAvailable.get()) {
            return false;
        }
        return true;
    }

    @Override
    @Generated
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (accelIncludesGravity.get() ? 79 : 97);
        result = result * PRIME + (accelIncludesGravityAvailable.get() ? 79 : 97);
        return result;
    }

    @Override
    @Generated
    public String toString() {
        return "SimpleImuInfoProperty(accelIncludesGravity=" + accelIncludesGravity.get()
                + ", accelIncludesGravityAvailable=" + accelIncludesGravityAvailable.get() + ")";
    }
}
