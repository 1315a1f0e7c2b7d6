package us.galbevio.gui.lib;

/**
 * Shared factory; d() returns a new empty AuthRecord each call.
 */
enum AuthRecordFactory implements MessageFactory {
	INSTANCE;
	@Override
	public final AbstractMessage newMessage() {
		return AuthRecord.newInstance();
	}
}
