/*
 * Names under which KeyedStatusMessage writes its fields through StructWriter.
 */
package us.galbevio.gui.lib;

final class KeyedStatusMessageKeys {
  static final FieldKey statusKey = FieldKey.of("status");
  static final FieldKey keyKey = FieldKey.of("key");
  static final FieldKey debugKey = FieldKey.of("debug");

}
