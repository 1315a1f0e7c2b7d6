package us.galbevio.gui.lib;

/**
 * Shared factory; d() returns a new empty LabelRecord each call.
 */
enum LabelRecordFactory implements bkw {
	INSTANCE;
	@Override
	public final bkz d() {
		return LabelRecord.newInstance();
	}
}
