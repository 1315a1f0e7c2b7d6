package us.galbevio.gui.lib;

/**
 * Creates empty InputBytesEvent slots for preallocating an event ring.
 */
public final class InputBytesEventFactory implements EventFactory {

    @Override
    public Object newInstance() {
        return new InputBytesEvent();
    }

}
