package us.galbevio.gui.lib;

/**
 * Creates empty InputBytesEvent slots for preallocating an event ring.
 */
public final class InputBytesEventFactory implements EventFactory<InputBytesEvent> {

    @Override
    public InputBytesEvent create() {
        return new InputBytesEvent(PayloadType.Feedback);
    }

}
