package us.galbevio.gui.lib;

/**
 * Cache statistics that count nothing.
 */
final class EmptyCacheStats {
}
