/*
 * Creates each new InputBytesEvent for info packets, with a 1500-byte buffer.
 */
package us.galbevio.gui.lib;

/**
 * Factory for events
 */
final class InfoInputBytesEventFactory implements EventCreator {

    @Override
    public final Object newInstance() {
        return new InputBytesEvent(PacketType.Info, 1500);
    }

}
