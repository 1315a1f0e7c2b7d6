/*
 * Creates each new OutputBytesEvent, each with its own 1500-byte buffer.
 */
package us.galbevio.gui.lib;

/**
 * Factory for events
 */
public final class OutputBytesEventFactory implements EventCreator {

    @Override
    public final Object newInstance() {
        return new OutputBytesEvent();
    }


}
