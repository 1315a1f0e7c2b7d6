/*
 * Five status constants, each with an explicit number from 0 to 4 and its constant name as display
 * name. Number lookup and the resolver delegate to CreationStatusResolver, whose table must list
 * them in the same numeric order.
 */
package us.galbevio.gui.lib;

public enum CreationStatus implements EnumValue {

  /**
   * <code>Unknown = 0;</code>
   */
  Unknown (0),
  /**
   * <code>Success = 1;</code>
   */
  Success (1),
  /**
   * <code>OtherError = 2;</code>
   */
  OtherError (2),
  /**
   * <code>FailureNumerical = 3;</code>
   */
  FailureNumerical (3),
  /**
   * <code>FailureLockedOut = 4;</code>
   */
  FailureLockedOut (4);

  private final String displayName;
  private final int number;

  CreationStatus(int number) {
    // getName always gives the Java constant name, so renaming a constant changes it, while the
    // resolver's literal name strings must be changed separately.
    this.displayName = this.name();
    this.number = number;
  }

  @Override
  public final String getName() {
    return displayName;
  }

  @Override
  public final int getNumber() {
    return number;
  }

  public static CreationStatusResolver resolver() {
    return CreationStatusResolver.INSTANCE;
  }

  public static CreationStatus forNumber(int number) {
    return CreationStatusResolver.fromNumber(number);
  }

}
