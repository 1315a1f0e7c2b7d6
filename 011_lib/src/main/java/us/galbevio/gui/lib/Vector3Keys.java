/*
 * Keys that Vector3's bxa writer and bxc reader use for x, y and z.
 */
package us.galbevio.gui.lib;

final class Vector3Keys
{
  static final bwh keyX = bwh.a("x");
  static final bwh keyY = bwh.a("y");
  static final bwh keyZ = bwh.a("z");
}
