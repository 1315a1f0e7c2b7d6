package us.galbevio.gui.lib;

/**
 * A single shared factory. Every call returns a new, empty SelectedAscan.
 */
enum SelectedAscanFactory implements MessageFactory<SelectedAscan> {

    INSTANCE;

    @Override
    public SelectedAscan newMessage() {
        return SelectedAscan.newInstance();
    }

}
