/*
 * Keys that Quaternion's bxa writer and bxc reader use for w, x, y and z.
 */
package us.galbevio.gui.lib;

final class RotationKeys
{
  static final bwh keyW = bwh.a("w");
  static final bwh keyX = bwh.a("x");
  static final bwh keyY = bwh.a("y");
  static final bwh keyZ = bwh.a("z");
}
