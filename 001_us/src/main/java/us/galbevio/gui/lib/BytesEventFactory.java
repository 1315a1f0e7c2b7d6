package us.galbevio.gui.lib;

public final class BytesEventFactory implements EventFactory<BytesEvent> {

    /**
     * Every event is given a buffer of bufferSize bytes.
     */
    public BytesEventFactory(int bufferSize) {
        this.size = bufferSize;
    }

    @Override
    public final BytesEvent create() {
        return new BytesEvent(size);
    }

    private int size = 1024 + 128;

}
