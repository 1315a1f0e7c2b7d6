package us.galbevio.gui.lib;

/**
 * Field names for the text form; keys given two names accept either one when reading.
 */
final class FileRecordFields {
	static final bkc idKey = bkc.a("id");
	static final bkc fileKey = bkc.a("file", "bytes");
	static final bkc labelKey = bkc.a("label");
	static final bkc uploadDateKey = bkc.a("uploadDate", "upload_date");
	static final bkc hashKey = bkc.a("hash");
	static final bkc macAddressKey = bkc.a("macAddress", "mac_address");
}
