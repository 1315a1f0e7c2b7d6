/*
 * Exposes the eight cells of one Sector as doubles, one getter per cell. Each getter tests one bit
 * of the sector's presenceBits, from bit value 1 for the first cell up to 0x80 for the eighth, and
 * passes that flag with the cell to Checks.readValue. If the cell is null, a new Cell is created
 * and stored back into the sector before the read. Reading can therefore change the shared Sector.
 */
package us.galbevio.gui.lib;

import java.beans.ConstructorProperties;

final class BankReader implements BankFeedbackProvider {
  @Override
  public final double getFirst () {
    // Example: with presenceBits 0b101, getFirst and getThird pass true and getSecond passes
    // false. The cell is still created and handed over when its flag is off.
    return Checks . readValue ( ( this . bank . presenceBits & 1 ) != 0, this . bank . first == null ? this . bank . first = new Cell ( ) : this . bank . first );
  }

  @Override
  public final double getSecond () {
    return Checks . readValue ( ( this . bank . presenceBits & 2 ) != 0, this . bank . second == null ? this . bank . second = new Cell ( ) : this . bank . second );
  }

  @Override
  public final double getThird () {
    return Checks . readValue ( ( this . bank . presenceBits & 4 ) != 0, this . bank . third == null ? this . bank . third = new Cell ( ) : this . bank . third );
  }

  @Override
  public final double getFourth () {
    return Checks . readValue ( ( this . bank . presenceBits & 8 ) != 0, this . bank . fourth == null ? this . bank . fourth = new Cell ( ) : this . bank . fourth );
  }

  @Override
  public final double getFifth () {
    return Checks . readValue ( ( this . bank . presenceBits & 0x10 ) != 0, this . bank . fifth == null ? this . bank . fifth = new Cell ( ) : this . bank . fifth );
  }

  @Override
  public final double getSixth () {
    return Checks . readValue ( ( this . bank . presenceBits & 0x20 ) != 0, this . bank . sixth == null ? this . bank . sixth = new Cell ( ) : this . bank . sixth );
  }

  @Override
  public final double getSeventh () {
    return Checks . readValue ( ( this . bank . presenceBits & 0x40 ) != 0, this . bank . seventh == null ? this . bank . seventh = new Cell ( ) : this . bank . seventh );
  }

  @Override
  public final double getEighth () {
    return Checks . readValue ( ( this . bank . presenceBits & 0x80 ) != 0, this . bank . eighth == null ? this . bank . eighth = new Cell ( ) : this . bank . eighth );
  }
  /**
   * The constructor stores the caller's Sector reference as given, so cells filled in here are
   * seen by every other holder of the same sector.
   */
  private final Sector bank;

  @ConstructorProperties( "bank" )
  public BankReader ( final Sector bank ) {
    this . bank = bank;
  }  /* BankReader */



}  /* BankReader */
