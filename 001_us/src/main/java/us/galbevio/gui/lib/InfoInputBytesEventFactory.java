/*
 * Creates input byte events tagged with the Info payload type, one per call.
 */
package us.galbevio.gui.lib;

public final class InfoInputBytesEventFactory implements EventFactory<InputBytesEvent> {
    @Override
    public final InputBytesEvent create() {
        return new InputBytesEvent(PayloadType.Info);
    }
}
