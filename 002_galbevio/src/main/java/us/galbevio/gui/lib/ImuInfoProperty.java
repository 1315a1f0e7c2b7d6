/*
 * Holds two public JavaFX boolean properties, accelIncludesGravity and
 * accelIncludesGravityAvailable, and returns their current values through the ImuInfo getters.
 * Both start false, and equals, hashCode and toString read them at call time.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.SimpleBooleanProperty;

@SuppressWarnings("all")
public class ImuInfoProperty implements ImuInfo {
    public SimpleBooleanProperty accelIncludesGravity = new SimpleBooleanProperty();
    public SimpleBooleanProperty accelIncludesGravityAvailable = new SimpleBooleanProperty();

    @Override
    public final boolean getAccelIncludesGravity() {
        return this.accelIncludesGravity.get();
    }

    @Override
    public final boolean getAccelIncludesGravityAvailable() {
        return this.accelIncludesGravityAvailable.get();
    }

    /**
     * Uses plain == on the two booleans and accepts only ImuInfoProperty instances.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ImuInfoProperty)) return false;
        final ImuInfoProperty other = (ImuInfoProperty) o;
        if (this.accelIncludesGravity.get() != other.accelIncludesGravity.get()) return false;
        if (this.accelIncludesGravityAvailable.get() != other.accelIncludesGravityAvailable.get()) return false;
        return true;
    }

    /**
     * Each flag adds 79 when true and 97 when false, using the multiplier 59. With both flags
     * false, 1*59+97 = 156, then 156*59+97 = 9301.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this.accelIncludesGravity.get() ? 79 : 97);
        result = result * PRIME + (this.accelIncludesGravityAvailable.get() ? 79 : 97);
        return result;
    }

    @Override
    public String toString() {
        return "SimpleImuInfoProperty(accelIncludesGravity=" + this.accelIncludesGravity.get() + ", accelIncludesGravityAvailable=" + this.accelIncludesGravityAvailable.get() + ")";
    }
}
