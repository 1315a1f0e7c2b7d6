package us.galbevio.gui.lib;

/**
 * Creates empty InfoEvent slots for preallocating an event ring.
 */
public final class InfoEventFactory implements EventFactory {

    @Override
    public Object newInstance() {
        return new InfoEvent();
    }

}
