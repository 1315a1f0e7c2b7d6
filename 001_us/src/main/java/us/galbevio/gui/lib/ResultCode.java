/*
 * Result codes whose wire number is the ordinal: OK is 0, ERROR is 1 and OUT_OF_RANGE is 2.
 * Reordering or inserting constants changes the encoded values.
 */
package us.galbevio.gui.lib;

public enum ResultCode implements EnumValue {
  OK("OK"), 
  ERROR("ERROR"), 
  OUT_OF_RANGE("OUT_OF_RANGE");

  private final String name;

  ResultCode(String name){ this.name = name; }

  @Override
  public final String getName(){ return name; }

  @Override
  public final int getNumber(){ return ordinal(); }

  public static ResultCodeLookup lookup(){ return ResultCodeLookup.INSTANCE; }

  /**
   * Returns null for any number with no constant, rather than throwing.
   */
  public static ResultCode fromNumber(int value){
    return ResultCodeLookup.fromNumber(value);
  }
}
