package us.galbevio.gui.lib;

/**
 * Single stateless factory; each d() call returns a new empty FileRecord.
 */
enum FileRecordFactory implements bkw {
	INSTANCE;
	@Override
	public final bkz d() {
		return FileRecord.newInstance();
	}
}
