/*
 * Enumerates five states, each pairing its own name text with an integer number from 0 to 4.
 * Number lookups go to DrivetrainStateMap, which returns null outside that range; CommandMessage
 * relies on that null to drop drivetrain state numbers it cannot place.
 */
package us.galbevio.gui.lib;

public enum DrivetrainState2 implements byu<DrivetrainState2> {

  DRIVETRAIN_STATE_NORMAL("DRIVETRAIN_STATE_NORMAL", 0),
  DRIVETRAIN_STATE_UNCALIBRATED_CURRENT("DRIVETRAIN_STATE_UNCALIBRATED_CURRENT", 1),
  DRIVETRAIN_STATE_UNCALIBRATED_POSITION("DRIVETRAIN_STATE_UNCALIBRATED_POSITION", 2),
  DRIVETRAIN_STATE_UNCALIBRATED_EFFORT("DRIVETRAIN_STATE_UNCALIBRATED_EFFORT", 3),
  DRIVETRAIN_STATE_SAFETY_FAULT("DRIVETRAIN_STATE_SAFETY_FAULT", 4);

  private final String name;

  DrivetrainState2(final String name, final int number) {
    this.name = name;
    this.number = number;
  }

  @Override
  public final String getName() {
    return this.name;
  }

  @Override
  public final int ag() {
    return this.number;
  }

  public static byv<DrivetrainState2> internalValueMap() {
    return DrivetrainStateMap.INSTANCE;
  }

  public static DrivetrainState2 forNumber(final int value) {
    return DrivetrainStateMap.INSTANCE.forNumber(value);
  }

  /**
   * Package-private so that CommandMessage reads the number directly after a name lookup, instead
   * of calling ag().
   */
  final int number;

}
