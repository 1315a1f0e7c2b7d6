package us.galbevio.gui.lib;

public final class BytesEventFactory implements EventCreator {

    // The requested size is not used, events always get the default size
    public BytesEventFactory(int size) {
    }

    @Override
    public final Object newInstance() {
        // Always 1628 bytes, whatever size was given.
        return new BytesEvent(size);
    }

    private int size = 1628;

}
