package us.galbevio.gui.lib;

/**
 * Mating interface types of parts
 */
public enum MateType {

  /**
   * Mates with every type, including NONE
   */
  ANY,

  /**
   * Mates with nothing but ANY
   */
  NONE,

  X_AH_A,

  X_AH_B,

  X_AO_A,

  X_AO_B,

  R_AH_A,

  R_AH_B,

  R_AO_A,

  R_AO_B,
  ;

  /**
   * ANY mates with everything, NONE only with ANY, and every
   * other type with its A/B counterpart.
   */
  public final boolean isMateWith(MateType other) {
    // ANY is checked before NONE so that ANY still mates with NONE.
    if (this == ANY || other == ANY)
      return true;
    if (this == NONE || other == NONE)
      return false;

    // Every remaining constant is handled below, so reaching the throw means a type was added
    // without a counterpart case.
    switch (this) {
      case X_AH_A:
        return other == X_AH_B;
      case X_AH_B:
        return other == X_AH_A;
      case X_AO_A:
        return other == X_AO_B;
      case X_AO_B:
        return other == X_AO_A;
      case R_AH_A:
        return other == R_AH_B;
      case R_AH_B:
        return other == R_AH_A;
      case R_AO_A:
        return other == R_AO_B;
      case R_AO_B:
        return other == R_AO_A;
    }

    throw new AssertionError("Unknown interface type: " + this);
  }

}
