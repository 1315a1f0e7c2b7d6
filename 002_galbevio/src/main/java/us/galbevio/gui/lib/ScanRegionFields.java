/*
 * Names for ScanRegion's four fields, each in camelCase and snake_case, used by its JSON reader
 * and struct writer.
 */
package us.galbevio.gui.lib;

final class ScanRegionFields {

  static final FieldKey numXField = FieldKey.of("numX", "num_x");

  static final FieldKey numZField = FieldKey.of("numZ", "num_z");

  static final FieldKey xRecField = FieldKey.of("xRec", "x_rec");

  static final FieldKey zRecField = FieldKey.of("zRec", "z_rec");

}
