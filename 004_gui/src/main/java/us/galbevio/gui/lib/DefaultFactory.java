/*
 * Supplies a new EventCounters object on each createInstance call.
 */
package us.galbevio.gui.lib;

final class DefaultFactory implements Factory {

    @Override
    public final Object createInstance() {
        return new EventCounters();
    }
}
