package us.galbevio.gui.lib;

/**
 * The field has one name, so the text reader accepts only "pixels".
 */
final class PixelsFields {

  static final bkc pixelsField = bkc.a("pixels");

}
