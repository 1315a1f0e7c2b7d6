/*
 * Creates one new InfoEvent on each create call.
 */
package us.galbevio.gui.lib;

public final class InfoEventFactory implements EventFactory<InfoEvent> {
    @Override
    public final InfoEvent create() {
        return new InfoEvent();
    }
}
