package us.galbevio.gui.lib;

/**
 * Text names for LabelRecord; uploadDate also accepts upload_date.
 */
final class LabelRecordFields {
	static final FieldKey labelKey = FieldKey.of("label");
	static final FieldKey uploadDateKey = FieldKey.of("uploadDate", "upload_date");
	static final FieldKey hashKey = FieldKey.of("hash");
}
