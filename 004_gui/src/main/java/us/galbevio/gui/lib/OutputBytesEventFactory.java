package us.galbevio.gui.lib;

/**
 * Creates empty OutputBytesEvent slots for preallocating an event ring.
 */
public final class OutputBytesEventFactory implements EventFactory{

    @Override
    public Object newInstance() {
        return new OutputBytesEvent();
    }

}
