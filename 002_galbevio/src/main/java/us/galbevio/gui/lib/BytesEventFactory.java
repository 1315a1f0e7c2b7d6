package us.galbevio.gui.lib;

public final class BytesEventFactory implements InstanceFactory {

    /**
     * The bufferSize argument is ignored; every instance uses 1152.
     */
    public BytesEventFactory(int bufferSize) {
    }

    @Override
    public final Object newInstance() {
        return new BytesEvent(bufferSize);
    }

    private int bufferSize = 1152;

}
