/*
 * Names under which FileMessage fields appear in JSON; each multiword field has a camelCase and an
 * underscore spelling.
 */
package us.galbevio.gui.lib;

/**
 * JSON field names of FileMessage.
 */
final class FileMessageKeys {



  static final FieldKey timestampKey = FieldKey.of("timestamp");

  static final FieldKey payloadTypeKey = FieldKey.of("payloadType", "payload_type");
  static final FieldKey sourceAddressKey = FieldKey.of("sourceAddress", "source_address");

  static final FieldKey binaryFileInfoKey = FieldKey.of("binaryFileInfo", "binary_file_info");

}
