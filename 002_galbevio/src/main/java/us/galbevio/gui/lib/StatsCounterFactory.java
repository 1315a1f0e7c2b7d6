package us.galbevio.gui.lib;

/**
 * Supplies the statistics counter of a cache that records none.
 */
final class StatsCounterFactory {
}
