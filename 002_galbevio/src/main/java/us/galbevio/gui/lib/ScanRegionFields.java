package us.galbevio.gui.lib;

/**
 * Each field is paired with its camelCase and snake_case names for the text reader.
 */
final class ScanRegionFields {

  static final bkc numXField = bkc.a("numX", "num_x");

  static final bkc numZField = bkc.a("numZ", "num_z");

  static final bkc xRecField = bkc.a("xRec", "x_rec");

  static final bkc zRecField = bkc.a("zRec", "z_rec");

}
