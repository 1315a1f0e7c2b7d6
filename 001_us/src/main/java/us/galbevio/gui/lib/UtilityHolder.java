/*
 * Declares an empty class with no state and a public no-argument constructor.
 */
package us.galbevio.gui.lib;

final class UtilityHolder {
    public UtilityHolder() {
    }
}
