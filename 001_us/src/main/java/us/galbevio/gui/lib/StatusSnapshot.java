/*
 * Read-only view of a device's interpreted states: temperature, drivetrain, two Mstop readings,
 * lock, and position, velocity and effort limits.
 */
package us.galbevio.gui.lib;

/**
 * Interpreted status values of a device.
 */
public interface StatusSnapshot {

    TemperatureState getStatus();

    DrivetrainState getDrivetrain();

    public MstopState getMstop();

    public LockState getLock();

    public SafetyLimitState getPositionLimit();

    public SafetyLimitState getVelocityLimit();

    public SafetyLimitState getEffortLimit();

    public MstopState getMstopAlt();


}
