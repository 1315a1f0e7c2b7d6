/*
 * Right and left placements, each in plain, inside and outside variants.
 */
package us.galbevio.gui.lib;

public enum SideAlignment {
    RIGHT,
    LEFT,
    RIGHT_INSIDE,
    RIGHT_OUTSIDE,
    LEFT_INSIDE,
    LEFT_OUTSIDE
}
