/*
 * Lazy supplier that builds a new LatencyTracker on every get() call.
 */
package us.galbevio.gui.lib;

final class LatencyTrackerFactory implements Lazy {

    @Override
    public final Object get() {
        return new LatencyTracker();
    }
}
