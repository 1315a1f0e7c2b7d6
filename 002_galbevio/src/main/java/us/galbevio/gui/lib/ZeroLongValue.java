/*
 * A NanoClock whose getLongValue() returns 0 on every call.
 */
package us.galbevio.gui.lib;

final class ZeroLongValue extends NanoClock {

  @Override
  public final long getLongValue() {
    return 0;
  }

}
