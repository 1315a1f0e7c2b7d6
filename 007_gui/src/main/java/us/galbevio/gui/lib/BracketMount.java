/*
 * Mounting choices: RIGHT and LEFT serve light brackets and the INSIDE/OUTSIDE variants serve
 * heavy ones; other pairings throw in the bracket factories.
 */
package us.galbevio.gui.lib;

public enum BracketMount {
    RIGHT,
    LEFT,
    RIGHT_INSIDE,
    RIGHT_OUTSIDE,
    LEFT_INSIDE,
    LEFT_OUTSIDE
}
