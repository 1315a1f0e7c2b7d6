package us.galbevio.gui.lib;

/**
 * Options of a {@link MessageBus}.
 */
public final class BusSettings {

    /**
     * Package-private, so only this package creates settings instances.
     */
    BusSettings() {
    }

}
