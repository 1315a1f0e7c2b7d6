/*
 * Holds three lists of debug data: byte-array blobs, float counters in a FloatList, and strings
 * named floatsUnits. Each fill method clears the list it is given, then appends this object's
 * entries in order. copyTo passes this object's own lists to the target's fill methods, so data
 * flows from the target into this object. It replaces what was held before. equals and hashCode
 * delegate to the three lists.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.List;

public final class SimpleDebugFeedback implements DebugFeedbackSource {
  @Override
  public final void fillBlobs ( final List < byte[] > blobs ) {
    final int blobCount = this . byteArrays . size ( );

    // The blob arrays are added by reference, so later changes to an array's bytes show through
    // both lists.
    blobs . clear ( );

    for ( int i = 0; i < blobCount; ++i ) blobs . add ( this . byteArrays . get ( i ) );

  }

  @Override
  public final void fillCounters ( final FloatList counters ) {
    final int counterCount = this . floats . size;

    // The FloatList is emptied by setting its size to 0 before the values are appended.
    counters . size = 0;

    for ( int i = 0; i < counterCount; ++i ) counters . add ( this . floats . get ( i ) );

  }

  @Override
  public final void fillNames ( final List < String > names ) {
    final int namesCount = this . floatsUnits . size ( );

    names . clear ( );

    for ( int i = 0; i < namesCount; ++i ) names . add ( this . floatsUnits . get ( i ) );

  }
  /**
   * Each list is created once in the constructor and never replaced. copyTo and clear change its
   * contents only.
   */
  private List < byte[] > byteArrays;
  private FloatList floats;
  private List < String > floatsUnits;

  public SimpleDebugFeedback ( ) {
    this . byteArrays = new ArrayList < byte[] > ( 0 );

    this . floats = new FloatList ( (byte) 0 );

    this . floatsUnits = new ArrayList < String > ( 0 );

    this . clear ( );
  }  /* SimpleDebugFeedback */

  /**
   * Afterward this object's three lists hold whatever the target put in, in the target's order.
   */
  public final void copyTo ( final DebugFeedbackSource target ) {
    target . fillBlobs ( this . byteArrays );

    target . fillCounters ( this . floats );

    target . fillNames ( this . floatsUnits );

  }  /* copyTo */

  /**
   * Empties all three lists in place. The constructor calls it on lists that are already new and
   * empty.
   */
  final void clear ( ) {
    this . byteArrays . clear ( );

    ( this . floats ) . size = 0;

    this . floatsUnits . clear ( );

  }  /* clear */

  @Override
  public final boolean equals ( final Object object ) {
    if ( object == this ) return true;

    if ( ! ( object instanceof SimpleDebugFeedback ) ) return false;

    final SimpleDebugFeedback other = ( (SimpleDebugFeedback) object );

    if ( ! ( this instanceof SimpleDebugFeedback ) ) return false;

    // Equality depends on each list's own equals. For List this compares elements with equals,
    // which for byte[] means the same array instance, not equal contents.
    if ( ! ( this . byteArrays . equals ( other . byteArrays ) ) ) return false;

    if ( ! ( this . floats . equals ( other . floats ) ) ) return false;

    if ( ! ( this . floatsUnits . equals ( other . floatsUnits ) ) ) return false;

    return true;
  }  /* equals */

  @Override
  public final int hashCode ( ) {
    // Same pattern as SimpleActuatorFeedback: seed 59, then multiply by 59 and add each list's
    // hashCode in field order.
    final int hash = 59 + this . byteArrays . hashCode ( );

    final int floats2;

    final int floats = hash * 59 + this . floats . hashCode ( );

    floats2 = 59 * floats + this . floatsUnits . hashCode ( );

    return floats2;
  }  /* hashCode */

  @Override
  public final String toString ( ) {
    return "SimpleDebugFeedback(byteArrays=" + this . byteArrays + ", floats=" + this . floats + ", floatsUnits=" + this . floatsUnits + ")";
  }  /* toString */



}  /* SimpleDebugFeedback */
