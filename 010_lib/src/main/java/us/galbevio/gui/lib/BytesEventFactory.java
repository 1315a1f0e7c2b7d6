package us.galbevio.gui.lib;

public final class BytesEventFactory implements ObjectFactory<BytesEvent> {

    // The requested size is not used; every event gets the default buffer size
    public BytesEventFactory(final int bufferSize) {
    }

    @Override
    public final BytesEvent newInstance() {
        return new BytesEvent(bufferSize);
    }

    private int bufferSize = 1628;

}
