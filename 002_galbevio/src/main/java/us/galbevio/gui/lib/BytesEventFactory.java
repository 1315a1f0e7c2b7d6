package us.galbevio.gui.lib;

public final class BytesEventFactory implements InstanceFactory {

    /**
     * Every instance uses a buffer of bufferSize bytes.
     */
    public BytesEventFactory(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    @Override
    public final Object newInstance() {
        return new BytesEvent(bufferSize);
    }

    private int bufferSize = 1152;

}
