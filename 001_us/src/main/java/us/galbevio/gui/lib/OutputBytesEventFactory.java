/*
 * Creates one new OutputBytesEvent on each create call.
 */
package us.galbevio.gui.lib;

public final class OutputBytesEventFactory implements EventFactory<OutputBytesEvent> {
    @Override
    public final OutputBytesEvent create() {
        return new OutputBytesEvent();
    }
}
