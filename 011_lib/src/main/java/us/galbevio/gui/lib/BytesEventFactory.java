package us.galbevio.gui.lib;

public final class BytesEventFactory implements EventCreator {

    // Events get a buffer of the requested size
    public BytesEventFactory(int size) {
        this.size = size;
    }

    @Override
    public final Object newInstance() {
        return new BytesEvent(size);
    }

    private int size = 1628;

}
