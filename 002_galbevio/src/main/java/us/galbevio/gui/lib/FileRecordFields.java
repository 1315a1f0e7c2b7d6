package us.galbevio.gui.lib;

/**
 * Field names for the text form; keys given two names accept either one when reading.
 */
final class FileRecordFields {
	static final FieldKey idKey = FieldKey.of("id");
	static final FieldKey fileKey = FieldKey.of("file", "bytes");
	static final FieldKey labelKey = FieldKey.of("label");
	static final FieldKey uploadDateKey = FieldKey.of("uploadDate", "upload_date");
	static final FieldKey hashKey = FieldKey.of("hash");
	static final FieldKey macAddressKey = FieldKey.of("macAddress", "mac_address");
}
