/*
 * Declares an empty abstract base typed by two parameters, K and V.
 */
package us.galbevio.gui.lib;

public abstract class Pair<K, V> {
}
