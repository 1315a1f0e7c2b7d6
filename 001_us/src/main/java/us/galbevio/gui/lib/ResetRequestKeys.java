/*
 * Holds the three key names that ResetRequest's writeTo(StructWriter) uses.
 */
package us.galbevio.gui.lib;

final class ResetRequestKeys {

  static final FieldKey clearKey = FieldKey.of("clear");
  static final FieldKey flagsKey = FieldKey.of("flags");
  static final FieldKey logKey = FieldKey.of("log");
}
