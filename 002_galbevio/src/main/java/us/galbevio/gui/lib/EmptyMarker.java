/*
 * Final class with no members; it can be instantiated but not subclassed.
 */
package us.galbevio.gui.lib;

public final class EmptyMarker {
}
