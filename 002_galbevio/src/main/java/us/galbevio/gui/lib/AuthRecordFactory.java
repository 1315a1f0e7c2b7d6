package us.galbevio.gui.lib;

/**
 * Shared factory; d() returns a new empty AuthRecord each call.
 */
enum AuthRecordFactory implements bkw {
	INSTANCE;
	@Override
	public final bkz d() {
		return AuthRecord.newInstance();
	}
}
