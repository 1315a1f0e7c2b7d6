/*
 * Holds the field names that FirmwareInfo's writeTo(StructWriter) uses as keys, one constant per
 * message field, built once when the class loads.
 */
package us.galbevio.gui.lib;

final class FirmwareInfoKeys {

  static final FieldKey modeKey = FieldKey.of("mode");
  static final FieldKey revisionKey = FieldKey.of("revision");
  static final FieldKey typeKey = FieldKey.of("type");
  static final FieldKey applicationHashKey = FieldKey.of("applicationHash");
  static final FieldKey bootloaderHashKey = FieldKey.of("bootloaderHash");
}
