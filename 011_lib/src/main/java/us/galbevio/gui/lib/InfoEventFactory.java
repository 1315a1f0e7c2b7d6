/*
 * Creates each new InfoEvent, each holding its own MutableInfo.
 */
package us.galbevio.gui.lib;

/**
 * Factory for events
 */
final class InfoEventFactory implements EventCreator {

    @Override
    public final Object newInstance() {
        return new InfoEvent();
    }

}
