/*
 * Name pairs for SurfaceInfo's fields; missing fields are reported by the second name.
 */
package us.galbevio.gui.lib;

final class SurfaceKeys
{
  static final FieldKey keyX0Out = FieldKey.of("X0Out",
    "X0_out");
  static final FieldKey keyDxOut = FieldKey.of("DXOut",
    "DX_out");
  static final FieldKey keySurfacePoints = FieldKey.of("surfacePoints",
    "surface_points");
}
