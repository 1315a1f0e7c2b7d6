/*
 * Chained setters for position, velocity and effort values. PidGainsBuilder implements
 * setPosition.
 */
package us.galbevio.gui.lib;

public interface GainsBuilder {
    GainsBuilder setPosition(double value);
    GainsBuilder setVelocity(double value);
    GainsBuilder setEffort(double value);
}
