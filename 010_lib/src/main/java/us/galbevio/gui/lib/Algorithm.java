/*
 * Enum with a single Default constant numbered 0; forNumber and resolver both hand off to
 * AlgorithmResolver, which holds the number table and the name matching.
 */
package us.galbevio.gui.lib;

public enum Algorithm implements bxb {

  /**
   * <code>Default = 0;</code>
   */
  Default ("Default");

  private final String displayName;
  private final int number;

  Algorithm(String name) {
    this.displayName = name;
    // Every constant gets number 0 here, whatever name it is given.
    this.number = 0;
  }

  @Override
  public final String getName() {
    return displayName;
  }

  @Override
  public final int af() {
    return number;
  }

  public static AlgorithmResolver resolver() {
    return AlgorithmResolver.INSTANCE;
  }

  public static Algorithm forNumber(int number) {
    return AlgorithmResolver.fromNumber(number);
  }

}
