package us.galbevio.gui.lib;

/**
 * Single stateless factory; each newMessage() call returns a new empty FileRecord.
 */
enum FileRecordFactory implements MessageFactory {
	INSTANCE;
	@Override
	public final AbstractMessage newMessage() {
		return FileRecord.newInstance();
	}
}
