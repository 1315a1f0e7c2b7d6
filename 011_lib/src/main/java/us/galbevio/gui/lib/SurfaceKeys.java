package us.galbevio.gui.lib;

/**
 * Each key gives both the JSON name and the proto field name, and parsing accepts either one.
 */
final class SurfaceKeys
{
  static final bwh keyX0Out = bwh.a("X0Out",
    "X0_out");
  static final bwh keyDxOut = bwh.a("DXOut",
    "DX_out");
  static final bwh keySurfacePoints = bwh.a("surfacePoints",
    "surface_points");
}
