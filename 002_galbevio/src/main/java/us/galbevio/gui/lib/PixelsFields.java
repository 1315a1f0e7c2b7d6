/*
 * Holds the single name, pixels, under which ScanRegionHolder reads and writes its region.
 */
package us.galbevio.gui.lib;

final class PixelsFields {

  static final FieldKey pixelsField = FieldKey.of("pixels");

}
