package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Simple FeatureFlags wrapper that copies information instead of providing a simple view of the original data
 *
 */
@ToString
@EqualsAndHashCode
public final class SimpleImuInfo implements FeatureFlags {

    /**
     * Both flags start false, so a fresh instance reports gravity information as not available.
     */
    public SimpleImuInfo() {
        clear();
    }

    @Override
    public final boolean getAccelIncludesGravity() {
        return accelIncludesGravity;
    }

    @Override
    public final boolean getAccelIncludesGravityAvailable() {
        return accelIncludesGravityAvailable;
    }

    /**
     * Value of this variable will be copied into the .field member variables.
     * <p>
     * Sets .field variables  = .resource variables.
     *
     * @param resource (contains values that will be used to set .field variables)
     */
    public final void copyFrom(FeatureFlags resource) {

        // The value and its availability flag are copied together so they always describe the same
        // source.
        this.accelIncludesGravity = resource.getAccelIncludesGravity();

        this.accelIncludesGravityAvailable = resource.getAccelIncludesGravityAvailable();

    }
    
    /**
     * Resets all fields to their default values.
     */
    final void clear() {

        // With availability false, a false accelIncludesGravity carries no meaning on its own.
        this.accelIncludesGravity = false;

        this.accelIncludesGravityAvailable = false;

    }

    private boolean accelIncludesGravity;
    private boolean accelIncludesGravityAvailable;

}
