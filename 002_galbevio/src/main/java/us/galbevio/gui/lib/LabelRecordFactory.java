package us.galbevio.gui.lib;

/**
 * Shared factory; newMessage() returns a new empty LabelRecord each call.
 */
enum LabelRecordFactory implements MessageFactory {
	INSTANCE;
	@Override
	public final AbstractMessage newMessage() {
		return LabelRecord.newInstance();
	}
}
