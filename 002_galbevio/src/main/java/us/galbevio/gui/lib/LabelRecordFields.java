package us.galbevio.gui.lib;

/**
 * Text names for LabelRecord; uploadDate also accepts upload_date.
 */
final class LabelRecordFields {
	static final bkc labelKey = bkc.a("label");
	static final bkc uploadDateKey = bkc.a("uploadDate", "upload_date");
	static final bkc hashKey = bkc.a("hash");
}
