/*
 * Lists seven ArQuality states, each pairing a text name with a wire number from 0 to 6. getName
 * and getNumber return that pair, and forNumber and valueMap both hand lookups to
 * ArQualityValueMap.
 */
package us.galbevio.gui.lib;

public enum ArQuality2 implements EnumValue {

  /**
   * Number 0 is also the default: ArSnapshot starts arQuality at 0 and clear resets it to 0.
   */
  ArQualityNotAvailable("ArQualityNotAvailable", 0),

  ArQualityLimitedUnknown("ArQualityLimitedUnknown", 1),

  ArQualityLimitedInitializing("ArQualityLimitedInitializing", 2),

  ArQualityLimitedRelocalizing("ArQualityLimitedRelocalizing", 3),

  ArQualityLimitedExcessiveMotion("ArQualityLimitedExcessiveMotion", 4),

  ArQualityLimitedInsufficientFeatures("ArQualityLimitedInsufficientFeatures", 5),

  ArQualityNormal("ArQualityNormal", 6);

  // --- string values ---

  private final String name;

  @Override
  public final String getName() {
    return name;
  }

  // --- number values ---

  private final int wireNumber;

  @Override
  public final int getNumber() {
    return wireNumber;
  }

  // --- valueMap lookup ---

  public static ArQualityValueMap valueMap() {
    return ArQualityValueMap.INSTANCE;
  }

  /**
   * Returns null for any number outside 0..6. For example, forNumber(7) is null, and ArSnapshot's
   * binary reader uses that null to drop unknown values.
   */
  public static ArQuality2 forNumber(int value) {
    return ArQualityValueMap.lookup(value);
  }

  // --- enum initialization ---

  ArQuality2(String name, int wireNumber) {
    // Each name passed in matches the constant's identifier, so getName gives the same text as
    // name().
    this.name = name;
    this.wireNumber = wireNumber;
  }

}
