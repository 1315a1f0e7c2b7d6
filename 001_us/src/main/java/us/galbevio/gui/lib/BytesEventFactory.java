package us.galbevio.gui.lib;

public final class BytesEventFactory implements EventFactory<BytesEvent> {

    /**
     * The bufferSize argument is ignored, and every event is given 1152 bytes.
     */
    public BytesEventFactory(int bufferSize) {
    }

    @Override
    public final BytesEvent create() {
        return new BytesEvent(size);
    }

    private int size = 1024 + 128;

}
