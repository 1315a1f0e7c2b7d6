package us.galbevio.gui.lib;

/**
 * Read view of a module's SimpleSafetyLimitsProperty values; the property class implements it.
 */
public interface SafetyLimits {

    double getMaxEffort();

    double getMaxPosition();

    ActuatorMode getMaxPositionLimitStrategy();

    double getMaxVelocity();

    double getMinEffort();

    double getMinPosition();

    ActuatorMode getMinPositionLimitStrategy();

    double getMinVelocity();

}
