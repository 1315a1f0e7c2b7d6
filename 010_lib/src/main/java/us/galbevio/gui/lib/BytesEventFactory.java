package us.galbevio.gui.lib;

public final class BytesEventFactory implements ObjectFactory<BytesEvent> {

    // Every event gets a buffer of the requested size
    public BytesEventFactory(final int bufferSize) {
        this.bufferSize = bufferSize;
    }

    @Override
    public final BytesEvent newInstance() {
        return new BytesEvent(bufferSize);
    }

    private int bufferSize = 1628;

}
